package memberedit;

import com.telrolia.ecloudbase.mvp.presenter.BasePresenter;
import com.telrolia.module_contacts.api.bean.ChoiceResult;
import com.telrolia.module_contacts.api.bean.Contacts;
import com.telrolia.module_contacts.api.bean.CreateAndUpdateGroupResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

import app.core2.AppContext;
import app.retry.DataTransformer;
import contacts3.ContactsDataMapper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of the group member editor: browses the departments from the user's own one down, and
 * creates a group or saves the members of one from the people and departments chosen.
 */
public class GroupMemberEditPresenter extends BasePresenter<GroupMemberEditView, GroupMemberEditModel> {

    public final ContactsDataMapper dataMapper = new ContactsDataMapper();
    public Disposable loading;

    @Override
    public GroupMemberEditModel getModel() {
        // A new model on each call.
        return new GroupMemberEditModel();
    }

    /**
     * 当前登录用户所在部门id，作为部门栈的根
     */
    public String getRootDepartmentId() {
        return mModel.getSelectedDepId();
    }

    /**
     * 当前登录用户id：列表中该用户不可选
     */
    public String getSelectMode() {
        return mModel.getSelectedUserId();
    }

    /**
     * Loads one department; a new call drops the load still running.
     */
    public void loadDepartment(String depId) {
        // Drops the earlier load, so a late reply for the department left cannot overwrite the one
        // now shown.
        if (loading != null && !loading.isDisposed()) {
            loading.dispose();
        }
        // Hidden again in both callbacks; a dropped load never hides it, but the new one does.
        mView.showProgress();
        // Fetched on the io thread, applied to the view on the main thread.
        loading = mModel.fetchContacts(depId)
                .subscribeOn(Schedulers.io())
                .compose(DataTransformer.<Contacts>create(AppContext.getApplication()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Contacts>() {
                    @Override
                    public void accept(Contacts contacts) throws Exception {
                        mView.hideProgress();
                        List<Map<String, Object>> items = dataMapper.toItems(contacts);
                        mView.updateAdapter(items);
                        // The adapter is updated even when empty, so rows of the previous
                        // department do not linger.
                        if (items.isEmpty()) {
                            mView.showEmptyView();
                        } else {
                            mView.showListView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        mView.hideProgress();
                        // The list is left as it was; only the empty view is shown.
                        mView.showEmptyView();
                    }
                });
        // Also disposed with the presenter.
        mCompositeDisposable.add(loading);
    }

    public void createGroup(String groupName, ChoiceResult choiceResult) {
        // Both keys are always present, possibly with empty arrays.
        JSONObject body = members(choiceResult);
        try {
            body.put("groupName", groupName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // true: success finishes with a result, failure calls onCreateGroupFailed.
        save("add", body, true);
    }

    public void updateGroupMembers(String groupId, ChoiceResult choiceResult) {
        JSONObject body = members(choiceResult);
        try {
            body.put("groupId", groupId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // false: success calls onSaveSuccess, failure onUpdateMembersFailed.
        save("update", body, false);
    }

    /**
     * {"userIds": [...], "depIds": [...]} of the people and departments chosen
     */
    public final JSONObject members(ChoiceResult choiceResult) {
        JSONArray userIds = new JSONArray();
        JSONArray depIds = new JSONArray();
        // A null list gives an empty array, not a missing key.
        if (choiceResult.getUserList() != null) {
            for (Contacts.DataBean.UserBean user : choiceResult.getUserList()) {
                userIds.put(user.getUserId());
            }
        }
        if (choiceResult.getDepartmentList() != null) {
            for (Contacts.DataBean.DepartmentBean department : choiceResult.getDepartmentList()) {
                depIds.put(department.getDepId());
            }
        }
        JSONObject body = new JSONObject();
        try {
            body.put("userIds", userIds);
            body.put("depIds", depIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;
    }

    public final void save(String action, JSONObject body, final boolean create) {
        mView.showProgress();
        Disposable disposable = mModel.saveGroup(action, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CreateAndUpdateGroupResponse>() {
                    @Override
                    public void accept(CreateAndUpdateGroupResponse response) throws Exception {
                        mView.hideProgress();
                        // A reply not marked success is handled like a failed request.
                        if (!response.isSuccess()) {
                            failed(create);
                        } else if (create) {
                            mView.finishWithResult();
                        } else {
                            mView.onSaveSuccess();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        mView.hideProgress();
                        failed(create);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Turns the same failure into the create or the update message.
     */
    public final void failed(boolean create) {
        if (create) {
            mView.onCreateGroupFailed();
        } else {
            mView.onUpdateMembersFailed();
        }
    }
}
