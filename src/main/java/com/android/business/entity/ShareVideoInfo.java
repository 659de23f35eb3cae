package com.android.business.entity;

/**
 * 分享的视频
 */
public class ShareVideoInfo {


    /**
     * ShareType declares no constants, so a ShareType variable can only hold null.
     */
    public enum ShareType {
    }
}
