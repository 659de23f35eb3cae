/*
 * Stand-in for Hikvision HatomPlayer (not served by Maven Central; its player is native code): the player. It plays an RTSP address (rtsp:// or rtsps://) as a plain grey frame on the surface and reports SUCCESS, any other address FAILED; pause, resume and stop keep its state (stop reports FINISH); the talk starts on an RTSP talk address (SUCCESS) and fails on any other. No stream is received or decoded, no audio is captured.
 */
package com.hikvision.hatomplayer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.Map;

public class DefaultHatomPlayer implements HatomPlayer {
    public static final int FRAME_COLOR = Color.rgb(0x40, 0x40, 0x40);

    private SurfaceTexture surfaceTexture;
    private PlayConfig playConfig;
    private PlayCallback.PlayStatusCallback statusCallback;
    private PlayCallback.VoiceTalkCallback voiceCallback;
    private String url;
    private String voiceUrl;
    private boolean playing;
    private boolean paused;
    private boolean audio;
    private boolean talking;

    @Override
    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
    }

    @Override
    public void setPlayConfig(PlayConfig playConfig) {
        this.playConfig = playConfig;
    }

    @Override
    public void setPlayStatusCallback(PlayCallback.PlayStatusCallback callback) {
        this.statusCallback = callback;
    }

    @Override
    public void setDataSource(String url, Map<String, String> headers) {
        this.url = url;
    }

    @Override
    public void start() {
        if (!isRtsp(url)) {
            playing = false;
            report(PlayCallback.Status.FAILED, "not an RTSP address: " + url);
            return;
        }
        playing = true;
        paused = false;
        drawFrame();
        report(PlayCallback.Status.SUCCESS, "");
    }

    @Override
    public void pause() {
        paused = playing;
    }

    @Override
    public void resume() {
        if (playing) {
            paused = false;
            drawFrame();
        }
    }

    @Override
    public void stop() {
        boolean was = playing;
        playing = false;
        paused = false;
        stopVoiceTalk();
        if (was) {
            report(PlayCallback.Status.FINISH, "");
        }
    }

    @Override
    public boolean enableAudio(boolean enable) {
        audio = enable && playing;
        return audio;
    }

    @Override
    public void setVoiceStatusCallback(PlayCallback.VoiceTalkCallback callback) {
        this.voiceCallback = callback;
    }

    @Override
    public void setVoiceDataSource(String url, Map<String, String> headers) {
        this.voiceUrl = url;
    }

    @Override
    public void startVoiceTalk() {
        talking = isRtsp(voiceUrl);
        if (voiceCallback != null) {
            voiceCallback.onTalkStatus(talking ? PlayCallback.Status.SUCCESS : PlayCallback.Status.FAILED,
                    talking ? "" : "not an RTSP talk address: " + voiceUrl);
        }
    }

    @Override
    public void stopVoiceTalk() {
        talking = false;
    }

    public boolean isPlaying() {
        return playing && !paused;
    }

    public boolean isTalking() {
        return talking;
    }

    private static boolean isRtsp(String address) {
        return address != null && (address.startsWith("rtsp://") || address.startsWith("rtsps://"));
    }

    private void report(PlayCallback.Status status, String error) {
        if (statusCallback != null) {
            statusCallback.onPlayerStatus(status, error);
        }
    }

    private void drawFrame() {
        if (surfaceTexture == null) return;
        try {
            Surface surface = new Surface(surfaceTexture);
            Canvas canvas = surface.lockCanvas(null);
            canvas.drawColor(FRAME_COLOR);
            surface.unlockCanvasAndPost(canvas);
            surface.release();
        } catch (Throwable ignored) {
            // a surface that cannot be drawn on keeps its background
        }
    }
}
