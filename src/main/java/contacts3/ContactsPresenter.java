/*
 * Drives the contacts screen from the presenter side. loadContacts disposes any running request,
 * shows progress or content, fetches through ContactsModel and, on the Android main thread, either
 * shows the contacts or an error. cancelRequest disposes the request and resets the view to an
 * empty contacts list. updateSearchVisibility reads the account config to show or hide the search
 * entry. The disposable field is shared by loadContacts and cancelRequest, and every subscription
 * is also added to the inherited composite.
 */
package contacts3;

import android.text.TextUtils;

import com.telrolia.ecloudbase.mvp.presenter.BasePresenter;

import com.telrolia.module_contacts.api.bean.Contacts;

import app.core2.AppContext;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import scheduler.RxSchedulers;

import app.retry.DataTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ContactsPresenter extends BasePresenter<ContactsView, ContactsModel> {

    public Disposable disposable;

    public void cancelRequest() {
        // Disposing an already disposed request does nothing, so this may run after completion;
        // the view is reset either way.
        if (disposable != null) {
            disposable.dispose();
        }

        mView.hideProgress();
        mView.hideEmptyView();
        mView.hideContent();

        // 用空数据刷新通讯录
        mView.showContacts(new Contacts());
    }

    /**
     * 通讯录中的搜索入口会受配置影响，更新此处显示入口
     */
    public void updateSearchVisibility() {
        // A null config or malformed JSON throws and ends in the catch, which hides the entry.
        try {
            String config = AppContext.getAccountProvider().getConfig();
            JSONArray tabs = new JSONObject(config).optJSONArray("mainPageTabs");
            if (tabs != null) {
                for (int i = 0; i < tabs.length(); i++) {
                    JSONObject tab = tabs.optJSONObject(i);
                    // Every matching tab applies its setting, so with two matches the last
                    // decides; with no match neither method runs and the entry keeps its state.
                    if (tab != null && "/contacts/entry".equals(tab.optString("route"))) {
                        String search = tab.optString("search");
                        if (TextUtils.isEmpty(search) || "textChanged".equals(search)) {
                            mView.hideSearchEntry();
                        } else {
                            mView.showSearchEntry();
                        }
                    }
                }
            } else {
                mView.hideSearchEntry();
            }
        } catch (Exception e) {
            mView.hideSearchEntry();
        }
    }

    public void loadContacts(String url, String search, String searchFiled, int showSearch,
                             int showProgress) {
        // Disposing the previous request stops its callbacks from overwriting the view with stale
        // results after this load starts.
        if (disposable != null && !disposable.isDisposed()) {
            mView.hideProgress();
            mView.hideContent();
            disposable.dispose();
        }

        // A non-zero flag shows the progress view; zero switches to the content state.
        if (showProgress != 0) {
            mView.showProgress();
        } else {
            mView.showContent();
        }

        disposable = mModel.requestContacts(url, search, searchFiled, showSearch)
            .subscribeOn(RxSchedulers.getMainScheduler())
            .compose(DataTransformer.<Contacts>create(AppContext.getApplication()))
            .toFlowable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Contacts>() {
                @Override
                public void accept(Contacts contacts) throws Exception {
                    Contacts.DataBean dataBean = contacts.getData();
                    List<Contacts.DataBean.UserBean> users = null;
                    List<Contacts.DataBean.DepartmentBean> departments = null;
                    if (dataBean != null) {
                        users = dataBean.getUsers();
                        departments = dataBean.getDepartments();
                    }
                    // Error is shown only when both lists are null or empty; data null gives both
                    // null and shows the error, while no users but one department shows the
                    // contacts.
                    if ((users == null || users.isEmpty()) && (departments == null || departments.isEmpty())) {
                        mView.hideProgress();
                        mView.hideContent();
                        mView.showError();
                    } else {
                        mView.hideEmptyView();
                        mView.showContacts(contacts);
                        mView.hideProgress();
                        mView.hideContent();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    throwable.printStackTrace();
                    mView.hideProgress();
                    mView.hideContent();
                    mView.showError();
                }
            });

        // The field is overwritten on every call, so only the latest request can be cancelled
        // through it.
        mCompositeDisposable.add(disposable);
    }

    @Override
    public ContactsModel getModel() {
        // Each call builds a new model.
        return new ContactsModel();
    }

}
