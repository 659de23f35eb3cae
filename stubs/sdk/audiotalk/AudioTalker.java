/*
 * Stand-in for LCOpenSDK (the open cloud player SDK, whose work is native code that no registry
 * serves): the native talker (microphone, speaker and the talk stream). open takes the prepared talk request; start reports the talk as ready and started (onTalkResult "4", what the play component counts as talk success) when the request was prepared (code "0"), else fails; sampling and sound follow a started talk. No audio is captured or played.
 */
package audiotalk;

import com.lorreno.opensdk.LCOpenSDK_Talk;

import org.json.JSONObject;

public class AudioTalker {
    public static final String TALK_STARTED = "4";

    private String request;
    private LCOpenSDK_Talk.TalkerListener listener;
    private boolean started;
    private boolean sampling;
    private boolean sound;
    private int enhanceMode;

    public void open(String json) {
        request = json;
    }

    public void setListener(LCOpenSDK_Talk.TalkerListener listener) {
        this.listener = listener;
    }

    public int start() {
        try {
            started = request != null && "0".equals(new JSONObject(request).optString("code"));
        } catch (Exception e) {
            started = false;
        }
        if (listener != null) {
            if (started) {
                listener.onTalkPlayReady();
                listener.onTalkResult(TALK_STARTED, 1);
            } else {
                listener.onTalkResult("-1", 1);
            }
        }
        return started ? 0 : -1;
    }

    public int startSampleAudio() {
        sampling = started;
        return started ? 0 : -1;
    }

    public int stopSampleAudio() {
        sampling = false;
        return 0;
    }

    public int playSound() {
        sound = started;
        return started ? 0 : -1;
    }

    public int stopSound() {
        sound = false;
        return 0;
    }

    public void stopTransfer() {
        started = false;
        sampling = false;
    }

    public void release() {
        stopTransfer();
        listener = null;
        request = null;
    }

    public boolean setEnhanceMode(int mode) {
        enhanceMode = mode;
        return started;
    }

    public boolean setAudioChannel(int channel, boolean enable) {
        return false;
    }

    public int getAudioChannelNum() {
        return started ? 1 : 0;
    }

    public long getRecvAudioCallBack() {
        return 0;
    }

    public boolean isHandleOk(String token) {
        return started;
    }
}
