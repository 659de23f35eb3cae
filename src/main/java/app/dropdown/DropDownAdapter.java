/*
 * Shows a list of T as text rows with at most one highlighted row. Binding labels each row by the
 * item's runtime type and greys the row at selectedPosition. A tap or a call to select moves that
 * index and redraws only the old and new rows, and a tap also notifies the listener.
 */
package app.dropdown;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.dahuavideowithtalk.R;
import com.telrolia.dahuavideowithtalk.api.bean.DHProjectVideoResponse;

import java.util.List;

public class DropDownAdapter<T> extends RecyclerView.Adapter<DropDownAdapter.ItemViewHolder> {
    /**
     * -1 means no row is highlighted; the old value is read before each change so that row can be
     * redrawn.
     */
    public int selectedPosition = -1;

    public final OnItemSelectedListener<T> listener;
    public List<T> items;

    public DropDownAdapter(List<T> items, OnItemSelectedListener<T> listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Reads by the bound position argument, which is valid during binding.
        T item = items.get(position);

        // Colour is set in both cases because a recycled view may still be grey from the row it
        // showed before.
        if (selectedPosition == position) {
            holder.itemView.setBackgroundColor(Color.parseColor("#efefef"));
        } else {
            holder.itemView.setBackgroundColor(Color.WHITE);
        }

        // Any other type, null included, gets an empty label so a recycled view keeps no stale
        // text.
        if (item instanceof DHProjectVideoResponse.DHProjectVideoData) {
            //表示一级目录
            holder.nameView.setText(((DHProjectVideoResponse.DHProjectVideoData) item).getProjectName());
        } else if (item instanceof DHProjectVideoResponse.DHProjectVideoData.DHProjectVideoItem) {
            //表示二级目录
            holder.nameView.setText(((DHProjectVideoResponse.DHProjectVideoData.DHProjectVideoItem) item).getVname());
        } else {
            //防止出现Null
            holder.nameView.setText("");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: row 2 is selected and row 5 is tapped. last is 2, selectedPosition
                // becomes 5, and rows 2 and 5 rebind; with last at -1, only the tapped row
                // redraws.
                int last = selectedPosition;
                selectedPosition = holder.getAdapterPosition();
                if (last >= 0) {
                    notifyItemChanged(last);
                }
                notifyItemChanged(selectedPosition);
                listener.onItemSelected(holder.getAdapterPosition(), item);
            }
        });
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.dh_adapter_drop_down_item_view,
                parent, false);

        return new ItemViewHolder(inflate);
    }

    /**
     * Selects the first equal item and redraws as a tap would, but without calling the listener;
     * nothing changes if items is null, empty or lacks the item.
     */
    public void select(T item) {
        if (items == null || items.isEmpty()) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(item)) {
                int last = selectedPosition;
                selectedPosition = i;
                if (last >= 0) {
                    notifyItemChanged(last);
                }
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * selectedPosition is not reset, so the highlight stays at the same index in the new list.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvItemName);
        }

    }

    public interface OnItemSelectedListener<T> {

        void onItemSelected(int pos, T item);

    }

}
