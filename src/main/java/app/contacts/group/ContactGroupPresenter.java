package app.contacts.group;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;
import com.telrolia.ecloudbase.mvp.presenter.BasePresenter;
import com.telrolia.module_contacts.api.bean.Contacts;

import ug.b_2;
import wg.e_2;

import java.util.List;

public class ContactGroupPresenter extends BasePresenter<ContactGroupView, ContactGroupModel> {
    public final ContactGroupModel model;

    /**
     * Keeps its own model and returns it from getModel; the requests below go through mModel.
     */
    public ContactGroupPresenter() {
        super();
        model = new ContactGroupModel();

    }

    @Override
    public ContactGroupModel getModel() {
        return model;
    }

    public void deleteGroup(String groupId) {
        mView.showProgress();
        // Work runs off the main thread and results are handled on the main thread; the
        // subscription is added to the composite so it can be disposed with the presenter.
        b_2 disposable = mModel.deleteGroup(groupId).S(nh.a_2.b()).z(tg.a_2.a())
                .N(new e_2<BaseHttpBean>() {
                    @Override
                    public void accept(BaseHttpBean baseHttpBean) throws Exception {
                        mView.hideProgress();
                        // Any response delivered here counts as success; the BaseHttpBean is not
                        // checked.
                        mView.onDeleteSuccess();
                    }
                }, new e_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideProgress();
                        mView.onDeleteFailed();
                    }
                });
        mCompositeDisposable.b(disposable);
    }

    public void loadGroupMembers(String groupId) {
        mView.showProgress();
        b_2 disposable = mModel.checkGroupMembers(groupId).S(nh.a_2.b()).z(tg.a_2.a())
                .N(new e_2<List<Contacts.DataBean.UserBean>>() {
                    @Override
                    public void accept(List<Contacts.DataBean.UserBean> members) throws Exception {
                        mView.hideProgress();
                        // An empty list means the group has no members or the server returned
                        // none.
                        mView.showMembers(members);
                    }
                }, new e_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        mView.hideProgress();
                        mView.onLoadFailed();
                    }
                });
        mCompositeDisposable.b(disposable);
    }
}
