/*
 * Sets a View's alpha to reflect its enabled and pressed states, with toggles that decide whether
 * pressing and disabling dim it. The view is held weakly, so every update does nothing once the
 * view has been collected.
 */
package ui.alpha;

import android.view.View;

import java.lang.ref.WeakReference;

public class ViewAlphaHelper {

    public boolean pressAlphaEnabled = true;
    public boolean disabledAlphaEnabled = true;
    public float enabledAlpha = 1.0F;
    public float pressedAlpha = 0.5F;
    public float disabledAlpha = 0.5F;

    public WeakReference<View> viewRef = null;

    public ViewAlphaHelper(View view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * With disabled dimming off, alpha stays at enabledAlpha. When called for a different view,
     * the target's enabled state is synced first. Example: enabled false with the defaults gives
     * 0.5.
     */
    public void updateAlpha(View view, boolean enabled) {
        View target = this.viewRef.get();
        if (target == null) return;
        float newAlpha = this.enabledAlpha;
        if (this.disabledAlphaEnabled) {
            newAlpha = enabled ? this.enabledAlpha : this.disabledAlpha;
        }
        if (view != target) {
            if (target.isEnabled() != enabled) {
                target.setEnabled(enabled);
            }
        }
        target.setAlpha(newAlpha);
    }

    /**
     * 按下状态变化时更新透明度
     * @param view      触摸的View
     * @param pressed   是否按下
     */
    public void updateTouchAlpha(View view, boolean pressed) {
        // A press dims only an enabled, clickable view, to 0.5 by default. A disabled view gets
        // disabledAlpha only when that dimming is on; otherwise its alpha is left unchanged.
        View target = this.viewRef.get();
        if (target == null) return;
        if (view.isEnabled()) {
            float newAlpha = this.enabledAlpha;
            if (this.pressAlphaEnabled && pressed) {
                if (view.isClickable()) {
                    newAlpha = this.pressedAlpha;
                }
            }
            target.setAlpha(newAlpha);
        } else if (this.disabledAlphaEnabled) {
            target.setAlpha(this.disabledAlpha);
        }
    }

    /**
     * Reapplies alpha at once, whereas setPressAlphaEnabled takes effect only on the next touch
     * update.
     */
    public void setDisabledAlphaEnabled(boolean enabled) {
        this.disabledAlphaEnabled = enabled;
        View target = this.viewRef.get();
        if (target != null) {
            updateAlpha(target, target.isEnabled());
        }
    }

    public void setPressAlphaEnabled(boolean enabled) {
        this.pressAlphaEnabled = enabled;
    }

}
