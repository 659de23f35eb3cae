/*
 * Holds mutable per-window playback state: flags, the camera, a timestamp, a duration and an
 * optional extras map. Everything is reachable both through public fields and through plain
 * getters and setters. PlayWindowListener reads the camera and duration and writes the timestamp
 * and duration. The object is Serializable with a fixed serialVersionUID.
 */
package app.playback;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

import java.io.Serializable;
import java.util.Hashtable;

/**
 *  用于存储当前回放数据信息
 */
public class WindowInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public int windowIndex;
    public boolean playing;
    public boolean paused;
    public boolean locked;
    public boolean muted;
    public boolean looping;
    public boolean audioEnabled;
    public boolean recordingEnabled;
    public boolean fullScreen;
    public boolean reversed;
    public boolean hidden;
    public boolean showOverlay = true;
    public boolean retryCount = false;
    public int speed = 0;
    /**
     * -1 marks the position fields as not yet set.
     */
    public long lastFrameTime = -1;
    public long lastPosition = -1;
    public Camera camera;
    public long timestamp = 0;
    /**
     * -1 means the duration is unknown; PlayWindowListener.onPlayerTime treats only a positive
     * value as known.
     */
    public long duration = -1;

    /**
     * Null until code assigns a map; getExtra copes with that.
     */
    public Hashtable<String, Object> extras = null;

    public Object getExtra(String key) {
        // Returns null both when no map is set and when the key is absent. Hashtable rejects null
        // keys, so a null key throws NullPointerException once a map exists.
        if (extras != null && extras.containsKey(key)) {
            return extras.get(key);
        }
        return null;
    }

    public Camera getCamera() {
        return camera;
    }

    public long getDuration() {
        return duration;
    }

    public int getWindowIndex() {
        return windowIndex;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    public boolean isRecordingEnabled() {
        return recordingEnabled;
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setAudioEnabled(boolean audioEnabled) {
        this.audioEnabled = audioEnabled;
    }

    public void setRecordingEnabled(boolean recordingEnabled) {
        this.recordingEnabled = recordingEnabled;
    }

    public void setWindowIndex(int windowIndex) {
        this.windowIndex = windowIndex;
    }
}
