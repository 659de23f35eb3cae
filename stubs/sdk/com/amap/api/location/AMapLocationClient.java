/*
 * Stand-in for the AMap location SDK's AMapLocationClient (com.amap.api:location, served but
 * native): the privacy calls the app makes, keeping the flags they set, and a location source that
 * hands the started clients the positions it is given (setLastKnownLocation / deliver), with no
 * GPS behind it.
 */
package com.amap.api.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {

    public static boolean privacyShown;
    public static boolean privacyContained;
    public static boolean privacyAgreed;

    /** The clients started and not yet stopped, which deliver() reaches. */
    private static final List<AMapLocationClient> STARTED = new ArrayList<>();
    private static AMapLocation lastKnownLocation;

    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    private boolean backgroundLocation;

    /** Whether this client is started and not yet stopped. */
    public boolean isStarted() {
        synchronized (AMapLocationClient.class) {
            return STARTED.contains(this);
        }
    }

    /** Background location keeps the given notification up; the stand-in only records the mode. */
    public void enableBackgroundLocation(int notificationId, android.app.Notification notification) {
        backgroundLocation = true;
    }

    public void disableBackgroundLocation(boolean removeNotification) {
        backgroundLocation = false;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContained = isContains;
        privacyShown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    /** Hands a position to every started client; a one-shot client stops after it. */
    public static synchronized void deliver(AMapLocation location) {
        lastKnownLocation = location;
        for (AMapLocationClient client : new ArrayList<>(STARTED)) {
            client.onLocation(location);
        }
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Starts; a position already given is handed over at once. */
    public void startLocation() {
        synchronized (AMapLocationClient.class) {
            if (!STARTED.contains(this)) {
                STARTED.add(this);
            }
        }
        if (lastKnownLocation != null) {
            onLocation(lastKnownLocation);
        }
    }

    public void stopLocation() {
        synchronized (AMapLocationClient.class) {
            STARTED.remove(this);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    public AMapLocation getLastKnownLocation() {
        return lastKnownLocation;
    }

    private void onLocation(AMapLocation location) {
        AMapLocationListener target = listener;
        if (option.isOnceLocation()) {
            stopLocation();
        }
        if (target != null) {
            target.onLocationChanged(location);
        }
    }
}
