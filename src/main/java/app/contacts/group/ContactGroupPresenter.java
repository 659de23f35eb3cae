/*
 * Drives ContactGroupView from ContactGroupModel. Each action shows progress, runs the model's
 * Flowable off the main thread, and switches back to the main thread to hide progress and then
 * report success, data or failure. Every subscription is added to mCompositeDisposable, which
 * comes from the base presenter, so all of them can be disposed together.
 */
package app.contacts.group;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;
import com.telrolia.ecloudbase.mvp.presenter.BasePresenter;
import com.telrolia.module_contacts.api.bean.Contacts;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ContactGroupPresenter extends BasePresenter<ContactGroupView, ContactGroupModel> {
    public final ContactGroupModel model;

    public ContactGroupPresenter() {
        super();
        // A new model is created for each presenter, and getModel returns this same instance.
        model = new ContactGroupModel();

    }

    @Override
    public ContactGroupModel getModel() {
        return model;
    }

    public void deleteGroup(String groupId) {
        // Progress is hidden again in both the success and the error consumer, so it does not stay
        // visible after the request ends.
        mView.showProgress();
        Disposable disposable = mModel.deleteGroup(groupId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseHttpBean>() {
                    @Override
                    public void accept(BaseHttpBean baseHttpBean) throws Exception {
                        mView.hideProgress();
                        // Any emitted BaseHttpBean counts as success here; its content is not
                        // inspected.
                        mView.onDeleteSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideProgress();
                        mView.onDeleteFailed();
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    public void loadGroupMembers(String groupId) {
        mView.showProgress();
        Disposable disposable = mModel.checkGroupMembers(groupId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Contacts.DataBean.UserBean>>() {
                    @Override
                    public void accept(List<Contacts.DataBean.UserBean> members) throws Exception {
                        mView.hideProgress();
                        // members is never null, because the model maps empty or missing data to
                        // an empty list, so the view receives an empty list rather than an error.
                        mView.showMembers(members);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        mView.hideProgress();
                        mView.onLoadFailed();
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
