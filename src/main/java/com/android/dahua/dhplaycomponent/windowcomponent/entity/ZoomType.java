package com.android.dahua.dhplaycomponent.windowcomponent.entity;

/**
 * Direction of a zoom gesture.
 */
public enum ZoomType {
    /**
     * Passed to the PTZ and fish-eye zoom end callbacks of IWindowListener.
     */
    ZOOM_IN, ZOOM_OUT
}
