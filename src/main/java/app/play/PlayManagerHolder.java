/*
 * Lazily owns one PlayManager2 and forwards calls to it, returning fixed fallbacks (1, 0 or false)
 * or doing nothing when no manager exists. Only initWindow and ensureManager create the manager
 * and release discards it, so calls before initWindow or after release never reach a manager.
 */
package app.play;

import android.content.Context;

import com.android.dahua.dhplaycomponent.audiotalk.param.AudioBaseTalk;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;

import java.util.List;

public class PlayManagerHolder {

    public PlayManager2 playManager = null;

    /**
     * ensureManager makes the following null check always pass; the manager then sets up a
     * single-cell layout.
     */
    public void initWindow(Context context, PlayWindow playWindow) {
        ensureManager();
        if (this.playManager != null) {
            this.playManager.initWindow(context, playWindow);
        }
    }

    /**
     * Releases and drops the manager; a later initWindow builds a new one.
     */
    public void release() {
        if (this.playManager != null) {
            this.playManager.release();
        }
        this.playManager = null;
    }

    /**
     * Without a manager returns 1, the same value addCameras gives for a null or empty list.
     */
    public int addCameras(List<Camera> cameras) {
        if (this.playManager != null) {
            return this.playManager.addCameras(cameras);
        }
        return 1;
    }

    /**
     * Listeners passed before initWindow are dropped rather than kept for later; the same holds
     * for setErrorListener.
     */
    public void setStatusListener(StatusListener callback) {
        if (this.playManager != null) {
            this.playManager.dispatchStatus(callback);
        }
    }

    public void setErrorListener(ErrorListener listener) {
        if (this.playManager != null) {
            this.playManager.setErrorListener(listener);
        }
    }

    public int startTalk(int window, AudioBaseTalk audioBaseTalk) {
        if (this.playManager != null) {
            return this.playManager.startTalk(window, audioBaseTalk);
        }
        return 1;
    }

    public void ensureManager() {
        if (playManager == null) {
            playManager = new PlayManager2();
        }
    }

    /**
     * Returns 0 without a manager, which cannot be told apart from a selected cell 0.
     */
    public int getSelectedWindow() {
        if (this.playManager != null) {
            return this.playManager.getSelectedWindow();
        }
        return 0;
    }

    public boolean isPlaying(int window) {
        if (this.playManager != null) {
            return this.playManager.isPlaying(window);
        }
        return false;
    }

    public void maximizeWindow(int window) {
        if (this.playManager != null) {
            this.playManager.maximizeWindow(window);
        }
    }

    public int stopTalk(int window) {
        if (this.playManager != null) {
            return this.playManager.stopTalk(window);
        }
        return 1;
    }

    public int playSound(int window) {
        if (this.playManager != null) {
            return this.playManager.playSound(window);
        }
        return 1;
    }

    public void refreshCurrentPage() {
        if (this.playManager != null) {
            this.playManager.refreshCurrentPage();
        }
    }

    public int setEZoom(int window, boolean checked) {
        if (this.playManager != null) {
            return this.playManager.setEZoom(window, checked);
        }
        return 1;
    }

    public int setPtz(int window, boolean checked) {
        if (this.playManager != null) {
            return this.playManager.setPtz(window, checked);
        }
        return 1;
    }

    public int stopPlay(int window) {
        if (this.playManager != null) {
            return this.playManager.stopPlay(window);
        }
        return 1;
    }

    /**
     * Uses the blocking stop for active streams and discards stopAll's result.
     */
    public void stopAll() {
        if (this.playManager != null) {
            this.playManager.stopAll(false);
        }
    }
}
