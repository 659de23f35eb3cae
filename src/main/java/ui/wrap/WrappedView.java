/*
 * Wraps a given View through BaseViewWrapper as a ViewShadowContract; ViewConstructor lint is
 * suppressed because only a View-taking constructor exists.
 */
package ui.wrap;

import android.annotation.SuppressLint;
import android.view.View;

import ui.base.BaseViewWrapper;
import ui.shadow.ViewShadowContract;

@SuppressLint("ViewConstructor")
public class WrappedView extends BaseViewWrapper implements ViewShadowContract {

    public WrappedView(View view) {
        super(view);
    }
}
