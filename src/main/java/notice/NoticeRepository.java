/*
 * Wraps the notice endpoints and the local record store for NoticePresenter. Each remote URL is
 * the selected organisation's API base plus a path whose "@" is replaced by the account's EP app
 * version; for example, version 3 gives "/ecloud/api/v3/notice/item". Local reads and writes go
 * through RecordRepository, keyed by sysId, userId and noticeId.
 */
package notice;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;
import com.telrolia.module_notification.api.bean.NoticeDetail;
import com.telrolia.module_notification.api.bean.Receipt;
import com.telrolia.module_notification.api.bean.UpdateConfirmed;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.Flowable;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

import api.NoticeApi;
import app.core2.AppContext;
import app.contacts3.NoticeHelper;
import entity.Notice;
import network.ApiManager;
import app.database.records.RecordRepository;
import app.base.Destroyable;

public class NoticeRepository extends Destroyable {

    /**
     * This is a blocking call: it returns the response body, which Retrofit leaves null for
     * non-2xx responses, and throws IOException on transport failure.
     */
    public NoticeDetail getNoticeDetail(String noticeId) throws IOException {
        String versionCode = "" + AppContext.accountProvider.getEpAppVersion();
        String url = NoticeHelper.getSelectedApiUrl() + "/ecloud/api/v@/notice/item".replace("@", versionCode);
        return ApiManager.getInstance().getService(NoticeApi.class).getNoticeItem(url, noticeId, NoticeHelper.getSelectedUserId(), NoticeHelper.getSelectedSysId()).execute().body();
    }

    public Flowable<Receipt> getReceipts(String noticeId, boolean confirmed) {
        String versionCode = "" + AppContext.accountProvider.getEpAppVersion();
        String url = NoticeHelper.getSelectedApiUrl() + "/ecloud/api/v@/notice/receipt".replace("@", versionCode);
        // The server flag is inverted: confirmed true sends 0 and false sends 1.
        return ApiManager.getInstance().getService(NoticeApi.class).getReceipt(url, noticeId, NoticeHelper.getSelectedSysId(), confirmed ? 0 : 1);
    }

    public Flowable<BaseHttpBean> markNoticeRead(String noticeId) {
        String versionCode = "" + AppContext.accountProvider.getEpAppVersion();
        // Uses a "readNotice" path directly under the versioned prefix, unlike the notice/...
        // paths of the other calls.
        String url = NoticeHelper.getSelectedApiUrl() + "/ecloud/api/v@/readNotice".replace("@", versionCode);
        return ApiManager.getInstance().getService(NoticeApi.class).readNotice(url, noticeId);
    }

    public Flowable<UpdateConfirmed> confirmNotice(String noticeId) {
        // A failing put is only logged, and the body is still sent with whatever fields were
        // added.
        JSONObject object = new JSONObject();
        try {
            object.put("noticeId", noticeId);
            object.put("userId", NoticeHelper.getSelectedUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());

        String versionCode = "" + AppContext.accountProvider.getEpAppVersion();
        String url = NoticeHelper.getSelectedApiUrl() + "/ecloud/api/v@/notice/receiver".replace("@", versionCode);
        // The sysId is passed as a separate argument next to the JSON body.
        return ApiManager.getInstance().getService(NoticeApi.class).updateReceiver(url, body, NoticeHelper.getSelectedSysId());
    }

    /**
     * Only the first data entry is used, and a null or empty receipt leaves the local record
     * untouched.
     */
    public void updateNoticeCounts(Receipt receipt, boolean confirmed) {
        if (receipt == null) return;
        List<Receipt.DataBean> data = receipt.getData();
        if (data == null || data.size() == 0) return;

        int confirmCount = data.get(0).getConfirmCount();
        // In confirmed mode the stored read figure is the confirmation count. The total prefers
        // the server's allCount and falls back to the local receiptTotal when allCount is 0 or
        // negative; for example, allCount 0 with a stored total of 12 keeps 12.
        int readCount = confirmed ? confirmCount : data.get(0).getReadCount();
        int receiptCount = RecordRepository.findRecord(NoticeHelper.getSelectedSysId(), NoticeHelper.getSelectedUserId(), data.get(0).getNoticeId()).receiptTotal;
        int allCount = data.get(0).getAllCount();
        int maxCount = allCount > 0 ? allCount : receiptCount;

        RecordRepository.updateStatus(NoticeHelper.getSelectedSysId(), NoticeHelper.getSelectedUserId(), data.get(0).getNoticeId(), readCount, maxCount);
    }

    public boolean supportsNotice() {
        // Version 3 and up enables the server-side read report used by NoticePresenter.readNotice.
        return AppContext.getAccountProvider().getEpAppVersion() >= 3;
    }

    public Notice getLocalNotice(String noticeId) {
        return RecordRepository.findRecord(NoticeHelper.getSelectedSysId(), NoticeHelper.getSelectedUserId(), noticeId);
    }

    public void saveLocalNotice(Notice notice) {
        // The record is keyed by the notice's own sysId and userId, not by the currently selected
        // ones that the other local methods use.
        RecordRepository.saveRecord(notice.sysId, notice.userId, notice);
    }

    public void markLocalRead(String noticeId) {
        // confirmNotice in NoticePresenter calls this after the server accepts a confirmation.
        RecordRepository.resetRecord(NoticeHelper.getSelectedSysId(), NoticeHelper.getSelectedUserId(), noticeId);
    }

    public void markLocalReceived(String noticeId) {
        // Deletes the record; NoticePresenter reaches this through markLocalReadDelayed after the
        // read report.
        RecordRepository.deleteRecord(NoticeHelper.getSelectedSysId(), NoticeHelper.getSelectedUserId(), noticeId);
    }
}
