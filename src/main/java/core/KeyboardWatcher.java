package core;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的显示与隐藏：观察视图所在窗口的可见区域，可见区域底部离根视图底部超过根视图高度的 1/4 时视为键盘显示，
 * 两者之差为键盘高度。只在状态改变或高度改变时回调。
 */
public class KeyboardWatcher {

    public boolean showing;
    public int keyboardHeight;

    public void observe(final View view, final OnKeyboardListener listener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View root = view.getRootView();
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int height = root.getHeight() - visible.bottom;
                boolean nowShowing = root.getHeight() > 0 && height > root.getHeight() / 4;
                if (nowShowing != showing || (nowShowing && height != keyboardHeight)) {
                    showing = nowShowing;
                    keyboardHeight = nowShowing ? height : 0;
                    listener.onKeyboardChanged(showing, keyboardHeight, view.getResources().getConfiguration().orientation);
                }
            }
        });
    }

    public interface OnKeyboardListener {
        /**
         * @param keyboardOrientation 屏幕方向，{@link Configuration#ORIENTATION_PORTRAIT} 或 {@link Configuration#ORIENTATION_LANDSCAPE}
         */
        void onKeyboardChanged(boolean isShowing, int keyboardHeight, int keyboardOrientation);
    }
}
