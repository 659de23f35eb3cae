/*
 * Same wrapper as WrappedView, but typed as a ViewShadowLayout, with the same lint suppression for
 * its single View constructor.
 */
package ui.wrap;

import android.annotation.SuppressLint;
import android.view.View;

import ui.base.BaseViewWrapper;
import ui.shadow.ViewShadowLayout;

@SuppressLint("ViewConstructor")
public class WrappedViewAlt extends BaseViewWrapper implements ViewShadowLayout {

    public WrappedViewAlt(View view) {
        super(view);
    }

}
