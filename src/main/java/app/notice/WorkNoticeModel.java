/*
 * Fetches, stores and reads work notices for the currently selected system and user.
 * requestWorkNotices builds the versioned list URL and the phone parameter, then returns the
 * network Flowable. saveNotices writes a reply into local storage. loadLocalNotices reads the
 * stored notices and clearLocalNotices marks them read. Both are keyed by NoticeHelper's selected
 * system id and user id.
 */
package app.notice;

import app.base.Destroyable;
import app.contacts3.NoticeHelper;
import app.core2.AccountConfigHelper;
import app.core2.AppConstants;
import app.core2.AppContext;
import app.database.records.WorkNoticeHelper;

import com.telrolia.module_notification.api.bean.WorkNoticeBean;

import util.DateFormatUtil;

import io.reactivex.Flowable;

import entity.TaskRecord;

import java.util.Date;
import java.util.List;

import network.ApiManager;

import api.NoticeApi;

public class WorkNoticeModel extends Destroyable {

    public Flowable<WorkNoticeBean> requestWorkNotices(TaskRecord record) {
        // A null record or a createdTime of 0 leaves the time parameter null, so the request
        // carries no lower time bound. Otherwise the time is formatted as date, a literal T, then
        // time with milliseconds and no zone.
        String lastTimeStr = null;
        if (record != null && record.createdTime != 0L) {
            lastTimeStr = DateFormatUtil.format(new Date(record.createdTime), "yyyy-MM-dd'T'HH:mm:ss.SSS");
        }

        String epAppVersion = AppContext.accountProvider.getEpAppVersion() + "";
        String phone = AccountConfigHelper.getLoginPhone2();
        // API versions below 3 send the decoded phone number and versions 3 and above send the
        // encoded one. The phone format therefore follows the same version number that goes into
        // the URL.
        if (AppContext.accountProvider.getEpAppVersion() < 3) {
            phone = AppContext.decodeNumber(phone);
        } else {
            phone = AppContext.encodeNumber(phone);
        }

        String baseUrl = NoticeHelper.getSelectedApiUrl();
        // The @ is replaced in the path literal before it is joined to baseUrl, so only the path's
        // placeholder changes. Example: version 3 gives baseUrl +
        // "/ecloud/api/v3/worknotice/list".
        String urlStr = baseUrl + "/ecloud/api/v@/worknotice/list".replace("@", epAppVersion);

        return ApiManager.getInstance().create(NoticeApi.class).getWorkNotices
                (urlStr, AppConstants.appKey, NoticeHelper.getSelectedSysId(), phone, lastTimeStr);
    }

    public void saveNotices(WorkNoticeBean noticeBean) {
        List<WorkNoticeBean.DataBean> dataBeans = noticeBean.getData();
        // A reply with null or empty data writes nothing.
        if (dataBeans == null || dataBeans.size() == 0) {
            return;
        }
        List<TaskRecord> records = NoticeHelper.toWorkNoticeItems(noticeBean);
        List<TaskRecord> localRecords = WorkNoticeHelper.queryNotices(NoticeHelper.getSelectedSysId(), NoticeHelper.getSelectedUserId());
        // When notices already exist for this system and user, each converted record goes through
        // saveNotice one at a time. Only an empty local store takes the bulk insertAll.
        if (localRecords != null && localRecords.size() != 0) {
            for (TaskRecord record : records) {
                WorkNoticeHelper.saveNotice(NoticeHelper.getSelectedSysId(), NoticeHelper.getSelectedUserId(), record);
            }
            return;
        }

        WorkNoticeHelper.insertAll(records);
    }

    public List<TaskRecord> loadLocalNotices() {
        return WorkNoticeHelper.queryNotices(NoticeHelper.getSelectedSysId(), NoticeHelper.getSelectedUserId());
    }

    /**
     * Marks the selected user's stored notices read through WorkNoticeHelper.markRead.
     */
    public void clearLocalNotices() {
        WorkNoticeHelper.markRead(NoticeHelper.getSelectedSysId(), NoticeHelper.getSelectedUserId());
    }

}
