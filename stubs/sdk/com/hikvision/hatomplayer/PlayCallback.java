/*
 * Stand-in for Hikvision HatomPlayer (not served by Maven Central; its player is native code): the player's status and talk callbacks.
 */
package com.hikvision.hatomplayer;

public interface PlayCallback {

    enum Status {
        SUCCESS, FAILED, EXCEPTION, FINISH
    }

    interface PlayStatusCallback {
        void onPlayerStatus(Status status, String error);
    }

    interface VoiceTalkCallback {
        void onTalkStatus(Status status, String error);
    }
}
