/*
 * Shows a preview of the chosen notice receivers. setReceivers merges the selection's groups,
 * departments and users into one array in that order. The adapter shows at most the first five
 * entries of that array. getItemViewType chooses the row kind from the fields present in each
 * entry, and onCreateViewHolder and onBindViewHolder use that kind to pick the layout and fill the
 * name fields.
 */
package app.notification;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.ecloudbase.widget.textview.CircleNameTextView;
import com.telrolia.module_notification.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReceiverAdapter extends RecyclerView.Adapter
{

    /**
     * The merged list of receiver objects, null until the first non-null selection is set.
     * getReceivers returns it whole, including entries beyond the five shown.
     */
    public JSONArray receivers;

    public void setReceivers(JSONObject selectedReceivers)
    {

        if (selectedReceivers == null)
        {
            // A null selection keeps the previous list and does not refresh the view.
            return;
        }

        receivers = new JSONArray();
        JSONArray departments = selectedReceivers.optJSONArray("departmentList");
        JSONArray users = selectedReceivers.optJSONArray("userList");
        JSONArray groups = selectedReceivers.optJSONArray("groupChoiceDataList");

        int gNum = groups == null ? 0 : groups.length();
        for (int i = 0; i < gNum; i++)
        {
            // Groups go first, then departments, then users; this order decides which five entries
            // appear.
            receivers.put(groups.optJSONObject(i));
        }

        int depNum = departments == null ? 0 : departments.length();
        for (int i = 0; i < depNum; i++)
        {
            receivers.put(departments.optJSONObject(i));
        }

        int uNum = users == null ? 0 : users.length();
        for (int i = 0; i < uNum; i++)
        {
            receivers.put(users.optJSONObject(i));
        }


        notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        if (receivers == null)
        {
            return 0;
        }
        // Caps the preview at five rows: with 2 groups, 3 departments and 4 users, only the groups
        // and departments are shown.
        if (receivers.length() > 5)
        {
            return 5;
        }

        return receivers.length();
    }

    @Override
    public int getItemViewType(int position)
    {
        JSONObject receiver = receivers.optJSONObject(position);
        // A non-empty userId means a person (type 2); otherwise a non-empty groupId means a group
        // (type 0), and anything else is a department (type 1).
        if (TextUtils.isEmpty(receiver.optString("userId"))) //非人员
        {
            if (!TextUtils.isEmpty(receiver.optString("groupId")))//选择的是群组
            {
                return 0;
            } else
            {
                return 1;
            }
        } else
        {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Uses the same type decision as onCreateViewHolder, so each cast below matches the holder
        // created for that position.
        int viewType = getItemViewType(position);
        JSONObject receiver = receivers.optJSONObject(position);
        if (viewType == 1)
        {
            DepartmentViewHolder depViewHolder = (DepartmentViewHolder) holder;
            depViewHolder.depNameView.setText(receiver.optString("depName"));
        } else if (viewType == 2)
        {
            PersonViewHolder pViewHolder = (PersonViewHolder) holder;
            // The real name fills both the avatar and the name label, and sex is passed to the
            // avatar as well.
            pViewHolder.avatarView.setOriText(receiver.optString("realName"));
            pViewHolder.avatarView.setSexText(receiver.optString("sex"));
            pViewHolder.nameView.setText(receiver.optString("realName"));
        } else if (viewType == 0)
        {
            GroupViewHolder gViewHolder = (GroupViewHolder) holder;
            gViewHolder.groupNameView.setText(receiver.optString("groupName"));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if (viewType == 0)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item_choiced_group, parent, false);
            return new GroupViewHolder(view);
        } else if (viewType == 1)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item_choiced_dep, parent, false);
            return new DepartmentViewHolder(view);
        } else
        {
            // Any type other than 0 or 1 gets the person layout.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item_choiced_person, parent, false);
            return new PersonViewHolder(view);
        }
    }

    public JSONArray getReceivers()
    {
        return receivers;
    }

    /**
     * Inner holders, each caching the one or two views its row binds.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder
    {

        public TextView groupNameView;

        public GroupViewHolder(View itemView)
        {
            super(itemView);

            groupNameView = itemView.findViewById(R.id.tvGroupName);

        }
    }

    public class DepartmentViewHolder extends RecyclerView.ViewHolder
    {

        public TextView depNameView;

        public DepartmentViewHolder(View itemView)
        {
            super(itemView);
            depNameView = itemView.findViewById(R.id.tvDepName);
        }
    }

    public class PersonViewHolder extends RecyclerView.ViewHolder
    {
        public CircleNameTextView avatarView;
        public TextView nameView;

        public PersonViewHolder(View itemView)
        {
            super(itemView);
            avatarView = itemView.findViewById(R.id.ctvName);
            nameView = itemView.findViewById(R.id.tvName);
        }
    }
}
