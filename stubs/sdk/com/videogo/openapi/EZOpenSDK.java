/*
 * Stand-in for Ezviz EZOpenSDK (not served by Maven Central; its player and the Ezviz open platform it
 * talks to are native code and a remote service): the SDK entry. initLib takes the app key, setAccessToken the user's token; with both a player can be created for a device serial and channel, the video level set and PTZ commands sent (kept in ptzCommands, as "SERIAL/CHANNEL COMMAND ACTION SPEED"). Without a token the calls fail as the platform refuses them. logout drops the token.
 */
package com.videogo.openapi;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EZOpenSDK {
    private static volatile EZOpenSDK instance;

    public final String appKey;
    public final Application application;
    private volatile String accessToken;
    public final List<String> ptzCommands = Collections.synchronizedList(new ArrayList<>());
    public final List<String> videoLevels = Collections.synchronizedList(new ArrayList<>());

    private EZOpenSDK(Application application, String appKey) {
        this.application = application;
        this.appKey = appKey;
    }

    public static boolean initLib(Application application, String appKey) {
        if (appKey == null || appKey.isEmpty()) {
            return false;
        }
        instance = new EZOpenSDK(application, appKey);
        return true;
    }

    public static EZOpenSDK getInstance() {
        return instance;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public boolean isLoggedIn() {
        return accessToken != null && !accessToken.isEmpty();
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(this, deviceSerial, cameraNo);
    }

    public boolean setVideoLevel(String deviceSerial, int cameraNo, int videoLevel) {
        if (!isLoggedIn()) {
            throw new IllegalStateException("no access token");
        }
        videoLevels.add(deviceSerial + "/" + cameraNo + " " + videoLevel);
        return true;
    }

    public boolean controlPTZ(String deviceSerial, int cameraNo, EZConstants.EZPTZCommand command,
                              EZConstants.EZPTZAction action, int speed) {
        if (!isLoggedIn()) {
            return false;
        }
        ptzCommands.add(deviceSerial + "/" + cameraNo + " " + command + " " + action + " " + speed);
        return true;
    }

    public void logout() {
        accessToken = null;
    }
}
