/*
 * Fetches a department's contacts through ContactsModel and turns them into a flat list of row
 * maps for ContactsView. loadContacts runs the request, converts each response with toItems, and
 * reports progress, items and the empty or content state to the view. A failure ends in the empty
 * state. The disposable field holds the running request so that a new call can cancel it, and each
 * subscription is also added to the base presenter's composite.
 */
package contacts2;

import com.telrolia.ecloudbase.mvp.presenter.BasePresenter;
import com.telrolia.module_contacts.api.bean.Contacts;

import app.core2.AppContext;

import constants.Constants;

import app.retry.DataTransformer;

import scheduler.RxSchedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class ContactsPresenter extends BasePresenter<ContactsView, ContactsModel> {
    /**
     * Latest load subscription; each loadContacts call replaces it.
     */
    public Disposable disposable;

    @Override
    public ContactsModel getModel() {
        // Returns a new model on every call.
        return new ContactsModel();
    }

    // Flattens users and departments into adapter rows; departments use row type 4
    public final List<Map<String, Object>> toItems(Contacts contacts) {
        // Each row map has a "type" key. Person, department and count rows also carry a "data"
        // key.
        List<Map<String, Object>> items = new ArrayList<>();
        if (contacts.getData() == null) {
            return items;
        }
        // When both lists are null or empty the result is empty, so not even a count row is shown.
        if ((contacts.getData().getUsers() == null || contacts.getData().getUsers().size() == 0) &&
                (contacts.getData().getDepartments() == null || contacts.getData().getDepartments().size() == 0)) {
            return items;
        }

        if (contacts.getData().getUsers() != null) {
            int index = 0;
            for (Contacts.DataBean.UserBean userBean :
                    contacts.getData().getUsers()
            ) {
                // The first user goes in alone and every later user is preceded by a divider row,
                // so n users give 2n-1 rows.
                if (index == 0) {
                    Map map = new HashMap<String, Object>();
                    map.put("type", Constants.TYPE_PERSON);
                    map.put("data", userBean);

                    items.add(map);
                } else {
                    Map map = new HashMap<String, Object>();
                    map.put("type", Constants.TYPE_DIVIDER);
                    items.add(map);

                    map = new HashMap<String, Object>();
                    map.put("type", Constants.TYPE_PERSON);
                    map.put("data", userBean);

                    items.add(map);
                }
                index++;
            }
        }

        // Without a department list, the user count closes the list straight after the users, with
        // no header.
        if (contacts.getData().getDepartments() == null) {
            Map map = new HashMap<String, Object>();
            map.put("type", Constants.TYPE_COUNT);
            map.put("data", contacts.getData().getUserNum());

            items.add(map);
            return items;
        }

        // The header between users and departments appears only when at least one user exists.
        if (contacts.getData().getUsers() != null && !contacts.getData().getUsers().isEmpty()) {
            Map map = new HashMap<String, Object>();
            map.put("type", Constants.TYPE_HEADER);
            items.add(map);
        }

        int index = 0;
        for (Contacts.DataBean.DepartmentBean departmentBean : contacts.getData().getDepartments()
        ) {
            // Same divider pattern as for users. For example, 2 users and 3 departments give 3
            // user rows, 1 header, 5 department rows and 1 count row, 10 in total.
            if (index == 0) {
                Map map = new HashMap<String, Object>();
                map.put("type", 4);
                map.put("data", departmentBean);

                items.add(map);
            } else {
                Map map = new HashMap<String, Object>();
                map.put("type", Constants.TYPE_DIVIDER);
                items.add(map);

                map = new HashMap<String, Object>();
                map.put("type", 4);
                map.put("data", departmentBean);

                items.add(map);
            }
            index++;
        }

        // The closing row carries the user number from the response, not the number of user rows
        // built above.
        Map map = new HashMap<String, Object>();
        map.put("type", Constants.TYPE_COUNT);
        map.put("data", contacts.getData().getUserNum());

        items.add(map);

        return items;
    }

    public void loadContacts(String epai_dep_url, String depId, boolean isRefresh) {
        // A call made while a request is running cancels that request, ends its progress and
        // starts the new one.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            mView.hideProgress();
        }
        // Refresh loads skip the progress view.
        if (!isRefresh) {
            mView.showProgress();
        }
        // The DataTransformer is applied before map, so toItems runs on the transformed response.
        // Results are delivered on the Android main thread.
        disposable = mModel.requestDepartment(epai_dep_url, depId)
                .subscribeOn(RxSchedulers.getMainScheduler())
                .compose(DataTransformer.<Contacts>create(AppContext.getApplication()))
                .map(new Function<Contacts, List<Map<String, Object>>>() {
                    @Override
                    public List<Map<String, Object>> apply(Contacts contacts) throws Exception {
                        return toItems(contacts);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Map<String, Object>>>() {
                    @Override
                    public void accept(List<Map<String, Object>> itemTypeBeanList) throws Exception {
                        // Items go to the view before the empty-or-content choice, so an empty
                        // list still passes through showItems.
                        mView.hideProgress();
                        mView.showItems(itemTypeBeanList);
                        if (itemTypeBeanList.size() == 0) {
                            mView.showEmpty();
                        } else {
                            mView.showContent();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error, including one thrown inside toItems, ends with progress
                        // hidden and the empty view shown.
                        throwable.printStackTrace();
                        mView.hideProgress();
                        mView.showEmpty();
                    }
                });
        // Also tracked in the base presenter's composite, alongside the disposable field.
        mCompositeDisposable.add(disposable);
    }
}
