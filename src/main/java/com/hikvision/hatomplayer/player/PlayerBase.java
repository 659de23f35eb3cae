/*
 * Shared state and contract for players: setters store the data source, talk source, play config
 * and callback, and subclasses implement play, talk, stream-change and rate control as calls
 * returning an int status. The PTZ and setOption calls return 0 without acting on their arguments
 * unless a subclass overrides them.
 */
package com.hikvision.hatomplayer.player;

import com.hikvision.hatomplayer.PlayConfig;
import com.hikvision.hatomplayer.core.PTZCmd;
import com.hikvision.hatomplayer.core.Quality;
import com.hikvision.hatomplayer.core.StreamType;

import java.util.Map;

public abstract class PlayerBase {
    protected PlayConfig config;
    protected String url;
    protected String talkUrl;
    protected Map<String, String> talkParams;
    protected Map<String, String> params;
    protected PlayerCallback callback;
    /**
     * -1 means no open play session; subclasses test for this value before acting on the handle.
     */
    protected int playHandle = -1;
    /**
     * -1 means no open talk session, kept apart from playHandle so that talk and play can run at
     * once.
     */
    protected int talkHandle = -1;


    public abstract int play();

    public abstract int pause();

    public abstract int resume();

    public abstract int stop();

    public abstract int startTalk();

    public abstract int sendVoiceData(byte[] data, int len);

    public abstract int stopTalk();

    public abstract int changeStream(Quality targetQuality);

    public abstract int changeRate(float rate);

    public int ptzControl(@PTZCmd.Action int action, @PTZCmd.Control int command, int speed) {
        return 0;
    }

    public int ptzPreset(@PTZCmd.Preset int action, int preset) {
        return 0;
    }

    public int ptzCruise(@PTZCmd.Cruise int action, int routeId) {
        return 0;
    }

    /**
     * The talk source is stored apart from the play source, so talk can use its own url and token
     * parameters.
     */
    public void setTalkSource(String savailability, Map<String, String> params) {
        this.talkUrl = savailability;
        this.talkParams = params;
    }

    public int setOption(int option, int id, int value, int extra) {
        return 0;
    }

    public void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    /**
     * Only references are stored, so later changes to the passed map are seen when play() reads
     * it.
     */
    public void setDataSource2(String availability, Map<String, String> params) {
        this.url = availability;
        this.params = params;
    }

    public void setPlayConfig2(PlayConfig playInfo) {
        this.config = playInfo;
    }

    /**
     * Implemented by the consumer to receive header and body bytes, the talk audio encode type,
     * the end of playback and error codes, each except the encode type and the end of playback
     * tagged with its stream type.
     */
    public interface PlayerCallback {

        void headData(byte[] data, int len, StreamType streamType);

        void bodyData(byte[] data, int len, StreamType streamType);

        void audioEncodeType(int encodeType);

        void onPlaybackFinish();

        void onError(StreamType streamType, int errorCode);

    }

}
