/*
 * Stand-in for LCOpenSDK (the open cloud player SDK, whose work is native code that no registry
 * serves): the touch listener of a play window's surface; it hands the touches on to nothing (gestures are the native renderer's).
 */
package com.lorreno.opensdk.media;

import android.view.MotionEvent;
import android.view.View;

import com.lorreno.opensdk.LCOpenSDK_EventListener;
import com.lorreno.opensdk.LCOpenSDK_PlayWindow;

public class GestureListener implements View.OnTouchListener {
    public final LCOpenSDK_EventListener listener;
    public final LCOpenSDK_PlayWindow playWindow;

    public GestureListener(LCOpenSDK_EventListener listener, LCOpenSDK_PlayWindow playWindow) {
        this.listener = listener;
        this.playWindow = playWindow;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
