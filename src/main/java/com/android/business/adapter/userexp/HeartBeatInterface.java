package com.android.business.adapter.userexp;

/**
 * Periodic requests to server
 */
public interface HeartBeatInterface {
    /**
     * Called on the heartbeat thread once when a refresh fails, after the loop has stopped.
     */
    public interface KeepLiveNotifyObserver
    {
        void disconnectNotify();

    }

    /**
     * Set notification of status change
     * @param mObserver
     */
    public void setObserver(KeepLiveNotifyObserver mObserver);

/**
* Start sending heartbeat signal
*/
    public void start();

    /**
     * Stop sending heartbeat signal
     */
    public void stop();
}
