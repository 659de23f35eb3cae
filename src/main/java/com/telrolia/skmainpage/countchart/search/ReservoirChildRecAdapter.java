/*
 * Shows reservoir entries as single-line text rows and passes a tapped entry to an optional
 * listener. The adapter keeps a reference to the list it is given instead of its own copy. Each
 * view holder looks up its name label once, when the row is inflated, and binding only writes the
 * entry's name into it. The click handler is attached when the row is created and resolves the
 * row's current position when it is tapped.
 */
package com.telrolia.skmainpage.countchart.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.skmainpage.R;
import com.telrolia.skmainpage.api.bean.CareReservoirBean;

import java.util.List;

public class ReservoirChildRecAdapter extends RecyclerView.Adapter<ReservoirChildRecAdapter.MyViewHolder> {

    private List<CareReservoirBean.DataBean> mReservoirDataList;
    private OnSearchChildItemClickListener mOnReservoirItemClickListener;

    public ReservoirChildRecAdapter(List<CareReservoirBean.DataBean> dataList) {
        mReservoirDataList = dataList;
    }

    /**
     * Swaps in the new list reference and asks the view to rebind every row; no per-item change
     * events are sent.
     */
    public void setReservoirDataList(List<CareReservoirBean.DataBean> dataList) {
        mReservoirDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        CareReservoirBean.DataBean dataBean = mReservoirDataList.get(position);
        holder.tvReservoirItemName.setText(dataBean.getResName());
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.skmainpage_view_reservoir_search_child_item, parent, false));
        // Each holder gets its listener once, at creation rather than in binding, so recycled rows
        // keep it; the listener reads the position at tap time so it follows whatever entry the
        // row now shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewHolder.getAdapterPosition();
                // NO_POSITION comes back when the row has been removed or the data changed before
                // layout caught up; indexing the list with it would throw.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (mOnReservoirItemClickListener != null) {
                    mOnReservoirItemClickListener.onSearchChildItemClick(mReservoirDataList.get(position));
                }
            }
        });
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so binding is never asked for a row.
        return mReservoirDataList == null ? 0 : mReservoirDataList.size();
    }

    public void setOnReservoirItemClickListener(OnSearchChildItemClickListener onReservoirItemClickListener) {
        mOnReservoirItemClickListener = onReservoirItemClickListener;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvReservoirItemName;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvReservoirItemName = itemView.findViewById(R.id.tvReservoirItemName);
        }
    }

    public interface OnSearchChildItemClickListener {
        void onSearchChildItemClick(CareReservoirBean.DataBean dataBean);
    }
}
