/*
 * Builds the notice server requests and reads and writes the local notice caches, all scoped to
 * the sys id and user id that NoticeHelper currently has selected. Each request method forms its
 * URL from NoticeHelper's selected API base plus a path carrying the account's EP app version. It
 * then hands the URL to a NoticeApi from ApiManager and returns the Flowable without subscribing.
 * The save methods write fetched beans into RecordRepository or WorkNoticeHelper, choosing between
 * a bulk step and per-item saves by whether anything is cached yet. The query methods read those
 * stores back.
 */
package notice2;

import com.telrolia.module_notification.api.bean.DeleteNoticeBean;
import com.telrolia.module_notification.api.bean.NoticeBean;
import com.telrolia.module_notification.api.bean.WorkNoticeBean;

import api.NoticeApi;
import app.contacts3.NoticeHelper;
import app.core2.AccountConfigHelper;
import app.core2.AppConstants;
import app.core2.AppContext;
import app.database.records.RecordRepository;
import app.database.records.WorkNoticeHelper;
import util.DateFormatUtil;
import entity.Notice;
import entity.TaskRecord;
import io.reactivex.Flowable;
import network.ApiManager;
import org.json.JSONObject;
import app.base.Destroyable;

import java.util.Date;
import java.util.List;

public class NoticeModel extends Destroyable {
    public Flowable<DeleteNoticeBean> deleteNotice(Notice notice) {
        int accountVersion = AppContext.accountProvider.getEpAppVersion();
        String accountVersionStr = accountVersion + "";
        // The "@" placeholder takes the EP app version, so version 3 yields
        // "/ecloud/api/v3/notice/delete", which is then appended to the selected API base URL.
        String accessMethodV = "/ecloud/api/v@/notice/delete".replace("@", accountVersionStr);
        String accessMethodProvider = NoticeHelper.getSelectedApiUrl();
        String fullAccessMethod = accessMethodProvider + accessMethodV;
        JSONObject jsonObject = new JSONObject();
        // A failed put is only printed; the request still goes out with whatever fields were
        // added.
        try {
            jsonObject.put("noticeId", notice.noticeId);
            jsonObject.put("userId", NoticeHelper.getSelectedUserId());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        okhttp3.MediaType jsonMediaType = okhttp3.MediaType.parse("application/json; charset=utf-8");
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(jsonMediaType, jsonObject.toString());
        return ApiManager.getInstance().create(NoticeApi.class).deleteNotice(fullAccessMethod, requestBody);
    }

    public Flowable<NoticeBean> fetchNotices(Notice latestNotice) {
        String lastTimestamp = null;
        // With no anchor notice, or one whose createdTime is 0, the timestamp is sent as null;
        // otherwise createdTime is formatted from year down to milliseconds.
        if (latestNotice != null && latestNotice.createdTime != 0) {
            lastTimestamp = DateFormatUtil.format(
                    new Date(latestNotice.createdTime),
                    "yyyy-MM-dd'T'HH:mm:ss.SSS");
        }

        int accountVersion = AppContext.accountProvider.getEpAppVersion();
        String accountVersionStr = accountVersion + "";
        String accessMethodV = "/ecloud/api/v@/notice".replace("@", accountVersionStr);
        String accessMethodProvider = NoticeHelper.getSelectedApiUrl();
        String fullAccessMethod = accessMethodProvider + accessMethodV;
        String loginPhone = AccountConfigHelper.getLoginPhone2();
        String phoneNumber = null;
        // The login phone goes out decoded for EP app versions below 3 and encoded from 3 upward,
        // so version 2 sends decodeNumber's result and version 3 sends encodeNumber's.
        if (AppContext.accountProvider.getEpAppVersion() < 3) {
            phoneNumber = AppContext.decodeNumber(loginPhone);
        } else {
            phoneNumber = AppContext.encodeNumber(loginPhone);
        }
        return ApiManager.getInstance()
                .create(NoticeApi.class)
                .getNotices(fullAccessMethod,
                        AppConstants.appId,
                        NoticeHelper.getSelectedSysId(),
                        phoneNumber,
                        lastTimestamp);
    }

    /**
     * Uses the same URL, timestamp and phone rules as fetchNotices, but against the
     * worknotice/list path and with a TaskRecord anchor.
     */
    public Flowable<WorkNoticeBean> fetchWorkNotices(TaskRecord latestNotice) {
        String lastTimestamp = null;
        if (latestNotice != null && latestNotice.createdTime != 0) {
            lastTimestamp = DateFormatUtil.format(
                    new Date(latestNotice.createdTime),
                    "yyyy-MM-dd'T'HH:mm:ss.SSS");
        }

        int accountVersion = AppContext.accountProvider.getEpAppVersion();
        String accountVersionStr = accountVersion + "";
        String loginPhone = AccountConfigHelper.getLoginPhone2();
        String phoneNumber = null;
        if (AppContext.accountProvider.getEpAppVersion() < 3) {
            phoneNumber = AppContext.decodeNumber(loginPhone);
        } else {
            phoneNumber = AppContext.encodeNumber(loginPhone);
        }
        String accessMethodV = "/ecloud/api/v@/worknotice/list".replace("@", accountVersionStr);
        String accessMethodProvider = NoticeHelper.getSelectedApiUrl();
        String fullAccessMethod = accessMethodProvider + accessMethodV;
        return ApiManager.getInstance().create(NoticeApi.class)
                .getWorkNotices(fullAccessMethod,
                        AppConstants.appId,
                        NoticeHelper.getSelectedSysId(),
                        phoneNumber,
                        lastTimestamp);
    }

    public void saveNotices(NoticeBean bean) {
        List<NoticeBean.DataBean> dataBeans = bean.getData();
        // Null or empty data returns before any conversion or store access.
        if (dataBeans == null || dataBeans.size() == 0) return;
        List<Notice> notices = NoticeHelper.toNoticeItems(bean);
        List<Notice> latestNotices =
                RecordRepository.listRecords(
                        NoticeHelper.getSelectedSysId(),
                        NoticeHelper.getSelectedUserId());
        // The branch depends on whether RecordRepository already holds records for the selected
        // sys and user ids; when some are cached, each converted notice is saved one at a time
        // with those ids.
        if (latestNotices == null || latestNotices.size() == 0) {
            notices = NoticeHelper.filterUndeleted(notices);
            RecordRepository.deleteRecords(notices);
        } else {
            for (Notice notice : notices) {
                RecordRepository.saveRecord(
                        NoticeHelper.getSelectedSysId(),
                        NoticeHelper.getSelectedUserId(),
                        notice);
            }
        }
    }

    /**
     * Mirrors saveNotices for work notices: an empty cache gets every converted record in one
     * insertAll call, and otherwise each record is saved with the selected ids.
     */
    public void saveWorkNotices(WorkNoticeBean bean) {
        List<WorkNoticeBean.DataBean> dataBeans = bean.getData();
        if (dataBeans == null || dataBeans.size() == 0) return;

        List<TaskRecord> notices = NoticeHelper.toWorkNoticeItems(bean);
        List<TaskRecord> latestNotices =
                WorkNoticeHelper.queryNotices(
                        NoticeHelper.getSelectedSysId(),
                        NoticeHelper.getSelectedUserId());
        if (latestNotices == null || latestNotices.size() == 0) {
            WorkNoticeHelper.insertAll(notices);
        } else {
            for (TaskRecord taskRecord : notices) {
                WorkNoticeHelper.saveNotice(
                        NoticeHelper.getSelectedSysId(),
                        NoticeHelper.getSelectedUserId(),
                        taskRecord);
            }
        }
    }

    /**
     * Reports whether RecordRepository.updateRecord changed at least one row, and zero affected
     * rows gives false; NoticePresenter.deleteNotice uses this result to pick its view callback.
     */
    public boolean hasCachedNotice(Notice notice) {
        int affectedRow = RecordRepository.updateRecord(notice);
        if (affectedRow > 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns the unfiltered record list for the selected ids; NoticePresenter takes its first
     * element as the anchor for fetchNotices.
     */
    public List<Notice> getCachedNotices() {
        List<Notice> latestNotices =
                RecordRepository.listRecords(NoticeHelper.getSelectedSysId(), NoticeHelper.getSelectedUserId());
        return latestNotices;
    }

    /**
     * Its result becomes both the anchor for fetchWorkNotices and the single work notice added to
     * every tab.
     */
    public TaskRecord getCachedWorkNotice() {
        TaskRecord taskRecord =
                WorkNoticeHelper.findFirstNotice(NoticeHelper.getSelectedSysId(), NoticeHelper.getSelectedUserId());
        return taskRecord;
    }
    /**
     * This query and the three below each call a different RecordRepository list method with the
     * same selected ids: by group here, then by owner, folder and user.
     */
    public List<Notice> getUnreadNotices() {
        List<Notice> notices =
                RecordRepository.listRecordsByGroup(NoticeHelper.getSelectedSysId(), NoticeHelper.getSelectedUserId());
        return notices;
    }

    public List<Notice> getReadNotices() {
        List<Notice> notices =
                RecordRepository.listRecordsByOwner(NoticeHelper.getSelectedSysId(), NoticeHelper.getSelectedUserId());
        return notices;
    }

    public List<Notice> getStarredNotices() {
        List<Notice> notices =
                RecordRepository.listRecordsByFolder(NoticeHelper.getSelectedSysId(), NoticeHelper.getSelectedUserId());
        return notices;
    }

    public List<Notice> getDeletedNotices() {
        List<Notice> notices =
                RecordRepository.listRecordsByUser(NoticeHelper.getSelectedSysId(), NoticeHelper.getSelectedUserId());
        return notices;
    }
}
