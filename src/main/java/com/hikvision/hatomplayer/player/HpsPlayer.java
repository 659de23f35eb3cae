/*
 * Drives HPSClient sessions for live view, time-range playback and voice talk, and forwards their
 * stream data and errors to the PlayerCallback held by the base class. play() and changeStream()
 * keep their session in playHandle and startTalk() keeps its session in talkHandle; a handle of -1
 * means no session is open. stop() and stopTalk() stop and destroy a session before resetting its
 * handle. Client callbacks compare the reporting handle with the expected one, so events from a
 * session that has been replaced are dropped. Stream data goes through dispatchData into
 * dispatchStream, which sorts it by data type into header data, body data and a playback-finished
 * event.
 */
package com.hikvision.hatomplayer.player;

import android.text.TextUtils;

import com.hikvision.hatomplayer.core.Quality;
import com.hikvision.hatomplayer.core.StreamType;
import com.hikvision.hatomplayer.util.Preconditions;
import com.hikvision.hpsclient.AudioParam;
import com.hikvision.hpsclient.HPSClient;
import com.hikvision.hpsclient.HPSDataCallback;
import com.hikvision.hpsclient.HPSVoiceDataCallBack;

import java.util.Map;

public class HpsPlayer extends PlayerBase {
    /**
     * Set when the end-of-playback type (100) is first seen; play() and changeStream() clear it so
     * that onPlaybackFinish fires at most once per session.
     */
    private boolean playbackFinished = false;

    /**
     * 设置超时时间
     */
    private void applyTimeout() {
        int timeout = this.config.timeout;
        // A timeout of zero or less leaves the RTSP timeout unset on this session.
        if (timeout > 0) {
            HPSClient.setRtspTimeout(playHandle, timeout);
        }
    }

    @Override
    public int play() {

        // setPlayConfig2 and setDataSource2 must run first; config is read later for the timeout
        // and the water config.
        Preconditions.checkNotNull(config, "playInfo is null ,you should setPlayConfig() before play");
        String urlCopy = Preconditions.checkNotNull(url, "url is null,you should setDataSource() before play");
        String start = "";
        String end = "";
        String token = "";
        // An earlier session is stopped before its handle is overwritten; the result of that stop
        // is ignored.
        if (playHandle != -1) {
            stop();
        }
        playHandle = createSession();
        // The flag is cleared even when session creation fails and -1 is returned.
        playbackFinished = false;
        if (playHandle == -1) {
            return -1;
        }
        //判断参数是否存在
        if (params != null && !params.isEmpty()) {
            //获取开始时间
            start = params.get("startTime");
            //获取结束时间
            end = params.get("endTime");
            token = params.get("token");
        }
        applyTimeout();
        // Playback by time needs both startTime and endTime to be non-empty; params holding only
        // startTime fall through to live view. A missing key gives null, which TextUtils.isEmpty
        // treats as empty.
        if (bothNonEmpty(start, end)) {
            return startPlayback(urlCopy, token, start, end);
        } else {
            // true lets startRealPlay clear playHandle on failure, because the session it destroys
            // is the current one.
            return startRealPlay(playHandle, urlCopy, token, true);
        }
    }

    @Override
    public int resume() {
        if (playHandle == -1) {
            return -1;
        }
        // On failure the client's last error for this handle is returned in place of 0.
        if (!HPSClient.resume(playHandle)) {
            return HPSClient.getLastError(playHandle);
        }
        return 0;
    }

    @Override
    public int stop() {
        // With no session open there is nothing to stop, so this counts as success.
        if (playHandle == -1) {
            return 0;
        }
        // If stop or destroySession fails, playHandle keeps its value, so a later stop() can
        // retry.
        if (!HPSClient.stop(playHandle)) {
            return HPSClient.getLastError(playHandle);
        }
        if (!HPSClient.destroySession(playHandle)) {
            return HPSClient.getLastError(playHandle);
        }
        playHandle = -1;
        return 0;
    }

    @Override
    public int stopTalk() {
        if (talkHandle == -1) {
            return 0;
        }
        if (!HPSClient.stop(talkHandle)) {
            return HPSClient.getLastError(talkHandle);
        }
        if (!HPSClient.destroySession(talkHandle)) {
            return HPSClient.getLastError(talkHandle);
        }
        talkHandle = -1;
        return 0;
    }

    @Override
    public int startTalk() {
        // talkUrl comes from setTalkSource; talk does not need a play config.
        String urlCopy = Preconditions.checkNotNull(talkUrl, "talkUrl is null");
        String token = "";
        if (talkHandle != -1) {
            stopTalk();
        }
        talkHandle = HPSClient.createSession();
        if (talkHandle == -1) {
            return -1;
        }
        //判断参数是否存在
        if (talkParams != null && !talkParams.isEmpty()) {
            token = talkParams.get("token");
        }

        // Voice data reaches the callback as STREAM_TALK body data, and only while talkHandle
        // still names this session.
        if (!HPSClient.startVoiceTalk(talkHandle, new HPSVoiceDataCallBack() {
                    @Override
                    public void onHPSVoiceData(int sessionHandle, int dataType, byte[] data, int len) {
                        if (sessionHandle == talkHandle && callback != null) {
                            callback.bodyData(data, len, StreamType.STREAM_TALK);
                        }
                    }

                    @Override
                    public void onHPSVoiceException(int sessionHandle, int exceptionType, int exceptionFrom) {
                        if (sessionHandle == talkHandle) {
                            notifyError(HpsPlayer.this, StreamType.STREAM_TALK, exceptionFrom);
                        }
                    }
                }, urlCopy,
                token)) {
            // The error is read before destroySession so that it describes the failed start.
            int lastError = HPSClient.getLastError(talkHandle);
            HPSClient.destroySession(talkHandle);
            talkHandle = -1;
            return lastError;
        }

        AudioParam audioParam = new AudioParam();
        // Talk is already running here, so a failed audio query must both stop and destroy the
        // session before clearing talkHandle.
        if (!HPSClient.getAudioInfo(talkHandle, audioParam)) {
            int lastError = HPSClient.getLastError(talkHandle);
            HPSClient.stop(talkHandle);
            HPSClient.destroySession(talkHandle);
            talkHandle = -1;
            return lastError;
        }
        if (callback != null) {
            // Tells the consumer how the talk audio is encoded, after the session has started.
            callback.audioEncodeType(audioParam.encodeType);
        }
        return 0;

    }

    /**
     * Static bridge that the anonymous callbacks use to reach the private reportError of the
     * owning player.
     */
    public static void notifyError(HpsPlayer player, StreamType streamType, int errorFromHps) {
        player.reportError(streamType, errorFromHps);
    }

    /**
     * Starts live view on the given session and returns 0 or the client error. On failure the
     * session is destroyed, and playHandle is cleared only when autoResetPlayHandle is true;
     * changeStream passes false because its temporary session is not yet playHandle.
     */
    private int startRealPlay(final int sessionHandle, String url, String token, boolean autoResetPlayHandle) {
        if (!HPSClient.startRealPlay(sessionHandle, new HPSDataCallback() {
            @Override
            public void onHPSException(int handle, int exceptionType, int exceptionFrom) {
                // sessionHandle is captured for each call, so a callback passes on only the events
                // of the session it was started for.
                if (handle == sessionHandle) {
                    notifyError(HpsPlayer.this, StreamType.STREAM_REAL_PLAY, exceptionFrom);
                }
            }

            @Override
            public void onHPSStreamData(int handle, int dataType, byte[] data, int len) {
                if (handle == sessionHandle) {
                    dispatchData(HpsPlayer.this, dataType, data, len, StreamType.STREAM_REAL_PLAY);
                }
            }
        }, url, token, config.waterConfig)) {
            int lastError = HPSClient.getLastError(sessionHandle);
            HPSClient.destroySession(sessionHandle);
            if (autoResetPlayHandle) {
                playHandle = -1;
            }
            return lastError;
        }
        return 0;
    }

    private int startPlayback(String url, String token, String start, String end) {
        // Unlike live view, these callbacks compare with the current playHandle field, so they go
        // quiet once playHandle is replaced or cleared.
        if (!HPSClient.playbackByTimeEx(playHandle, new HPSDataCallback() {
            @Override
            public void onHPSException(int sessionHandle, int exceptionType, int exceptionFrom) {
                if (sessionHandle == playHandle) {
                    notifyError(HpsPlayer.this, StreamType.STREAM_FILE, exceptionFrom);
                }
            }

            @Override
            public void onHPSStreamData(int sessionHandle, int dataType, byte[] data, int len) {
                if (sessionHandle == playHandle) {
                    dispatchData(HpsPlayer.this, dataType, data, len, StreamType.STREAM_FILE);
                }
            }
        }, url, token, start, end, config.waterConfig)) {
            int lastError = HPSClient.getLastError(playHandle);
            HPSClient.destroySession(playHandle);
            playHandle = -1;
            return lastError;
        }
        return 0;
    }

    /**
     * Make-before-break switch: a new session starts live view first, and only on success is the
     * old one stopped and replaced, so a failed switch leaves the current stream playing.
     */
    @Override
    public int changeStream(Quality targetQuality) {
        String token = "";
        Preconditions.checkNotNull(config, "playInfo is null ,you should setPlayConfig() before changeStream");
        String urlCopy = Preconditions.checkNotNull(url, "url is null,you should setDataSource() before changeStream");
        int tmpSession = createSession();
        if (tmpSession == -1) {
            return -1;
        }
        //判断参数是否存在
        if (params != null && !params.isEmpty()) {
            token = params.get("token");
        }
        // false keeps playHandle unchanged if the temporary session fails to start.
        int playRet = startRealPlay(tmpSession, urlCopy, token, false);
        if (playRet == 0) {
            // stop() acts on the old playHandle, which is overwritten with tmpSession only
            // afterwards.
            stop();
            playbackFinished = false;
            playHandle = tmpSession;
        } else {
            HPSClient.stop(tmpSession);
            HPSClient.destroySession(tmpSession);
        }
        return playRet;
    }

    @Override
    public int changeRate(float rate) {
        if (playHandle == -1) {
            return -1;
        }
        if (!HPSClient.changeRate(playHandle, rate)) {
            return HPSClient.getLastError(playHandle);
        }
        return 0;
    }

    @Override
    public int sendVoiceData(byte[] data, int len) {
        if (talkHandle == -1) {
            return -1;
        }
        // The client's result is not checked, so 0 means only that a talk session was open.
        HPSClient.sendVoiceData(talkHandle, data, len);
        return 0;
    }

    @Override
    public int pause() {
        if (playHandle == -1) {
            return -1;
        }
        if (!HPSClient.pause(playHandle)) {
            return HPSClient.getLastError(playHandle);
        }
        return 0;
    }

    /**
     * Routes client data by type: 1 goes to headData, 2 and 18 go to bodyData, and 100 marks the
     * end of playback. Other types are dropped, and so is all data when no callback is set.
     */
    private void dispatchStream(int dataType, byte[] data, int len, StreamType streamType) {

        if (callback == null) {
            return;
        }
        //dispatch by data type
        switch (dataType) {
            case 1:
                callback.headData(data, len, streamType);
                break;
            case 2:
            case 18: {
                callback.bodyData(data, len, streamType);
                break;
            }
            case 100: {
                // Repeated end markers in one session trigger onPlaybackFinish only once.
                if (!playbackFinished) {
                    playbackFinished = true;
                    callback.onPlaybackFinish();
                }
                break;
            }
            default:
        }
    }

    private boolean bothNonEmpty(String s1, String s2) {
        return !(TextUtils.isEmpty(s1) || TextUtils.isEmpty(s2));
    }

    private int createSession() {
        return HPSClient.createSession();
    }

    /**
     * Errors are dropped when no callback is set.
     */
    private void reportError(StreamType streamType, int errorFromHps) {
        if (callback != null) {
            callback.onError(streamType, errorFromHps);
        }
    }

    /**
     * Static entry point that the anonymous data callbacks use to reach the private
     * dispatchStream.
     */
    public static void dispatchData(HpsPlayer player, int dataType, byte[] data, int len, StreamType streamType) {
        player.dispatchStream(dataType, data, len, streamType);
    }
}
