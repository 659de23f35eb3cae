/*
 * Shows a vertical list of menu groups, each row holding a title and its own nested grid of menu
 * items. setGroups replaces the list and redraws every row. Each bind reuses the row's inner grid:
 * it gets a layout manager and a MenuItemAdapter only the first time, and after that only its
 * items change. All inner grids share one recycled view pool, so item views move between groups
 * instead of being inflated again for each row.
 */
package workbench;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.module_workbench.R;

import java.util.List;

import entity.BadgeItem;
import workbench2.MenuRepository;

/**
 * 菜单分组适配器，每组为一行，组内以网格排列菜单项
 */
public class MenuGroupAdapter extends RecyclerView.Adapter<MenuGroupAdapter.GroupViewHolder> {

    /**
     * Null until setGroups is called, and getItemCount reports zero rows until then.
     */
    public List<MenuRepository.MenuGroup> groups;
    /**
     * Handed to each inner MenuItemAdapter only when that adapter is created, so it must be set
     * before the first bind to reach every grid.
     */
    public MenuItemAdapter.OnItemClickListener itemClickListener;
    /**
     * Span count for the inner grids. It is read only when a row's grid gets its first layout
     * manager, so later changes don't reach rows that were already bound.
     */
    public int columnCount = 3; // 列数
    public RecyclerView.RecycledViewPool viewPool;

    public MenuGroupAdapter(int column) {
        this.viewPool = new RecyclerView.RecycledViewPool();
        // View type 0 is the only type MenuItemAdapter produces, so up to 15 spare item views are
        // kept in total across all groups.
        this.viewPool.setMaxRecycledViews(0, 15);
        this.columnCount = column;
    }

    public void setGroups(List<MenuRepository.MenuGroup> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    public void setItemClickListener(MenuItemAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.workbench_item_menugroup, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        MenuRepository.MenuGroup group = groups.get(position);
        holder.groupName.setText(group.groupName);
        // 为每个分组设置网格RecyclerView
        bindItemList(holder.itemList, group.menus);
    }

    public final void bindItemList(RecyclerView recyclerView, List<BadgeItem> items) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setRecycledViewPool(viewPool);

        // Rows are recycled, so the inner grid may already carry a manager and adapter from an
        // earlier group. Both are built once and then reused.
        if (recyclerView.getLayoutManager() == null) {
            GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), columnCount);
            // Children of a detached grid go back to the shared pool, where other groups can reuse
            // them.
            layoutManager.setRecycleChildrenOnDetach(true);
            recyclerView.setLayoutManager(layoutManager);
        }
        if (recyclerView.getAdapter() == null) {
            MenuItemAdapter adapter = new MenuItemAdapter(items);
            adapter.setListener(itemClickListener);
            recyclerView.setAdapter(adapter);
        } else {
            // On reuse only the data changes, and the listener set when the adapter was created
            // stays in place.
            MenuItemAdapter adapter = (MenuItemAdapter) recyclerView.getAdapter();
            adapter.setItems(items);
        }
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        public TextView groupName;
        public RecyclerView itemList;

        public GroupViewHolder(View itemView) {
            super(itemView);
            groupName = itemView.findViewById(R.id.tvGroupName);
            itemList = itemView.findViewById(R.id.recMenuItemList);
        }
    }
}
