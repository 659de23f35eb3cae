/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): a point of floats.
 */
package com.github.mikephil.charting.utils;

public class MPPointF {

    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
