/*
 * Is an image button that sends enabled and pressed state changes to a lazily created
 * ViewAlphaHelper. Two setters turn the helper's disabled-alpha and pressed-alpha handling on or
 * off.
 */
package com.telrolia.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import ui.alpha.ViewAlphaHelper;

/**
 * <p>根据一定的透明度显示实现按钮效果的图片按钮
 *
 */
public class AlphaImageButton extends AppCompatImageButton {

    public ViewAlphaHelper alphaViewHelper;


    /**
     * Lazy creation means every override and setter shares one helper, even when it is called
     * before the constructor body has run.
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
        // The superclass updates the enabled flag before the helper is told the new state.
        getAlphaViewHelper().updateAlpha(this, enabled);
    }


    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Each pressed-state change, set by touch handling or in code, is forwarded after super.
        getAlphaViewHelper().updateTouchAlpha(this, pressed);
    }

    public AlphaImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * The switches take effect on the helper and are shared with the two state overrides.
     */
    public void setChangeAlphaWhenDisable(boolean changeAlphaWhenDisable) {
        getAlphaViewHelper().setDisabledAlphaEnabled(changeAlphaWhenDisable);
    }


    public void setChangeAlphaWhenPress(boolean changeAlphaWhenPress) {
        getAlphaViewHelper().setPressAlphaEnabled(changeAlphaWhenPress);
    }

}
