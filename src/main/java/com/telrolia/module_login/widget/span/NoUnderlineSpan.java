/*
 * An underline span that turns underlining off on the paint, so text drawn with it shows no
 * underline.
 */
package com.telrolia.module_login.widget.span;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

public class NoUnderlineSpan extends UnderlineSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
