/*
 * Pulls general notices and work notices from the server into the local store, then posts events
 * so notification views refresh. onHandleIntent creates the CompositeDisposable and then starts
 * both pulls. Each pull reads the newest stored record for the selected system and user and turns
 * its createdTime into a timestamp argument. It then requests notices, saves them in a map step,
 * and posts refresh events from the subscriber. Both pipelines add to the shared disposables
 * field, which onDestroy disposes, and errors are only printed.
 */
package com.telrolia.module_notification.service;

import android.app.IntentService;
import android.content.Intent;

import com.telrolia.module_notification.api.bean.NoticeBean;
import com.telrolia.module_notification.api.bean.WorkNoticeBean;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Date;
import java.util.List;

import org.reactivestreams.Publisher;

import app.core2.AccountConfigHelper;
import app.core2.AppConstants;
import app.core2.AppContext;

import event.EventBus;

import app.contacts3.NoticeHelper;

import app.database.records.RecordRepository;
import app.database.records.WorkNoticeHelper;

import entity.Notice;
import entity.TaskRecord;

import network.ApiManager;

import api.NoticeApi;

import util.DateFormatUtil;

public class NoticePullService extends IntentService {


    /**
     * Holds the subscriptions of both pulls. It is assigned in onHandleIntent, and both pull
     * methods add to it, so they must run after that assignment or the add would hit null.
     */
    public CompositeDisposable disposables;


    /**
     * The string names the worker thread that IntentService creates for onHandleIntent.
     */
    public NoticePullService() {
        super("NoticePullService");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Still null when the service is destroyed before any intent was handled.
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // A fresh composite is made per intent and replaces any earlier one in the field.
        CompositeDisposable disposables = new CompositeDisposable();
        this.disposables = disposables;

        // The two pulls are separate chains, so a failure in one reaches only its own error
        // consumer.
        pullNotices();
        pullWorkNotices();
    }

    /**
     * 拉取数据
     */
    public final void pullNotices() {
        final Flowable<NoticeBean> flowable = Flowable.create(new FlowableOnSubscribe<Notice>() {

            @Override
            public void subscribe(FlowableEmitter<Notice> emitter) throws Exception {
                //查询本地最后一条数据
                Notice noticeItem = RecordRepository.findFirstRecord(NoticeHelper.getSelectedSysId(), NoticeHelper.getSelectedUserId());
                //无最近一条数据
                if (noticeItem == null) {
                    noticeItem = new Notice();
                }
                // Only one record is emitted, so flatMap issues a single request per pull.
                emitter.onNext(noticeItem);
            }
        }, BackpressureStrategy.DROP).flatMap(new Function<Notice, Publisher<NoticeBean>>() {

            @Override
            public Publisher<NoticeBean> apply(Notice noticeItem) throws Exception {
                String timeStamp = null;
                // A createdTime of 0 leaves timeStamp null, and null is passed as the timestamp
                // argument. Otherwise the millisecond value is formatted as date, a literal T,
                // time, and three-digit milliseconds.
                if (noticeItem.createdTime != 0) {
                    String formatStr = "yyyy-MM-dd'T'HH:mm:ss.SSS";
                    timeStamp = DateFormatUtil.format(new Date(noticeItem.createdTime), formatStr);
                }

                String pUrl = "/ecloud/api/v@/notice";
                // The app version replaces the @ in the path, and the result is appended to the
                // selected base URL. For example, version 3 gives /ecloud/api/v3/notice.
                String url = NoticeHelper.getSelectedApiUrl() + pUrl.replace("@", "" + AppContext.accountProvider.getEpAppVersion());
                String phone = AccountConfigHelper.getLoginPhone2();
                // Versions below 3 pass the phone through decodeNumber, while 3 and above pass it
                // through encodeNumber.
                if (AppContext.accountProvider.getEpAppVersion() < 3) {
                    phone = AppContext.decodeNumber(phone);
                } else {
                    phone = AppContext.encodeNumber(phone);
                }
                // The full URL is supplied per call, together with the app id, the selected system
                // id, the transformed phone and the timestamp.
                return ApiManager.getInstance().create(NoticeApi.class).getNotices(url,
                        AppConstants.appId,
                        NoticeHelper.getSelectedSysId(),
                        phone,
                        timeStamp);
            }
        }).map(new Function<NoticeBean, NoticeBean>() {

            @Override
            public NoticeBean apply(NoticeBean noticeBean) throws Exception {
                // Saving runs inside the stream, so storage finishes before the subscriber posts
                // refresh events. When the data list is empty, saveNotices stores nothing, yet the
                // refresh is still posted.
                saveNotices(noticeBean);
                return noticeBean;
            }
        });
        // Each successful response, once saved, leads to one notifyRefresh.
        final Disposable disposable = flowable.subscribe(new Consumer<NoticeBean>() {
            @Override
            public void accept(NoticeBean noticeBean) throws Exception {
                //数据成功,发通知更新
                notifyRefresh(NoticePullService.this);
            }
        }, new Consumer<Throwable>() {

            @Override
            public void accept(Throwable throwable) throws Exception {
                // An error from the local query, the request or the save ends the stream and is
                // only printed, so no refresh is sent.
                throwable.printStackTrace();
            }
        });
        disposables.add(disposable);
    }

    /**
     * 拉取工作通知
     */
    public final void pullWorkNotices() {
        // Same shape as pullNotices, but it reads the task record store and calls the
        // worknotice/list endpoint.
        final Flowable<WorkNoticeBean> flowable = Flowable.create(new FlowableOnSubscribe<TaskRecord>() {

            @Override
            public void subscribe(FlowableEmitter<TaskRecord> emitter) throws Exception {
                //查询本地最后一条数据
                TaskRecord noticeItem = WorkNoticeHelper.findFirstNotice(NoticeHelper.getSelectedSysId(),NoticeHelper.getSelectedUserId());
                //无最近一条数据
                if (noticeItem == null) {
                    noticeItem = new TaskRecord();
                }
                emitter.onNext(noticeItem);
            }
        }, BackpressureStrategy.DROP).flatMap(new Function<TaskRecord, Publisher<WorkNoticeBean>>() {

            @Override
            public Publisher<WorkNoticeBean> apply(TaskRecord noticeItem) throws Exception {
                String timeStamp = null;
                // Unlike pullNotices, only a positive createdTime produces a timestamp, so 0 or a
                // negative value sends null.
                if (noticeItem != null && noticeItem.createdTime > 0) {
                    String formatStr = "yyyy-MM-dd'T'HH:mm:ss.SSS";
                    timeStamp = DateFormatUtil.format(new Date(noticeItem.createdTime), formatStr);
                }

                //工作通知
                String pUrl = "/ecloud/api/v@/worknotice/list";
                // For example, version 2 yields /ecloud/api/v2/worknotice/list after the selected
                // base URL.
                String url = NoticeHelper.getSelectedApiUrl() + pUrl.replace("@", "" + AppContext.accountProvider.getEpAppVersion());
                String phone = AccountConfigHelper.getLoginPhone2();
                if (AppContext.accountProvider.getEpAppVersion() < 3) {
                    phone = AppContext.decodeNumber(phone);
                } else {
                    phone = AppContext.encodeNumber(phone);
                }
                return ApiManager.getInstance().create(NoticeApi.class).getWorkNotices(url,
                        AppConstants.appId,
                        NoticeHelper.getSelectedSysId(),
                        phone,
                        timeStamp);
            }
        }).map(new Function<WorkNoticeBean, WorkNoticeBean>() {

            @Override
            public WorkNoticeBean apply(WorkNoticeBean workNoticeBean) throws Exception {
                // Stores the work notices before the subscriber's refresh, as in pullNotices.
                saveWorkNotices(workNoticeBean);
                return workNoticeBean;
            }
        });
        Disposable disposable = flowable.subscribe(new Consumer<WorkNoticeBean>() {
            @Override
            public void accept(WorkNoticeBean workNoticeBean) throws Exception {
                //数据成功,发通知更新
                notifyRefresh(NoticePullService.this);
            }
        }, new Consumer<Throwable>() {

            @Override
            public void accept(Throwable throwable) throws Exception {
                // As with notices, a failure is printed and no refresh event follows.
                throwable.printStackTrace();
            }
        });

        disposables.add(disposable);
    }

    /**
     * Posts two events in order: first app_msg_op_budge_num_update carrying route
     * /notification/entry, then notification_msg_op_notice_refresh with no payload.
     */
    public final void sendUpdateEvents(){
        EventBus eventBus = new EventBus("app_msg_op_budge_num_update");
        eventBus.put("route", "/notification/entry");
        EventBus.post(eventBus);
        EventBus.post(new EventBus("notification_msg_op_notice_refresh"));
    }

    /**
     * Static entry point used by both stream consumers, which pass NoticePullService.this.
     */
    public static void notifyRefresh(NoticePullService noticePullService) {
        noticePullService.sendUpdateEvents();
    }

    /**
     * 保存通知
     * @param noticeBean
     */
    public void saveNotices(NoticeBean noticeBean) {
        // Returning early leaves the store unchanged for a null or empty data list.
        List<NoticeBean.DataBean> dataList = noticeBean.getData();
        if (dataList == null || dataList.size() == 0) {
            //无数据不作任何处理
            return;
        }
        //转换为本地数据库item
        List<Notice> localNoticeItems = NoticeHelper.toNoticeItems(noticeBean);
        //查找是否有近期通知
        List<Notice> recentNotices = RecordRepository.listRecords(NoticeHelper.getSelectedSysId(), NoticeHelper.getSelectedUserId());
        // When records are already stored for the selected system and user, each converted item
        // goes through saveRecord one at a time.
        if (recentNotices != null && recentNotices.size() != 0) {
            for (Notice noticeItem : localNoticeItems) {
                RecordRepository.saveRecord(NoticeHelper.getSelectedSysId(), NoticeHelper.getSelectedUserId(), noticeItem);
            }
        } else {
            List<Notice> unDeletedNotices = NoticeHelper.filterUndeleted(localNoticeItems);
            RecordRepository.deleteRecords(unDeletedNotices);
        }
    }

    /**
     * 保存工作通知
     * @param workNoticeBean
     */
    public void saveWorkNotices(WorkNoticeBean workNoticeBean) {
        List<WorkNoticeBean.DataBean> dataList = workNoticeBean.getData();
        // A null or empty list returns before anything is converted or queried.
        if (dataList == null || dataList.size() == 0) {
            //无数据不作任何处理
            return;
        }
        //转换为本地数据库item
        List<TaskRecord> localNoticeItems = NoticeHelper.toWorkNoticeItems(workNoticeBean);
        //查找是否有近期通知
        List<TaskRecord> recentNotices = WorkNoticeHelper.queryNotices(NoticeHelper.getSelectedSysId(),NoticeHelper.getSelectedUserId());
        // If records already exist, items are saved one by one through saveNotice. If the query
        // result is null or empty, the whole converted list is bulk inserted with a single
        // insertAll.
        if (recentNotices != null && recentNotices.size() != 0) {
            for (TaskRecord noticeItem : localNoticeItems) {
                WorkNoticeHelper.saveNotice(NoticeHelper.getSelectedSysId(),NoticeHelper.getSelectedUserId(), noticeItem);
            }
        } else {
            WorkNoticeHelper.insertAll(localNoticeItems);
        }
    }
}
