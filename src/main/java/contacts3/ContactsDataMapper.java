package contacts3;

import com.telrolia.module_contacts.api.bean.Contacts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import constants.Constants;

/**
 * Turns users and departments into adapter rows: a map with "type" (2 person, 4 department,
 * 6 divider) and "data" (the bean).
 */
public class ContactsDataMapper {

    /**
     * type is the search type: "users" leaves departments out, "department" leaves users out,
     * anything else keeps both, users first.
     */
    public List<Map<String, Object>> toItemList(String type, List<Contacts.DataBean.UserBean> users,
                                                List<Contacts.DataBean.DepartmentBean> departments) {
        List<Map<String, Object>> items = new ArrayList<>();
        if (!"department".equals(type)) {
            addRows(items, users, Constants.TYPE_PERSON);
        }
        if (!"users".equals(type)) {
            addRows(items, departments, 4);
        }
        return items;
    }

    /**
     * Appends one row per bean, with a divider row before each one that does not start the list.
     */
    public void addRows(List<Map<String, Object>> items, List<?> beans, int type) {
        if (beans == null) {
            return;
        }
        for (Object bean : beans) {
            if (!items.isEmpty()) {
                items.add(row(Constants.TYPE_DIVIDER, null));
            }
            items.add(row(type, bean));
        }
    }

    public Map<String, Object> row(int type, Object data) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        if (data != null) {
            map.put("data", data);
        }
        return map;
    }

    /**
     * The rows of one department: users, then a header and the departments, then the member
     * count. A response with neither users nor departments gives no rows.
     */
    public List<Map<String, Object>> toItems(Contacts contacts) {
        List<Map<String, Object>> items = new ArrayList<>();
        Contacts.DataBean data = contacts.getData();
        if (data == null) {
            return items;
        }
        addRows(items, data.getUsers(), Constants.TYPE_PERSON);
        if (data.getDepartments() != null && !data.getDepartments().isEmpty()) {
            if (!items.isEmpty()) {
                items.add(row(Constants.TYPE_HEADER, null));
            }
            List<Map<String, Object>> departments = new ArrayList<>();
            addRows(departments, data.getDepartments(), 4);
            items.addAll(departments);
        }
        if (!items.isEmpty()) {
            items.add(row(Constants.TYPE_COUNT, data.getUserNum()));
        }
        return items;
    }
}
