package groupadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.module_contacts.R;
import com.telrolia.module_contacts.bean.GroupChoiceData;

import java.util.List;

/**
 * 群组选择列表：点击勾选图标选中或取消群组，点击整行查看群成员。
 * The selection is kept on the items themselves (GroupChoiceData.selected), in the list the
 * fragment hands in, so the fragment reads it from there.
 */
public class GroupChoiceAdapter extends RecyclerView.Adapter<GroupChoiceAdapter.GroupViewHolder> {

    /**
     * This is the caller's list itself: selection flags set here are seen by the fragment, and
     * changes made to the list elsewhere need a notify call.
     */
    public final List<GroupChoiceData> groups;
    public final OnGroupActionListener listener;

    public GroupChoiceAdapter(List<GroupChoiceData> groups, OnGroupActionListener listener) {
        this.groups = groups;
        this.listener = listener;
    }

    /**
     * 预选群组：与传入群组id相同的群组被选中
     */
    public void setSelectedGroups(List<GroupChoiceData> selectedGroups) {
        // Only sets flags and never clears them, so a group already selected stays selected. A
        // null group id never matches. n groups against m preselected take n·m comparisons.
        for (GroupChoiceData group : groups) {
            for (GroupChoiceData selected : selectedGroups) {
                if (group.getGroupId() != null && group.getGroupId().equals(selected.getGroupId())) {
                    group.setSelected(true);
                }
            }
        }
        notifyDataSetChanged();
        notifySelectionChanged();
    }

    public void setAllSelected(boolean selected) {
        for (GroupChoiceData group : groups) {
            group.setSelected(selected);
        }
        notifyDataSetChanged();
        notifySelectionChanged();
    }

    public boolean isAllSelected() {
        // An empty list never counts as all selected.
        return !groups.isEmpty() && getSelectedCount() == groups.size();
    }

    public int getSelectedCount() {
        int count = 0;
        for (GroupChoiceData group : groups) {
            // A null selected flag counts as unselected.
            if (Boolean.TRUE.equals(group.getSelected())) {
                count++;
            }
        }
        return count;
    }

    public void notifySelectionChanged() {
        if (listener != null) {
            // For example, 3 of 3 selected gives (true, true), 1 of 3 gives (true, false), and 0
            // of 3 gives (false, false).
            listener.onSelectionChanged(getSelectedCount() > 0, isAllSelected());
        }
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.contacts_item_choice_group, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final GroupViewHolder holder, int position) {
        final GroupChoiceData group = groups.get(position);
        holder.nameView.setText(group.getGroupName());
        holder.selectIcon.setImageResource(Boolean.TRUE.equals(group.getSelected()) ? R.mipmap.contacts_selected : R.mipmap.contacts_unselected);
        // The listeners are set again on every bind and capture this bind's group.
        holder.selectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                group.setSelected(!Boolean.TRUE.equals(group.getSelected()));
                // The position is read at click time rather than at bind time, since rows can move
                // after binding.
                notifyItemChanged(holder.getBindingAdapterPosition());
                notifySelectionChanged();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGroupClick(holder.getBindingAdapterPosition(), group);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        public final ImageView selectIcon;
        public final TextView nameView;

        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            selectIcon = itemView.findViewById(R.id.imgSelectStatus);
            nameView = itemView.findViewById(R.id.tvGroupName);
        }
    }

    public interface OnGroupActionListener {
        /**
         * 点击群组行
         */
        void onGroupClick(int position, GroupChoiceData data);

        /**
         * 选中状态变化
         */
        void onSelectionChanged(boolean hasSelection, boolean isAllSelected);
    }
}
