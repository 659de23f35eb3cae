/*
 * Builds and sends the network requests behind a notice: the attachment upload and the notice
 * post. uploadFiles sends the existing files as one multipart form, wrapped in a body that reports
 * upload progress. buildAttachments turns the resulting FileUpload into a list of attachment ids.
 * buildReceivers reduces the selected groups, departments and users to id arrays. sendNotice
 * combines both into a JSON body for the versioned notice endpoint, taking the base URL, system id
 * and user id from NoticeHelper and the version from the account provider.
 */
package app.notification;

import com.telrolia.module_notification.api.bean.FileUpload;
import com.telrolia.module_notification.api.bean.NoticeSend;

import app.contacts3.NoticeHelper;

import app.core2.AppConstants;
import app.core2.AppContext;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.upload.ProgressRequestBody;
import app.download2.ProgressListener;

import network.ApiManager;

import api.NoticeApi;

import app.base.Destroyable;

public class NoticeRepository extends Destroyable
{

    /**
     * Reduces each selection list to its ids. For example, {"userList":[{"userId":"u1"}]} yields
     * {"groups":[],"departments":[],"users":["u1"]}, and a missing list becomes an empty array.
     */
    public final JSONObject buildReceivers(JSONObject selectedReceivers)
    {
        JSONObject receivers = new JSONObject();
        try
        {
            JSONArray groups = new JSONArray();
            JSONArray groupArray = selectedReceivers.optJSONArray("groupChoiceDataList");
            int groupNum = groupArray == null ? 0 : groupArray.length();
            for (int i = 0; i < groupNum; i++)
            {
                groups.put(groupArray.optJSONObject(i).optString("groupId"));
            }
            receivers.put("groups", groups);

            JSONArray departments = new JSONArray();
            JSONArray departmentArray = selectedReceivers.optJSONArray("departmentList");
            int depNum = departmentArray == null ? 0 : departmentArray.length();
            for (int i = 0; i < depNum; i++)
            {
                departments.put(departmentArray.optJSONObject(i).optString("depId"));
            }

            receivers.put("departments", departments);

            JSONArray users = new JSONArray();
            JSONArray userArray = selectedReceivers.optJSONArray("userList");
            int userNum = userArray == null ? 0 : userArray.length();
            for (int i = 0; i < userNum; i++)
            {
                users.put(userArray.optJSONObject(i).optString("userId"));
            }

            receivers.put("users", users);

        } catch (Exception e)
        {
            // An exception is only printed, and the object is returned with whatever keys were put
            // before it was thrown.
            e.printStackTrace();
        }
        return receivers;
    }

    public Flowable<FileUpload> uploadFiles(List<File> files, ProgressListener uploadProgress)
    {
        MultipartBody.Builder builder = new MultipartBody.Builder();

        for (File file : files)
        {
            // Files that do not exist are skipped instead of failing the whole upload.
            if (!file.exists())
            {
                continue;
            }

            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The file name is used both as the form field name and as the part's file name.
            builder.addFormDataPart(file.getName(), file.getName(), requestBody);
        }


        builder.setType(MultipartBody.FORM);

        // OkHttp's build throws when no part was added, so at least one existing file must be
        // passed.
        RequestBody multiBody = builder.build();

        // Wraps the form so the listener receives progress as the body is written to the network.
        ProgressRequestBody requestBody = new ProgressRequestBody(multiBody, uploadProgress);

        String version = "" + AppContext.accountProvider.getEpAppVersion();
        // The replace touches only the path literal, so version 2 gives the base URL plus
        // "/ebu/api/v2/file/upload".
        String url = NoticeHelper.getSelectedApiUrl() + "/ebu/api/v@/file/upload".replace("@", version);

        return ApiManager.getInstance().create(NoticeApi.class).uploadFiles(url, requestBody);
    }

    public final JSONArray buildAttachments(FileUpload fileUpload)
    {
        JSONArray attachments = new JSONArray();
        // A null upload, null data or an empty data list all give an empty attachment array, which
        // is what a notice without files sends.
        if (fileUpload != null && fileUpload.getData() != null && fileUpload.getData().size() != 0)
        {
            List<FileUpload.DataBean> fileList = fileUpload.getData();
            for (FileUpload.DataBean dataBean : fileList)
            {
                String attaId = dataBean.getAttaId();
                attachments.put(attaId);
            }
        }
        return attachments;
    }

    /**
     * 发送通知
     */
    public Flowable<NoticeSend> sendNotice(String title, String content, FileUpload fileUpload, JSONObject selectedReceivers, boolean needReceipt, boolean needMsg)
    {
        JSONObject sendNoticeRequestBody = new JSONObject();

        try
        {
            sendNoticeRequestBody.put("sysId", NoticeHelper.getSelectedSysId());
            sendNoticeRequestBody.put("appId", AppConstants.appId);
            sendNoticeRequestBody.put("senderId", NoticeHelper.getSelectedUserId());
            sendNoticeRequestBody.put("title", title);
            sendNoticeRequestBody.put("content", content);
            sendNoticeRequestBody.put("needReceipt", needReceipt);
            sendNoticeRequestBody.put("needMsg", needMsg);
            // Receivers and attachments are converted here, so callers pass the raw selection
            // object and the upload result.
            sendNoticeRequestBody.put("receivers", buildReceivers(selectedReceivers));
            sendNoticeRequestBody.put("attas", buildAttachments(fileUpload));
        } catch (Exception e)
        {
            // A failure is only printed, so the request is still sent with the fields put before
            // it.
            e.printStackTrace();
        }

        MediaType json = MediaType.parse("application/json; charset=utf-8");

        RequestBody requestBody = RequestBody.create(json, sendNoticeRequestBody.toString());


        String version = "" + AppContext.accountProvider.getEpAppVersion();
        String url = NoticeHelper.getSelectedApiUrl() + "/ecloud/api/v@/notice".replace("@", version);

        // The system id is passed to the call separately as well as inside the JSON body.
        return ApiManager.getInstance().create(NoticeApi.class)
                .sendNotice(url, requestBody, NoticeHelper.getSelectedSysId());
    }
}
