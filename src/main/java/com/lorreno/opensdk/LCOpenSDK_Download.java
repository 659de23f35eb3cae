/*
 * Starts and stops record downloads for a device. Each start builds a request, sends it through a
 * shared BusinessManager that is configured with the current REST settings, and parses the JSON
 * reply. When the reply's "code" is "0", the whole reply goes to DownloadManager. Any other code
 * and its "type" go straight to the registered listener. Call setListener before downloading,
 * because both the failure branch and the relayed callbacks call mListener directly.
 */
package com.lorreno.opensdk;

import com.lorreno.common.business.BusinessManager;
import com.lorreno.common.download.DownloadListener;
import com.lorreno.common.download.DownloadManager;
import com.lorreno.common.log.Logger;
import com.lorreno.opensdk.api.RestApiConfig;
import com.lorreno.opensdk.media.MainThreadScheduler;
import com.lorreno.opensdk.media.RunnableRest;

import of.DownloadRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LCOpenSDK_Download {
    private final static String TAG = "LCOpenSDK_Download";

    /**
     * Default recordType, used by the overload that takes no record type.
     */
    private final static int ALARM_RECORD = 1000;


    private static BusinessManager mBusiness = new BusinessManager();
    private static LCOpenSDK_DownloadListener mListener;

    static{
        // Runs once when the class loads, so the loader is initialised and the business layer
        // started before any download method can run.
        Loader.init();
        mBusiness.startBusiness("");
    }

    public static void startDownload(final int index, final String filepath, final String token, final String recordId,
                                     final String deviceId, final String channelId, final int timeout) {
        // Fills in ALARM_RECORD (1000) as the record type.
        startDownload(index, filepath, token, recordId, deviceId, channelId, ALARM_RECORD, timeout);
    }

    public static void startDownload(final int index, final String filepath, final String token, final String recordId,
                                     final String deviceId, final String channelId, int recordType,
                                     final int timeout){
        // the device id doubles as the encrypt key
        startDownload(index, filepath, token, recordId, deviceId, channelId, deviceId, recordType, timeout);
    }

    public static void startDownload(final int index, final String filepath, final String token, final String recordId,
                                     final String deviceId, final String channelId, final String encryptKey,
                                     final int recordType, final int timeout){
        // The request runs as a RunnableRest task named from the index; for example, index 3 gives
        // "3Download". stopDownload queues its task under the same name.
        RunnableRest.addTask(new RunnableRest() {
            @Override
            public void run(long l) {
                Logger.d(TAG,"startDownload...");
                // The config is read again on every run, so changes to the REST parameters apply
                // to the next request.
                RestApiConfig p = LCOpenSDK_RestApiParameter.getConfig();
                mBusiness.setupRestApi(p);
                // Integer.valueOf throws NumberFormatException for a non-numeric channelId, and
                // the JSONException handler below does not catch it.
                DownloadRequest restApi = new DownloadRequest(token, "", "",
                        true, encryptKey, timeout,
                        0, deviceId, Integer.valueOf(channelId),
                        recordId, recordType, filepath,1);
                String jsonRsp = mBusiness.prepareRequest(restApi.toString());
                try {
                    JSONObject response = new JSONObject(jsonRsp);
                    // getString throws JSONException if the reply has no "code" key, so the call
                    // ends in the catch block.
                    if (response.getString("code").equals("0")) {
                        //走了鉴权就需要startDownloadWithJsonString
                        DownloadManager.startDownloadWithJsonString(index,response.toString());
                    } else {
                        // Runs on the task thread, not the main thread, unlike the states relayed
                        // by the adapter set in setListener.
                        mListener.onDownloadState(index,response.getString("code"),response.getInt("type"));
                    }
                }catch (JSONException e){
                    // An unparseable reply or a missing key is only printed, and the listener gets
                    // no callback for this index.
                    e.printStackTrace();
                }
            }
        },index+"Download" , 1, 1);
    }

    /**
     * 使用解密密钥下载，下载结果按 index 回调
     */
    public static void startDownload(final String token, final String deviceID, final int index, final String filepath,
                                     final String reserved, final String decryptkey, final int startTime,
                                     final int recordType, final float speed){
        RunnableRest.addTask(new RunnableRest() {
            @Override
            public void run(long l) {
                Logger.d(TAG,"startDownload...");
                RestApiConfig p = LCOpenSDK_RestApiParameter.getConfig();
                mBusiness.setupRestApi(p);
                // Sends the decrypt key, start time and speed instead of a record id and channel.
                // The result is reported under index, the same way as the other overloads.
                DownloadRequest restApi = new DownloadRequest(token, "",
                        false, decryptkey, startTime,
                        speed, "", "", deviceID, 0,
                        1, false, 0L, 0L, filepath, recordType);
                String jsonRsp = mBusiness.prepareRequest(restApi.toString());
                try {
                    JSONObject response = new JSONObject(jsonRsp);
                    if (response.getString("code").equals("0")) {
                        //走了鉴权就需要startDownloadWithJsonString
                        DownloadManager.startDownloadWithJsonString(index, response.toString());
                    } else {
                        mListener.onDownloadState(index, response.getString("code"),response.getInt("type"));
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        },index+"Download" , 1, 1);
    }

    public static LCOpenSDK_DownloadListener getListener() {
        return mListener;
    }

    /**
     * Replaces DownloadManager's listener with an adapter that reads mListener at each callback,
     * so the most recently set listener receives events. Progress and data callbacks arrive on the
     * thread DownloadManager uses, while state changes are posted to the main thread.
     */
    public static void setListener(LCOpenSDK_DownloadListener listener) {
        mListener = listener;
        DownloadManager.setListener(new DownloadListener() {
            @Override
            public void onDownloadProgress(int session, float progress, int receiveByte) {
                mListener.onDownloadProgress(session,progress,receiveByte);
            }

            @Override
            public void onDownloadReceiveData(int session, int receiveByte) {
                mListener.onDownloadReceiveData(session,receiveByte);
            }

            @Override
            public void onDownloadState(final int session, final String code, final int type) {
                MainThreadScheduler.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        mListener.onDownloadState(session,code,type);
                    }
                });
            }
        });
    }

    /**
     *
     * @param session  下载会话序号
     * @param jsonString   传给 prepareRequest 的请求参数
     * @return  0
     */
    public static int startDownloadWithJsonString(final int session, String jsonString) {
        Logger.d(TAG, "startDownloadWithJsonString: ");
        RestApiConfig p = LCOpenSDK_RestApiParameter.getConfig();
        mBusiness.setupRestApi(p);
        // Runs synchronously on the caller's thread, unlike the queued startDownload tasks. It
        // returns 0 whether the request succeeds or fails.
        String jsonRsp = mBusiness.prepareRequest(jsonString);
        try {
            JSONObject response = new JSONObject(jsonRsp);
            if (response.getString("code").equals("0")) {
                 DownloadManager.startDownloadWithJsonString(session, response.toString());
            } else {
                mListener.onDownloadState(session, response.getString("code"), response.getInt("type"));
            }
        }catch (JSONException e){
            e.printStackTrace();
        }

        return 0;
    }

    public static void stopDownload(final int session) {
        // Queued under the same session-plus-"Download" name as the start task, so it travels
        // through RunnableRest alongside that task instead of calling DownloadManager directly.
        RunnableRest.addTask(new RunnableRest() {
            @Override
            public void run(long l) {
                DownloadManager.stopDownload(session);
            }
        },session+"Download" , 2, 1);
    }

}
