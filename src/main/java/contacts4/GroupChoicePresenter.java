/*
 * Loads the selectable groups for a GroupChoiceView. It shows progress, fetches through the model
 * and turns each returned item into an unselected GroupChoiceData. It then hides progress and
 * calls showGroups for a non-empty list, or showEmpty for an empty list or an error. The
 * subscription joins mCompositeDisposable from BasePresenter.
 */
package contacts4;

import com.telrolia.ecloudbase.mvp.presenter.BasePresenter;
import com.telrolia.module_contacts.api.bean.ContactGroupResponse;
import com.telrolia.module_contacts.bean.GroupChoiceData;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import scheduler.RxSchedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class GroupChoicePresenter extends BasePresenter<GroupChoiceView, GroupListModel> {

    /**
     * Created in the constructor and exposed through getModel; loadGroups itself reads mModel from
     * the base class.
     */
    public final GroupListModel model;

    public GroupChoicePresenter() {
        this.model = new GroupListModel();
    }

    @Override
    public GroupListModel getModel() {
        return model;
    }

    public void loadGroups() {
        mView.showProgress();
        // observeOn comes before map, so the mapping and both consumers run on the Android main
        // thread.
        Disposable disposable = mModel.fetchGroupList().subscribeOn(RxSchedulers.getMainScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<ContactGroupResponse, List<GroupChoiceData>>() {
                    @Override
                    public List<GroupChoiceData> apply(ContactGroupResponse contactGroupResponse) throws Exception {
                        List<GroupChoiceData> result = new ArrayList<>();
                        List<ContactGroupResponse.ContactGroupItemData> data = contactGroupResponse.getData();
                        // A null or empty data list maps to an empty result, which leads to
                        // showEmpty.
                        if (data == null || data.isEmpty()) {
                            return result;
                        }
                        for (ContactGroupResponse.ContactGroupItemData datum : data) {
                            // Every group starts unselected; preselection is applied later by the
                            // fragment.
                            GroupChoiceData item = new GroupChoiceData(
                                    datum.getGroupId(),
                                    datum.getGroupName(),
                                    false
                            );
                            result.add(item);
                        }
                        return result;
                    }
                }).subscribe(new Consumer<List<GroupChoiceData>>() {
                    @Override
                    public void accept(List<GroupChoiceData> data) throws Exception {
                        mView.hideProgress();
                        if (!data.isEmpty()) {
                            mView.showGroups(data);
                        } else {
                            mView.showEmpty();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request ends on the same empty page as an empty list, so the
                        // refresh button is the way back.
                        throwable.printStackTrace();
                        mView.hideProgress();
                        mView.showEmpty();
                    }
                });
        // Added to the composite so the request can be disposed along with the presenter's other
        // subscriptions.
        mCompositeDisposable.add(disposable);
    }
}
