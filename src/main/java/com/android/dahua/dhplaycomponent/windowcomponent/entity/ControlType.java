package com.android.dahua.dhplaycomponent.windowcomponent.entity;

/**
 * Control button of a cell window that the user pressed.
 */
public enum ControlType {
    /**
     * Each value pairs with the Open, Reflash and Replay images in ResourceType.
     */
    Control_Open, Control_Reflash, Control_Replay
}
