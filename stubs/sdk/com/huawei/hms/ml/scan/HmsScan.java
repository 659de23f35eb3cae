/* Stand-in for HMS ScanKit (com.huawei.hms:scan, served only by Huawei's repository, not by Maven Central): only the members the app calls. */
package com.huawei.hms.ml.scan;

/** One code read from a picture or a camera frame: its text as it was encoded. */
public class HmsScan {
    public String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }
}
