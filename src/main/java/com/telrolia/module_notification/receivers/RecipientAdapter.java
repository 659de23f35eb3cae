/*
 * Turns a JSON payload of chosen groups, departments and users into a flat RecyclerView list and
 * tracks which of those rows the user has ticked. loadData builds items as maps holding "type" and
 * "data"; getItemViewType reads that type, onCreateViewHolder picks a holder class from it, and
 * onBindViewHolder routes to the matching bind method. Selection lives in selectedItems, which
 * holds row maps taken from items; the tick icons, selectAll and clearSelection change it and then
 * call dispatchSelectionState so the SelectListener learns whether anything, or everything, is
 * selected. isAllSelected and selectAll iterate items directly, so loadData must have run with
 * non-null data first.
 */
package com.telrolia.module_notification.receivers;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.ecloudbase.widget.textview.CircleNameTextView;
import com.telrolia.module_notification.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述: 通知接收人Adapter
 */
public class RecipientAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /*
        以类型区分view：
            0 分组标题（"已选群组"、"已选部门"、"已选人员"）
            1 分割线
            2 群组，可选择；
            3 部门，可选择；
            4 人员，头像（默认用姓名缩写），姓名，人员职位，可选择；
     */
    public List<Map<String, Object>> items;

    /**
     * Holds the row maps from items themselves, not copies; membership checks use List.contains,
     * which compares with Map.equals.
     */
    public final List<Map<String, Object>> selectedItems = new ArrayList<>();

    /**
     * May stay null; every place that calls it checks for null first.
     */
    public SelectListener listener;

    // 是否为多选模式，true 显示选择图标
    public boolean multiSelect = false;

    /**
     * Holders read multiSelect only in their constructors, so changing the field later affects
     * only holders created afterwards.
     */
    public RecipientAdapter(boolean multiSelect) {
        super();
        this.multiSelect = multiSelect;
    }

    public RecipientAdapter() {
        super();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row map built by loadData carries an Integer "type" from 0 to 4, so this unboxing
        // succeeds for each position.
        return (int) items.get(position).get("type");
    }

    public void clearSelection() {
        // The full refresh redraws every tick icon as unselected before the listener is told the
        // selection is empty.
        selectedItems.clear();
        notifyDataSetChanged();
        this.dispatchSelectionState();
    }

    public final void dispatchSelectionState() {
        if (listener != null) {
            // hasSelection is true exactly when at least one row is selected.
            listener.onHasSelection(!(selectedItems == null || selectedItems.size() <= 0));
            // With nothing selected, "all selected" is reported as false without scanning items.
            if (selectedItems == null || selectedItems.size() == 0) {
                listener.onAllSelectedChanged(false);
            } else {
                listener.onAllSelectedChanged(isAllSelected());
            }
        }
    }

    /**
     * Divider rows get no binding; the view built in onCreateViewHolder is shown as is.
     */
    public static class DividerHolder extends RecyclerView.ViewHolder {
        public DividerHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class GroupHeaderHolder extends RecyclerView.ViewHolder {

        public TextView groupName;

        public GroupHeaderHolder(@NonNull View itemView) {
            super(itemView);
            groupName = itemView.findViewById(R.id.tvGroupName);
        }
    }

    /**
     * Inner rather than static so the constructor can read the adapter's multiSelect flag;
     * otherwise the icon keeps the visibility set in the layout.
     */
    public class PersonHolder extends RecyclerView.ViewHolder {
        public CircleNameTextView avatarView;
        public ImageView selectIcon;
        public TextView nameView;
        public TextView jobView;

        public PersonHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.ctvName);
            selectIcon = itemView.findViewById(R.id.imgSelectStatus);
            if (multiSelect) {
                selectIcon.setVisibility(View.VISIBLE);
            }
            nameView = itemView.findViewById(R.id.tvName);
            jobView = itemView.findViewById(R.id.tvJob);
        }
    }

    public class DepHolder extends RecyclerView.ViewHolder {
        public ImageView selectIcon;
        public TextView nameView;

        public DepHolder(@NonNull View itemView) {
            super(itemView);
            selectIcon = itemView.findViewById(R.id.imgSelectStatus);
            if (multiSelect) {
                selectIcon.setVisibility(View.VISIBLE);
            }

            nameView = itemView.findViewById(R.id.tvDepName);
        }
    }

    public class GroupHolder extends RecyclerView.ViewHolder {
        public ImageView selectIcon;
        public TextView nameView;

        public GroupHolder(@NonNull View itemView) {
            super(itemView);
            selectIcon = itemView.findViewById(R.id.imgSelectStatus);
            if (multiSelect) {
                selectIcon.setVisibility(View.VISIBLE);
            }
            nameView = itemView.findViewById(R.id.tvGroupName);
        }
    }

    /**
     * Checks only group, department and person rows (types 2, 3, 4) and stops at the first one
     * missing from the selection. For example, rows [header, group, divider, group] with one group
     * selected return false. With no selectable rows at all the result is true.
     */
    public boolean isAllSelected() {
        boolean isAll = true;
        for (Map<String, Object> item : items) {
            // Rows without a type are skipped rather than unboxed.
            if (item.get("type") == null) {
                continue;
            }
            int type = (int) item.get("type");
            if ((type == 4 || type == 3 || type == 2) && !selectedItems.contains(item)) {
                isAll = false;
                break;
            }
        }
        return isAll;
    }

    /**
     * Only group, department and person rows are copied in, so the selection's size is the
     * number of selected recipients.
     */
    public void selectAll() {
        // Clearing first keeps a row from being added twice when some rows were already selected.
        selectedItems.clear();
        for (Map<String, Object> item : items) {
            Object type = item.get("type");
            if (type != null && ((int) type == 4 || (int) type == 3 || (int) type == 2)) {
                selectedItems.add(item);
            }
        }
        notifyDataSetChanged();
        dispatchSelectionState();
    }

    /**
     * A null payload returns early and leaves the previous rows untouched. Otherwise items is
     * rebuilt in a fixed order of groups, then departments, then persons, whatever order the JSON
     * keys have.
     */
    public void loadData(JSONObject data) {
        if (data == null) {
            return;
        }
        this.items = new ArrayList<>();
        JSONArray depItems = data.optJSONArray("departmentList");

        JSONArray personArray = data.optJSONArray("userList");

        JSONArray groupArray = data.optJSONArray("groupChoiceDataList");
        // A section is emitted only when its array exists and is non-empty, so no header ever
        // appears without rows under it.
        if (groupArray != null && groupArray.length() > 0) {
            Map<String, Object> depHeader = new HashMap<>();
            depHeader.put("type", 0);
            depHeader.put("data", "已选群组");
            items.add(depHeader);
            for (int i = 0; i < groupArray.length(); i++) {
                // A divider precedes every entry but the first, so three groups give header,
                // group, divider, group, divider, group: six rows.
                if (i != 0) {
                    Map<String, Object> line = new HashMap<>();
                    line.put("type", 1);
                    items.add(line);
                }
                Map<String, Object> item = new HashMap<>();
                item.put("type", 2);
                // optJSONObject returns null for an entry that is not an object, so "data" may be
                // null here.
                item.put("data", groupArray.optJSONObject(i));
                items.add(item);
            }
        }

        if (depItems != null && depItems.length() > 0) {
            Map<String, Object> depHeader = new HashMap<>();
            depHeader.put("type", 0);
            depHeader.put("data", "已选部门");
            items.add(depHeader);
            for (int i = 0; i < depItems.length(); i++) {
                if (i != 0) {
                    Map<String, Object> line = new HashMap<>();
                    line.put("type", 1);
                    items.add(line);
                }
                Map<String, Object> item = new HashMap<>();
                item.put("type", 3);
                item.put("data", depItems.optJSONObject(i));
                items.add(item);
            }
        }

        // Same layout as the two sections above, with the null check folded into the size.
        int personSize = personArray == null ? 0 : personArray.length();
        if (personSize > 0) {
            Map<String, Object> depHeader = new HashMap<>();
            depHeader.put("type", 0);
            depHeader.put("data", "已选人员");
            items.add(depHeader);
            for (int i = 0; i < personSize; i++) {
                if (i != 0) {
                    Map<String, Object> line = new HashMap<>();
                    line.put("type", 1);
                    items.add(line);
                }
                Map<String, Object> item = new HashMap<>();
                item.put("type", 4);
                item.put("data", personArray.optJSONObject(i));
                items.add(item);
            }
        }
        // Only the list is refreshed; selectedItems and the listener are not touched here.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Before any data is loaded items is null, and the list shows nothing.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        int type = getItemViewType(i);
        // Type 1 dividers have nothing to fill, so no case handles them.
        switch (type) {
            case 0:
                bindHeaderViewHolder((GroupHeaderHolder) viewHolder, i);
                break;
            case 2:
                bindGroupViewHolder((GroupHolder) viewHolder, i);
                break;
            case 3:
                bindDepViewHolder((DepHolder) viewHolder, i);
                break;
            case 4:
                bindPersonViewHolder((PersonHolder) viewHolder, i);
                break;
        }
    }

    public final void bindHeaderViewHolder(GroupHeaderHolder viewHolder, int i) {
        // Header rows store their section title string in "data".
        viewHolder.groupName.setText((String) items.get(i).get("data"));
    }

    public final void bindDepViewHolder(DepHolder viewHolder, int i) {
        JSONObject dep = (JSONObject) items.get(i).get("data");
        viewHolder.nameView.setText(dep.optString("depName"));
        // Tapping the row body only reports the department to the listener; selection changes only
        // through the icon's own click handler below.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDepClick(dep);
                }
            }
        });
        // Recomputed on every bind because holders are recycled and may still show the state of a
        // previous row.
        viewHolder.selectIcon.setImageResource(selectedItems.contains(items.get(i)) ? R.mipmap.notification_selected : R.mipmap.notification_unselected);
        viewHolder.selectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles membership and swaps the icon in place without a list refresh, then
                // reports the new selection state.
                if (selectedItems.contains(items.get(i))) {
                    viewHolder.selectIcon.setImageResource(R.mipmap.notification_unselected);
                    selectedItems.remove(items.get(i));
                } else {
                    viewHolder.selectIcon.setImageResource(R.mipmap.notification_selected);
                    selectedItems.add(items.get(i));
                }
                dispatchSelectionState();
            }
        });
    }

    public final void bindGroupViewHolder(GroupHolder viewHolder, int i) {
        JSONObject group = (JSONObject) items.get(i).get("data");
        // Skips the name when the group entry was not a JSON object; the click still reports that
        // null.
        if (group != null) {
            viewHolder.nameView.setText(group.optString("groupName"));
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onGroupClick(group);
                }
            }
        });
        viewHolder.selectIcon.setImageResource(selectedItems.contains(items.get(i)) ? R.mipmap.notification_selected : R.mipmap.notification_unselected);
        viewHolder.selectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedItems.contains(items.get(i))) {
                    viewHolder.selectIcon.setImageResource(R.mipmap.notification_unselected);
                    selectedItems.remove(items.get(i));
                } else {
                    viewHolder.selectIcon.setImageResource(R.mipmap.notification_selected);
                    selectedItems.add(items.get(i));
                }
                dispatchSelectionState();
            }
        });
    }

    public final void bindPersonViewHolder(PersonHolder viewHolder, int i) {
        JSONObject person = (JSONObject) items.get(i).get("data");
        // Both the avatar and the name come from realName, and the avatar also receives the sex
        // value.
        if (person != null) {
            viewHolder.avatarView.setOriText(person.optString("realName"));
            viewHolder.avatarView.setSexText(person.optString("sex"));
            viewHolder.nameView.setText(person.optString("realName"));
        }
        // joinPosts returns an empty string for a null person, which hides the job line.
        String posts = joinPosts(person);
        if (TextUtils.isEmpty(posts)) {
            viewHolder.jobView.setVisibility(View.GONE);
        } else {
            viewHolder.jobView.setVisibility(View.VISIBLE);
            viewHolder.jobView.setText(posts);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onPersonClick(person);
                }
            }
        });
        viewHolder.selectIcon.setImageResource(selectedItems.contains(items.get(i)) ? R.mipmap.notification_selected : R.mipmap.notification_unselected);
        viewHolder.selectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedItems.contains(items.get(i))) {
                    viewHolder.selectIcon.setImageResource(R.mipmap.notification_unselected);
                    selectedItems.remove(items.get(i));
                } else {
                    viewHolder.selectIcon.setImageResource(R.mipmap.notification_selected);
                    selectedItems.add(items.get(i));
                }
                dispatchSelectionState();
            }
        });
    }

    /**
     * Joins each department's non-empty "upost" with "、"; departments with upost "A", "" and "B"
     * yield "A、B", and a person without departments yields "".
     */
    public final String joinPosts(JSONObject person) {
        if (person == null) {
            return "";
        }
        String posts = "";
        JSONArray departments = person.optJSONArray("departments");
        int departmentsSize = departments == null ? 0 : departments.length();
        if (departmentsSize > 0) {
            for (int i = 0; i < departmentsSize; i++) {
                JSONObject department = departments.optJSONObject(i);
                String upost = department.optString("upost");
                if (!TextUtils.isEmpty(upost)) {
                    posts += upost + "、";
                }
            }
            // Drops the single trailing separator left by the loop.
            if (posts.length() > 0) {
                posts = posts.substring(0, posts.length() - 1);
            }
        }
        return posts;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The type legend maps to holders here; any view type other than 0 to 3 gets a person
        // holder.
        if (i == 0) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.notification_item_group_line, viewGroup, false);
            return new GroupHeaderHolder(view);
        } else if (i == 1) {
            // The divider is a plain View built in code, drawn only by its background drawable,
            // with no layout inflated.
            View view = new View(viewGroup.getContext());
            view.setBackgroundResource(R.drawable.base_divider_line_padding_common);
            return new DividerHolder(view);
        } else if (i == 2) {
            return new GroupHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.notification_item_group, viewGroup, false));
        } else if (i == 3) {
            return new DepHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.notification_item_dep, viewGroup, false));
        } else {
            return new PersonHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.notification_item_person, viewGroup, false));
        }
    }

    /**
     * Returns the adapter's own list, so later toggles show through to callers and changes made by
     * callers change the selection.
     */
    public List<Map<String, Object>> getSelectedList() {
        return selectedItems;
    }

    /**
     * Row taps report the row's JSON object; selection changes report both whether anything is
     * selected and whether every selectable row is.
     */
    public interface SelectListener {

        void onGroupClick(JSONObject group);

        void onDepClick(JSONObject dep);

        void onPersonClick(JSONObject person);

        void onHasSelection(boolean hasSelection);

        void onAllSelectedChanged(boolean isAllSelected);
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

}
