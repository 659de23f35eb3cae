package contacts;

import com.telrolia.ecloudbase.mvp.presenter.BasePresenter;
import com.telrolia.module_contacts.api.bean.Contacts;

import java.util.List;
import java.util.Map;

import app.core2.AppContext;
import app.retry.DataTransformer;
import contacts2.ContactsModel;
import contacts3.ContactsDataMapper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the organization's top department for the contacts tab and turns it into adapter rows.
 */
public class ContactsPresenter extends BasePresenter<ContactsView, ContactsModel> {
    public final ContactsDataMapper dataMapper = new ContactsDataMapper();
    public Disposable disposable;

    @Override
    public ContactsModel getModel() {
        return new ContactsModel();
    }

    /**
     * A null depUrl loads the default department endpoint of the selected organization. A new call
     * drops the request still running.
     */
    public void loadContacts(String depUrl) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        mView.showLoading();
        disposable = mModel.requestDepartment(depUrl, null)
                .subscribeOn(Schedulers.io())
                .compose(DataTransformer.<Contacts>create(AppContext.getApplication()))
                .map(new Function<Contacts, List<Map<String, Object>>>() {
                    @Override
                    public List<Map<String, Object>> apply(Contacts contacts) throws Exception {
                        return dataMapper.toItems(contacts);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Map<String, Object>>>() {
                    @Override
                    public void accept(List<Map<String, Object>> items) throws Exception {
                        mView.hideLoading();
                        if (items.isEmpty()) {
                            mView.showNoData();
                        } else {
                            mView.hideNoData();
                            mView.showContacts(items);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        mView.hideLoading();
                        mView.showNoData();
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
