/*
 * Loads department contacts through the model, flattens the response into typed rows for the list
 * adapter and drives the view's progress, list and empty states. loadContacts passes the model's
 * Flowable through DataTransformer, then through buildItems. Results are delivered on the Android
 * main thread. The running subscription is kept in a field so a newer load can cancel it, and it
 * is also added to the base presenter's composite. The id getters forward to the model.
 */
package app.contacts.mvp;

import app.core2.AppContext;
import app.retry.DataTransformer;

import com.telrolia.ecloudbase.mvp.presenter.BasePresenter;
import com.telrolia.module_contacts.api.bean.Contacts;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import scheduler.RxSchedulers;

public class ContactsPresenter extends BasePresenter<ContactsView, ContactsModel> {

    /**
     * Public, and replaced on every loadContacts call with the newest request's subscription.
     */
    public Disposable disposable;

    public void loadContacts(String contactName) {
        // A call while a request is still running cancels it, ends its progress and starts the new
        // load.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            mView.hideProgress();
        }
        mView.showProgress();
        // The request subscribes on RxSchedulers' main scheduler and rows are built in map after
        // DataTransformer. Only the view callbacks are switched to the Android main thread.
        disposable = mModel.fetchContacts(contactName)
                .subscribeOn(RxSchedulers.getMainScheduler())
                .compose(
                        DataTransformer.<Contacts>create(AppContext.getApplication()))
                .map(new Function<Contacts, List<Map<String, Object>>>() {
                    @Override
                    public List<Map<String, Object>> apply(Contacts contacts) throws Exception {

                        return buildItems(contacts);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Map<String, Object>>>() {
                    @Override
                    public void accept(List<Map<String, Object>> mapList) throws Exception {
                        mView.hideProgress();
                        mView.showItems(mapList);
                        // buildItems always appends the count row, so a size of one means neither
                        // users nor departments came back. For example, 2 users and 1 department
                        // give 6 rows, so the list is shown.
                        if (mapList.size() == 1) {
                            mView.showEmpty();
                        } else {
                            mView.showList();
                        }
                    }
                }, new Consumer<Throwable>(){
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors from the fetch, the transformer or row building all end here:
                        // progress is hidden and the empty state shown, without calling showItems.
                        throwable.printStackTrace();
                        mView.hideProgress();
                        mView.showEmpty();
                    }
                });

        //保存当前订阅关系
        mCompositeDisposable.add(disposable);

    }

    /**
     * 将通讯录组装成adapter所需的形式
     * 1、每个人员一项（type 2），人员之间插入分割线（type 6）
     * 2、有部门时，先加部门标题头（type 3），每个部门一项（type 4），部门之间插入分割线（type 6）
     * 3、最后附加一个人员数量统计项（type 5）
     *
     * @param contacts 通讯录数据
     * @return adapter 数据
     */
    private List<Map<String, Object>> buildItems(Contacts contacts) {
        // Worked example: users A and B plus department D yield row types 2, 6, 2, 3, 4, 5. A
        // divider precedes every entry but the first, so n entries add n-1 dividers.
        List<Map<String, Object>> items = new ArrayList<>();

        if (contacts.getData() != null && contacts.getData().getUsers() != null) {
            int userSize = contacts.getData().getUsers().size();
            for (int i = 0; i < userSize; i++) {
                Contacts.DataBean.UserBean user = contacts.getData().getUsers().get(i);
                // Skipping the divider for the first entry keeps the list from starting with a
                // separator.
                if (i == 0) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("type", 2);
                    map.put("data", user);
                    items.add(map);
                } else {
                    Map<String, Object> splitMap = new HashMap<>();
                    splitMap.put("type", 6);
                    items.add(splitMap);

                    Map<String, Object> map = new HashMap<>();
                    map.put("type", 2);
                    map.put("data", user);
                    items.add(map);
                }
            }
        }
        // The department header is added only when at least one department exists; an empty
        // department list adds no rows at all.
        if (contacts.getData().getDepartments() != null && contacts.getData().getDepartments().size() > 0) {
            Map<String, Object> splitMap = new HashMap<>();
            splitMap.put("type", 3);
            items.add(splitMap);

            int size = contacts.getData().getDepartments().size();
            for (int i = 0; i < size; i++) {
                Contacts.DataBean.DepartmentBean department = contacts.getData().getDepartments().get(i);
                if (i == 0) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("type", 4);
                    map.put("data", department);
                    items.add(map);
                } else {
                    Map<String, Object> splitMap2 = new HashMap<>();
                    splitMap2.put("type", 6);
                    items.add(splitMap2);

                    Map<String, Object> map = new HashMap<>();
                    map.put("type", 4);
                    map.put("data", department);
                    items.add(map);
                }
            }
        }

        Map<String, Object> personNumMap = new HashMap<>();
        personNumMap.put("type", 5);
        // The count row carries the server's userNum rather than the number of user rows built
        // above.
        personNumMap.put("data", contacts.getData().getUserNum());
        items.add(personNumMap);
        return items;
    }

    @Override
    public ContactsModel getModel() {
        // Returns a new model instance on each call.
        return new ContactsModel();
    }

    /**
     * 获取当前部门Id。
     *
     * @return 当前登录用户所在部门id
     */
    public String getDepId() {
        return mModel.getSelectedDepId();
    }

    /**
     * 获取当前登陆者用户Id。
     *
     * @return 当前登陆用户id
     */
    public String getUserId() {
        return mModel.getSelectedUserId();
    }

}
