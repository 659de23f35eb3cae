/*
 * Wraps a native streaming client library as static Java calls: loading the class loads the native
 * libraries, and the public methods pass through to native methods of the same names. Most calls
 * take an int session ID of the kind createSession returns, and getLastError is likewise keyed by
 * session. Several entry points have a public Java overload in front of a private native one. The
 * overload checks its arguments, turns an optional WaterConfig into JSON with one shared Gson, and
 * works out the string lengths the native side expects. The integer constants name callback data
 * types, message option codes and transport modes.
 */
package com.hikvision.hpsclient;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Keep
public class HPSClient {

    static {
        // Runs once, when the class is first initialised, and loads the libraries in the order
        // written. If a library can't be loaded, System.loadLibrary throws UnsatisfiedLinkError
        // and the class can't be used.
        System.loadLibrary("crypto_1.1.1d");
        System.loadLibrary("ssl_1.1.1d");
        System.loadLibrary("HPSClient");
        System.loadLibrary("HPSClientSDK");
    }

    /**
     * Throwing here also blocks instances made through reflection, so every member has to be used
     * statically.
     */
    private HPSClient() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Cache shared by all threads, though only the KEY_DEFAULT entry is ever read or written.
     */
    private static final Map<String, Gson> GSONS = new ConcurrentHashMap<>();

    private static final String KEY_DEFAULT = "defaultGson";

    /**
     * Builds the Gson lazily on first use. serializeNulls writes a null WaterConfig field as an
     * explicit null instead of dropping it. disableHtmlEscaping keeps characters such as < or &
     * literal in watermark text. If two threads arrive first together, each may build one and the
     * last put wins, but both are configured identically.
     */
    private static Gson getGson() {
        Gson gson = GSONS.get(KEY_DEFAULT);
        if (gson == null) {
            gson = new GsonBuilder()
                    .serializeNulls()
                    .disableHtmlEscaping()
                    .create();
            GSONS.put(KEY_DEFAULT, gson);
        }
        return gson;
    }

    /**
     * Gives back obj unchanged so a call can be used inline, and throws NullPointerException with
     * the given message when obj is null.
     */
    private static <T> T checkNotNull(T obj, String msg) {
        if (obj == null) {
            throw new NullPointerException(msg);
        }
        return obj;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so an empty string also throws
     * NullPointerException here, not IllegalArgumentException.
     */
    private static String checkStringNotNull(String str, String msg) {
        if (TextUtils.isEmpty(str)) {
            throw new NullPointerException(msg);
        }
        return str;
    }

    //***********************************************************************************************

    public static native boolean initLib(boolean listen);

    public static native boolean finishLib();

    public static native int createSession();

    public static native boolean destroySession(int nSessionID);

    public static native int getLastError(int nSessionID);

    //***********************************************************************************************

    public static native boolean setRtspTimeout(int nSessionID, int milliSecond);

    /**
     * Native form that takes explicit lengths for indexcodes and extParas, and these must match
     * the strings passed.
     */
    private static native boolean startRealPlay(int nSessionID, HPSDataCallback dataCallbackFunc,
                                                String playurl, String indexcodes,
                                                int indexcodesLen, String extParas, int extParasLen);

    /**
     * Requires a callback and a non-empty URL, while indexCodes and waterConfig are optional. A
     * null or empty indexCodes is sent with length 0, and "abc" is sent with length 3. The lengths
     * come from String.length(), which counts UTF-16 units, not bytes.
     */
    public static boolean startRealPlay(int nSessionID, HPSDataCallback dataCallback, String playUrl,
                                        String indexCodes, WaterConfig waterConfig) {

        checkNotNull(dataCallback, "HPSDataCallback can`t is null!");
        checkStringNotNull(playUrl, "RealPlay url can`t is empty!");

        // Starting from "" means extParas.length() below never meets null, and with no config the
        // native side receives an empty string of length 0.
        String extParas = "";
        if (waterConfig != null) {
            extParas = getGson().toJson(waterConfig);
        }

        return startRealPlay(nSessionID, dataCallback, playUrl,
                indexCodes, TextUtils.isEmpty(indexCodes) ? 0 : indexCodes.length(),
                extParas, extParas.length());
    }

    public static native boolean stop(int nSessionID);

    public static native boolean forceIFrame(int nSessionID);

    /**
     * Older native form that takes AbsTime objects instead of time strings and has no watermark
     * parameter.
     */
    @Deprecated
    private static native boolean playbackByTime(int nSessionID, HPSDataCallback dataCallbackFunc,
                                                 String playUrl, String indexCodes,
                                                 int indexCodesLen, AbsTime starttime, AbsTime endTime);

    /**
     * playbackByTime请使用集合版本方法playbackByTimeEx
     */
    @Deprecated
    public static boolean playbackByTime(int nSessionID, HPSDataCallback dataCallback, String playUrl,
                                         String indexCodes, AbsTime startAbsTime, AbsTime endAbsTime) {

        // Both AbsTime bounds are required, but no check is made here that the start comes before
        // the end.
        checkNotNull(dataCallback, "HPSDataCallback can`t is null!");
        checkStringNotNull(playUrl, "Playback url can`t is empty!");
        checkNotNull(startAbsTime, "From time  can`t is null!");
        checkNotNull(endAbsTime, "To time url can`t is null!");

        return playbackByTime(nSessionID, dataCallback, playUrl,
                indexCodes, TextUtils.isEmpty(indexCodes) ? 0 : indexCodes.length(),
                startAbsTime, endAbsTime);
    }

    /**
     * Native form of time playback with time strings and watermark JSON, each passed along with
     * its length.
     */
    private static native boolean playbackByTimeEx(int nSessionID, HPSDataCallback dataCallbackFunc,
                                                   String playUrl, String indexCodes,
                                                   int indexCodesLen, String starttime, String endTime,
                                                   String extParas, int extParasLen);

    /**
     * 按时间回放, 使用此方法请记得关注HPSDataCallback的STREAM_PLAYBACK_FINISH以便停止回放
     *
     * @param nSessionID       session的索引
     * @param dataCallback     数据回调方法
     * @param playUrl          回放地址
     * @param indexCodes       监控通道号, 只对特定摄像机回放
     * @param startTime        起始时间
     * @param endTime          结束时间
     * @param waterConfig 可以为空配置水印参数
     */
    public static boolean playbackByTimeEx(int nSessionID, HPSDataCallback dataCallback, String playUrl,
                                           String indexCodes, String startTime, String endTime, WaterConfig waterConfig) {

        checkNotNull(dataCallback, "HPSDataCallback can`t is null!");
        checkStringNotNull(playUrl, "Playback url can`t is empty!");
        // The time strings must only be non-empty and reach the native side unparsed, so their
        // format is not checked in Java.
        checkStringNotNull(startTime, "From time can`t is empty!");
        checkStringNotNull(endTime, "To time can`t is empty!");

        // Same pattern as in startRealPlay: no WaterConfig gives "" and a length of 0.
        String waterParams = "";
        if (waterConfig != null) {
            waterParams = getGson().toJson(waterConfig);
        }

        return playbackByTimeEx(nSessionID, dataCallback, playUrl,
                indexCodes, TextUtils.isEmpty(indexCodes) ? 0 : indexCodes.length(),
                startTime, endTime, waterParams, waterParams.length());
    }

    public static native boolean pause(int nSessionID);

    public static native boolean resume(int nSessionID);

    public static native boolean recordStream(int nSessionID, String filePath);

    public static native boolean changeRate(int nSessionID, float fSpeed);

    @Deprecated
    public static native boolean randomPlayByAbs(int nSessionID, AbsTime startTime, AbsTime endTime);


    /**
     * Voice talk has no extra-parameter string, unlike real play and broadcast.
     */
    private static native boolean startVoiceTalk(int nSessionID,
                                                 HPSVoiceDataCallBack voiceTalkDataCallback, String talkUrl,
                                                 String indexcodes, int indexcodesLen);

    public static boolean startVoiceTalk(int nSessionID,
                                         HPSVoiceDataCallBack voiceTalkDataCallback, String talkUrl,
                                         String indexcodes) {

        // Here indexcodes may be null or empty and is then sent with length 0, but broadcast below
        // rejects an empty one.
        checkNotNull(voiceTalkDataCallback, "HPSVoiceDataCallBack can`t is empty!");
        checkStringNotNull(talkUrl, "VoiceTalk url can`t is empty!");

        return startVoiceTalk(nSessionID, voiceTalkDataCallback, talkUrl, indexcodes, TextUtils.isEmpty(indexcodes) ? 0 : indexcodes.length());
    }

    /**
     * The caller supplies dataLen apart from the array, and it isn't compared with data.length in
     * Java.
     */
    public static native boolean sendVoiceData(int nSessionID, byte[] data, int dataLen);

    private static native boolean startBroadcast(int nSessionID,
                                                 HPSVoiceDataCallBack voiceTalkDataCallback,
                                                 String broacastUrl, String indexcodes, String extParas, int extParasLen);

    /**
     * Unlike the playback calls, extParas is taken as a ready-made string and is not built from a
     * WaterConfig.
     */
    public static boolean startBroadcast(int nSessionID,
                                         HPSVoiceDataCallBack voiceTalkDataCallback, String broacastUrl,
                                         String indexcodes, String extParas) {
        checkNotNull(voiceTalkDataCallback, "HPSVoiceDataCallBack can`t is empty!");
        checkStringNotNull(broacastUrl, "Broadcast url can`t is empty!");
        checkStringNotNull(indexcodes, "Broadcast indexcodes can`t is empty!");

        // A null extParas is passed on as null with length 0, since isEmpty is checked before
        // length() is called.
        return startBroadcast(nSessionID, voiceTalkDataCallback, broacastUrl, indexcodes,
                extParas, TextUtils.isEmpty(extParas) ? 0 : extParas.length());
    }

    public static native boolean getAudioInfo(int nSessionID, AudioParam audioParam);

    /**
     * 抽帧控制
     *
     * @param increase 要抽的帧数
     */
    public static native boolean setExtractFrame(int nSessionID, int increase);

    /**
     * These message option codes cover 1 through 9 once each, though they are declared out of
     * numeric order.
     */
    public static final int HPS_MSGOPT_NOT_SUPPORT_TRANS_PS = 2;// 不支持ps转封装
    public static final int HPS_MSGOPT_SEND_HEARTBEAT_FAIL = 5;  // 发送心跳失败
    public static final int HPS_MSGOPT_NOT_TRANS_PS_STREAM = 6;  // 非ps包，不需要转封装，直接透传数据
    public static final int HPS_MSGOPT_RECV_MSG_FROM_SERVER = 7;  // 收到流媒体返回消息
    public static final int HPS_MSGOPT_RECV_SERVER_HEAD = 8;   // 收到流媒体返回消息头
    public static final int HPS_MSGOPT_DEVICE_CHANGED_ENCODE = 4;  // 设备编码中断
    public static final int HPS_MSGNOTIFY_RECV_MSG_FROM_SERVER = 9;   // 收到流媒体返回消息通知
    public static final int HPS_MSGOPT_SERVER_TCP_ADDR = 1;  // 流媒体连接socket
    public static final int HPS_MSGOPT_OPEN_TRANS_PS_FAIL = 3;  // 打开ps转码库失败

    /**
     * The stream data type codes are 1, 2, 10, 11, 12 and 100, and none of them clashes with
     * VOICE_DATA's 18.
     */
    public static final int STREAM_HEAD = 1;  // 数据流头
    public static final int STREAM_DATA = 2;  // 数据流
    public static final int STREAM_PLAYBACK_FINISH = 100;  // 回放任务完成
    public static final int STREAM_SDP = 10;
    public static final int STREAM_ALL_FRAME_INDEX = 11;   // 所有的索引帧
    public static final int STREAM_SINGLE_FRAME_INFO = 12;  // 每帧信息

    public static final int VOICE_DATA = 18;  // 语音数据

    /**
     * 使用rtsp传输（RTP over RTSP）；16进制表示0x9000
     */
    public static final int RTPRTSP_TRANSMODE = 36864;
    /**
     * RTP over TCP；16进制表示0x9001
     */
    public static final int RTPTCP_TRANSMODE = 36865;
    /**
     * RTP over UDP；16进制表示0x9002
     */
    public static final int RTPUDP_TRANSMODE = 36866;
    /**
     * TCP 主动链接模式；16进制表示0x9003
     */
    public static final int RTPTCP_INITIATIVE_TRANSMODE = 36867;
    /**
     * TCP 被动链接模式；16进制表示0x9004
     */
    public static final int RTPTCP_PASSITIVE_TRANSMODE = 36868;
}
