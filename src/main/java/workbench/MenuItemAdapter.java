/*
 * Fills one group's grid with menu cells that show a name, an icon loaded through Glide and a
 * count badge, and passes cell taps to a single listener. The group adapter creates one instance
 * per inner grid and afterwards only calls setItems on it.
 */
package workbench;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.glide.GlideApp;

import com.telrolia.ecloudbase.widget.textview.BudgeTextView;
import com.telrolia.module_workbench.R;

import java.util.List;

import entity.BadgeItem;

/**
 * 菜单项适配器，显示菜单图标、名称和角标
 */
public class MenuItemAdapter extends RecyclerView.Adapter<MenuItemAdapter.ItemViewHolder> {

    public List<BadgeItem> items;
    public OnItemClickListener listener;

    public MenuItemAdapter(List<BadgeItem> items) {
        this.items = items;
    }

    public interface OnItemClickListener {
        void onItemClick(BadgeItem item);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Swaps the list reference and redraws all cells, with no diffing.
     */
    public void setItems(List<BadgeItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.workbench_item_menuitem, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        BadgeItem item = items.get(position);
        holder.name.setText(item.name);

        // A positive count shows the number. Zero or a negative count resets the badge to 0 and
        // hides it with INVISIBLE, which keeps its space so the cell layout doesn't shift. Both
        // branches set the state fully because holders are recycled from other items.
        if (item.badgeCount > 0) {
            holder.badge.setVisibility(View.VISIBLE);
            holder.badge.setBudgeNum(item.badgeCount);
        } else {
            holder.badge.setBudgeNum(0);
            holder.badge.setVisibility(View.INVISIBLE);
        }

        // dontAnimate stops Glide's fade-in from playing each time a recycled cell is bound to a
        // new icon.
        GlideApp.with(holder.itemView).load(item.iconUrl).dontAnimate().into(holder.icon);

        // A new click listener is set on every bind so that it captures the item now at this
        // position. The listener field is read at tap time, so with no listener set, taps do
        // nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public BudgeTextView badge;

        public ItemViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imgMenuIcon);
            name = itemView.findViewById(R.id.tvMenuName);
            badge = itemView.findViewById(R.id.tvBudgeNum);
        }
    }
}
