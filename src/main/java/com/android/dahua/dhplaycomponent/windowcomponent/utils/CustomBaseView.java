package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A view that the app lays over a cell window (CellWindow.addCustomView); the window shows, hides
 * and releases it by key.
 */
public class CustomBaseView extends FrameLayout {

    public CustomBaseView(Context context) {
        super(context);
    }

    /**
     * Follows the window's zoom: moves the overlay's children by the window's offset.
     */
    public void doScaleChildView(float offsetX, float offsetY) {
        // setTranslation replaces, not adds to, the offset, so each call overrides the last;
        // children added later stay unmoved until the next call.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(offsetX);
            getChildAt(i).setTranslationY(offsetY);
        }
    }
}
