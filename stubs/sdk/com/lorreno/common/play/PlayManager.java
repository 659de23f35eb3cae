/*
 * Stand-in for LCOpenSDK's native player (its decoder and renderer are native code that no
 * registry serves; the SDK names its members with single letters). It keeps the state a player
 * has (opened request, playing, paused, recording, sound, speed, volume), reports the events the
 * app listens for through the PlayCallback (play began when a request is started, a failed result
 * when nothing was opened, play finished when stopped) and shows a plain grey frame on its surface
 * instead of video.
 */
package com.lorreno.common.play;

import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import org.json.JSONObject;

import video.PlayCallback;

public class PlayManager {
    public static final int FRAME_COLOR = Color.rgb(0x40, 0x40, 0x40);

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayCallback callback;
    private Surface surface;
    private String request;
    private String context = "";
    private boolean opened;
    private boolean playing;
    private boolean paused;
    private boolean recording;
    private boolean capturing;
    private boolean sound;
    private boolean autoRetry;
    private String recordPath;
    private int streamType;
    private int renderMode;
    private int volume;
    private float speed = 1f;
    private long position;
    private int frames;

    // --- callback and surface
    public void c0(PlayCallback callback) { this.callback = callback; }

    public void g0(Surface surface) {
        this.surface = surface;
        if (playing) drawFrame();
    }

    // --- open, start, stop
    /** Opens a play request (the JSON the business layer prepared, with its "context"). */
    public void e(String json) {
        request = json;
        opened = false;
        try {
            context = new JSONObject(json).optString("context", "");
            opened = true;
        } catch (Exception e) {
            context = "";
        }
    }

    public void d(String url) { e(url); }

    public int a(String url) {
        request = url;
        opened = url != null && !url.isEmpty();
        return opened ? 0 : -1;
    }

    public void Y(String url) { a(url); }

    public void L() { K(); }

    public void N() { }

    /** Starts the opened request: 0 and "play began", or -1 and a failed result. */
    public int K() {
        final String ctx = context;
        if (!opened) {
            post(() -> { if (callback != null) callback.onPlayerResult(ctx, "-1", 99); });
            return -1;
        }
        playing = true;
        paused = false;
        frames++;
        drawFrame();
        post(() -> { if (callback != null) callback.onPlayBegan(ctx); });
        return 0;
    }

    public boolean F(String path) { e(path); return K() == 0; }

    public void h() {
        boolean was = playing;
        playing = false;
        paused = false;
        opened = false;
        final String ctx = context;
        if (was) post(() -> { if (callback != null) callback.onPlayFinished(ctx); });
    }

    public void q0() { h(); }

    public void n0() { h(); }

    public void g() { h(); request = null; }

    public void f() { g(); callback = null; surface = null; }

    public void i() { paused = true; }

    /** Steps one frame: one more frame of the plain picture. */
    public void nextFrame() { if (opened) { frames++; drawFrame(); } }

    public void J() { if (opened) { paused = false; K(); } }

    // --- state
    public boolean E() { return playing && !paused; }

    public boolean o() { return opened; }

    public boolean p() { return opened; }

    public int r0() { return playing ? (paused ? 2 : 1) : 0; }

    public int I() { return r0(); }

    public int A() { return r0(); }

    public int M() { return 0; }

    public int R() { return 0; }

    public int p0() { return 0; }

    public int m0() { return (int) position; }

    public int x() { return 0; }

    public float B() { return playing ? 25f : 0f; }

    public int i0(String savePath) { return 0; }

    public int d0(int x, int y, int z) { return frames; }

    // --- recording and capture
    public void b(String recordPath) { this.recordPath = recordPath; }

    public void O() { recording = playing; }

    public void P() { recording = false; }

    public boolean G() { return recording; }

    public void Q() { capturing = playing; }

    public boolean H() { return capturing; }

    public boolean s0(boolean video, boolean audio) { recording = playing && (video || audio); return recording; }

    public int k0(String fileName, int startTime, long endTime) { return -1; }

    public int l0(String fileName, int startTime, long endTime) { return -1; }

    // --- seek, speed, sound, display
    public int T(long time) { position = time; return 0; }

    public void U(long time) { position = time; }

    public void j(float speed) { this.speed = speed; }

    public void b0(float speed) { this.speed = speed; }

    public float z() { return speed; }

    public float D() { return speed; }

    public boolean c(int index, boolean enabled) { sound = enabled; return true; }

    public boolean k() { return sound; }

    public boolean l() { return false; }

    public void W(int volume) { this.volume = volume; }

    public float C() { return volume; }

    public void Z(int type) { streamType = type; }

    public void a0(int mode) { renderMode = mode; }

    public void o0(boolean autoRetry) { this.autoRetry = autoRetry; }

    public void S() { }

    public void X() { }

    public void V(int x, int y, int width, int height) { }

    public void f0(int rotation) { }

    public boolean h0(int width, int height) { return true; }

    public void n(float x, float y) { }

    public void m(float x, float y) { }

    public boolean j0(float x, float y) { return false; }

    public boolean e0(int max) { return false; }

    // --- device queries of the native SDK: nothing to ask here
    public boolean y(long[] times, long[] year) { return false; }

    public boolean q(int x, int y, int z) { return false; }

    public boolean r(int x, int y, int z, int a, int[][] out) { return false; }

    public boolean s(int x, int y, int z, int[][] out) { return false; }

    public boolean t(int x, int y, int z, int a, int[][] out, int[][] out2) { return false; }

    public boolean u(int x, int y, int z, int[][] out) { return false; }

    public boolean v(int x, int y, int[][] out) { return false; }

    public boolean w(int x, int y) { return false; }

    private void post(Runnable r) {
        handler.post(r);
    }

    private void drawFrame() {
        Surface s = surface;
        if (s == null || !s.isValid()) return;
        try {
            Canvas canvas = s.lockCanvas(null);
            canvas.drawColor(FRAME_COLOR);
            s.unlockCanvasAndPost(canvas);
        } catch (Throwable ignored) {
            // a surface that cannot be drawn on keeps its background
        }
    }
}
