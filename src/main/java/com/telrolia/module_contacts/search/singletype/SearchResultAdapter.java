/*
 * Pages contact search results into a RecyclerView, where each item is a map whose "type" entry
 * picks the row kind and whose "data" entry holds the bean to show. getItemViewType parses "type",
 * onCreateViewHolder inflates a person, department or separator row from it, and onBindViewHolder
 * casts "data" to the matching bean before the bind methods fill the row and wire its click.
 * SearchDiffCallback matches items by user ID or department ID, so paged updates can keep existing
 * rows. The click listener is read when a click happens, so setListener may be called before or
 * after rows are bound.
 */
package com.telrolia.module_contacts.search.singletype;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.ecloudbase.widget.textview.CircleNameTextView;
import com.telrolia.module_contacts.R;
import com.telrolia.module_contacts.api.bean.Contacts;

import java.util.Map;

public class SearchResultAdapter extends PagingDataAdapter<Map<String, Object>, RecyclerView.ViewHolder> {

    /**
     * Receives row clicks and may stay null, in which case clicks do nothing; it is read inside
     * each click handler rather than copied at bind time.
     */
    private ItemClickListener listener;

    public SearchResultAdapter() {
        super(new SearchDiffCallback());
    }

    /**
     * Parses the "type" entry through its string form, so an Integer 4 and a String "4" both give
     * 4. A null item, a missing entry (String.valueOf gives "null") or any unparsable value falls
     * back to 2, the person layout.
     */
    @Override
    public int getItemViewType(int position) {
        Map<String, Object> map = getItem(position);
        if (map != null) {
            try {
                return Integer.parseInt(String.valueOf(map.get("type")));
            } catch (Exception e) {
                e.printStackTrace();
                return 2;
            }
        }
        return 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 2：人员，4：部门，其余为分隔线
        if (viewType == 2) {
            return new PersonViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.contacts_item_search_person, parent, false));
        } else if (viewType == 4) {
            return new DepartmentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.contacts_item_search_dep, parent, false));
        }
        return new SeparatorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.contacts_item_dep_line, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the same parsed type as getItemViewType, so a null item or any type other
        // than 2 or 4 binds nothing. The casts rely on "data" holding the bean that matches the
        // type.
        final Map<String, Object> map = getItem(position);
        if (map != null) {
            if (getItemViewType(position) == 2) {
                Object user = map.get("data");
                bindUser((PersonViewHolder) holder, (Contacts.DataBean.UserBean) user);
            } else if (getItemViewType(position) == 4) {
                Object department = map.get("data");
                bindDepartment((DepartmentViewHolder) holder, (Contacts.DataBean.DepartmentBean) department);
            }
        }
    }

    /**
     * Shows the short name and, under it, the full department path, hiding the path view when it
     * is empty so the row collapses; a null department binds nothing.
     */
    private void bindDepartment(DepartmentViewHolder holder, final Contacts.DataBean.DepartmentBean department) {
        if (department != null) {
            holder.depNameView.setText(department.getDepName());
            if (TextUtils.isEmpty(department.getFullDepName())) {
                holder.depsView.setVisibility(View.GONE);
            } else {
                holder.depsView.setVisibility(View.VISIBLE);
                holder.depsView.setText(department.getFullDepName());
            }
            // The handler captures this bean, so each rebind of a recycled holder replaces it with
            // the new row's department.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDepartmentClick(department);
                    }
                }
            });
        }
    }

    /**
     * Feeds the avatar circle with the real name and sex, joins all of the user's departments into
     * one line through getDepartmentNames, and hides that line when the join is empty.
     */
    private void bindUser(PersonViewHolder holder, final Contacts.DataBean.UserBean user) {
        if (user != null) {
            holder.avatarView.setOriText(user.getRealName());
            holder.avatarView.setSexText(user.getSex());
            String depString = getDepartmentNames(user);
            if (TextUtils.isEmpty(depString)) {
                holder.depView.setVisibility(View.GONE);
            } else {
                holder.depView.setVisibility(View.VISIBLE);
                holder.depView.setText(depString);
            }
            holder.nameView.setText(user.getRealName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPersonClick(user);
                    }
                }
            });
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Identity is the user ID for two users and the department ID for two departments; any mix of
     * kinds, or data of any other kind, counts as a different item.
     */
    public static class SearchDiffCallback extends DiffUtil.ItemCallback<Map<String, Object>> {

        @Override
        public boolean areItemsTheSame(@NonNull Map<String, Object> oldItem, @NonNull Map<String, Object> newItem) {
            Object oldObj = oldItem.get("data");
            Object newObj = newItem.get("data");
            if (oldObj instanceof Contacts.DataBean.UserBean) {
                if (newObj instanceof Contacts.DataBean.DepartmentBean) {
                    return false;
                } else if (newObj instanceof Contacts.DataBean.UserBean) {
                    Contacts.DataBean.UserBean oldPerson = (Contacts.DataBean.UserBean) oldObj;
                    Contacts.DataBean.UserBean newPerson = (Contacts.DataBean.UserBean) newObj;
                    // The old user's ID must be non-null here, since equals is called on it.
                    return oldPerson.getUserId().equals(newPerson.getUserId());
                } else {
                    return false;
                }
            } else if (oldObj instanceof Contacts.DataBean.DepartmentBean) {
                if (newObj instanceof Contacts.DataBean.DepartmentBean) {
                    Contacts.DataBean.DepartmentBean oldDep = (Contacts.DataBean.DepartmentBean) oldObj;
                    Contacts.DataBean.DepartmentBean newDep = (Contacts.DataBean.DepartmentBean) newObj;
                    return oldDep.getDepId().equals(newDep.getDepId());
                } else if (newObj instanceof Contacts.DataBean.UserBean) {
                    return false;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

        /**
         * Uses the same ID checks as areItemsTheSame, so a user or department that keeps its ID
         * but changes other fields counts as unchanged and no change is dispatched for it. Data of
         * any other kind is compared with equals.
         */
        @Override
        public boolean areContentsTheSame(@NonNull Map<String, Object> oldItem, @NonNull Map<String, Object> newItem) {
            Object oldObj = oldItem.get("data");
            Object newObj = newItem.get("data");
            if (oldObj instanceof Contacts.DataBean.UserBean) {
                if (newObj instanceof Contacts.DataBean.DepartmentBean) {
                    return false;
                } else if (newObj instanceof Contacts.DataBean.UserBean) {
                    Contacts.DataBean.UserBean oldPerson = (Contacts.DataBean.UserBean) oldObj;
                    Contacts.DataBean.UserBean newPerson = (Contacts.DataBean.UserBean) newObj;
                    return oldPerson.getUserId().equals(newPerson.getUserId());
                } else {
                    return false;
                }
            } else if (oldObj instanceof Contacts.DataBean.DepartmentBean) {
                if (newObj instanceof Contacts.DataBean.DepartmentBean) {
                    Contacts.DataBean.DepartmentBean oldDep = (Contacts.DataBean.DepartmentBean) oldObj;
                    Contacts.DataBean.DepartmentBean newDep = (Contacts.DataBean.DepartmentBean) newObj;
                    return oldDep.getDepId().equals(newDep.getDepId());
                } else if (newObj instanceof Contacts.DataBean.UserBean) {
                    return false;
                } else {
                    return false;
                }
            } else {
                // A null old value never matches, even when the new value is also null.
                if (oldObj != null) {
                    return oldObj.equals(newObj);
                }
                return false;
            }
        }
    }

    /**
     * Joins each department's full name with "、" and then drops the trailing separator. Example:
     * full names "A/B" and "C" give "A/B、" then "A/B、C、", trimmed to "A/B、C". A null user, a null
     * list or an empty list gives "", which bindUser treats as hide.
     */
    private String getDepartmentNames(Contacts.DataBean.UserBean user) {
        String names = "";
        if (user != null && user.getDepartments() != null && user.getDepartments().size() != 0) {
            for (Contacts.DataBean.DepartmentBean department : user.getDepartments()) {
                names += department.getFullDepName() + "、";
            }
            // After at least one pass the string always ends with the separator, so this removes
            // exactly that one character.
            if (names.length() > 0) {
                names = names.substring(0, names.length() - 1);
            }
        }
        return names;
    }

    /**
     * Fired from row clicks with the bean that row was last bound to.
     */
    public interface ItemClickListener {
        void onPersonClick(Contacts.DataBean.UserBean user);

        void onDepartmentClick(Contacts.DataBean.DepartmentBean department);
    }

    /**
     * Looks up the avatar, name and department views once per inflated row so binding does no view
     * searches.
     */
    public class PersonViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView depView;
        public CircleNameTextView avatarView;

        public PersonViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.ctvName);
            nameView = itemView.findViewById(R.id.tvName);
            depView = itemView.findViewById(R.id.tvDep);
        }
    }

    /**
     * Binds nothing; used for every view type other than 2 and 4.
     */
    public class SeparatorViewHolder extends RecyclerView.ViewHolder {

        public SeparatorViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class DepartmentViewHolder extends RecyclerView.ViewHolder {
        public TextView depNameView;
        public TextView depsView;

        public DepartmentViewHolder(View itemView) {
            super(itemView);
            depNameView = itemView.findViewById(R.id.tvDepName);
            depsView = itemView.findViewById(R.id.tvDeps);
        }
    }
}
