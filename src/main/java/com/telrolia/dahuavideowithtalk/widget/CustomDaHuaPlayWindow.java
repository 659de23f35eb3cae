/*
 * A play window that swallows every touch. dispatchTouchEvent reports each event handled without
 * calling super, so neither this view nor its children react, and dispatch never reaches
 * onInterceptTouchEvent.
 */
package com.telrolia.dahuavideowithtalk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;

public class CustomDaHuaPlayWindow extends PlayWindow {
    public CustomDaHuaPlayWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
    }

    // 拦截所有触摸事件，不向子view分发
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
