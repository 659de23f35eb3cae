/*
 * Shows paged contact search results as person rows, department divider rows or blank rows, and
 * tracks which people are ticked in a caller-supplied selected-user list. Each page item is a map:
 * its "type" entry picks the row kind and its "data" entry holds the user or department bean. Row
 * clicks, selectAllUsers and clearSelectedUsers change the shared list by userId. Each of those
 * paths then calls notifySelectionChanged, which recomputes the all-selected state over the loaded
 * items and reports it to the listener. The signed-in user's row is shown as not selectable and is
 * skipped by select-all.
 */
package com.telrolia.module_contacts.choice.group.search

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import androidx.paging.PagingDataAdapter

import com.telrolia.ecloudbase.widget.textview.CircleNameTextView
import com.telrolia.module_contacts.R
import com.telrolia.module_contacts.api.bean.Contacts

import java.util.concurrent.CopyOnWriteArrayList

/**
 * desc   : 联系人搜索适配器
 */
class PersonChoiceSearchAdapter(
    userId: String,
    mSelectedUserBeanList: MutableList<Contacts.DataBean.UserBean>,
    personChoiceSearchSelectedStateChangeListener: SelectStateListener
) :
    PagingDataAdapter<Map<String, Any?>, RecyclerView.ViewHolder>(
        PersonDiffCallback()
    ) {

    /**
     * These are the viewType values matched against each item's "type" entry; any other number
     * gets a transparent placeholder row.
     */
    companion object {
        /**
         * 人员 item 类型
         */
        private const val TYPE_PERSON = 2

        /**
         * 部门分割线 item 类型
         */
        private const val TYPE_DEP_LINE = 6
    }

    /**
     * 已选择用户列表
     */
    private val selectedUsers: MutableList<Contacts.DataBean.UserBean>

    /**
     * 选择状态监听
     */
    private val selectStateListener: SelectStateListener

    /**
     * 当前用户id
     */
    private val currentUserId: String

    /**
     * 用于适配item
     */
    override fun getItemViewType(position: Int): Int {
        // Any failure falls back to TYPE_PERSON: a null item, a missing "type", or a value whose
        // text is not an integer (for example "abc" throws NumberFormatException, which
        // runCatching turns into null). A "type" of 6 gives TYPE_DEP_LINE.
        var type = runCatching {
            with(getItem(position)) {
                this?.get("type")?.toString()?.toInt()
            }
        }.getOrNull()
        return type ?: TYPE_PERSON
    }

    /**
     * 清空已选用户
     */
    fun clearSelectedUsers() {
        // This only removes selected users that appear among the currently loaded items. Selected
        // users not in the current results stay in the list.
        if (getItemCount() <= 0) {
            return
        }
        for (i in 0 until getItemCount()) {
            val item = with(getItem(i)) {
                this?.get("data")
            }
            if (item is Contacts.DataBean.UserBean) {
                if (containsUser(item)) {
                    removeUser(item)
                }
            }
        }
        // Every row is rebound so that its tick icon matches the list again, and then the listener
        // is told the new state.
        notifyDataSetChanged()
        notifySelectionChanged()
    }

    /**
     * 多个岗位[upost]，在此合并成一个字符串
     */
    private fun joinDepartmentPosts(curUserBean: Contacts.DataBean.UserBean): String {
        // Builds the posts text by appending each non-empty upost followed by "、" and then
        // dropping the last character. For example, posts "A", "" and "B" give "A、B", while a user
        // with no departments gives "".
        var ret = ""
        if (curUserBean.departments.isNullOrEmpty()) {
            return ret
        }
        for (item in curUserBean.departments!!) {
            if (TextUtils.isEmpty(item.upost)) {
                continue
            }

            ret += "${item.upost}、"
        }

        if (ret.isNotEmpty()) {
            ret = ret.substring(0, ret.length - 1)
        }
        return ret
    }

    private fun bindUser(holder: PersonViewHolder, curUserBean: Contacts.DataBean.UserBean?) {
        if (curUserBean == null) {
            return
        }

        // The icon is set here first. For the current user it is replaced further down by the
        // can-not-select icon.
        if (isUserSelected(curUserBean)) {
            holder.selectStatusView.setImageResource(R.mipmap.contacts_selected)
        } else {
            holder.selectStatusView.setImageResource(R.mipmap.contacts_unselected)
        }
        holder.avatarView.setOriText(curUserBean.realName)
        holder.avatarView.setSexText(curUserBean.sex)
        // An empty posts string hides the job line instead of leaving a blank gap in the row.
        var job = joinDepartmentPosts(curUserBean)
        if (TextUtils.isEmpty(job)) {
            holder.jobView.visibility = View.GONE
        } else {
            holder.jobView.visibility = View.VISIBLE
            holder.jobView.text = job
        }
        holder.nameView.text = curUserBean.realName
        // Listeners are cleared for the current user because view holders are recycled. Without
        // this, a listener left from an earlier row bound to this holder would still fire.
        if (currentUserId == curUserBean.userId) {
            holder.selectStatusView.setOnClickListener(null)
            holder.itemView.setOnClickListener(null)
            holder.selectStatusView.setImageResource(R.mipmap.contacts_can_not_select)
        } else {
            // The click flips only this row's icon directly, without rebinding. It then adds or
            // removes the user by userId and reports the new selection state.
            holder.itemView.setOnClickListener {
                //之前就已经选中
                if (isUserSelected(curUserBean)) {
                    holder.selectStatusView.setImageResource(R.mipmap.contacts_unselected)
                    removeUser(curUserBean)
                } else {
                    holder.selectStatusView.setImageResource(R.mipmap.contacts_selected)
                    selectedUsers.add(curUserBean)
                }
                notifySelectionChanged()
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item is read at absoluteAdapterPosition, while the view type is worked out from the
        // position parameter. Only person rows get data bound; divider and transparent rows have
        // nothing to fill.
        var curData = getItem(holder.absoluteAdapterPosition)
        val type = getItemViewType(position)
        when (type) {
            TYPE_PERSON -> {
                bindUser(holder as PersonViewHolder, curData?.get("data") as? Contacts.DataBean.UserBean)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_PERSON -> {
                return PersonViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.contacts_item_choice_person, parent, false)
                )
            }
            TYPE_DEP_LINE -> {
                return DepartmentLineViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.contacts_item_dep_line, parent, false)
                )
            }
            else -> {
                return TransparentViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.contacts_item_transparent, parent, false)
                )
            }
        }
    }

    /**
     * 透明viewholder
     */
    class TransparentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * 部门分割线viewholder
     */
    class DepartmentLineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * 人员 viewholder
     *
     * @property selectStatusView 选择状态
     * @property avatarView 头像名称
     * @property nameView 姓名
     * @property jobView 本职
     */
    class PersonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The views are looked up once per holder, so binding does not repeat findViewById calls.
         */
        val selectStatusView: ImageView = itemView.findViewById<ImageView>(R.id.imgSelectStatus)
        val avatarView: CircleNameTextView = itemView.findViewById<CircleNameTextView>(R.id.ctvName)
        val nameView: TextView = itemView.findViewById<TextView>(R.id.tvName)
        val jobView: TextView = itemView.findViewById<TextView>(R.id.tvJob)
    }

    /**
     * 人员diff回调
     */
    class PersonDiffCallback : DiffUtil.ItemCallback<Map<String, Any?>>() {
        /**
         * Users match users by userId and departments match departments by depId. Mixed types, or
         * any other data, are never treated as the same item.
         */
        override fun areItemsTheSame(oldItem: Map<String, Any?>, newItem: Map<String, Any?>): Boolean {
            val oldData = oldItem["data"]
            val newData = newItem["data"]
            return when (oldData) {
                is Contacts.DataBean.UserBean -> {
                    when (newData) {
                        is Contacts.DataBean.UserBean -> oldData.userId == newData.userId
                        else -> false
                    }
                }
                is Contacts.DataBean.DepartmentBean -> {
                    when (newData) {
                        is Contacts.DataBean.DepartmentBean -> oldData.depId == newData.depId
                        else -> false
                    }
                }
                else -> false
            }
        }

        /**
         * For beans, contents are compared only by the same id as identity. A bean whose other
         * fields changed but whose id is unchanged is counted as unchanged and is not rebound.
         */
        override fun areContentsTheSame(oldItem: Map<String, Any?>, newItem: Map<String, Any?>): Boolean {
            val oldData = oldItem["data"]
            val newData = newItem["data"]
            return when (oldData) {
                is Contacts.DataBean.UserBean -> {
                    when (newData) {
                        is Contacts.DataBean.UserBean -> oldData.userId == newData.userId
                        else -> false
                    }
                }
                is Contacts.DataBean.DepartmentBean -> {
                    when (newData) {
                        is Contacts.DataBean.DepartmentBean -> oldData.depId == newData.depId
                        else -> false
                    }
                }
                else -> {
                    // For data that is not a bean, a null value never counts as equal. Anything
                    // else is compared with equals.
                    oldData != null && oldData == newData
                }
            }
        }
    }

    /**
     * 是否已经全选了
     */
    fun isAllSelected(): Boolean {
        // An empty adapter counts as not all selected. If items are loaded but none is a
        // TYPE_PERSON row, the loop finds nothing and the method returns true.
        if (getItemCount() <= 0) {
            return false
        }

        for (i in 0 until getItemCount()) {
            val map = getItem(i)
            // Only rows whose "type" parses to TYPE_PERSON are checked, and their "data" is cast
            // to UserBean.
            if (map != null && map.get("type").toString().toInt() == TYPE_PERSON) {
                val data = map.get("data") as Contacts.DataBean.UserBean
                if (!containsUser(data) && currentUserId != data.userId) {
                    //未选择且不是当前用户，则还不是全选
                    return false
                }
            }
        }

        // This is reached only when every loaded person other than the current user is in the
        // selected list.
        return true
    }

    /**
     * 判断User列表中是否包含此用户
     */
    private fun containsUser(curUserBean: Contacts.DataBean.UserBean): Boolean {
        // A user with a null or empty userId never counts as contained, even if a selected user
        // also lacks an id.
        for (user in selectedUsers) {
            val result =
                (!curUserBean.userId.isNullOrEmpty() && curUserBean.userId == user.userId)

            if (result) {
                return true
            }
        }
        return false
    }

    /**
     * 判断选择的用户中是否已经包含此用户
     */
    private fun isUserSelected(curUserBean: Contacts.DataBean.UserBean): Boolean {
        // Unlike containsUser, this matches purely on userId equality, so two null userIds count
        // as a match.
        for (user in selectedUsers) {
            if (user.userId == curUserBean.userId) {
                return true
            }
        }
        return false
    }

    /**
     * 从已选用户中移除此用户
     */
    @Synchronized
    private fun removeUser(curUserBean: Contacts.DataBean.UserBean) {
        // Matching entries are collected first and then removed in one call. This avoids changing
        // selectedUsers while iterating it, and it removes every duplicate with the same userId.
        val removeList = CopyOnWriteArrayList<Contacts.DataBean.UserBean>()
        for (user in selectedUsers) {
            if (user.userId == curUserBean.userId) {
                removeList.add(user)
            }
        }
        selectedUsers.removeAll(removeList)
    }

    /**
     * 通知用户状态发了变化
     */
    fun notifySelectionChanged() {
        // An empty list reports (false, false). Otherwise the report is (true, result of
        // isAllSelected).
        if (selectedUsers.isEmpty()) {
            selectStateListener.onSelectStateChanged(false, false)
        } else {
            selectStateListener.onSelectStateChanged(true, isAllSelected())
        }
    }

    /**
     * 全选用户
     */
    fun selectAllUsers() {
        if (getItemCount() <= 0) {
            return
        }
        for (i in 0 until getItemCount()) {
            val item = with(getItem(i)) {
                this?.get("data")
            }
            if (item is Contacts.DataBean.UserBean) {
                // Users already in the list are skipped, which keeps duplicates out. The current
                // user is skipped as well, since that user can never be selected.
                if (containsUser(item) || currentUserId == item.userId) {
                    //已存在或者是当前用户
                    continue
                }

                selectedUsers.add(item)
            }
        }
        notifyDataSetChanged()
        notifySelectionChanged()
    }

    /**
     * 全选或非全选
     */
    fun toggleSelectAll() {
        // When everything loaded is already ticked, this clears the selection; otherwise it
        // selects every loaded user except the current one.
        if (isAllSelected()) {
            clearSelectedUsers()
        } else {
            selectAllUsers()
        }
    }

    /**
     * 选择状态发送变化时回调
     */
    interface SelectStateListener {
        /**
         * @param hasSelectedItem 是否有选中的item
         * @param isAllSelected 是否全部被选中了
         */
        fun onSelectStateChanged(hasSelectedItem: Boolean, isAllSelected: Boolean)
    }

    /**
     * The selected list is stored as the same reference the caller passed in. Because of that, the
     * caller sees every add and remove this adapter makes.
     */
    init {
        this.selectedUsers = mSelectedUserBeanList
        this.selectStateListener = personChoiceSearchSelectedStateChangeListener
        this.currentUserId = userId
    }
}
