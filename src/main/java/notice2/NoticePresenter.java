/*
 * Drives the notice screen: it builds per-tab lists from the local caches, refreshes both notice
 * feeds from the server, and deletes notices. Every chain does its work on the io scheduler and is
 * added to mCompositeDisposable, and the chains that touch the view deliver on the Android main
 * thread. refresh reads tab 0 through buildTabContent to find the cached anchors, fetches ordinary
 * and work notices together from those anchors, and has NoticeModel store both before notifying
 * the view. loadTab only reads the caches. The mixed Notice and TaskRecord list in each tab is
 * ordered by NoticeTimeComparator.
 */
package notice2;

import com.telrolia.ecloudbase.common.EPConfigBean;
import com.telrolia.ecloudbase.common.EPConfigManager;
import com.telrolia.ecloudbase.mvp.presenter.BasePresenter;
import com.telrolia.module_notification.api.bean.DeleteNoticeBean;
import com.telrolia.module_notification.api.bean.NoticeBean;
import com.telrolia.module_notification.api.bean.WorkNoticeBean;

import app.contacts3.NoticeHelper;
import app.core2.AppContext;
import entity.Notice;
import entity.TaskRecord;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import logging.Logger2;
import app.retry.DataTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import org.reactivestreams.Publisher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NoticePresenter extends BasePresenter<NoticeView, NoticeModel> {
    /**
     * Handle of the running refresh; refresh disposes it first, so only one refresh chain is live
     * per presenter, while loadTab and deleteNotice chains are not tracked here.
     */
    public Disposable requestDisposable;

    /**
     * Starts two independent chains with no ordering between them: the server delete, and a local
     * RecordRepository update through hasCachedNotice. A true result (at least one row changed)
     * calls onNoticeDelete with the same notice; false calls onDeleteFailed.
     */
    public void deleteNotice(Notice notice) {
        // The server request only logs its outcome; the local update below drives the view.
        Disposable deleteDisposable =
                mModel
                        .deleteNotice(notice)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new Consumer<DeleteNoticeBean>() {
                            @Override
                            public void accept(DeleteNoticeBean deleteNoticeBean) throws Exception {
                                Logger2.log("删除通知结果:" + deleteNoticeBean.getData().getMessage());
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                Logger2.log("删除通知失败！");
                            }
                        });

        Disposable deleteReturnDisposable = Flowable
                .create(new FlowableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                        Boolean deleteNoticeResultBean = mModel.hasCachedNotice(notice);
                        emitter.onNext(deleteNoticeResultBean);
                    }
                }, BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean deleteNoticeStatus) throws Exception {
                        if (deleteNoticeStatus) {
                            mView.onNoticeDelete(notice);
                        } else {
                            mView.onDeleteFailed();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        mCompositeDisposable.add(deleteDisposable);
        mCompositeDisposable.add(deleteReturnDisposable);
    }

    /**
     * Reads the chosen tab off the main thread and shows it without any network call. With no
     * matching notices and no cached work notice the list is empty, so the empty view shows, yet
     * showNotices still receives the empty list.
     */
    public void loadTab(int tabIndex) {
        Disposable ongoingTasks =
                Flowable.create(new FlowableOnSubscribe<NoticeBundle>() {
                    @Override
                    public void subscribe(FlowableEmitter<NoticeBundle> emitter) throws Exception {
                        NoticeBundle tabContent = buildTabContent(tabIndex);
                        emitter.onNext(tabContent);
                    }
                }, BackpressureStrategy.DROP)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<NoticeBundle>() {
                            @Override
                            public void accept(NoticeBundle noticeBundle) throws Exception {
                                if (noticeBundle.items.size() == 0) {
                                    mView.showEmptyView();
                                } else {
                                    mView.hideEmptyView();
                                }
                                mView.showNotices(noticeBundle.items);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        });
        mCompositeDisposable.add(ongoingTasks);
    }

    public void refresh() {
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
        // Fetch both notice lists starting from the newest cached entries and store the results.
        requestDisposable = Flowable
                .create(new FlowableOnSubscribe<NoticeBundle>() {
                    @Override
                    public void subscribe(FlowableEmitter<NoticeBundle> emitter) throws Exception {
                        // Tab 0 reads getCachedNotices, so bundle.notice is that list's first
                        // element and bundle.workNotice is the first stored work notice; either
                        // may be null, which makes its fetch send no timestamp.
                        NoticeBundle tabContent = buildTabContent(0);
                        emitter.onNext(tabContent);
                    }
                }, BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<NoticeBundle, Publisher<Object>>() {
                    @Override
                    public Publisher<Object> apply(NoticeBundle bundle) throws Exception {
                        // zip waits for one item from each feed. Each feed turns any error,
                        // including one raised inside DataTransformer, into an empty bean, so one
                        // failed feed does not stop the other feed from being saved.
                        return Flowable.zip(
                                mModel
                                        .fetchNotices(bundle.notice)
                                        .subscribeOn(Schedulers.io())
                                        .compose(DataTransformer.create(AppContext.getApplication()))
                                        .onErrorResumeNext(Flowable.just(new NoticeBean()))
                                        .observeOn(Schedulers.io()),
                                mModel
                                        .fetchWorkNotices(bundle.workNotice)
                                        .subscribeOn(Schedulers.io())
                                        .compose(DataTransformer.create(AppContext.getApplication()))
                                        .onErrorResumeNext(Flowable.just(new WorkNoticeBean()))
                                        .observeOn(Schedulers.io()),
                                new BiFunction<NoticeBean, WorkNoticeBean, Object>() {
                                    @Override
                                    public Object apply(NoticeBean bean, WorkNoticeBean bean2) throws Exception {
                                        // Saving happens on io inside the zip, before the view
                                        // hears anything; the returned empty string only signals
                                        // completion.
                                        mModel.saveNotices(bean);
                                        mModel.saveWorkNotices(bean2);
                                        return "";
                                    }
                                }
                        ).subscribeOn(Schedulers.io());
                    }
                })
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object s) throws Exception {
                        mView.startRefresh();
                        mView.notifyBadgeUpdate();
                        mView.stopRefresh();
                        mView.onDeleteSucceeded();
                        mView.onRevokeSucceeded();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Fetch errors were already replaced by empty beans, so errors here arise
                        // elsewhere in the chain, such as in buildTabContent or the save step. The
                        // network error is hidden first and shown again only when DataTransformer
                        // classifies the throwable as a network error.
                        mView.hideNetworkError();
                        throwable.printStackTrace();
                        if (DataTransformer.isNetworkError(throwable)) {
                            mView.showNetworkError();
                        } else {
                            mView.onRevokeSucceeded();
                        }
                    }
                });
        mCompositeDisposable.add(requestDisposable);
    }

    /**
     * Returns false when no EP config is loaded; otherwise it returns the config's delInform flag.
     */
    public boolean isDeleteInformEnabled() {
        boolean deleteInformEnabled = false;
        EPConfigBean ePConfigBean = EPConfigManager.INSTANCE.loadConfig();
        if (ePConfigBean != null) {
            deleteInformEnabled = ePConfigBean.getDelInform();
        }
        return deleteInformEnabled;
    }

    public String getCurrentUserId() {
        return NoticeHelper.getSelectedUserId();
    }

    /**
     * Builds a new NoticeModel on every call instead of reusing one.
     */
    @Override
    public NoticeModel getModel() {
        return new NoticeModel();
    }

    /**
     * Maps tab indices 0 to 4 to model queries: 0 is getCachedNotices, 1 getReadNotices, 2
     * getUnreadNotices, 3 getDeletedNotices and 4 getStarredNotices. Any other index yields no
     * notices. bundle.notice is the query's first element, taken before sorting, so it follows the
     * repository's order.
     */
    public final NoticeBundle buildTabContent(int tabIndex) {
        NoticeBundle noticeBundle = new NoticeBundle();
        List<Notice> noticeItems = null;
        List displayItems = new ArrayList();
        if (tabIndex == 0) {
            noticeItems = mModel.getCachedNotices();
        } else if (tabIndex == 1) {
            noticeItems = mModel.getReadNotices();
        } else if (tabIndex == 2) {
            noticeItems = mModel.getUnreadNotices();
        } else if (tabIndex == 3) {
            noticeItems = mModel.getDeletedNotices();
        } else if (tabIndex == 4) {
            noticeItems = mModel.getStarredNotices();
        }
        if (noticeItems == null || noticeItems.size() == 0) {
            noticeBundle.notice = null;
        } else {
            Notice noticeItem = noticeItems.get(0);
            noticeBundle.notice = noticeItem;
        }
        if (noticeItems != null) {
            displayItems.addAll(noticeItems);
        }
        // The one cached work notice, when present, joins every tab's list, so no tab is empty
        // while one is stored.
        TaskRecord workNoticeItem = mModel.getCachedWorkNotice();
        if (workNoticeItem != null) {
            displayItems.add(workNoticeItem);
        }
        // Sorts newest first: notices at 100 and 300 plus a work notice at 200 sort as 300, 200,
        // 100.
        Collections.sort(displayItems, new NoticeTimeComparator());
        noticeBundle.items = displayItems;
        noticeBundle.workNotice = workNoticeItem;
        return noticeBundle;
    }

    /**
     * Inner class of the presenter. items holds Notice and TaskRecord entries together, while
     * notice and workNotice are the anchors refresh passes to the two fetches.
     */
    public class NoticeBundle {
        public List items;
        public Notice notice;
        public TaskRecord workNotice;
    }
}
