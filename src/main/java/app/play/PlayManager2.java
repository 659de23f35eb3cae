/*
 * Coordinates a multi-cell camera PlayWindow: init attaches a PlayWindowListener, addCameras binds
 * each camera to a cell and records a WindowInfo for it in players, and later calls start, stop,
 * hide or reveal per-cell streams, audio, talk, recording, PTZ and electronic zoom. Each
 * WindowInfo's flags mirror what is active in its cell, and most operations check them before
 * calling into the PlayWindow. One AudioTalker field serves all cells, and playSound, startTalk
 * and stopAll undo audio or talk on other cells first. UI updates from resetWindowUi,
 * onPlayStopped and onPlayError are posted through handler.
 */
package app.play;

import android.content.Context;
import android.os.Handler;

import com.android.dahua.dhplaycomponent.audiotalk.AudioTalker;
import com.android.dahua.dhplaycomponent.audiotalk.param.AudioBaseTalk;
import com.android.dahua.dhplaycomponent.camera.RTCamera.CloudBaseRTCamera;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.FlashMode;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;

import app.playback.PlayWindowListener;
import app.playback.TalkListener;
import app.playback.WindowInfo;
import app.stream.ErrorCode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class PlayManager2 {

    /**
     * Created in the constructor; the show/hide Runnables in resetWindowUi, onPlayStopped and
     * onPlayError run on its Looper's thread.
     */
    public Handler handler;
    /**
     * The single talk session shared by all cells; replaced in startTalk, destroyed and nulled in
     * stopTalk when the cell's recording flag is set, and destroyed in release.
     */
    public AudioTalker audioTalker;

    public PlayContext playerContext;
    public PlayWindow window;
    public PlayWindowListener windowListener;

    /**
     * Keyed by the real cell index from window.getWinIndex, not by the camera's list position;
     * filled only by addCameras and emptied by clearAll. A missing key makes most per-cell methods
     * return 1 or false, or do nothing.
     */
    public ConcurrentHashMap<Integer, WindowInfo> players = new ConcurrentHashMap<>();
    /**
     * Gates every startToolbarBtnFlash and stopToolbarBtnFlash call; with the default false,
     * toolbar buttons never flash.
     */
    public boolean flashEnabled = false;
    /**
     * Copied into a stopped cell's hidden flag by stopAll, stopPlay and stopPlayAsync, so with
     * true the flag stays set after a stop.
     */
    public boolean keepSession = false;
    /**
     * Only showWaitProgress checks this; hiding the indicator is not gated.
     */
    public boolean waitProgressEnabled = true;
    /**
     * Button type values passed to the toolbar flash calls for recording, talk and audio playback
     * respectively.
     */
    public int recordFlashType = 0;
    public int talkFlashType = 1;
    public int playFlashType = 2;

    public ErrorListener errorListener;

    /**
     * These static forwarders are what the posted Runnables call, passing the outer instance
     * explicitly.
     */
    public static void showWaitProgressOnUi(PlayManager2 pm, final int window) {
        pm.showWaitProgress(window);
    }

    public static void showRefreshBtnOnUi(PlayManager2 pm, final int window) {
        pm.showRefreshBtn(window);
    }

    public static void hideWaitProgressOnUi(PlayManager2 pm, final int window) {
        pm.hideWaitProgress(window);
    }

    public static void hideRefreshBtnOnUi(PlayManager2 pm, final int window) {
        pm.hideRefreshBtn(window);
    }

    public PlayManager2() {
        // The no-argument Handler binds to the constructing thread's Looper, so the manager must
        // be built on a thread that has one, or the constructor throws.
        handler = new Handler();
    }

    public void setErrorListener(ErrorListener listener) {
        this.errorListener = listener;
    }

    /**
     * Shortcut for a single-cell layout, width and height of 1.
     */
    public void initWindow(Context context, PlayWindow playWindow) {
        init(context, 1, 1, playWindow);
    }

    /**
     * Must run before any method that uses window or playerContext. The third init argument and
     * the toolbar height are fixed at 0; the listener gets a reference back to this manager.
     */
    public void init(Context context, int width, int height, PlayWindow playWindow) {
        this.playerContext = new PlayContext(context);
        this.window = playWindow;
        playWindow.init(width, height, 0);
        this.window.setToolbarHeight(0);
        this.windowListener = new PlayWindowListener(this);
        this.window.setWindowListener(this.windowListener);
    }

    /**
     * Posts rather than runs: shows the wait indicator and hides the refresh button for cell w on
     * the handler's thread.
     */
    public void resetWindowUi(final int w) {
        this.handler.post(new Runnable() {
            public void run() {
                PlayManager2.showWaitProgressOnUi(PlayManager2.this, w);
                PlayManager2.hideRefreshBtnOnUi(PlayManager2.this, w);
            }
        });
    }

    /**
     * Only hides the wait indicator; the refresh button is left as it is.
     */
    public void onPlayStopped(final int w) {
        this.handler.post(new Runnable() {
            public void run() {
                PlayManager2.hideWaitProgressOnUi(PlayManager2.this, w);
            }
        });
    }

    /**
     * Only network abort and play failure bring up the refresh button; other error codes change
     * nothing here.
     */
    public void onPlayError(final int w, final ErrorCode errorCode) {
        if ((errorCode == ErrorCode.eNetworkaAbort)
            || (errorCode == ErrorCode.ePlayFailed)) {
            this.handler.post(new Runnable() {
                public void run() {
                    PlayManager2.showRefreshBtnOnUi(PlayManager2.this, w);
                }
            });
        }
    }

    /**
     * Teardown order is context, then the PlayWindow is uninitialised and detached from the
     * listener, then the talker and listener are released; players is not cleared here.
     */
    public void release() {
        // playerContext is used without a null check, so release must follow init and must not run
        // twice without a new init.
        this.playerContext.release();
        this.playerContext = null;
        if (this.window != null) {
            this.window.uninit();
            this.window.setWindowListener(null);
        }
        if (this.audioTalker != null) {
            this.audioTalker.destroy();
        }
        if (this.windowListener != null) {
            this.windowListener.release();
            this.windowListener = null;
        }
        this.errorListener = null;
    }

    /**
     * Returns 1 for a null or empty list without touching the current cameras; otherwise every
     * existing camera is stopped and removed first, so the list replaces the layout rather than
     * extending it. Returns 0 once the cameras are added.
     */
    public int addCameras(List<Camera> cameras) {
        if ((cameras == null) || (cameras.size() == 0)) {
            return 1;
        }
        // false makes stopAll use the blocking window.stop on active cells.
        clearAll(false);

        for (int i = 0; i < cameras.size(); i++) {
            Camera camera = cameras.get(i);
            // Camera i goes to the cell at layout position i; for example, if getWinIndex(1) is 5,
            // the second camera is stored under key 5.
            int realIndex = this.window.getWinIndex(i);
            WindowInfo player = new WindowInfo();
            player.setWindowIndex(realIndex);
            player.setCamera(camera);
            this.players.put(Integer.valueOf(realIndex), player);
            this.window.addCamera(realIndex, camera);
        }
        return 0;
    }

    /**
     * Re-shows or closes the cells in one row of positions after a layout change. When currWidth
     * >= lastWidth it only reveals positions currWidth*currHeight up to
     * currWidth*currHeight+currWidth-1; otherwise it walks positions lastWidth*lastHeight up to
     * lastWidth*(lastHeight+1)-1, reveals those inside the new row and closes the rest.
     */
    public void applyWindowLayout(int currWidth, int currHeight, int lastWidth, int lastHeight) {
        // Example: currWidth 2, currHeight 1 and lastWidth 1 give start 2 and end 4, so positions
        // 2 and 3 are processed.
        if (currWidth >= lastWidth) {
            int start = currWidth * currHeight;
            int end = start + currWidth;
            for (int i = start; i < end; i++) {
                int w = this.window.getWinIndex(i);
                if (this.players.containsKey(Integer.valueOf(w))) {
                    // A set fullScreen flag means the render is hidden instead; otherwise the
                    // render is shown and the flag set, so a second pass over the same cell hides
                    // it.
                    if (this.players.get(Integer.valueOf(w)).isFullScreen()) {
                        this.window.hidePlayRander(w);
                    } else {
                        this.window.showPlayRander(w);
                        this.players.get(Integer.valueOf(w)).setFullScreen(true);
                        // Keeps the reversed flag when the user paused the cell; isPausedByUser
                        // returns true when there is no PlayWindow.
                        if (!isPausedByUser(w)) {
                            this.players.get(Integer.valueOf(w)).setReversed(false);
                        }
                        // Audio is restarted only for the selected cell whose playing flag is set;
                        // playSound also stops audio on other cells.
                        if ((this.players.get(Integer.valueOf(w)).isPlaying())
                            && (getSelectedWindow() == w)) {
                            playSound(w);
                            this.players.get(Integer.valueOf(w)).setPaused(true);
                            if (this.flashEnabled) {
                                this.window.startToolbarBtnFlash(
                                    w,
                                    this.playFlashType,
                                    FlashMode.Normal);
                            }
                        }
                    }
                }
            }
        } else {
            // Example: lastWidth 3, lastHeight 1, currWidth 2 and currHeight 1 walk positions 3 to
            // 5 with an alive range of 2 to 3, so position 3 is revealed and 4 and 5 are closed.
            int end = lastWidth * (lastHeight + 1);
            int aliveLeft = currWidth * currHeight;
            int aliveRight = (currHeight + 1) * currWidth;
            for (int i = lastWidth * lastHeight; i < end; i++) {
                int w = this.window.getWinIndex(i);
                // Positions outside the new row go to closeWindow, which only acts on cells that
                // have a players entry.
                if ((aliveLeft <= i) && (i < aliveRight)) {
                    if (this.players.containsKey(Integer.valueOf(w)))
                        if (this.players.get(Integer.valueOf(w)).isFullScreen()) {
                            this.window.hidePlayRander(w);
                        } else {
                            this.window.showPlayRander(w);
                            this.players.get(Integer.valueOf(w)).setFullScreen(true);
                            if (!isPausedByUser(w)) {
                                this.players.get(Integer.valueOf(w)).setReversed(
                                    false);
                            }
                            if ((this.players.get(Integer.valueOf(w)).isPlaying())
                                && (getSelectedWindow() == w)) {
                                playSound(w);
                                this.players.get(Integer.valueOf(w)).setPaused(true);
                                if (this.flashEnabled)
                                    this.window.startToolbarBtnFlash(
                                        w,
                                        this.playFlashType,
                                        FlashMode.Normal);
                            }
                        }
                } else
                    closeWindow(w);
            }
        }
    }

    public void maximizeWindow(int window) {
        this.window.maximizeWindow(window);
    }

    /**
     * Returns 1 without a PlayWindow or an entry for the cell, else 0. Enabling zoom turns PTZ off
     * and clears the locked flag; disabling zoom leaves PTZ as it is.
     */
    public int setEZoom(int window, boolean checked) {
        int ret = 0;
        if ((this.window == null) || (!this.players.containsKey(Integer.valueOf(window)))) {
            return 1;
        }
        if (checked) {
            this.window.enableEZoom(window);
            this.window.disablePTZ(window);
            this.players.get(Integer.valueOf(window)).setLocked(false);
            return ret;
        }
        this.window.disableEZoom(window);

        return ret;
    }

    /**
     * Keeps PTZ and electronic zoom exclusive: enabling PTZ disables zoom and sets the locked
     * flag, and disabling PTZ re-enables zoom, clears the flag and turns sit position off. Returns
     * 1 without a PlayWindow or entry, else 0.
     */
    public int setPtz(int window, boolean checked) {
        int ret = 0;
        if ((this.window == null) || (!this.players.containsKey(Integer.valueOf(window)))) {
            return 1;
        }
        if (checked) {
            this.window.enablePTZ(window);
            this.window.disableEZoom(window);
            this.players.get(Integer.valueOf(window)).setLocked(true);
        } else {
            this.window.disablePTZ(window);
            this.window.enableEZoom(window);
            this.players.get(Integer.valueOf(window)).setLocked(false);
            // Its result is ignored; the same checks it makes have already passed above.
            setSitPosition(window, false);
        }

        return ret;
    }

    public WindowInfo getPlayer(int window) {
        if (this.players.containsKey(Integer.valueOf(window))) {
            return this.players.get(Integer.valueOf(window));
        }

        return null;
    }

    /**
     * Reports the entry's locked flag, which setPtz sets while PTZ is on; false for a cell with no
     * entry.
     */
    public boolean isPlaying(int window) {
        if (this.players.containsKey(Integer.valueOf(window))) {
            return this.players.get(Integer.valueOf(window)).isLocked();
        }

        return false;
    }

    /**
     * Stores checked in the entry's muted flag and toggles sit position on the cell; returns 1
     * without a PlayWindow or entry.
     */
    public int setSitPosition(int window, boolean checked) {
        int ret = 0;
        if ((this.window == null) || (!this.players.containsKey(Integer.valueOf(window)))) {
            return 1;
        }
        this.players.get(Integer.valueOf(window)).setMuted(checked);

        if (checked) {
            this.window.enableSitPostion(window);
        } else {
            this.window.disableSitPostion(window);
        }

        return ret;
    }

    /**
     * window is dereferenced without a check, so this throws before init.
     */
    public int getSelectedWindow() {
        return this.window.getSelectedWindowIndex();
    }

    /**
     * type selects the action: 1 leaves only the selected cell running, 0 closes the last page and
     * repaints the current one, and 2 only repaints the current page; any other value does
     * nothing.
     */
    public void applyPageChange(int current, int last, int type) {
        int pageCellNumber = this.window.getPageCellNumber();
        if (type == 1) {
            List<Integer> aliveWindows = getActiveWindows();

            for (Iterator localIterator = aliveWindows.iterator(); localIterator.hasNext(); ) {
                int aliveWindow;
                aliveWindow = ((Integer) localIterator.next()).intValue();
                // Every active cell except the selected one is handled, where active means the
                // entry's hidden flag is set (see getActiveWindows).
                if (aliveWindow != getSelectedWindow()) {
                    // local cameras are stopped instead of only being closed
                    if (this.players.get(aliveWindow).getCamera()
                        instanceof CloudBaseRTCamera
                        && (
                        (CloudBaseRTCamera) this.players.get(aliveWindow).getCamera())
                        .getCameraParam().getCameraID().equals("LocalCamera")) {
                        stopPlay(aliveWindow);
                    } else
                        closeWindow(aliveWindow);
                }
            }
        }
        if (type == 0) {
            // Example: pageCellNumber 4 and last 1 close positions 4 to 7.
            int destroyBorderStart = last * pageCellNumber;
            int destroyBorderEnd = destroyBorderStart + pageCellNumber;
            for (int i = destroyBorderStart; i < destroyBorderEnd; i++) {
                int w = this.window.getWinIndex(i);
                closeWindow(w);
            }
        }

        if ((type == 0) || (type == 2)) {
            // Example: current 2 with 4 cells per page repaints positions 8 to 11.
            int repaintBorderStart = current * pageCellNumber;
            int repaintBorderEnd = repaintBorderStart + pageCellNumber;
            for (int i = repaintBorderStart; i < repaintBorderEnd; i++) {
                int w = this.window.getWinIndex(i);
                if (this.players.containsKey(Integer.valueOf(w))) {
                    if (this.players.get(Integer.valueOf(w)).isFullScreen()) {
                        this.window.hidePlayRander(w);
                    } else {
                        // A "LocalCamera" cell is restarted with playAsync rather than just having
                        // its render shown, since type 1 stops such cameras with stopPlay instead
                        // of hiding them.
                        if ((this.players.get(w).getCamera()
                            instanceof CloudBaseRTCamera)
                            && ((CloudBaseRTCamera) this.players.get(w).getCamera())
                            .getCameraParam().getCameraID().equals("LocalCamera")) {
                            playAsync(w);
                        } else
                            this.window.showPlayRander(w);
                        this.players.get(Integer.valueOf(w)).setFullScreen(true);
                        if (!isPausedByUser(w)) {
                            this.players.get(Integer.valueOf(w)).setReversed(false);
                        }
                        if ((this.players.get(Integer.valueOf(w)).isPlaying())
                            && (getSelectedWindow() == w)) {
                            playSound(w);
                            this.players.get(Integer.valueOf(w)).setPaused(true);
                            if (this.flashEnabled)
                                this.window.startToolbarBtnFlash(
                                    w,
                                    this.playFlashType,
                                    FlashMode.Normal);
                        }
                    }
                }
            }
        }
    }

    /**
     * Stops everything, removes all cameras from the PlayWindow, empties players and cancels all
     * pending timeouts; playAsync is passed to stopAll, where true selects stopAsync. Returns
     * stopAll's result, which is always 0.
     */
    public int clearAll(boolean playAsync) {
        int ret = stopAll(playAsync);
        this.window.clearCameras();
        this.players.clear();
        if (this.windowListener != null) {
            this.windowListener.cancelAllTimeouts();
        }

        return ret;
    }

    /**
     * Plays the cells on the current page and stops those elsewhere. Example: page 1 with 4 cells
     * covers positions 4 to 7.
     */
    public void refreshCurrentPage() {
        int currentPage = this.window.getCurrentPage();
        int pageCellNumber = this.window.getPageCellNumber();
        int startIndex = currentPage * pageCellNumber;
        int endIndex = startIndex + pageCellNumber;
        int h;
        for (int i = startIndex;
             i
                 < endIndex;
             i++) {
            h = this.window.getWinIndex(i);
            // Cells whose hidden flag is set are skipped; playAsync clears that flag on the cells
            // it starts.
            if ((this.players.containsKey(Integer.valueOf(h)))
                && (!this.players.get(Integer.valueOf(h)).isHidden()))
                playAsync(h);
        }
        // The second pass maps each entry's cell back to its position with getWinPosition and
        // asynchronously stops every entry outside the page; stopPlayAsync only stops the stream
        // when the hidden flag is set.
        for (ConcurrentHashMap.Entry<Integer, WindowInfo> entry : this.players.entrySet()) {
            h = entry.getValue().getWindowIndex();
            int p = this.window.getWinPosition(h);
            if ((p >= startIndex) && (p < endIndex)) {
                continue;
            }
            stopPlayAsync(h);
        }
    }

    /**
     * Starts the cell even when it has no entry; the flag updates apply only when one exists.
     * Always returns 0.
     */
    public int playAsync(int window) {
        this.window.playAsync(window);
        if (this.players.containsKey(Integer.valueOf(window))) {
            this.players.get(Integer.valueOf(window)).setFullScreen(true);
        }
        if (this.players.containsKey(Integer.valueOf(window))) {
            this.players.get(Integer.valueOf(window)).setReversed(false);
        }
        if (this.players.containsKey(Integer.valueOf(window))) {
            this.players.get(Integer.valueOf(window)).setHidden(false);
        }
        return 0;
    }

    /**
     * Gives audio to one cell: other cells with the paused flag, which marks audio on, lose audio,
     * and any active talk is stopped before window.playAudio runs. Returns 1 with no PlayWindow or
     * when playAudio fails, else 0.
     */
    public int playSound(int window) {
        if (this.window == null) {
            return 1;
        }
        for (ConcurrentHashMap.Entry<Integer, WindowInfo> entry : this.players.entrySet()) {
            if ((entry.getValue().isPaused())
                && (entry.getValue().getWindowIndex() != window)) {
                // This stops audio on the entry's window, so only the target window keeps audio.
                stopAudio(entry.getValue().getWindowIndex());
            }

            // The recording-enabled flag marks an active talk; stopTalk tears down the shared
            // talker, so talk does not continue alongside the new audio.
            if (entry.getValue().isRecordingEnabled()) {
                int talkIndex = entry.getValue().getWindowIndex();
                int ret = stopTalk(talkIndex);
                if ((this.players.containsKey(
                    Integer.valueOf(entry.getValue().getWindowIndex())))
                    && (ret == 0)) {
                    this.players.get(
                        Integer.valueOf(entry.getValue().getWindowIndex()))
                        .setRecordingEnabled(false);
                    if (this.flashEnabled) {
                        this.window.stopToolbarBtnFlash(
                            window,
                            this.talkFlashType,
                            FlashMode.Normal);
                    }
                }
            }
        }
        // On success the target's paused flag is set, marking it as the audio cell for the next
        // playSound or stopAudio.
        int ret = this.window.playAudio(window);
        if (ret == 0) {
            if (this.players.containsKey(Integer.valueOf(window))) {
                this.players.get(Integer.valueOf(window)).setPaused(true);
                if (this.flashEnabled)
                    this.window.startToolbarBtnFlash(window, this.playFlashType, FlashMode.Normal);
            }
            return 0;
        }

        return 1;
    }

    /**
     * Stops every talking cell and resets play state on every audio cell, then stops and destroys
     * any old talker before building a new AudioTalker from audioParam. startSampleAudio returns
     * false unless this has created a talker, and it is what sets the cell's recording flag.
     */
    public int startTalk(int window, AudioBaseTalk audioParam) {
        for (ConcurrentHashMap.Entry<Integer, WindowInfo> entry : this.players.entrySet()) {
            if (entry.getValue().isRecordingEnabled()) {
                stopTalk(entry.getValue().getWindowIndex());
            }
        }
        // resetPlayState with true sets the playing flag and clears the paused flag; it does not
        // call window.stopAudio.
        for (ConcurrentHashMap.Entry<Integer, WindowInfo> entry : this.players.entrySet()) {
            if (entry.getValue().isPaused()) {
                resetPlayState(entry.getValue().getWindowIndex(), true);
            }
        }

        if (this.audioTalker != null) {
            this.audioTalker.stopTalk();
            this.audioTalker.destroy();
        }
        this.audioTalker = new AudioTalker(audioParam);

        // TalkListener receives the cell, the current errorListener (null if none was set) and
        // this manager.
        this.audioTalker.setListener(new TalkListener(window, this.errorListener, this));

        int ret = this.audioTalker.startTalk();
        if (ret == 0) {
            if (this.flashEnabled) {
                this.window.startToolbarBtnFlash(window, this.talkFlashType, FlashMode.Normal);
            }
            return 0;
        }
        // A non-zero startTalk result is reported as 1 after stopTalk clears the cell's recording
        // flag and talk flash.
        stopTalk(window);
        return 1;
    }

    /**
     * Always returns 0. sync true stops active streams with stopAsync, false with the blocking
     * stop. Entries are kept; clearAll is what removes them.
     */
    public int stopAll(boolean sync) {
        // All audio is closed up front, so the per-entry loop only clears the paused flag instead
        // of calling stopAudio.
        this.window.closeAllAudio();

        for (ConcurrentHashMap.Entry<Integer, WindowInfo> entry : this.players.entrySet()) {
            if (entry.getValue().isRecordingEnabled()) {
                int ret = stopTalk(entry.getValue().getWindowIndex());
                if (ret == 0) {
                    entry.getValue().setRecordingEnabled(false);
                    if (this.flashEnabled)
                        this.window.stopToolbarBtnFlash(
                            entry.getValue().getWindowIndex(),
                            this.talkFlashType,
                            FlashMode.Normal);
                }
            }
            if (entry.getValue().isAudioEnabled()) {
                this.window.stopRecord(entry.getValue().getWindowIndex());
                entry.getValue().setAudioEnabled(false);
                if (this.flashEnabled)
                    this.window.startToolbarBtnFlash(
                        entry.getValue().getWindowIndex(),
                        this.recordFlashType,
                        FlashMode.Shining);
            }
            if (entry.getValue().isLocked()) {
                setPtz(entry.getValue().getWindowIndex(), false);
                entry.getValue().setLocked(false);
            }

            // Only cells whose hidden flag is set have a stream to stop; each then has its flags
            // cleared and its refresh button shown.
            if (entry.getValue().isHidden()) {
                if (!sync) {
                    this.window.stop(entry.getValue().getWindowIndex());
                } else {
                    this.window.stopAsync(entry.getValue().getWindowIndex());
                }
                WindowInfo player =
                    this.players.get(Integer.valueOf(entry.getValue().getWindowIndex()));
                if (player != null) {
                    // hidden becomes keepSession, so with keepSession true the cell still counts
                    // as active in getActiveWindows afterwards.
                    player.setHidden(this.keepSession);
                }
                entry.getValue().setFullScreen(false);
                entry.getValue().setLooping(false);
                entry.getValue().setReversed(false);

                showRefreshBtn(entry.getValue().getWindowIndex());
            }
            // Runs for every entry, active or not.
            entry.getValue().setPaused(false);
            if (this.flashEnabled)
                this.window.stopToolbarBtnFlash(
                    entry.getValue().getWindowIndex(),
                    this.playFlashType,
                    FlashMode.Normal);
        }
        return 0;
    }

    /**
     * Always returns 0, including when the cell has no entry or no talker exists. Because the
     * talker is shared, stopping any cell whose recording flag is set ends the talk for all cells.
     */
    public int stopTalk(int window) {
        if ((!this.players.containsKey(Integer.valueOf(window))) || (this.audioTalker == null)) {
            return 0;
        }
        WindowInfo player = this.players.get(Integer.valueOf(window));
        if (player != null) {
            // Teardown runs sample audio, sound, talk, then destroy; the field is nulled so later
            // calls and startSampleAudio see no talker.
            if (player.isRecordingEnabled()) {
                this.audioTalker.stopSampleAudio();
                this.audioTalker.stopSound();
                this.audioTalker.stopTalk();
                this.audioTalker.destroy();
                this.audioTalker = null;
            }
            player.setRecordingEnabled(false);
        }
        if (this.flashEnabled) {
            this.window.stopToolbarBtnFlash(window, this.talkFlashType, FlashMode.Normal);
        }
        return 0;
    }

    /**
     * Needs a talker from startTalk; returns false without one or when sampling fails, leaving
     * flags unchanged. On success the talker's sound starts and, if the cell has an entry, its
     * recording flag is set.
     */
    public boolean startSampleAudio(int window) {
        if ((this.audioTalker != null) && (this.audioTalker.startSampleAudio() == 0)) {
            this.audioTalker.playSound();
        } else
            return false;

        if (this.players.containsKey(Integer.valueOf(window))) {
            this.players.get(Integer.valueOf(window)).setRecordingEnabled(true);
        }
        if (this.flashEnabled) {
            this.window.startToolbarBtnFlash(window, this.talkFlashType, FlashMode.Normal);
        }

        return true;
    }

    /**
     * Stops talk, recording and audio and turns PTZ off first, whatever the play state. The stream
     * is stopped only when the hidden flag is set; otherwise it returns 0 before cancelling the
     * timeout or showing the refresh button. Returns window.stop's result, or 0.
     */
    public int stopPlay(int window) {
        stopTalk(window);
        stopRecord(window);
        stopAudio(window);
        int ret = 0;

        WindowInfo p1 = this.players.get(Integer.valueOf(window));
        if ((p1 != null) && (p1.isLocked())) {
            setPtz(window, false);
            p1.setLocked(false);
        }

        WindowInfo p = this.players.get(Integer.valueOf(window));
        if ((p != null) && (!p.isHidden())) {
            return 0;
        }
        if (p != null) {
            ret = this.window.stop(window);
            // With keepSession true the cell remains in getActiveWindows after the stop.
            p.setHidden(this.keepSession);
            p.setFullScreen(false);
            p.setLooping(false);
            p.setReversed(false);
        }

        // Also reached when the cell has no entry; showRefreshBtn then does nothing because it
        // needs an entry.
        if (this.windowListener != null) {
            this.windowListener.cancelTimeout(window);
        }
        showRefreshBtn(window);

        return ret;
    }

    /**
     * Same steps as stopPlay, but the stream is stopped with stopAsync and no result is returned.
     */
    public void stopPlayAsync(int window) {
        stopTalk(window);
        stopRecord(window);
        stopAudio(window);
        WindowInfo p = this.players.get(Integer.valueOf(window));
        if ((p != null) && (p.isLocked())) {
            setPtz(window, false);
            p.setLocked(false);
        }
        if ((p != null) && (!p.isHidden())) {
            return;
        }
        if (p != null) {
            this.window.stopAsync(window);
            p.setHidden(this.keepSession);
            p.setFullScreen(false);
            p.setLooping(false);
            p.setReversed(false);
        }

        if (this.windowListener != null) {
            this.windowListener.cancelTimeout(window);
        }
        showRefreshBtn(window);
    }

    /**
     * Has no effect before init creates the window listener.
     */
    public void dispatchStatus(StatusListener callback) {
        if (this.windowListener != null)
            this.windowListener.setCallback(callback);
    }

    /**
     * setStreamPaused, setStreamMuted and setStreamHidden write the reversed, looping and
     * fullScreen flags respectively, and ignore cells with no entry.
     */
    public void setStreamPaused(int window, boolean flag) {
        if (this.players.containsKey(Integer.valueOf(window))) {
            this.players.get(Integer.valueOf(window)).setReversed(flag);
        }
    }

    /**
     * Returns true when no PlayWindow exists, so callers keep the reversed flag in that case.
     */
    public boolean isPausedByUser(int window) {
        if (this.window != null) {
            return this.window.isPauseByUser(window);
        }

        return true;
    }

    public void setStreamMuted(int window, boolean flag) {
        if (this.players.containsKey(Integer.valueOf(window))) {
            this.players.get(Integer.valueOf(window)).setLooping(flag);
        }
    }

    public void setStreamHidden(int window, boolean flag) {
        if (this.players.containsKey(Integer.valueOf(window))) {
            this.players.get(Integer.valueOf(window)).setFullScreen(flag);
        }
    }

    /**
     * Returns 1 unless a PlayWindow exists and the cell's audioEnabled flag, which marks
     * recording, is set; otherwise it stops recording, clears the flag and stops the record flash.
     */
    public int stopRecord(int window) {
        if ((this.window == null)
            || (!this.players.containsKey(Integer.valueOf(window)))
            || (!this.players.get(Integer.valueOf(window)).isAudioEnabled())) {
            return 1;
        }
        this.window.stopRecord(window);
        this.players.get(Integer.valueOf(window)).setAudioEnabled(false);
        if (this.flashEnabled) {
            this.window.stopToolbarBtnFlash(window, this.recordFlashType, FlashMode.Shining);
        }
        return 0;
    }

    /**
     * Returns 1 unless the cell has the paused flag, which marks it as the audio cell;
     * resetPlayState then clears the playing and paused flags.
     */
    public int stopAudio(int window) {
        if ((this.window == null)
            || (!this.players.containsKey(Integer.valueOf(window)))
            || (!this.players.get(Integer.valueOf(window)).isPaused())) {
            return 1;
        }
        this.window.stopAudio(window);
        resetPlayState(window, false);
        return 0;
    }

    /**
     * Stops the play flash even when the cell has no entry; that call dereferences window, so with
     * flashing on it needs init.
     */
    public final void resetPlayState(int window, boolean playing) {
        if (this.players.get(Integer.valueOf(window)) != null) {
            this.players.get(Integer.valueOf(window)).setPlaying(playing);
            this.players.get(Integer.valueOf(window)).setPaused(false);
        }
        if (this.flashEnabled) {
            this.window.stopToolbarBtnFlash(window, this.playFlashType, FlashMode.Normal);
        }
    }

    /**
     * Shuts down recording, audio, talk and PTZ on the cell and hides its render, but does not
     * call window.stop and leaves the entry and its hidden flag in place. Cells without an entry
     * are ignored.
     */
    public final void closeWindow(int window) {
        if (this.players.containsKey(Integer.valueOf(window))) {
            if (this.players.get(Integer.valueOf(window)).isAudioEnabled()) {
                stopRecord(window);
                this.players.get(Integer.valueOf(window)).setAudioEnabled(false);
                if (this.flashEnabled) {
                    this.window.stopToolbarBtnFlash(window, this.recordFlashType, FlashMode.Shining);
                }
            }
            if (this.players.get(Integer.valueOf(window)).isPaused()) {
                stopAudio(window);
                // stopAudio's resetPlayState cleared the playing flag; setting it back to true
                // means a later reveal by applyWindowLayout or applyPageChange restarts audio if
                // the cell is selected.
                this.players.get(Integer.valueOf(window)).setPlaying(true);
                if (this.flashEnabled) {
                    this.window.stopToolbarBtnFlash(window, this.playFlashType, FlashMode.Normal);
                }
            }
            if (this.players.get(Integer.valueOf(window)).isRecordingEnabled()) {
                stopTalk(window);
                this.players.get(Integer.valueOf(window)).setRecordingEnabled(false);
                if (this.flashEnabled) {
                    this.window.stopToolbarBtnFlash(window, this.talkFlashType, FlashMode.Normal);
                }
            }
            if (this.players.get(Integer.valueOf(window)).isLocked()) {
                setPtz(window, false);
                this.players.get(Integer.valueOf(window)).setLocked(false);
            }
            this.window.hidePlayRander(window);
            if (this.windowListener != null)
                this.windowListener.cancelTimeout(window);
        }
    }

    /**
     * Collects the windowIndex of every entry whose hidden flag is set, in ConcurrentHashMap
     * iteration order; each call returns a new list.
     */
    public final List<Integer> getActiveWindows() {
        List<Integer> activeWindows = new ArrayList<Integer>();

        for (ConcurrentHashMap.Entry<Integer, WindowInfo> entry : this.players.entrySet()) {
            if (entry.getValue().isHidden()) {
                activeWindows.add(Integer.valueOf(entry.getValue().windowIndex));
            }
        }

        return activeWindows;
    }

    /**
     * Does nothing without an entry, with waitProgressEnabled false, or when the cell is not a
     * CellWindow with a play view.
     */
    public final void showWaitProgress(int window) {
        if (!this.players.containsKey(Integer.valueOf(window))) {
            return;
        }
        if (!this.waitProgressEnabled) {
            return;
        }
        IWindow wi = this.window.getWindow(window);
        if ((wi instanceof CellWindow) && (((CellWindow) wi).getCellPlayWin() != null)) {
            wi.showWaitProgress();
        }
    }

    /**
     * Unlike showWaitProgress, this ignores waitProgressEnabled.
     */
    public final void hideWaitProgress(int window) {
        if (!this.players.containsKey(Integer.valueOf(window))) {
            return;
        }
        IWindow wi = this.window.getWindow(window);
        if ((wi instanceof CellWindow) && (((CellWindow) wi).getCellPlayWin() != null)) {
            wi.hideWaitProgress();
        }
    }

    /**
     * Also skipped for cells marked as offline devices.
     */
    public final void showRefreshBtn(int window) {
        if (!this.players.containsKey(Integer.valueOf(window))) {
            return;
        }
        IWindow wi = this.window.getWindow(window);
        if ((wi instanceof CellWindow) && (((CellWindow) wi).getCellPlayWin() != null)
            && !isOfflineDevice(window)) {
            wi.showRefreshBtn();
        }
    }

    public final void hideRefreshBtn(int window) {
        if (!this.players.containsKey(Integer.valueOf(window))) {
            return;
        }
        IWindow wi = this.window.getWindow(window);
        if ((wi instanceof CellWindow) && (((CellWindow) wi).getCellPlayWin() != null)) {
            wi.hideRefreshBtn();
        }
    }

    /**
     * True only when the entry's "is_offline_device" extra is a Boolean true; a missing entry, a
     * missing extra or any other type returns false.
     */
    public final boolean isOfflineDevice(int window) {
        if (this.players.containsKey(Integer.valueOf(window))) {
            Object isOfflineDevice =
                this.players.get(Integer.valueOf(window)).getExtra(
                    "is_offline_device");

            if ((isOfflineDevice != null) && ((isOfflineDevice instanceof Boolean))) {
                return ((Boolean) isOfflineDevice).booleanValue();
            }
        }

        return false;
    }
}
