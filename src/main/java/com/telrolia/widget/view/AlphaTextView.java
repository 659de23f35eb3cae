/*
 * Is a text view that reports enabled and pressed state changes to a ViewAlphaHelper. The helper
 * is created on first use, and the two setters turn its disabled and pressed alpha handling on or
 * off.
 */
package com.telrolia.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import ui.alpha.ViewAlphaHelper;

/**
 * 点击时变色 TextView
 */
public class AlphaTextView extends AppCompatTextView {


    public ViewAlphaHelper alphaViewHelper;


    public AlphaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A text view that isn't clickable doesn't become pressed on touch, so without this call
        // setPressed would not fire and the press alpha would never apply.
        setClickable(true);
    }

    /**
     * The helper is built on demand, so state overrides called during superclass construction
     * still find one.
     */
    private ViewAlphaHelper getAlphaViewHelper() {
        if (alphaViewHelper == null) {
            alphaViewHelper = new ViewAlphaHelper(this);
        }
        return alphaViewHelper;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        getAlphaViewHelper().updateAlpha(this, enabled);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // The helper reacts after super, so it sees the view's pressed state already updated.
        getAlphaViewHelper().updateTouchAlpha(this, pressed);

    }

    /**
     * 是否当 setEnabled(false) 时改变透明度
     */
    public void setChangeAlphaWhenDisable(boolean changeAlphaWhenDisable) {
        getAlphaViewHelper().setDisabledAlphaEnabled(changeAlphaWhenDisable);
    }

    /**
     * 是否当按下时改变透明度
     */
    public void setChangeAlphaWhenPress(boolean changeAlphaWhenPress) {
        getAlphaViewHelper().setPressAlphaEnabled(changeAlphaWhenPress);
    }
}
