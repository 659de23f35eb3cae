/*
 * Loads a user's department contacts from DepartmentContactsModel and turns them into a flat list
 * of typed row maps for ContactsView. loadContacts shows progress, then passes the result of
 * fetchDepartments through DataTransformer and a mapping step that calls buildItems. Its callbacks
 * hide progress and then either show the rows or fall back to the empty state. The
 * requestDisposable field lets a new load cancel the previous one before it starts.
 */
package contacts4;

import com.telrolia.ecloudbase.mvp.presenter.BasePresenter;
import com.telrolia.module_contacts.api.bean.Contacts;

import app.core2.AppContext;
import transform.DataTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsPresenter extends BasePresenter<ContactsView, DepartmentContactsModel> {
    /**
     * getModel returns this same instance on every call, so the presenter always works with one
     * model.
     */
    public final DepartmentContactsModel model = new DepartmentContactsModel();
    /**
     * Handle of the latest load; loadContacts checks it to cancel a load that is still in flight.
     */
    public ug.b_2 requestDisposable;

    @Override
    public DepartmentContactsModel getModel() {
        return model;
    }

    /**
     * Calling again while a request is still running cancels it and starts the new one.
     */
    public void loadContacts(String userId) {
        // A call while a request is still running cancels that request and ends its progress.
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
            mView.hideProgress();
        }
        mView.showProgress();
        requestDisposable = model.fetchDepartments(userId)
                .S(nh.a_2.b())
                .c(DataTransformer.create(AppContext.getApplication()))
                .y(new wg.h_2<Contacts, List<Map<String, Object>>>() {
                    @Override
                    public List<Map<String, Object>> apply(Contacts contacts) throws Exception {
                        return buildItems(contacts);
                    }
                })
                .z(tg.a_2.a())
                .N(new wg.e_2<List<Map<String, Object>>>() {
                    @Override
                    public void accept(List<Map<String, Object>> items) throws Exception {
                        mView.hideProgress();
                        mView.showItems(items);
                        // buildItems always appends the type 5 user-count row, so size 1 means no
                        // users and no departments came back; for example, 2 users and 1
                        // department give types 2, 6, 2, 3, 4, 5, which is six rows, and the list
                        // is shown.
                        if (items.size() == 1) {
                            mView.showEmpty();
                        } else {
                            mView.showList();
                        }
                    }
                }, new wg.e_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error ends in the empty state, the same as a response with nothing
                        // in it.
                        throwable.printStackTrace();
                        mView.hideProgress();
                        mView.showEmpty();
                    }
                });
        mCompositeDisposable.b(requestDisposable);
    }

    /**
     * Users come first. A single type 3 header comes before the departments only when at least one
     * department exists, and a type 5 row carrying getUserNum is always last. Rows that have data
     * hold their bean under "data"; type 3 and type 6 rows carry only their type.
     */
    public final List<Map<String, Object>> buildItems(Contacts contacts) {
        // Each entry carries a "type" code; type 6 entries separate consecutive users or departments.
        List<Map<String, Object>> itemMaps = new ArrayList<>();
        // With null data or no user list, no user rows are added.
        if (contacts.getData() != null && contacts.getData().getUsers() != null) {
            for (int j = 0; j < contacts.getData().getUsers().size(); j++) {
                Contacts.DataBean.UserBean userBean = contacts.getData().getUsers().get(j);
                // The first item skips the separator, so a separator only ever sits between two
                // items.
                if (j == 0) {
                    Map<String, Object> map;
                    map = new HashMap<String, Object>();
                    map.put("type", 2);
                    map.put("data", userBean);
                    itemMaps.add(map);
                } else {
                    Map<String, Object> map;
                    map = new HashMap<String, Object>();
                    map.put("type", 6);
                    itemMaps.add(map);
                    map = new HashMap<String, Object>();
                    map.put("type", 2);
                    map.put("data", userBean);
                    itemMaps.add(map);
                }
            }
        }
        if (contacts.getData().getDepartments() != null
                && contacts.getData().getDepartments().size() > 0) {
            Map<String, Object> map;
            map = new HashMap<String, Object>();
            map.put("type", 3);
            itemMaps.add(map);
            for (int j = 0; j < contacts.getData().getDepartments().size(); j++) {
                Contacts.DataBean.DepartmentBean item = contacts.getData().getDepartments().get(j);
                if (j == 0) {
                    map = new HashMap<String, Object>();
                    map.put("type", 4);
                    map.put("data", item);
                    itemMaps.add(map);
                } else {
                    map = new HashMap<String, Object>();
                    map.put("type", 6);
                    itemMaps.add(map);
                    map = new HashMap<String, Object>();
                    map.put("type", 4);
                    map.put("data", item);
                    itemMaps.add(map);
                }
            }
        }
        Map<String, Object> map;
        map = new HashMap<String, Object>();
        map.put("type", 5);
        // This row is added even when there are no users or departments, so the returned list is
        // never empty.
        map.put("data", contacts.getData().getUserNum());
        itemMaps.add(map);
        return itemMaps;
    }

    /**
     * Returns the model's selected department id.
     */
    public String getDisplayName() {
        return model.getSelectedDepId();
    }

    /**
     * Returns the model's selected user id.
     */
    public String getFooterText() {
        return model.getSelectedUserId();
    }
}
