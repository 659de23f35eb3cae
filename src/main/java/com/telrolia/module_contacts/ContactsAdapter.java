/*
 * Renders a flat contacts list in which each row is a map: its "type" entry picks the layout and
 * its "data" entry carries the row's payload. setData swaps in a list and redraws, getItemViewType
 * parses the type, and onCreateViewHolder inflates the matching holder. onBindViewHolder then
 * fills person, department and count rows and wires their clicks. Clicks go to the single
 * OnContactClickListener that the hosting screen supplies.
 */
package com.telrolia.module_contacts;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.ecloudbase.widget.textview.CircleNameTextView;
import com.telrolia.module_contacts.api.bean.Contacts;

import java.util.List;
import java.util.Map;

public class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows are held by reference, so later changes to the caller's list are not shown until
     * setData or a notify call runs again.
     */
    public List<Map<String, Object>> items;

    /**
     * Replaces the whole list and redraws every row with no diffing; passing null shows an empty
     * list because getItemCount treats null as zero.
     */
    public void setData(List<Map<String, Object>> data) {
        items = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The "type" value may be any object whose toString is an integer, so Integer 2 and the
        // string "2" both give view type 2; a missing key or non-numeric text throws.
        return Integer.parseInt(items.get(position).get("type").toString());
    }

    // View types: 0 group, 1 name, 2 person, 3 transparent line, 4 department, 5 count, 6 department line
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type outside 0, 1, 2, 3, 4 and 6 falls through to the last branch, so type 5 and any
        // unknown number both get the count layout.
        if (viewType == 0) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.contacts_item_group, parent, false);
            return new GroupViewHolder(root);
        } else if (viewType == 1) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.contacts_item_contacts_name, parent, false);
            return new NameViewHolder(root);
        } else if (viewType == 2) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.contacts_item_person, parent, false);
            return new PersonViewHolder(root);
        } else if (viewType == 3) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.contacts_item_transparent, parent, false);
            return new TransparentViewHolder(root);
        } else if (viewType == 4) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.contacts_item_dep, parent, false);
            return new DepViewHolder(root);
        } else if (viewType == 6) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.contacts_item_dep_line, parent, false);
            return new DepLineViewHolder(root);
        } else {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.contacts_item_count, parent, false);
            return new CountViewHolder(root);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only types 0, 2, 4 and 5 need binding, because the name, transparent and department-line
        // rows are static layouts. The "data" entry must match the type (a UserBean for 2, a
        // DepartmentBean for 4, an Integer for 5), or the cast throws.
        if (getItemViewType(position) == 0) {
            GroupViewHolder groupViewHolder = ((GroupViewHolder) holder);
            bindGroupItem(groupViewHolder);
        } else if (getItemViewType(position) == 2) {
            PersonViewHolder personViewHolder = ((PersonViewHolder) holder);
            Contacts.DataBean.UserBean user = (Contacts.DataBean.UserBean) items.get(position).get("data");
            bindPersonItem(personViewHolder, user);
        } else if (getItemViewType(position) == 4) {
            DepViewHolder depViewHolder = ((DepViewHolder) holder);
            Contacts.DataBean.DepartmentBean dep = (Contacts.DataBean.DepartmentBean) items.get(position).get("data");
            bindDepItem(depViewHolder, dep);
        } else if (getItemViewType(position) == 5) {
            CountViewHolder countViewHolder = ((CountViewHolder) holder);
            int count = (Integer) items.get(position).get("data");
            bindCountItem(countViewHolder, count);
        }
    }

    /**
     * Receives every row click; while it is null, clicks are ignored.
     */
    public OnContactClickListener listener;

    public void setListener(OnContactClickListener listener) {
        this.listener = listener;
    }

    /**
     * Contract for the host: person and department clicks pass the bound bean together with the
     * row's name view.
     */
    public interface OnContactClickListener {
        void onPersonClick(Contacts.DataBean.UserBean user, View view);

        void onDepClick(Contacts.DataBean.DepartmentBean dep, View view);

        void onGroupClick();
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {

        public GroupViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class NameViewHolder extends RecyclerView.ViewHolder {

        public NameViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class PersonViewHolder extends RecyclerView.ViewHolder {
        /**
         * Circular name badge built from the real name and the sex, shown beside the plain name
         * text.
         */
        public CircleNameTextView nameView;
        public TextView nameText;
        public TextView jobText;

        public PersonViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.ctvName);
            nameText = itemView.findViewById(R.id.tvName);
            jobText = itemView.findViewById(R.id.tvJob);
        }
    }

    public class TransparentViewHolder extends RecyclerView.ViewHolder {

        public TransparentViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class DepViewHolder extends RecyclerView.ViewHolder {
        public TextView depNameView;

        public DepViewHolder(View itemView) {
            super(itemView);
            depNameView = itemView.findViewById(R.id.tvDepName);
        }
    }

    public class DepLineViewHolder extends RecyclerView.ViewHolder {

        public DepLineViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class CountViewHolder extends RecyclerView.ViewHolder {

        public CountViewHolder(View itemView) {
            super(itemView);
        }
    }

    public final void bindGroupItem(GroupViewHolder holder) {
        // Group rows carry no data and only report that they were tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGroupClick();
                }
            }
        });
    }

    public final void bindPersonItem(PersonViewHolder holder, final Contacts.DataBean.UserBean user) {
        // The badge and the name label both show the real name, and the job line is hidden rather
        // than left blank when there is no post text.
        holder.nameView.setOriText(user.getRealName());
        holder.nameView.setSexText(user.getSex());

        String jobStr = buildPostText(user);
        if (TextUtils.isEmpty(jobStr)) {
            holder.jobText.setVisibility(View.GONE);
        } else {
            holder.jobText.setVisibility(View.VISIBLE);
            holder.jobText.setText(jobStr);
        }
        holder.nameText.setText(user.getRealName());

        // A fresh listener is set on every bind, so a recycled holder reports the user it shows
        // now, not one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPersonClick(user, holder.nameView);
                }
            }
        });
    }

    /**
     * Joins the non-empty post titles of all the user's departments with "、". For example, posts
     * "A", "" and "B" build "A、B、", and the trailing separator is cut to give "A、B". No
     * departments, or no non-empty posts, give an empty string.
     */
    public final String buildPostText(Contacts.DataBean.UserBean user) {
        List<Contacts.DataBean.DepartmentBean> depList = user.getDepartments();
        String postText = "";
        if (depList != null && depList.size() != 0) {
            for (Contacts.DataBean.DepartmentBean dep : depList) {
                if (TextUtils.isEmpty(dep.getUpost())) {
                    continue;
                }
                postText = postText + dep.getUpost() + "、";
            }
            // This guard keeps an all-empty post list from calling substring with an end of -1.
            if (postText.length() > 0) {
                postText = postText.substring(0, postText.length() - 1);
            }
        }
        return postText;
    }

    public final void bindDepItem(DepViewHolder depViewHolder, final Contacts.DataBean.DepartmentBean dep) {
        depViewHolder.depNameView.setText(dep.getDepName());
        // As with person rows, the listener is rebound on each bind so it captures the department
        // now shown.
        depViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDepClick(dep, depViewHolder.depNameView);
                }
            }
        });
    }

    /**
     * The count layout's root must itself be a TextView. The count goes into the
     * contacts_num_count string as text, so 12 fills the placeholder with "12".
     */
    public final void bindCountItem(CountViewHolder countViewHolder, int count) {
        ((TextView) countViewHolder.itemView).setText(String.format(countViewHolder.itemView.getContext().getResources().getString(R.string.contacts_num_count), count + ""));
    }
}
