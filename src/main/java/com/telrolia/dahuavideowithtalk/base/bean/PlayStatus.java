/*
 * Outcomes a live screen reports through onPlayStatusChanged.
 */
package com.telrolia.dahuavideowithtalk.base.bean;

public enum PlayStatus {
    ERROR, TIMEOUT, SUCCESS, FINISHED
}
