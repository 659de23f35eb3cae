/*
 * Converts notification server responses (notice lists, single notice details and work notices)
 * into local Notice and TaskRecord entities. Both notice conversions stamp each entity with the
 * current user and system id, which are parsed from the account provider's selected-org JSON. They
 * also serialize tags and attachments to JSON array strings. Read state combines the server flag
 * (list path only), whether the current user sent the notice, and a stored record looked up
 * through RecordRepository under the same org ids. JSON failures in the org, tag and attachment
 * helpers are printed and give empty values instead of propagating.
 */
package app.contacts3;

import com.google.gson.Gson;
import com.telrolia.ecloudbase.iprovider.IAccountProvider;
import com.telrolia.module_notification.api.bean.NoticeBean;
import com.telrolia.module_notification.api.bean.NoticeDetail;
import com.telrolia.module_notification.api.bean.WorkNoticeBean;

import app.core2.AppContext;
import entity.Notice;
import entity.TaskRecord;
import app.database.records.RecordRepository;
import util.DateFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeHelper extends AppContext {

    /**
     * Supplies the extra field of every Notice built here, so that field is always an empty
     * string.
     */
    public static String getBlankValue() {
        return "";
    }

    /**
     * Parses the selected-org string on every call. A missing sysId key gives "" through
     * optString, and malformed JSON is printed and also gives "".
     */
    public static String getSelectedSysId() {
        IAccountProvider accountProvider = getAccountProvider();
        String orgStr = accountProvider.getSelectedOrg();
        String sysId = "";
        try {
            JSONObject orgJson = new JSONObject(orgStr);
            sysId = orgJson.optString("sysId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sysId;
    }

    /**
     * Same parsing as getSelectedSysId, but reads userId. The conversion methods call it once per
     * item, so each item re-parses the org string.
     */
    public static String getSelectedUserId() {
        IAccountProvider accountProvider = getAccountProvider();
        String orgStr = accountProvider.getSelectedOrg();
        String userId = "";
        try {
            JSONObject orgJson = new JSONObject(orgStr);
            userId = orgJson.optString("userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userId;
    }

    /**
     * Reads apiUrl the same way; returns "" when the key is absent or parsing fails.
     */
    public static String getSelectedApiUrl() {
        IAccountProvider accountProvider = getAccountProvider();
        String orgStr = accountProvider.getSelectedOrg();
        String apiUrl = "";
        try {
            JSONObject orgJson = new JSONObject(orgStr);
            apiUrl = orgJson.optString("apiUrl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiUrl;
    }

    /**
     * Each tag becomes an object with tagId and tagName. A null list gives "[]". A JSONException
     * stops the loop, and whatever was built before it is returned.
     */
    public static String tagsToJson(List<NoticeBean.DataBean.TagsBean> list) {
        JSONArray tagsJson = new JSONArray();
        if (list == null) return tagsJson.toString();
        try {
            for (NoticeBean.DataBean.TagsBean bean : list) {
                JSONObject tagJson = new JSONObject();
                tagJson.put("tagId", bean.getTagId());
                tagJson.put("tagName", bean.getTagName());
                tagsJson.put(tagJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tagsJson.toString();
    }

    /**
     * Same output shape as tagsToJson, but for the detail response's tag type, so list and detail
     * paths store identical JSON.
     */
    public static String detailTagsToJson(List<NoticeDetail.DataBean.TagsBean> list) {
        JSONArray tagsJson = new JSONArray();
        if (list == null) return tagsJson.toString();
        try {
            for (NoticeDetail.DataBean.TagsBean bean : list) {
                JSONObject tagJson = new JSONObject();
                tagJson.put("tagId", bean.getTagId());
                tagJson.put("tagName", bean.getTagName());
                tagsJson.put(tagJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tagsJson.toString();
    }

    /**
     * Each attachment becomes an object with attaId and url, and a null list gives "[]". The catch
     * covers any Exception, not only JSONException.
     */
    public static String attasToJson(List<NoticeBean.DataBean.AttasBean> list) {
        JSONArray attasJson = new JSONArray();
        try {
            if (list == null) return attasJson.toString();
            for (NoticeBean.DataBean.AttasBean bean : list) {
                JSONObject attaJson = new JSONObject();
                attaJson.put("attaId", bean.getAttaId());
                attaJson.put("url", bean.getUrl());
                attasJson.put(attaJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return attasJson.toString();
    }

    /**
     * A null list throws inside the try; the broad catch prints it, and "[]" is returned, matching
     * attasToJson.
     */
    public static String detailAttasToJson(List<NoticeDetail.DataBean.AttasBean> list) {
        JSONArray attasJson = new JSONArray();
        try {
            for (NoticeDetail.DataBean.AttasBean bean : list) {
                JSONObject attaJson = new JSONObject();
                attaJson.put("attaId", bean.getAttaId());
                attaJson.put("url", bean.getUrl());
                attasJson.put(attaJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return attasJson.toString();
    }

    /**
     * Unlike the tag and attachment helpers, null or empty input yields "" rather than "[]".
     * Stored extraContent is therefore either "" or a Gson-serialized array, for example a
     * two-element array for two beans.
     */
    public static String extraContentToJson(List<WorkNoticeBean.DataBean.ExtraContentBean> extraContent) {
        if (extraContent == null) return "";
        if (extraContent.size() == 0) return "";
        Gson gson = new Gson();
        return gson.toJson(extraContent);
    }

    /**
     * Builds one Notice per server item, in server order. createdTime is parsed with the
     * millisecond timestamp pattern and stored as epoch milliseconds.
     */
    public static List<Notice> toNoticeItems(NoticeBean bean) {
        List<Notice> list = new ArrayList<>();
        List<NoticeBean.DataBean> beans = bean.getData();
        for (NoticeBean.DataBean b : beans) {
            Notice item = new Notice();
            item.noticeId = b.getNoticeId();
            item.userId = getSelectedUserId();
            item.sysId = getSelectedSysId();
            item.extra = getBlankValue();
            item.senderId = b.getSenderId();
            item.senderName = b.getSenderName();
            item.senderSex = b.getSenderSex();
            item.senderDepPath = b.getSenderDepPath();
            item.noticeType = b.getNoticeType();
            item.title = b.getTitle();
            item.content = b.getContent();
            item.receiptTotal = b.getReceiptTotal();
            item.needReceipt = b.isNeedReceipt();
            item.isConfirm = b.isIsConfirm();
            item.needSms = b.isNeedSms();
            item.createdTime = DateFormatUtil.parse(b.getCreatedTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS", new Date()).getTime();
            item.tags = tagsToJson(b.getTags());
            item.attas = attasToJson(b.getAttas());
            // A notice counts as read if the server flag is non-zero, the current user sent it, or
            // the stored record says read. For example, server flag 0 with another sender and a
            // stored read record gives true. The repository lookup runs only when the first two
            // checks are false.
            item.isRead = b.getIsRead() != 0 || item.userId.equals(item.senderId) || isNoticeRead(b.getNoticeId());
            // Only a value of exactly 1 marks a notice deleted; 0 or 2 both keep it.
            item.isDelete = b.getIsDelete() == 1;
            list.add(item);
        }
        return list;
    }

    /**
     * The id comes from the caller, not the response. Read state skips the server flag that
     * toNoticeItems uses and relies only on sender identity and the stored record.
     */
    public static Notice buildNoticeDetail(String noticeId, NoticeDetail bean) {
        Notice item = new Notice();
        item.noticeId = noticeId;
        item.userId = getSelectedUserId();
        item.sysId = getSelectedSysId();
        item.extra = getBlankValue();
        item.senderId = bean.getData().getSenderId();
        item.senderName = bean.getData().getSenderName();
        item.senderSex = bean.getData().getSenderSex();
        item.senderDepPath = bean.getData().getSenderDepPath();
        item.noticeType = bean.getData().getNoticeType();
        item.title = bean.getData().getTitle();
        item.content = bean.getData().getContent();
        item.receiptTotal = bean.getData().getReceiptTotal();
        item.needReceipt = bean.getData().isNeedReceipt();
        item.isConfirm = bean.getData().isIsConfirm();
        item.needSms = bean.getData().isNeedSms();
        item.createdTime = DateFormatUtil.parse(bean.getData().getCreatedTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS", new Date()).getTime();
        item.tags = detailTagsToJson(bean.getData().getTags());
        item.attas = detailAttasToJson(bean.getData().getAttas());
        item.isRead = item.userId.equals(item.senderId) || isNoticeRead(noticeId);
        item.isDelete = bean.getData().getIsDelete() == 1;
        return item;
    }

    // 未删除
    public static List<Notice> filterUndeleted(List<Notice> list) {
        // Builds a new list of items whose isDelete is false, keeping their order; the input list
        // is not modified.
        List<Notice> undeleted = new ArrayList<>();
        for (Notice item : list) {
            if (!item.isDelete) {
                undeleted.add(item);
            }
        }
        return undeleted;
    }

    /**
     * Maps each work notice to a TaskRecord. sysId comes from the response item, while userId
     * comes from the selected org.
     */
    public static List<TaskRecord> toWorkNoticeItems(WorkNoticeBean bean) {
        List<TaskRecord> list = new ArrayList<>();
        List<WorkNoticeBean.DataBean> beans = bean.getData();
        for (WorkNoticeBean.DataBean b : beans) {
            TaskRecord item = new TaskRecord();
            item.sysId = b.getSysId();
            item.userId = getSelectedUserId();
            item.workNoticeId = b.getNoticeId();
            item.workNoticeTypeId = b.getWorkNoticeTypeId();
            item.workNoticeTypeName = b.getWorkNoticeTypeName();
            item.avatorUrl = b.getIconUrl();
            item.senderName = b.getName();
            item.noticeUrl = b.getNoticeUrl();
            item.title = b.getTitle();
            item.content = b.getNoticeContent();
            item.extraContent = extraContentToJson(b.getExtraContent());
            // Work notices always start unread; no stored record is consulted.
            item.isRead = false;
            item.createdTime = DateFormatUtil.parse(b.getCreatedTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS", new Date()).getTime();
            list.add(item);
        }
        return list;
    }

    /**
     * Uses the stored read flag; if no record exists for the selected org and user, the notice
     * counts as unread.
     */
    public static boolean isNoticeRead(String noticeId) {
        Notice nr = queryNoticeRecord(noticeId);
        if (nr != null) {
            return nr.isRead;
        }
        return false;
    }

    /**
     * Records are keyed by the selected sysId, the selected userId and the given id, so switching
     * org changes which records are found.
     */
    public static Notice queryNoticeRecord(String mid) {
        return RecordRepository.findRecord(getSelectedSysId(), getSelectedUserId(), mid);
    }

}
