/*
 * Drives a notice detail screen: it loads a notice from the local record store, or from the server
 * when none is stored, shows it, and then branches on whether the current user sent it. Senders
 * get receipt counts refreshed from the server and written back locally. Recipients of a notice
 * that needs a receipt get a prompt until they confirm. Network and database work runs on the io
 * scheduler, and view calls are switched to the main thread through the inherited mModel and
 * mView. Every subscription except the delayed local cleanup is added to mCompositeDisposable.
 */
package notice;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;
import com.telrolia.ecloudbase.common.EPConfigBean;
import com.telrolia.ecloudbase.common.EPConfigManager;
import com.telrolia.ecloudbase.mvp.presenter.BasePresenter;
import com.telrolia.module_notification.api.bean.NoticeDetail;
import com.telrolia.module_notification.api.bean.Receipt;
import com.telrolia.module_notification.api.bean.UpdateConfirmed;

import app.core2.AppContext;
import app.contacts3.NoticeHelper;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import entity.Notice;
import org.reactivestreams.Publisher;
import app.retry.DataTransformer;

import java.util.concurrent.TimeUnit;

public class NoticePresenter extends BasePresenter<NoticeView, NoticeRepository> {

    /**
     * 刷新回执统计，并向发布人显示阅读人数
     */
    public final void loadReceipts(final String noticeId, final boolean confirmed) {
        // Fetches receipt statistics, writes them into the local record, then re-reads that
        // record, so the view shows the stored counts rather than the raw response.
        Disposable disposable = mModel.getReceipts(noticeId, confirmed)
                .subscribeOn(Schedulers.io())
                .compose(DataTransformer.create(AppContext.getApplication()))
                .observeOn(Schedulers.io())
                .map(new Function<Receipt, Notice>() {
                    @Override
                    public Notice apply(Receipt receipt) throws Exception {
                        // This must run before getLocalNotice, so that the record read next
                        // reflects the counts just written.
                        mModel.updateNoticeCounts(receipt, confirmed);
                        return mModel.getLocalNotice(noticeId);
                    }
                })
                .filter(new Predicate<Notice>() {
                    @Override
                    public boolean test(Notice notice) throws Exception {
                        // Only the sender sees read counts; for any other user the item is dropped
                        // and the view is not touched. getSelectedUserId must return non-null here
                        // because equals is called on it.
                        String userId = NoticeHelper.getSelectedUserId();
                        String creatorId = notice.senderId;
                        if (userId.equals(creatorId)) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Notice>() {
                    @Override
                    public void accept(Notice notice) throws Exception {
                        // confirmed is the same flag that chose which server count
                        // updateNoticeCounts stored, so the view can label the number accordingly.
                        mView.showReadCount(notice.hasConfirmCount, notice.receiptTotal, confirmed);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures are only logged; the view keeps whatever count it showed
                        // before.
                        throwable.printStackTrace();
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    public void loadDetail(final String noticeId) {
        // Progress is shown before subscribing, and both the success and the error consumer hide
        // it again.
        mView.showProgress();
        Disposable disposable = Flowable
                // 可以返回本地的信息
                .create(new FlowableOnSubscribe<NoticeHolder>() {
                    @Override
                    public void subscribe(FlowableEmitter<NoticeHolder> emitter) throws Exception {
                        // This runs on the io thread because of the subscribeOn below; a null
                        // result means the notice is not stored locally yet.
                        Notice notice = mModel.getLocalNotice(noticeId);
                        NoticeHolder noticeHolder = new NoticeHolder();
                        noticeHolder.notice = notice;
                        // The emitter sends exactly one holder and never signals completion, so
                        // the stream ends only on disposal or on an error.
                        emitter.onNext(noticeHolder);
                    }
                }, BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<NoticeHolder, Publisher<NoticeHolder>>() {
                    @Override
                    public Publisher<NoticeHolder> apply(NoticeHolder holder) throws Exception {
                        // A local hit skips the network. Otherwise the detail is fetched with a
                        // blocking call on the io thread, and an IOException from it reaches the
                        // error consumer.
                        if (holder.notice == null) {
                            NoticeDetail detail = mModel.getNoticeDetail(noticeId);
                            holder.detail = detail;
                        }
                        return Flowable.just(holder);
                    }
                })
                .compose(DataTransformer.create(AppContext.getApplication()))
                .observeOn(Schedulers.io())
                .map(new Function<NoticeHolder, Notice>() {
                    @Override
                    public Notice apply(NoticeHolder holder) throws Exception {
                        // Converts a freshly fetched detail into a Notice and stores it. For
                        // example, the first open of id N fetches and saves it, and reopening N
                        // takes the local path without calling getNoticeDetail.
                        if (holder.notice == null) {
                            Notice notice = NoticeHelper.buildNoticeDetail(noticeId, holder.detail);
                            mModel.saveLocalNotice(holder.notice = notice);
                        }
                        return holder.notice;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Notice>() {
                    @Override
                    public void accept(Notice notice) throws Exception {
                        mView.hideProgress();

                        mView.showNotice(notice);

                        // Sender branch: with needReceipt, the stored counts are shown at once as
                        // confirmations and then refreshed through loadReceipts with true. Without
                        // it, read counts are shown and refreshed only when an EP config exists
                        // and enables unread checking.
                        String userId = NoticeHelper.getSelectedUserId();
                        String creatorId = notice.senderId;
                        if (userId.equals(creatorId)) {
                            if (notice.needReceipt) {
                                // 显示阅读人数
                                mView.showReadCount(notice.hasConfirmCount, notice.receiptTotal, true);
                                loadReceipts(notice.noticeId, true);
                            } else {
                                EPConfigBean config = EPConfigManager.INSTANCE.loadConfig();
                                if (config != null && config.getCheckUnreadEnable()) {
                                    mView.showReadCount(notice.hasConfirmCount, notice.receiptTotal, false);
                                    loadReceipts(notice.noticeId, false);
                                }
                            }
                        } else {
                            // Recipient branch: the dialog appears only when a receipt is required
                            // and this user has not confirmed yet; otherwise nothing extra is
                            // shown.
                            if (notice.needReceipt && !notice.isConfirm) {
                                // 显示弹窗
                                mView.showUnreadDialog();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors from the local read, the blocking fetch or the save all end here,
                        // and only the progress indicator is hidden; no error is shown to the
                        // user.
                        mView.hideProgress();
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Reports the read to the server when the account's app version supports it, and schedules the
     * local cleanup after both a successful and a failed request.
     */
    public void readNotice(final String noticeId) {

        // supportsNotice is true for app version 3 and above; older versions skip the request and
        // only clean up locally.
        if (mModel.supportsNotice()) {
            Disposable disposable = mModel.markNoticeRead(noticeId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Consumer<BaseHttpBean>() {
                        @Override
                        public void accept(BaseHttpBean bean) throws Exception {
                            markLocalReadDelayed(noticeId);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            markLocalReadDelayed(noticeId);
                        }
                    });
            mCompositeDisposable.add(disposable);
        } else {
            markLocalReadDelayed(noticeId);
        }
    }

    /**
     * Sends the confirmation and resets the local record only after the server returns a result,
     * so a failed request leaves the local state unchanged.
     */
    public void confirmNotice(final String noticeId) {
        mView.showProgress();
        Disposable disposable = mModel.confirmNotice(noticeId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<UpdateConfirmed, UpdateConfirmed>() {
                    @Override
                    public UpdateConfirmed apply(UpdateConfirmed updateConfirmed) throws Exception {
                        // The reset happens on the io thread before the main-thread callbacks, so
                        // the view updates only after the local record has changed.
                        mModel.markLocalRead(noticeId);
                        return updateConfirmed;
                    }
                }).compose(DataTransformer.create(AppContext.getApplication()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UpdateConfirmed>() {
                    @Override
                    public void accept(UpdateConfirmed updateConfirmed) throws Exception {
                        mView.showConfirmed();
                        mView.hideProgress();
                        mView.onConfirmSuccess();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure only the progress indicator is hidden, and no confirmation is
                        // shown.
                        mView.hideProgress();
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * 延迟 100 毫秒后删除本地记录
     */
    public void markLocalReadDelayed(final String noticeId) {
        // delay runs its timer on RxJava's computation scheduler, so the deletion happens off the
        // caller's thread; the Disposable is discarded and not tracked in mCompositeDisposable.
        Flowable.just(noticeId)
                .delay(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, Object>() {
                    @Override
                    public Object apply(String noticeId) throws Exception {
                        mModel.markLocalReceived(noticeId);
                        // The mapped value is unused, but it must be non-null because RxJava 2
                        // rejects null from map.
                        return "";
                    }
                })
                .subscribe();
    }

    @Override
    public NoticeRepository getModel() {
        // Supplies a new repository instance on each call rather than a shared one.
        return new NoticeRepository();
    }

    /**
     * Carries state between loadDetail's stages: notice holds either the local record or the one
     * built from detail, and detail is set only when no local record existed.
     */
    public class NoticeHolder {
        public Notice notice;
        public NoticeDetail detail;
    }
}
