/*
 * Holds one native media-conversion object from MediaConvert and passes its handle to every call;
 * the object is released only when the garbage collector finalizes this instance. The index is
 * kept locally for getIndex and also pushed to the native side.
 */
package com.lorreno.opensdk;

import com.lorreno.common.convert.MediaConvert;

public class LCOpenSDK_Convert {
    public static final String TAG = "LCOpenSDK_Convert";
    private long mHandle = 0;
    private int mIndex = -1;

    public LCOpenSDK_Convert() {
        mHandle = MediaConvert.createObject();
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        MediaConvert.destroyObject(mHandle);
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        mIndex = index;
        MediaConvert.setIndex(mIndex, mHandle);
    }

    public void setListener(LCOpenSDK_ConvertListener callback) {
        MediaConvert.setListener(callback, mHandle);
    }

    public int startConvert(String inputPath, String outputPath, int rotationDegrees) {
        return MediaConvert.startConvert(inputPath, outputPath, rotationDegrees, mHandle);
    }

    public int stopConvert() {
        return MediaConvert.stopConvert(mHandle);
    }

}
