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
import transform.DataTransformer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Presenter for the notice tabs: loads cached tabs, refreshes from the server and deletes notices.
 */
public class NoticePresenter extends BasePresenter<NoticeView, NoticeModel> {
    public ug.b_2 requestDisposable;

    public void deleteNotice(Notice notice) {
        // The server request only logs its outcome; the local update below drives the view.
        ug.b_2 deleteDisposable =
                mModel
                        .deleteNotice(notice)
                        .S(nh.a_2.b())
                        .z(nh.a_2.b())
                        .N(new wg.e_2<DeleteNoticeBean>() {
                            @Override
                            public void accept(DeleteNoticeBean deleteNoticeBean) throws Exception {
                                Logger2.log("删除通知结果:" + deleteNoticeBean.getData().getMessage());
                            }
                        }, new wg.e_2<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                Logger2.log("删除通知失败！");
                            }
                        });

        // Runs alongside the server delete; the view changes only when updateRecord reports an
        // affected row.
        ug.b_2 deleteReturnDisposable = Flowable
                .create(new FlowableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                        Boolean deleteNoticeResultBean = mModel.hasCachedNotice(notice);
                        emitter.onNext(deleteNoticeResultBean);
                    }
                }, BackpressureStrategy.DROP)
                .S(nh.a_2.b())
                .z(tg.a_2.a())
                .N(new wg.e_2<Boolean>() {
                    @Override
                    public void accept(Boolean deleteNoticeStatus) throws Exception {
                        if (deleteNoticeStatus) {
                            mView.removeNotice(notice);
                        } else {
                            mView.showDeleteFailure();
                        }
                    }
                }, new wg.e_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        mCompositeDisposable.b(deleteDisposable);
        mCompositeDisposable.b(deleteReturnDisposable);
    }

    /**
     * Reads the cached content for one tab off the main thread and shows empty or list state
     * before passing the rows.
     */
    public void loadTab(int tabIndex) {
        ug.b_2 ongoingTasks =
                Flowable.create(new FlowableOnSubscribe<NoticeBundle>() {
                    @Override
                    public void subscribe(FlowableEmitter<NoticeBundle> emitter) throws Exception {
                        NoticeBundle tabContent = buildTabContent(tabIndex);
                        emitter.onNext(tabContent);
                    }
                }, BackpressureStrategy.DROP)
                        .S(nh.a_2.b())
                        .z(tg.a_2.a())
                        .N(new wg.e_2<NoticeBundle>() {
                            @Override
                            public void accept(NoticeBundle noticeBundle) throws Exception {
                                if (noticeBundle.items.size() == 0) {
                                    mView.showListEmpty();
                                } else {
                                    mView.showListContent();
                                }
                                mView.updateList(noticeBundle.items);
                            }
                        }, new wg.e_2<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        });
        mCompositeDisposable.b(ongoingTasks);
    }

    /**
     * Cancels any earlier refresh so only one runs, then fetches both lists starting from the
     * newest cached entries and stores the results.
     */
    public void refresh() {
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
        // Fetch both notice lists starting from the newest cached entries and store the results.
        requestDisposable = Flowable
                .create(new FlowableOnSubscribe<NoticeBundle>() {
                    @Override
                    public void subscribe(FlowableEmitter<NoticeBundle> emitter) throws Exception {
                        NoticeBundle tabContent = buildTabContent(0);
                        emitter.onNext(tabContent);
                    }
                }, BackpressureStrategy.DROP)
                .S(nh.a_2.b())
                .z(nh.a_2.b())
                .p(new wg.h_2<NoticeBundle, hj.a_2<Object>>() {
                    @Override
                    public hj.a_2<Object> apply(NoticeBundle bundle) throws Exception {
                        return Flowable.c0(
                                mModel
                                        .fetchNotices(bundle.notice)
                                        .S(nh.a_2.b())
                                        .c(DataTransformer.create(AppContext.getApplication()))
                                        .F(Flowable.x(new NoticeBean()))
                                        .z(nh.a_2.b()),
                                mModel
                                        .fetchWorkNotices(bundle.workNotice)
                                        .S(nh.a_2.b())
                                        .c(DataTransformer.create(AppContext.getApplication()))
                                        .F(Flowable.x(new WorkNoticeBean()))
                                        .z(nh.a_2.b()),
                                new wg.b_2<NoticeBean, WorkNoticeBean, Object>() {
                                    @Override
                                    public Object apply(NoticeBean bean, WorkNoticeBean bean2) throws Exception {
                                        mModel.saveNotices(bean);
                                        mModel.saveWorkNotices(bean2);
                                        return "";
                                    }
                                }
                        ).S(nh.a_2.b());
                    }
                })
                .J()
                .z(tg.a_2.a())
                .N(new wg.e_2<Object>() {
                    @Override
                    public void accept(Object s) throws Exception {
                        mView.showRefreshing();
                        mView.showRefreshComplete();
                        mView.hideRefreshing();
                        mView.finishLoad();
                        mView.showEmpty();
                    }
                }, new wg.e_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dismissError();
                        throwable.printStackTrace();
                        if (DataTransformer.isNetworkError(throwable)) {
                            mView.showNetworkError();
                        } else {
                            mView.showEmpty();
                        }
                    }
                });
        mCompositeDisposable.b(requestDisposable);
    }

    public boolean isDeleteInformEnabled() {
        boolean deleteInformEnabled = false;
        EPConfigBean ePConfigBean = EPConfigManager.instance.loadConfig();
        if (ePConfigBean != null) {
            deleteInformEnabled = ePConfigBean.getDelInform();
        }
        return deleteInformEnabled;
    }

    public String getCurrentUserId() {
        return NoticeHelper.getSelectedUserId();
    }

    @Override
    public NoticeModel getModel() {
        // Each call builds a new NoticeModel in place of reusing one.
        return new NoticeModel();
    }

    /**
     * Tabs 0 to 4 pick a cache query; any other index gives no notices and only the cached work
     * notice.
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
            // The first entry of the query result becomes the starting point for the next fetch.
            Notice noticeItem = noticeItems.get(0);
            noticeBundle.notice = noticeItem;
        }
        if (noticeItems != null) {
            displayItems.addAll(noticeItems);
        }
        // At most one work notice is added, the first one found in the cache for the selected
        // system and user.
        TaskRecord workNoticeItem = mModel.getCachedWorkNotice();
        if (workNoticeItem != null) {
            displayItems.add(workNoticeItem);
        }
        // The combined list is sorted newest first by NoticeTimeComparator.
        Collections.sort(displayItems, new NoticeTimeComparator());
        noticeBundle.items = displayItems;
        noticeBundle.workNotice = workNoticeItem;
        return noticeBundle;
    }

    /**
     * Result of buildTabContent: the rows to show plus the latest cached notice and work notice.
     */
    public class NoticeBundle {
        public List items;
        public Notice notice;
        public TaskRecord workNotice;
    }
}
