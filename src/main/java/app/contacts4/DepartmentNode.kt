/*
 * Holds one department with its users, selected users and child departments, forming a tree whose
 * node identity is the department's depCode alone.
 */
package app.contacts4

import com.telrolia.module_contacts.api.bean.Contacts

/**
 * 部门信息实体
 */
class DepartmentNode(
    /**
     * 部门信息
     */
    val departmentBean: Contacts.DataBean.DepartmentBean,
    /**
     * 部门已选用户集合，部门内用户数据
     */
    var selectedUsers: MutableList<Contacts.DataBean.UserBean>? = null,
    var users: List<Contacts.DataBean.UserBean>? = null,
    /**
     * 当前部门的子部门集合
     */
    var children: MutableList<DepartmentNode>? = null
) {
    /**
     * Nodes with the same depCode are equal whatever their users or children. Any non-node is
     * unequal, and the matching hashCode lets nodes serve as set or map keys.
     */
    override fun equals(other: Any?): Boolean {
        if (other is DepartmentNode) {
            return departmentBean.depCode == other.departmentBean.depCode
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return departmentBean.depCode.hashCode()
    }

    override fun toString(): String {
        return "DepInfo(departmentBean=$departmentBean, selectedUsers=$selectedUsers, users=$users, children=$children)"
    }
}
