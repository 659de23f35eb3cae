/*
 * Callback base class with empty bodies, so subclasses override only the download events they
 * need.
 */
package com.lorreno.opensdk;

public class LCOpenSDK_DownloadListener {
    public void onDownloadReceiveData(int session, int totalData){};
    public void onDownloadProgress(int session, float progress, int receiveByte) {}
    public void onDownloadState(int session, String state, int type) {}
}
