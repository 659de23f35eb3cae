/*
 * Playback states; @Keep stops code shrinking from removing or renaming them.
 */
package com.telrolia.dahuavideowithtalk.callback;

import androidx.annotation.Keep;

@Keep
public enum PlayingStatusListener$PlayStatus {
    SUCCESS, FAILED, FINISH
}
