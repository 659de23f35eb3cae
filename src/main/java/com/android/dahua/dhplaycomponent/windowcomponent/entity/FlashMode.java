package com.android.dahua.dhplaycomponent.windowcomponent.entity;

/**
 * How a toolbar button flashes.
 */
public enum FlashMode {
    /**
     * Normal leaves the toolbar button steady; Shining is the flashing mode.
     */
    Normal, Shining
}
