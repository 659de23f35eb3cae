/* Stand-in for HMS ScanKit (com.huawei.hms:scan, served only by Huawei's repository, not by Maven Central): only the members the app calls. */
package com.huawei.hms.hmsscankit;

/** Told when the scene is dark enough (or light again) for the torch button to be offered. */
public interface OnLightVisibleCallBack {
    void onVisibleChanged(boolean visible);
}
