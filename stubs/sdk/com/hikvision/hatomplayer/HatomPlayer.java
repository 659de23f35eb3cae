/*
 * Stand-in for Hikvision HatomPlayer (not served by Maven Central; its player is native code): the player interface the live view drives.
 */
package com.hikvision.hatomplayer;

import android.graphics.SurfaceTexture;

import java.util.Map;

public interface HatomPlayer {
    void setSurfaceTexture(SurfaceTexture surfaceTexture);

    void setPlayConfig(PlayConfig playConfig);

    void setPlayStatusCallback(PlayCallback.PlayStatusCallback callback);

    void setDataSource(String url, Map<String, String> headers);

    void start();

    void pause();

    void resume();

    void stop();

    boolean enableAudio(boolean enable);

    void setVoiceStatusCallback(PlayCallback.VoiceTalkCallback callback);

    void setVoiceDataSource(String url, Map<String, String> headers);

    void startVoiceTalk();

    void stopVoiceTalk();
}
