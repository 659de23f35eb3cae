/*
 * Stand-in for androidx.paging (Paging 3), which no registry reached here serves: an adapter with one
 * row while a load runs or has failed (a list footer), none otherwise.
 */
package androidx.paging;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LoadStateAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private LoadState loadState = new LoadState.NotLoading(false);

    public LoadState getLoadState() {
        return loadState;
    }

    public void setLoadState(LoadState loadState) {
        // An equal state still redraws the row; the library skips it.
        boolean had = displayLoadStateAsItem(this.loadState);
        boolean has = displayLoadStateAsItem(loadState);
        this.loadState = loadState;
        if (had && !has) {
            notifyItemRemoved(0);
        } else if (!had && has) {
            notifyItemInserted(0);
        } else if (had) {
            notifyItemChanged(0);
        }
    }

    public boolean displayLoadStateAsItem(LoadState loadState) {
        return loadState instanceof LoadState.Loading || loadState instanceof LoadState.Error;
    }

    @Override
    public final int getItemCount() {
        return displayLoadStateAsItem(loadState) ? 1 : 0;
    }

    @NonNull
    @Override
    public final VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, loadState);
    }

    @Override
    public final void onBindViewHolder(@NonNull VH holder, int position) {
        onBindViewHolder(holder, loadState);
    }

    public abstract VH onCreateViewHolder(ViewGroup parent, LoadState loadState);

    public abstract void onBindViewHolder(VH holder, LoadState loadState);
}
