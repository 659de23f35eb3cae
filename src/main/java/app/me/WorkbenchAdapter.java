/*
 * Shows workbench entries in a RecyclerView, one HorizontalItemLayout per row with the entry's
 * icon URL and name, and forwards row clicks to an optional listener. setItems replaces the whole
 * list and redraws every row. The row views are built in code, so the holder casts its itemView
 * back to HorizontalItemLayout.
 */
package app.me;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.module_me.api.bean.MineWorkbench;
import com.telrolia.module_me.widget.item.HorizontalItemLayout;

import java.util.ArrayList;
import java.util.List;

public class WorkbenchAdapter extends RecyclerView.Adapter<WorkbenchAdapter.ItemViewHolder> {

    public List<MineWorkbench.DataBean> items = new ArrayList<>();

    public void setItems(List<MineWorkbench.DataBean> items) {
        // A null argument becomes an empty list, so getItemCount can call size() without a null
        // check.
        if (items == null) {
            items = new ArrayList<>();
        }
        this.items = items;
        notifyDataSetChanged();
    }

    public ItemClickListener listener;

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final MineWorkbench.DataBean item = items.get(position);
        holder.itemLayout.setImage(item.getIconUrl());
        holder.itemLayout.setItemName(item.getName());
        // A fresh click listener is set on each bind, replacing the one left from the row's
        // previous item. The adapter's listener is read at click time, so calling setListener
        // after binding still takes effect.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onWorkbenchClick(item);
                }
            }
        });
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HorizontalItemLayout itemLayout = new HorizontalItemLayout(parent.getContext());
        itemLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ItemViewHolder viewHolder = new ItemViewHolder(itemLayout);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public HorizontalItemLayout itemLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            itemLayout = (HorizontalItemLayout) itemView;
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {

        void onWorkbenchClick(MineWorkbench.DataBean dataBean);
    }
}
