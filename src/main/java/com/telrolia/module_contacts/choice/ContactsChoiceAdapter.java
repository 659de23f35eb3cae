/*
 * Drives a RecyclerView list for picking users and departments from a contact tree, where each row
 * is a map holding an integer-like "type" and a "data" object. The caller passes the rows and the
 * selected-user and selected-department lists to setData, and the adapter keeps those same list
 * objects and changes them in place as rows are ticked. Departments form a hierarchy through their
 * codes, where a code's parent is the code minus its last three characters. After each selection
 * change, refreshSelectionState calls isAllSelected, which also adds or drops the department being
 * viewed, and reports the result to the OnSelectListener. setData must run before binding or the
 * select-all methods, because both selection lists start out null.
 */
package com.telrolia.module_contacts.choice;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.ecloudbase.widget.textview.CircleNameTextView;
import com.telrolia.module_contacts.R;
import com.telrolia.module_contacts.api.bean.Contacts;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Row types used below: 0 group row, 2 user, 3 transparent spacer, 4 department, 5 count, 6
 * department divider line.
 */
public class ContactsChoiceAdapter extends RecyclerView.Adapter {

    /**
     * Each map needs a "type" entry whose toString parses as an int, and for types 2, 4 and 5 a
     * "data" entry holding a UserBean, a DepartmentBean or an Integer count.
     */
    private List<Map<String, Object>> items = new ArrayList<>();
    /**
     * Holds the list object passed to setData, not a copy, so every add and remove here also
     * changes the caller's list.
     */
    private List<Contacts.DataBean.UserBean> selectedUsers;
    private List<Contacts.DataBean.DepartmentBean> selectedDepartments;
    /**
     * The department whose contents are listed; isAllSelected ticks or unticks it to match its
     * rows, and removeUser unticks it together with its ticked ancestors.
     */
    private Contacts.DataBean.DepartmentBean currentDepartment;
    /**
     * Compared with equals against each user's id, so it must be non-null; that user is never
     * selectable.
     */
    private String currentUserId;

    private OnSelectListener listener;

    /**
     * The id is fixed for the adapter's lifetime; setData supplies everything else.
     */
    public ContactsChoiceAdapter(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setData(List<Map<String, Object>> items,
                        List<Contacts.DataBean.UserBean> users,
                        List<Contacts.DataBean.DepartmentBean> departments,
                        Contacts.DataBean.DepartmentBean currentDepartment) {
        // Removal is announced while this.items still has its old size, so the count passed
        // matches the rows being dropped.
        notifyItemRangeRemoved(0, this.items.size());
        this.items.clear();
        this.items.addAll(items);
        this.selectedUsers = users;
        this.selectedDepartments = departments;
        this.currentDepartment = currentDepartment;

        // Propagates ticks downward into the new rows, so a level opened under a ticked department
        // starts ticked. Both selection lists are iterated without null checks, so they must be
        // non-null.
        for (Map<String, Object> item : this.items) {
            if (Integer.parseInt(item.get("type").toString()) == 2) {
                Contacts.DataBean.UserBean userBean = (Contacts.DataBean.UserBean) item.get("data");
                // A user row is ticked if any of its departments has the same depId as a ticked
                // department, for example a user in department 7 while 7 is selected.
                if (!isUserSelected((userBean)) && !currentUserId.equals(userBean.getUserId())) {

                    // The inner loop has no isUserSelected check, so a user who belongs to two
                    // ticked departments can be added twice; removeUser removes every entry with a
                    // matching id, which clears such repeats.
                    for (Contacts.DataBean.DepartmentBean dep : selectedDepartments) {
                        List<Contacts.DataBean.DepartmentBean> deps = userBean.getDepartments();
                        for (Contacts.DataBean.DepartmentBean depp : deps) {
                            if (depp.getDepId().equals(dep.getDepId())) {
                                selectedUsers.add(userBean);
                            }
                        }
                    }
                }
            } else if (Integer.parseInt(item.get("type").toString()) == 4) {
                Contacts.DataBean.DepartmentBean department = (Contacts.DataBean.DepartmentBean) item.get("data");
                if (!isDepartmentSelected(department)) {
                    //先把要添加的部门收集到临时集合中，循环结束后再全部加入selectedDepartments，
                    //避免在遍历selectedDepartments时修改它。
                    Collection<Contacts.DataBean.DepartmentBean> copySelectedDepartments = new CopyOnWriteArrayList<>();
                    for (Contacts.DataBean.DepartmentBean dep : selectedDepartments) {
                        String parentCode = "";
                        // Codes of three characters or fewer get an empty parent code, so they
                        // never match a ticked department. For example, "001002" gets parent "001"
                        // and is ticked when department "001" is ticked.
                        if (department.getDepCode().length() > 3) {
                            parentCode = department.getDepCode().substring(0, department.getDepCode().length() - 3);
                        }
                        if (parentCode.equals(dep.getDepCode())) {
                            copySelectedDepartments.add(department);
                        }
                    }
                    this.selectedDepartments.addAll(copySelectedDepartments);
                }
            }
        }
        // Announced only after the propagation loop, so the inserted rows bind with the final
        // selection state.
        notifyItemRangeInserted(0, this.items.size());

        // This also runs isAllSelected, which can add currentDepartment to the selected list.
        refreshSelectionState();
    }

    /**
     * Parses the stored "type" on every call, so it works whether the map holds an Integer or a
     * numeric String.
     */
    @Override
    public int getItemViewType(int position) {
        return Integer.parseInt(items.get(position).get("type").toString());
    }

    /**
     * 刷新选择状态
     */
    private void refreshSelectionState() {
        // Without a listener nothing is reported, and isAllSelected does not run either, so
        // currentDepartment is not synced.
        if (listener != null) {
            // Null lists count as empty. Any ticked entry, even one outside the visible rows, sets
            // hasSelection to true.
            if ((selectedUsers == null || selectedUsers.size() == 0)
                    && (selectedDepartments == null || selectedDepartments.size() == 0)) {
                listener.setHasSelection(false);
                listener.setSelectAllChecked(false);
            } else {
                listener.setHasSelection(true);
                listener.setSelectAllChecked(isAllSelected());
            }
        }
    }

    /**
     * 全都不选
     */
    public void deselectAllItems() {

        if (this.items == null) {
            return;
        }
        // 部门被取消选中时，其下已选的子部门以及子部门中的已选用户将一起被移除；
        // 用户被取消选中时，本级以及上层被选中的部门也将一起被移除。
        for (Map<String, Object> item : items) {
            Object data = item.get("data");
            if (data instanceof Contacts.DataBean.UserBean) {
                Contacts.DataBean.UserBean userBean = (Contacts.DataBean.UserBean) data;
                if (isUserSelected(userBean)) {
                    removeUser(userBean);
                }
            } else if (data instanceof Contacts.DataBean.DepartmentBean) {
                Contacts.DataBean.DepartmentBean departmentBean = (Contacts.DataBean.DepartmentBean) data;
                if (isDepartmentSelected(departmentBean)) {
                    removeDepartment(departmentBean);
                    // removeDepartment drops the department and its ticked ancestors, and
                    // removeSubDepartments then drops its ticked descendants and their users.
                    removeSubDepartments(departmentBean);
                }
            }
        }
        notifyDataSetChanged();
        refreshSelectionState();
    }

    /**
     * 全选
     */
    public void selectAllItems() {
        if (this.items == null) {
            return;
        }

        for (Map<String, Object> item : items) {
            Object data = item.get("data");
            if (data instanceof Contacts.DataBean.UserBean) {
                Contacts.DataBean.UserBean userBean = (Contacts.DataBean.UserBean) data;
                // The current user is skipped, and rows already ticked are not added again, so
                // repeated calls add no duplicates.
                if (!isUserSelected(userBean)
                        && !currentUserId.equals(userBean.getUserId())) {
                    selectedUsers.add(userBean);
                }
            } else if (data instanceof Contacts.DataBean.DepartmentBean) {
                Contacts.DataBean.DepartmentBean departmentBean = (Contacts.DataBean.DepartmentBean) data;
                if (!isDepartmentSelected(departmentBean)) {
                    // currentDepartment is not added here; refreshSelectionState below adds it
                    // through isAllSelected once every row is ticked.
                    selectedDepartments.add(departmentBean);
                }
            }
        }
        // A full rebind is needed because every row's icon may have changed.
        notifyDataSetChanged();
        refreshSelectionState();
    }

    /**
     * 是否已全部选中，并据此同步当前部门的选中状态
     */
    public boolean isAllSelected() {

        // An empty list never counts as fully selected, so select-all stays unchecked for empty
        // departments.
        if (items == null || items.size() == 0) {
            return false;
        }

        boolean result = true;
        for (Map<String, Object> item : items) {
            // 检查用户是否全选，忽略当前登录人为非选中状态
            if (Integer.parseInt(item.get("type").toString()) == 2) {
                Contacts.DataBean.UserBean userBean = (Contacts.DataBean.UserBean) item.get("data");
                // Only user (2) and department (4) rows are checked; group, count, spacer and
                // divider rows are ignored.
                if (!isUserSelected(userBean) && !currentUserId.equals(userBean.getUserId())) {
                    result = false;
                    break;
                }
            }
            // 检查部门是否全选
            else if (Integer.parseInt(item.get("type").toString()) == 4) {
                Contacts.DataBean.DepartmentBean departmentBean = (Contacts.DataBean.DepartmentBean) item.get("data");
                if (!isDepartmentSelected(departmentBean)) {
                    result = false;
                    break;
                }
            }
        }

        // 列表中只有当前登录人可选时，不算全选
        Map<String, Object> currentUser = null;
        // This special case only applies to exactly two rows, such as one count row plus the
        // current user. Then the first user row is the current user, and the result is forced to
        // false even though the loop skipped that user.
        if (items.size() == 2) {
            for (Map<String, Object> item : items) {
                Object typeObj = item.get("type");
                if (typeObj != null && Integer.parseInt(typeObj.toString()) == 2) {
                    currentUser = item;
                    break;
                }
            }
            if (currentUser != null) {
                Contacts.DataBean.UserBean currentUserBean = (Contacts.DataBean.UserBean) currentUser.get("data");
                if (currentUserBean != null && currentUserId.equals(currentUserBean.getUserId())) {
                    result = false;
                }
            }
        }

        // The checks on currentDepartment come before isDepartmentSelected, which reads getDepId
        // from it. So a null currentDepartment never reaches that call.
        if (result) {
            // Ticks the viewed department once every row in it is ticked, so returning to the
            // parent level shows it as ticked.
            if (currentDepartment != null
                    && !TextUtils.isEmpty(currentDepartment.getDepId())
                    && !isDepartmentSelected(currentDepartment)) {
                selectedDepartments.add(currentDepartment);
            }
        } else {
            if (currentDepartment != null
                    && !TextUtils.isEmpty(currentDepartment.getDepId())
                    && isDepartmentSelected(currentDepartment)) {
                // findDepartment returns the stored instance with the same depId, so remove can
                // find it even when currentDepartment is a different object; it is non-null here
                // because isDepartmentSelected uses the same matching.
                selectedDepartments.remove(findDepartment(currentDepartment));
            }
        }

        return result;
    }

    /**
     * 查找设定的部门
     *
     * @param dep
     * @return
     */
    private Contacts.DataBean.DepartmentBean findDepartment(Contacts.DataBean.DepartmentBean dep) {
        // Returns the last selected entry whose depId matches, or null when none does; entries
        // with an empty id are skipped.
        Contacts.DataBean.DepartmentBean result = null;
        for (Contacts.DataBean.DepartmentBean depp : selectedDepartments) {
            if (!TextUtils.isEmpty(depp.getDepId())) {
                if (depp.getDepId().equals(dep.getDepId())) {
                    result = depp;
                }
            }
        }
        return result;
    }

    /**
     * 部门是否被选择
     *
     * @param departmentBean
     * @return
     */
    private boolean isDepartmentSelected(Contacts.DataBean.DepartmentBean departmentBean) {
        // Matches by depId, not by object identity, and skips selected entries whose id is empty.
        for (Contacts.DataBean.DepartmentBean depp : selectedDepartments) {
            if (!TextUtils.isEmpty(depp.getDepId())) {
                if (depp.getDepId().equals(departmentBean.getDepId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 用户是否被选择
     *
     * @param userBean
     * @return
     */
    private boolean isUserSelected(Contacts.DataBean.UserBean userBean) {
        // Matches by userId and skips selected entries with an empty id; it assumes selectedUsers
        // is non-null.
        for (Contacts.DataBean.UserBean user : selectedUsers) {
            if (!TextUtils.isEmpty(user.getUserId())) {
                if (user.getUserId().equals(userBean.getUserId())) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // items is set at construction and only cleared and refilled, so the null branch is
        // defensive.
        return items == null ? 0 : this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any type not listed here, including 5, gets the count layout.
        if (viewType == 0) {
            return new GroupViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.contacts_item_group, parent, false)
            );
        } else if (viewType == 2) {
            return new UserViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.contacts_item_choice_person, parent, false)
            );
        } else if (viewType == 3) {
            return new TransparentViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.contacts_item_transparent, parent, false)
            );
        } else if (viewType == 4) {
            return new DepViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.contacts_item_choice_dep, parent, false)
            );
        } else if (viewType == 6) {
            return new DepLineViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.contacts_item_dep_line, parent, false)
            );
        } else {
            // Type 5 rows land here and are filled by bindCountView.
            return new CountViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.contacts_item_count, parent, false)
            );
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // Types 3 and 6 are static layouts and need no binding.
        if (getItemViewType(i) == 0) {
            bindGroupView((GroupViewHolder) holder);
        } else if (getItemViewType(i) == 2) {
            bindUserView((UserViewHolder) holder, (Contacts.DataBean.UserBean) this.items.get(i).get("data"));
        } else if (getItemViewType(i) == 4) {
            bindDepartmentView((DepViewHolder) holder, (Contacts.DataBean.DepartmentBean) this.items.get(i).get("data"));
        } else if (getItemViewType(i) == 5) {
            // The cast unboxes the stored Integer, so a non-Integer "data" on a count row fails
            // here.
            bindCountView((CountViewHolder) holder, (int) this.items.get(i).get("data"));
        }
    }

    /**
     * The whole row asks the listener to clear the selection; the adapter itself changes no state
     * here.
     */
    private void bindGroupView(GroupViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeselectAll();
                }
            }
        });
    }

    /**
     * The count is turned into a string first, so the format resource must use a %s placeholder.
     */
    private void bindCountView(CountViewHolder holder, int count) {
        ((TextView) holder.itemView).setText(String.format(holder.itemView.getContext().getResources().getString(R.string.contacts_num_count), count + ""));
    }

    /**
     * A tap on the row is passed to the listener, while a tap on the icon toggles the selection.
     */
    private void bindDepartmentView(DepViewHolder holder, Contacts.DataBean.DepartmentBean departmentBean) {
        holder.selectIcon.setImageResource(isDepartmentChecked(departmentBean) ? R.mipmap.contacts_selected : R.mipmap.contacts_unselected);
        holder.nameView.setText(departmentBean.getDepName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDepartmentClick(departmentBean);
                }
            }
        });

        holder.selectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unticking can also remove the department's ticked ancestors, so every row is
                // rebound. Ticking only adds this entry, so updating this icon is enough.
                if (isDepartmentChecked(departmentBean)) {
                    holder.selectIcon.setImageResource(R.mipmap.contacts_unselected);
                    removeDepartment(departmentBean);
                    notifyDataSetChanged();
                } else {
                    holder.selectIcon.setImageResource(R.mipmap.contacts_selected);
                    selectedDepartments.add(departmentBean);
                }
                refreshSelectionState();
            }
        });
    }

    /**
     * The icon is set from the current selection on every bind because holders are recycled.
     */
    private void bindUserView(UserViewHolder holder, Contacts.DataBean.UserBean userBean) {
        holder.selectIcon.setImageResource(isUserChecked(userBean) ? R.mipmap.contacts_selected : R.mipmap.contacts_unselected);
        //头像控件
        holder.avatarView.setOriText(userBean.getRealName());
        holder.avatarView.setSexText(userBean.getSex());
        //职位控件
        List<Contacts.DataBean.DepartmentBean> departments = userBean.getDepartments();
        // Joins non-empty post names with "、" and trims the trailing separator. For example, posts
        // "A" and "B" build "A、B、", which is trimmed to "A、B".
        String jobs = "";
        if (departments != null && departments.size() != 0) {
            for (Contacts.DataBean.DepartmentBean departmentBean : departments) {
                if (!TextUtils.isEmpty(departmentBean.getUpost())) {
                    jobs += departmentBean.getUpost() + "、";
                }
            }
            if (jobs.length() > 0) {
                jobs = jobs.substring(0, jobs.length() - 1);
            }
        }
        if (TextUtils.isEmpty(jobs)) {
            holder.jobView.setVisibility(View.GONE);
        } else {
            holder.jobView.setVisibility(View.VISIBLE);
            holder.jobView.setText(jobs);
        }
        holder.nameView.setText(userBean.getRealName());

        // The listeners are cleared because a recycled holder may still carry a click handler from
        // another user. The icon is then switched to the not-selectable image.
        if (currentUserId.equals(userBean.getUserId())) {
            holder.selectIcon.setOnClickListener(null);
            holder.itemView.setOnClickListener(null);
            holder.selectIcon.setImageResource(R.mipmap.contacts_can_not_select);

        } else {
            // Tapping the whole row toggles the user; unticking through removeUser also unticks
            // the viewed department and its ticked ancestors.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isUserChecked(userBean)) {
                        holder.selectIcon.setImageResource(R.mipmap.contacts_unselected);
                        removeUser(userBean);
                    } else {
                        holder.selectIcon.setImageResource(R.mipmap.contacts_selected);
                        selectedUsers.add(userBean);
                    }
                    refreshSelectionState();
                }
            });
        }
    }

    /**
     * Used for drawing icons. Unlike isUserSelected, it returns false when either list is still
     * null and does not skip entries with an empty id.
     */
    private boolean isUserChecked(Contacts.DataBean.UserBean userBean) {
        if (selectedUsers == null || selectedDepartments == null) {
            return false;
        }
        for (Contacts.DataBean.UserBean userBeann : selectedUsers) {
            if (userBeann.getUserId().equals(userBean.getUserId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 移除指定用户
     *
     * @param userBean
     */
    private synchronized void removeUser(Contacts.DataBean.UserBean userBean) {
        // 把 userBean 全部移除数据
        Collection<Contacts.DataBean.UserBean> copySelectedUsers = new CopyOnWriteArrayList<>();
        // Matches are gathered first and removed after the loop, so the list is not changed while
        // it is being iterated; every entry with the id goes, including repeats.
        for (Contacts.DataBean.UserBean user : selectedUsers) {
            if (user.getUserId().equals(userBean.getUserId())) {
                copySelectedUsers.add(user);
            }
        }
        selectedUsers.removeAll(copySelectedUsers);
        // A department can no longer be fully ticked once one of its users is dropped, so the
        // viewed department and its ticked ancestors are unticked too.
        if (currentDepartment != null) {
            removeDepartment(currentDepartment);
        }
    }

    /**
     * Like isDepartmentSelected, but returns false while the list is null and does not skip
     * entries with an empty id.
     */
    private boolean isDepartmentChecked(Contacts.DataBean.DepartmentBean departmentBean) {
        if (selectedDepartments == null) {
            return false;
        }
        for (Contacts.DataBean.DepartmentBean departmentBeann : selectedDepartments) {
            if (departmentBeann.getDepId().equals(departmentBean.getDepId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 移除部门
     *
     * @param departmentBean
     */
    private synchronized void removeDepartment(Contacts.DataBean.DepartmentBean departmentBean) {
        // Gathers each selected entry with the same depId plus its ticked ancestors, then removes
        // them after the loop so the list is not changed while it is iterated.
        List<Contacts.DataBean.DepartmentBean> departmentsNeedToRemove = new ArrayList<>();
        for (Contacts.DataBean.DepartmentBean depp : selectedDepartments) {
            if (depp.getDepId().equals(departmentBean.getDepId())) {
                departmentsNeedToRemove.add(depp);
                collectParentDepartments(depp, departmentsNeedToRemove);
            }

        }

        // The same collected list is passed to both removeAll calls.
        selectedDepartments.removeAll(departmentsNeedToRemove);
        selectedUsers.removeAll(departmentsNeedToRemove);
    }

    /**
     * 移除指定部门下面已选的子部门，以及这些子部门中的已选用户
     */
    private synchronized void removeSubDepartments(Contacts.DataBean.DepartmentBean departmentBean) {
        List<Object> subDepartmentsNeedToRemove = new ArrayList<>();
        // Iterates a copy because the recursive call below calls removeAll on selectedDepartments
        // while this loop is still running.
        for (Contacts.DataBean.DepartmentBean dep : new ArrayList<>(selectedDepartments)) {
            String parentCode = "";
            if (dep.getDepCode().length() > 3) {
                parentCode = dep.getDepCode().substring(0, dep.getDepCode().length() - 3);
            }
            // A selected department is a direct child when its code minus the last three
            // characters equals this department's code. The recursion then walks each child's own
            // children down the tree.
            if (parentCode.equals(departmentBean.getDepCode())) {
                collectUsersInDepartment(dep, subDepartmentsNeedToRemove);
                subDepartmentsNeedToRemove.add(dep);
                // Each level removes its own collected children, so deeper levels are already gone
                // before this level's removeAll runs.
                removeSubDepartments(dep);
            }
        }
        selectedDepartments.removeAll(subDepartmentsNeedToRemove);
        selectedUsers.removeAll(subDepartmentsNeedToRemove);
    }

    /**
     * 把已选部门中指定部门的上级部门（逐级向上）保存到集合中
     *
     * @param departmentBean
     * @param parentDepartmentsNeedToRemove
     */
    private synchronized void collectParentDepartments(Contacts.DataBean.DepartmentBean departmentBean, List<Contacts.DataBean.DepartmentBean> parentDepartmentsNeedToRemove) {
        // Climbs one level per call by matching a selected department whose code equals this code
        // minus its last three characters. For example, from "001002003" it finds "001002" and
        // then "001".
        for (Contacts.DataBean.DepartmentBean dep : selectedDepartments) {
            String parentCode = "";
            if (departmentBean.getDepCode().length() > 3) {
                parentCode = departmentBean.getDepCode().substring(0, departmentBean.getDepCode().length() - 3);
            }
            if (!TextUtils.isEmpty(dep.getDepId()) && dep.getDepCode().equals(parentCode)) {
                parentDepartmentsNeedToRemove.add(dep);
                // Collected entries stay in selectedDepartments until the caller's removeAll, so
                // this recursion only reads the list.
                collectParentDepartments(dep, parentDepartmentsNeedToRemove);
            }
        }
    }

    /**
     * 把指定部门下面的全部已选用户保存到集合中
     *
     * @param departmentBean
     * @param usersNeedToRemove
     */
    private synchronized void collectUsersInDepartment(Contacts.DataBean.DepartmentBean departmentBean, List<Object> usersNeedToRemove) {
        // Each user needs a non-null department list, since it is iterated directly.
        for (Contacts.DataBean.UserBean userBean : selectedUsers) {
            List<Contacts.DataBean.DepartmentBean> departments = userBean.getDepartments();
            for (Contacts.DataBean.DepartmentBean departmentBeann : departments) {
                if (departmentBeann.getDepId().equals(departmentBean.getDepId())) {
                    usersNeedToRemove.add(userBean);
                    // Stops at the first match so each user is added at most once per department.
                    break;
                }
            }
        }
    }

    class TransparentViewHolder extends RecyclerView.ViewHolder {

        public TransparentViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {

        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the select icon, the avatar, the name and the job line that bindUserView fills in.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {

        ImageView selectIcon;
        CircleNameTextView avatarView;
        TextView nameView, jobView;

        public UserViewHolder(@NonNull View itemView) {
            super(itemView);
            selectIcon = itemView.findViewById(R.id.imgSelectStatus);
            avatarView = itemView.findViewById(R.id.ctvName);
            nameView = itemView.findViewById(R.id.tvName);
            jobView = itemView.findViewById(R.id.tvJob);
        }

    }

    /**
     * Holds the select icon and the name label used by bindDepartmentView.
     */
    class DepViewHolder extends RecyclerView.ViewHolder {

        ImageView selectIcon;
        TextView nameView;

        public DepViewHolder(@NonNull View itemView) {
            super(itemView);
            selectIcon = itemView.findViewById(R.id.imgSelectStatus);
            nameView = itemView.findViewById(R.id.tvDepName);
        }
    }

    class DepLineViewHolder extends RecyclerView.ViewHolder {

        public DepLineViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    class CountViewHolder extends RecyclerView.ViewHolder {

        public CountViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * The first two methods are called by refreshSelectionState after each selection change;
     * onDepartmentClick and onDeselectAll come from row taps.
     */
    public interface OnSelectListener {
        void setSelectAllChecked(boolean checked);

        void setHasSelection(boolean hasSelectItems);

        void onDepartmentClick(Contacts.DataBean.DepartmentBean department);

        void onDeselectAll();
    }
}
