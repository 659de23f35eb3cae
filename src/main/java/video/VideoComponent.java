/*
 * Couples a SurfaceView with a PlayManager: the constructor registers this object as the holder's
 * callback, asks for an RGBA_8888 surface and creates the player, and the three surface callbacks
 * pass the holder's Surface, or null on destruction, to the same player call. Almost every other
 * method forwards its arguments to a player call; when the public playManager field is null, it
 * instead returns -1, -1.0f, false or nothing, and some of these paths log an error first.
 * showSurface and hideSurface change only the view's visibility and background alpha.
 */
package video;

import android.graphics.PixelFormat;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.lorreno.common.log.Logger;
import com.lorreno.common.play.PlayManager;

public class VideoComponent implements SurfaceHolder.Callback {
    /**
     * Public and final; every Logger call in this class uses it, so all its messages share one
     * tag.
     */
    public final String logTag = "LCOpenSDK VideoComponent";
    /**
     * Public and reassignable, so it can be null at call time; each method that calls into it
     * checks that first.
     */
    public PlayManager playManager;

    /**
     * getHeight, getWidth, setFixedSize2 and setTouchListener use it without a null check, so it
     * must be non-null there; showSurface and hideSurface return early on null.
     */
    public SurfaceView surfaceView;

    /**
     * A surface callback that arrives while playManager is still null is only logged and skipped.
     */
    public VideoComponent(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        surfaceView.getHolder().addCallback(this);
        surfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
        playManager = new PlayManager();

    }

    /**
     * Returns the player's int status, or -1 when there is no player.
     */
    public int getPlayStatus() {
        if (playManager == null) {
            return -1;
        }

        return playManager.r0();
    }

    /**
     * Makes the same two calls as openAndPlay, in the same order, but drops the second call's
     * result, so the caller learns nothing.
     */
    public void openAndStart(String filePath) {
        if (playManager == null) {
            return;
        }

        playManager.e(filePath);
        playManager.L();
    }

    /**
     * -1 is returned when there is no player; a -1 from the player itself looks the same to the
     * caller.
     */
    public int openAndPlay(String filePath) {
        if (playManager == null) {
            return -1;
        }

        playManager.e(filePath);
        return playManager.K();
    }

    /**
     * The flag of the caller's stop is not told apart: the play stops the same way.
     */
    public void stopRecordPlay(boolean flag) {
        stopRecordPlay();
    }

    public void nextFrame() {
        if (playManager == null) {
            return;
        }

        playManager.nextFrame();
    }

    public void stopRecordPlay() {
        if (playManager == null) {
            return;
        }

        if (playManager.G()) {
            getPlayStatus();
        }
        playManager.n0();
    }

    /**
     * Returns -1 with no player and logs nothing, unlike queryTimeSegments or startPlay.
     */
    public int getBufferSize() {
        if (playManager == null) {
            return -1;
        }

        return playManager.p0();
    }

    public int getCurrentPlayTime() {
        if (playManager == null) {
            return -1;
        }

        if (playManager.G()) {
            getPlayStatus();
        }
        return playManager.m0();
    }

    /**
     * Hands both caller-owned arrays straight to the player and returns its result; with no player
     * it logs and returns false, leaving the arrays as they were.
     */
    public boolean queryTimeSegments(long[] times, long[] year) {
        if (playManager == null) {
            Logger.e(logTag, "mPlayerManager is null");
            return false;
        }

        return playManager.y(times, year);

    }

    public int getDuration() {
        if (playManager == null) {
            return -1;
        }

        return playManager.M();
    }

    /**
     * View height in pixels from the last layout; 0 before the first layout pass.
     */
    public int getHeight() {
        return surfaceView.getHeight();
    }

    /**
     * Width from the same view; also 0 before layout.
     */
    public int getWidth() {
        return surfaceView.getWidth();
    }

    /**
     * Fixes the surface buffer size through the holder, apart from the view's on-screen size.
     */
    public void setFixedSize2(int width, int height) {
        surfaceView.getHolder().setFixedSize(width, height);
    }

    /**
     * Takes a URL through a different pair of player calls than openAndStart; nothing is returned,
     * so a failure is not reported.
     */
    public void openAndPrepare(String url) {
        if (playManager == null) {
            return;
        }

        playManager.d(url);
        playManager.N();
    }

    public void startRecord() {
        if (playManager == null) {
            return;
        }

        playManager.O();
    }

    /**
     * Returns false with no player and writes no log, whereas isPlaying logs in the same case.
     */
    public boolean isRecording() {
        if (playManager == null) {
            return false;
        }

        return playManager.G();
    }

    public boolean isCapturing() {
        if (playManager == null) {
            return false;
        }

        return playManager.H();
    }

    public void stopRecord() {
        if (playManager == null) {
            return;
        }

        playManager.P();
    }

    public void capturePicture() {
        if (playManager == null) {
            return;
        }

        playManager.Q();
    }

    /**
     * A false result covers two cases: no player, which is logged, and a false result from the
     * player.
     */
    public boolean startPlay(String path) {
        if (playManager == null) {
            Logger.e(logTag, "mPlayerManager is null");
            return false;
        }

        return playManager.F(path);
    }

    public boolean isPlaying() {
        if (playManager == null) {
            Logger.e(logTag, "mPlayerManager is null");
            return false;
        }

        return playManager.E();
    }

    /**
     * Alpha 0 makes the background drawable fully transparent, so it no longer paints over the
     * surface; a view without a background skips that step.
     */
    public void showSurface() {
        if (surfaceView == null) {
            return;
        }
        surfaceView.setVisibility(View.VISIBLE);
        if (surfaceView.getBackground() != null) {
            surfaceView.getBackground().setAlpha(0);
        }
    }

    /**
     * Reverses showSurface in the opposite order: the background goes back to alpha 255, opaque,
     * then the view is set to GONE so it also leaves the layout.
     */
    public void hideSurface() {
        if (surfaceView == null) {
            return;
        }
        if (surfaceView.getBackground() != null) {
            surfaceView.getBackground().setAlpha(255);
        }
        surfaceView.setVisibility(View.GONE);
    }

    public void stopPlay() {
        if (playManager == null) {
            return;
        }

        playManager.h();
    }

    public void pausePlay() {
        if (playManager == null) {
            return;
        }

        playManager.i();
    }

    public void replay() {
        if (playManager == null) {
            return;
        }

        playManager.J();
    }

    public int getState() {
        if (playManager == null) {
            return -1;
        }

        return playManager.I();
    }

    public int getPlayTimeRange() {
        if (playManager == null) {
            return -1;
        }

        return playManager.R();
    }

    public void clearFrame() {
        if (playManager == null) {
            return;
        }

        playManager.S();
    }

    /**
     * Returns the player's int result for the position, or -1 with no player; seekPosition takes
     * the same long but returns nothing.
     */
    public int seekToTime(long position) {
        if (playManager == null) {
            return -1;
        }

        return playManager.T(position);
    }

    public void seekPosition(long position) {
        if (playManager == null) {
            return;
        }

        playManager.U(position);
    }

    /**
     * The rectangle goes through unchanged; no range check is made here, so negative or oversized
     * values reach the player as given.
     */
    public void setDisplayRect(int x, int y, int width, int height) {
        if (playManager == null) {
            Logger.e(logTag, "mPlayerManager is null");
            return;
        }

        playManager.V(x, y, width, height);
    }

    /**
     * The int goes to the player as given; no range check is made here.
     */
    public void setVolume(int position) {
        if (playManager == null) {
            Logger.e(logTag, "mPlayerManager is null");
            return;
        }

        playManager.W(position);
    }

    public void resetDisplay() {
        if (playManager == null) {
            return;
        }

        playManager.X();
    }

    public int openUrl(String strUrl) {
        if (playManager == null) {
            Logger.e(logTag, "mPlayerManager is null");
            return -1;
        }


        return playManager.a(strUrl);
    }

    /**
     * Exposes the player itself, so callers skip the null checks above; the result may be null.
     */
    public PlayManager getPlayManager() {
        return playManager;
    }

    public void setDataSource(String url) {
        if (playManager == null) {
            Logger.e(logTag, "mPlayerManager is null");
            return;
        }

        playManager.Y(url);
    }

    public void setRecordPath(String recordPath) {
        if (playManager == null) {
            return;
        }

        playManager.b(recordPath);
    }

    /**
     * With no player the callback is silently not registered, and no log is written.
     */
    public void setCallback(PlayCallback callback) {
        if (playManager == null) {
            return;
        }

        playManager.c0(callback);
    }

    public boolean setSoundEnabled(int index, boolean enabled) {
        if (playManager == null) {
            Logger.e(logTag, "mPlayerManager is null");
            return false;
        }

        return playManager.c(index, enabled);
    }

    public void setStreamType(int type) {
        if (playManager == null) {
            return;
        }

        playManager.Z(type);
    }

    /**
     * Does not clear playManager, so calls made after close still reach the same player object.
     */
    public void close() {
        if (playManager == null) {
            Logger.e(logTag, "mPlayerManager is null");
            return;
        }

        playManager.g();
    }

    /**
     * Acts on the view rather than the player, so it works even when playManager is null.
     */
    public void setTouchListener(View.OnTouchListener listener) {
        surfaceView.setOnTouchListener(listener);
    }

    public void setTouchPosition(float x, float y) {
        if (playManager == null) {
            Logger.e(logTag, "mPlayerManager is null");
            return;
        }

        playManager.n(x, y);
    }

    public void setRenderMode(int mode) {
        if (playManager == null) {
            Logger.e(logTag, "mPlayerManager is null");
            return;
        }

        playManager.a0(mode);
    }

    public boolean isOpened() {
        if (playManager == null) {
            Logger.e(logTag, "mPlayerManager is null");
            return false;
        }

        return playManager.o();
    }

    /**
     * The speed passes through unchecked; setSpeed below also takes a float, but through a
     * different player call.
     */
    public void setSpeedRate(float speed) {
        if (playManager == null) {
            return;
        }

        playManager.b0(speed);
    }

    public boolean isPrepared() {
        if (playManager == null) {
            Logger.e(logTag, "mPlayerManager is null");
            return false;
        }

        return playManager.p();
    }

    /**
     * Returns -1 with a logged error when there is no player; the three ints pass through as
     * given.
     */
    public int getFrameCount(int x, int y, int z) {
        if (playManager == null) {
            Logger.e(logTag, "mPlayerManager is null");
            return -1;
        }

        return playManager.d0(x, y, z);
    }

    public boolean isPtzAvailable(int x, int y, int z) {
        if (playManager == null) {
            Logger.e(logTag, "mPlayerManager is null");
            return false;
        }

        return playManager.q(x, y, z);
    }

    public boolean setMaxBitrate(int max) {
        if (playManager == null) {
            Logger.e(logTag, "mPlayerManager is null");
            return false;
        }

        return playManager.e0(max);
    }

    /**
     * Returns false with no player and writes no log.
     */
    public boolean setRecordEnabled(boolean video, boolean audio) {
        if (playManager == null) {
            return false;
        }

        return playManager.s0(video, audio);
    }

    /**
     * The caller's 2-D array is passed through by reference; with no player it is left as it was
     * and false is returned.
     */
    public boolean queryRecordFiles(int x, int y, int z, int a, int[][] iterator) {
        if (playManager == null) {
            Logger.e(logTag, "mPlayerManager is null");
            return false;
        }

        return playManager.r(x, y, z, a, iterator);
    }

    public void setScreenRotation(int rotation) {
        if (playManager == null) {
            return;
        }

        playManager.f0(rotation);
    }

    public boolean queryAlarmStatus(int x, int y, int z, int[][] iterator) {
        if (playManager == null) {
            Logger.e(logTag, "mPlayerManager is null");
            return false;
        }

        return playManager.s(x, y, z, iterator);
    }

    public boolean setWindowSize(int x, int y) {
        if (playManager == null) {
            Logger.e(logTag, "mPlayerManager is null");
            return false;
        }

        return playManager.h0(x, y);
    }

    public boolean queryPlaybackRecords(int x, int y, int z, int a, int[][] iterator, int[][] ints) {
        if (playManager == null) {
            Logger.e(logTag, "mPlayerManager is null");
            return false;
        }

        return playManager.t(x, y, z, a, iterator, ints);
    }

    /**
     * Returns -1 with no player and, like startRecordDownload, writes no log.
     */
    public int startPlaybackDownload(String fileName, int startTime, long endTime) {
        if (playManager == null) {
            return -1;
        }

        return playManager.k0(fileName, startTime, endTime);
    }

    public boolean queryDevices(int x, int y, int z, int[][] iterator) {
        if (playManager == null) {
            Logger.e(logTag, "mPlayerManager is null");
            return false;
        }

        return playManager.u(x, y, z, iterator);
    }

    public boolean queryEvents(int x, int y, int[][] iterator) {
        if (playManager == null) {
            Logger.e(logTag, "mPlayerManager is null");
            return false;
        }

        return playManager.v(x, y, iterator);
    }

    public boolean setPtzSpeed(int x, int y) {
        if (playManager == null) {
            Logger.e(logTag, "mPlayerManager is null");
            return false;
        }

        return playManager.w(x, y);
    }

    public boolean setZoomRatio(float x, float y) {
        if (playManager == null) {
            Logger.e(logTag, "mPlayerManager is null");
            return false;
        }

        return playManager.j0(x, y);
    }

    public int getBitrate() {
        if (playManager == null) {
            Logger.e(logTag, "mPlayerManager is null");
            return -1;
        }

        return playManager.x();
    }

    public void setAutoRetry(boolean autoRetry) {
        if (playManager == null) {
            return;
        }

        if (playManager.G()) {
            getPlayStatus();
        }
        playManager.o0(autoRetry);
    }

    public int getFileSize(String savePath) {
        if (playManager == null) {
            return -1;
        }

        return playManager.i0(savePath);
    }

    /**
     * This and the other float getters, getSpeed, getVolume and getPlaybackSpeed, return -1.0f
     * with no player, the same sentinel the int getters use.
     */
    public float getFrameRate() {
        if (playManager == null) {
            return -1;
        }

        return playManager.B();
    }

    public int startRecordDownload(String fileName, int startTime, long endTime) {
        if (playManager == null) {
            return -1;
        }

        return playManager.l0(fileName, startTime, endTime);
    }

    public void setSpeed(float speedRate) {
        if (playManager == null) {
            return;
        }

        playManager.j(speedRate);
    }

    public float getSpeed() {
        if (playManager == null) {
            return -1;
        }

        return playManager.z();
    }

    public boolean isAudioEnabled() {
        if (playManager == null) {
            return false;
        }

        return playManager.k();
    }

    public boolean isReverse() {
        if (playManager == null) {
            return false;
        }

        return playManager.l();
    }

    public int getPlaybackState() {
        if (playManager == null) {
            return -1;
        }

        return playManager.A();
    }

    public void stopPlayback() {
        if (playManager == null) {
            return;
        }

        if (playManager.G()) {
            getPlayStatus();
        }
        playManager.q0();
    }

    public float getVolume() {
        if (playManager == null) {
            return -1;
        }

        return playManager.C();
    }

    public float getPlaybackSpeed() {
        if (playManager == null) {
            return -1;
        }

        return playManager.D();
    }

    /**
     * Returns the same SurfaceView, typed as View.
     */
    public View getSurfaceView() {
        return surfaceView;
    }

    public void setPanTilt(float x, float y) {
        if (playManager == null) {
            return;
        }

        playManager.m(x, y);
    }

    /**
     * Logs before the null check, so the message appears even with no player; playManager stays
     * set afterwards, so later calls still reach this player object.
     */
    public void releasePlayer() {
        Logger.d(logTag, "uninit and free playerComponent");
        if (playManager == null) {
            return;
        }

        playManager.f();
    }

    /**
     * Logs the name of the delivering thread, then passes the new Surface to the player.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.d(logTag, "surfaceCreated" + Thread.currentThread().getName());
        Surface surface = holder.getSurface();
        if (playManager == null) {
            Logger.d(logTag, "mPlayerManager is null");
            return;
        }

        playManager.g0(surface);
    }

    /**
     * Passes the holder's Surface again on every format or size change, through the same player
     * call as surfaceCreated.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger.d(logTag, "surfaceChanged" + holder);
        Surface surface = holder.getSurface();
        if (playManager == null) {
            Logger.d(logTag, "mPlayerManager is null");
            return;
        }

        playManager.g0(surface);
    }

    /**
     * Passes null where the other two callbacks pass the Surface.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.d(logTag, "surfaceDestroyed" + holder);
        if (playManager == null) {
            Logger.d(logTag, "mPlayerManager is null");
            return;
        }

        playManager.g0(null);
    }

}
