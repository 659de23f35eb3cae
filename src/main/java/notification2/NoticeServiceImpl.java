package notification2;

import android.content.Intent;

import com.didi.drouter.annotation.Service;
import com.telrolia.module_notification.api.bean.NoticeBean;
import com.telrolia.module_notification.service.NoticePullService;

import app.contacts3.NoticeHelper;
import app.core2.AccountConfigHelper;
import app.core2.AppConstants;
import app.core2.AppContext;
import app.database.records.RecordRepository;

import app.retry.DataTransformer;

import event.EventBus;

import util.DateFormatUtil;

import org.reactivestreams.Publisher;

import services.NoticeService;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import entity.Notice;

import scheduler.RxSchedulers;

import io.reactivex.disposables.Disposable;

import network.ApiManager;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import api.NoticeApi;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Registered under a router alias so other modules reach notices through the NoticeService
 * interface.
 */
@Service(alias = "/notification/noticeservice", cache = 2, function = NoticeService.class)
public class NoticeServiceImpl implements NoticeService {
    @Override
    public void startPullService() {
        // Start failures are only logged, so a caller never sees an exception.
        try {
            Intent intent = new Intent(AppContext.getApplication(), NoticePullService.class);
            AppContext.getApplication().startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getUnreadCount() {
        // The selected org is stored as JSON; if it cannot be parsed, the count falls back to 0.
        String selectedOrg = AppContext.getAccountProvider().getSelectedOrg();
        try {
            JSONObject jsonObject = new JSONObject(selectedOrg);
            String sysId = jsonObject.optString("sysId");
            String userId = jsonObject.optString("userId");
            return RecordRepository.countRecords(sysId, userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Disposable loadNotices() {
        // Emits the most recently stored notice, or an empty one, as the starting point for an
        // incremental fetch.
        return Flowable.create(new FlowableOnSubscribe<Notice>() {
            @Override
            public void subscribe(FlowableEmitter<Notice> e) throws Exception {
                List<Notice> notices = RecordRepository.listRecords(NoticeHelper.getSelectedSysId(), NoticeHelper.getSelectedUserId());
                if (notices != null && !notices.isEmpty()) {
                    // Only the first stored record is used as the reference for the last fetch
                    // time.
                    e.onNext(notices.get(0));
                    return;
                }
                Notice notice = new Notice();
                // An empty Notice has time 0, so requestNotices sends no last_time and requests
                // everything.
                e.onNext(notice);
            }
        }, BackpressureStrategy.DROP)
                .subscribeOn(RxSchedulers.getMainScheduler())
                .observeOn(RxSchedulers.getMainScheduler())
                .flatMap(new Function<Notice, Publisher<NoticeBean>>() {
                    @Override
                    public Publisher<NoticeBean> apply(Notice notice) throws Exception {
                        return requestNotices(notice)
                                .subscribeOn(RxSchedulers.getMainScheduler())
                                .compose(DataTransformer.create(AppContext.getApplication()))
                                .onErrorResumeNext(Flowable.just(new NoticeBean()))
                                .observeOn(RxSchedulers.getMainScheduler());
                    }
                })
                .map(new Function<NoticeBean, NoticeBean>() {
                    @Override
                    public NoticeBean apply(NoticeBean noticeBean) throws Exception {
                        saveNotices(noticeBean);
                        return noticeBean;
                    }
                })
                .subscribe(new Consumer<NoticeBean>() {
                    @Override
                    public void accept(NoticeBean noticeBean) throws Exception {
                        // Tells the UI to refresh the unread badge of the notification entry,
                        // whether or not anything was saved.
                        EventBus event = new EventBus("app_msg_op_budge_num_update");
                        event.put("route", "/notification/entry");
                        EventBus.post(event);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    public final Flowable<NoticeBean> requestNotices(Notice notice) {
        String last_time = null;
        // A time of 0 means no previous fetch, so the time filter is left null.
        if (notice != null && notice.createdTime != 0) {
            last_time = DateFormatUtil.format(new Date(notice.createdTime), "yyyy-MM-dd'T'HH:mm:ss.SSS");
        }
        String api_version = "" + AppContext.accountProvider.getEpAppVersion();
        String phone = AccountConfigHelper.getLoginPhone2();
        String userName;
        // Versions below 3 send the phone decoded and later versions send it encoded; the two must
        // stay paired with the server version.
        if (AppContext.accountProvider.getEpAppVersion() < 3) {
            userName = AppContext.decodeNumber(phone);
        } else {
            userName = AppContext.encodeNumber(phone);
        }
        // The version is substituted into the path; for example, version 2 yields
        // ".../ecloud/api/v2/notice".
        String url = NoticeHelper.getSelectedApiUrl() + "/ecloud/api/v@/notice".replace("@", api_version);
        return ApiManager.getInstance().getService(NoticeApi.class)
                .getNotices(url, AppConstants.appId, NoticeHelper.getSelectedSysId(), userName, last_time);
    }

    public final void saveNotices(NoticeBean noticeBean) {
        List<NoticeBean.DataBean> dataBeans = noticeBean.getData();
        // An empty or missing response leaves stored records untouched.
        if (dataBeans == null || dataBeans.size() == 0) {
            return;
        }
        List<Notice> notices = NoticeHelper.toNoticeItems(noticeBean);
        List<Notice> oldNotices = RecordRepository.listRecords(NoticeHelper.getSelectedSysId(), NoticeHelper.getSelectedUserId());
        // When nothing is stored yet, the branch calls deleteRecords on the filtered notices,
        // while saveRecord runs only when records already exist.
        if (oldNotices == null || oldNotices.size() == 0) {
            RecordRepository.deleteRecords(NoticeHelper.filterUndeleted(notices));
        } else {
            for (Notice notice :
                    notices) {
                RecordRepository.saveRecord(NoticeHelper.getSelectedSysId(), NoticeHelper.getSelectedUserId(), notice);
            }
        }
    }
}
