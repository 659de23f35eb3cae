/*
 * Stand-in for Ezviz EZOpenSDK (not served by Maven Central; its player and the Ezviz open platform it
 * talks to are native code and a remote service): the error a failed play reports.
 */
package com.videogo.errorlayer;

public class ErrorInfo {
    public int errorCode;
    public String description;

    public ErrorInfo(int errorCode, String description) {
        this.errorCode = errorCode;
        this.description = description;
    }
}
