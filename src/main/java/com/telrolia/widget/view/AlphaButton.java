/*
 * Is a button that passes its enabled and pressed state changes to a ViewAlphaHelper after the
 * superclass has applied them. It also exposes two switches on that helper, one for the disabled
 * alpha and one for the pressed alpha.
 */
package com.telrolia.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import ui.alpha.ViewAlphaHelper;

public class AlphaButton extends AppCompatButton {


    public ViewAlphaHelper alphaViewHelper;


    /**
     * The helper is created on first use instead of in a field initializer, so an override that
     * runs before the constructor body finishes still gets a helper.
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
        // super runs first, so the view's enabled state is already updated when the helper reacts.
        getAlphaViewHelper().updateAlpha(this, enabled);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // The helper's touch alpha follows each pressed-state change after the superclass has
        // recorded it.
        getAlphaViewHelper().updateTouchAlpha(this, pressed);
    }

    public AlphaButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setChangeAlphaWhenDisable(boolean changeAlphaWhenDisable) {
        getAlphaViewHelper().setDisabledAlphaEnabled(changeAlphaWhenDisable);
    }


    public void setChangeAlphaWhenPress(boolean changeAlphaWhenPress) {
        getAlphaViewHelper().setPressAlphaEnabled(changeAlphaWhenPress);
    }
}
