/*
 * Process-wide holder for contact users and departments, reached through the shared INSTANCE. The
 * setters swap in the caller's list objects, the getters hand back the live lists, and clear
 * empties whichever lists are held at that moment.
 */
package contacts;

import com.telrolia.module_contacts.api.bean.Contacts;

import java.util.LinkedList;
import java.util.List;

public class ContactsCache {

    public static final ContactsCache INSTANCE = new ContactsCache();

    /**
     * Starts as an empty list, so getUsers returns null only after setUsers has been given null.
     */
    public List<Contacts.DataBean.UserBean> users = new LinkedList<>();
    public List<Contacts.DataBean.DepartmentBean> departments = new LinkedList<>();

    public static ContactsCache getInstance() {
        return INSTANCE;
    }

    public void clear() {
        users.clear();
        departments.clear();
    }

    public List<Contacts.DataBean.DepartmentBean> getDepartments() {
        return departments;
    }

    public List<Contacts.DataBean.UserBean> getUsers() {
        return users;
    }

    public void setDepartments(List<Contacts.DataBean.DepartmentBean> departments) {
        this.departments = departments;
    }

    public void setUsers(List<Contacts.DataBean.UserBean> users) {
        this.users = users;
    }
}
