/*
 * Stand-in for Ezviz EZOpenSDK (not served by Maven Central; its player and the Ezviz open platform it
 * talks to are native code and a remote service): a device channel's live player. startRealPlay posts MSG_REALPLAY_PLAY_SUCCESS to its handler and shows a plain grey frame on the surface when the SDK holds a token and a device serial is set, else MSG_REALPLAY_PLAY_FAIL with an ErrorInfo. No stream is received.
 */
package com.videogo.openapi;

import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import com.videogo.errorlayer.ErrorInfo;

public class EZPlayer {
    public static final int FRAME_COLOR = Color.rgb(0x40, 0x40, 0x40);

    private final EZOpenSDK sdk;
    public final String deviceSerial;
    public final int cameraNo;
    private Handler handler;
    private SurfaceHolder surfaceHolder;
    private boolean playing;

    EZPlayer(EZOpenSDK sdk, String deviceSerial, int cameraNo) {
        this.sdk = sdk;
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setSurfaceHold(SurfaceHolder holder) {
        this.surfaceHolder = holder;
        if (playing) drawFrame();
    }

    public boolean startRealPlay() {
        if (sdk.isLoggedIn() && deviceSerial != null && !deviceSerial.isEmpty()) {
            playing = true;
            drawFrame();
            send(EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_SUCCESS, null);
        } else {
            playing = false;
            send(EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_FAIL, new ErrorInfo(400, "no access token or device"));
        }
        return playing;
    }

    public boolean stopRealPlay() {
        playing = false;
        return true;
    }

    public void release() {
        playing = false;
        handler = null;
        surfaceHolder = null;
    }

    public boolean isPlaying() {
        return playing;
    }

    private void send(int what, Object obj) {
        Handler h = handler;
        if (h != null) {
            h.sendMessage(Message.obtain(h, what, obj));
        }
    }

    private void drawFrame() {
        SurfaceHolder holder = surfaceHolder;
        if (holder == null || holder.getSurface() == null || !holder.getSurface().isValid()) return;
        try {
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                canvas.drawColor(FRAME_COLOR);
                holder.unlockCanvasAndPost(canvas);
            }
        } catch (Throwable ignored) {
            // a surface that cannot be drawn on keeps its background
        }
    }
}
