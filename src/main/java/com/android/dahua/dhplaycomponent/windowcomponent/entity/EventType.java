package com.android.dahua.dhplaycomponent.windowcomponent.entity;

/**
 * Event a window hands to its listener.
 */
public enum EventType {
    /**
     * The only event; listeners get it through onEvent with event and rule strings.
     */
    Event_Remove_All_Camera
}
