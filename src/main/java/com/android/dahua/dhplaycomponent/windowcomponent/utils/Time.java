package com.android.dahua.dhplaycomponent.windowcomponent.utils;

/**
 * A play time as the player reports it, in seconds.
 */
public class Time {
    /**
     * Immutable: the value is final and there is no setter.
     */
    private final long seconds;

    public Time(long seconds) {
        this.seconds = seconds;
    }

    public long toSeconds() {
        return seconds;
    }
}
