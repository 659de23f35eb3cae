/* Stand-in for HMS ScanKit (com.huawei.hms:scan, served only by Huawei's repository, not by Maven Central): only the members the app calls. */
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

/** Gets the codes a scan view read from the camera. */
public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
