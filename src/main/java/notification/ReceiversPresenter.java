/*
 * Loads a notice's receivers in pages of 50, tracks the next page number and refuses to start a
 * request while one is still running. Each result goes to the attached ReceiversView as rows, a
 * count, the empty state or the end of data.
 */
package notification;

import com.telrolia.ecloudbase.mvp.presenter.BasePresenter;
import com.telrolia.module_notification.api.bean.Receivers;

import app.core2.AppContext;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import scheduler.RxSchedulers;
import app.retry.DataTransformer;

public class ReceiversPresenter extends BasePresenter<ReceiversView, ReceiversApi> {

    public int page = 1;

    public Disposable disposable;

    @Override
    public ReceiversApi getModel() {
        return new ReceiversApi();
    }

    public void loadReceivers(String noticeId, boolean display) {
        // Drops the call while the previous subscription is still active, so repeated scroll
        // triggers send only one request.
        if (disposable != null && !disposable.isDisposed()) {
            return;
        }

        disposable = mModel.getReceivers(noticeId, display, page, 50)
            .subscribeOn(RxSchedulers.getMainScheduler())
            .compose(DataTransformer.create(AppContext.getApplication()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Receivers>() {
                @Override
                public void accept(Receivers receivers) throws Exception {
                    // A missing or empty page goes only to showEmpty, and page stays unchanged.
                    if (receivers.getData() == null || receivers.getData().getReceivers() == null || receivers.getData().getReceivers().size() == 0) {
                        mView.showEmpty();
                        return;
                    }

                    mView.showCount(receivers.getData().getCount());

                    mView.showReceivers(receivers.getData().getReceivers());
                    page++;
                    // A short page is the last one. With 120 receivers the pages bring 50, 50 and
                    // 20, and the third ends paging.
                    if (receivers.getData().getReceivers().size() < 50) {
                        mView.showLoadEnd();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    mView.showEmpty();
                }
            });

        mCompositeDisposable.add(disposable);
    }
}
