package com.android.dahua.dhplaycomponent.windowcomponent.entity;

/**
 * Direction of a gesture on a play window (fling, slide, PTZ hint).
 */
public enum Direction {
    /**
     * Unkown_Value is the first value, ordinal 0; the eight directions follow it.
     */
    Unkown_Value, Up, Down, Left, Right, Left_up, Left_down, Right_up, Right_down
}
