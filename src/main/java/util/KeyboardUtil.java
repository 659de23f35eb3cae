package util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘弹出/收起监听：根据窗口可见区域的变化判断
 */
public class KeyboardUtil {

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int keyboardHeight);
    }

    /**
     * 可见区域比上次缩小超过屏幕高度的 1/4 视为键盘弹出，恢复同样幅度视为收起
     */
    public static void setKeyboardListener(Activity activity, final KeyboardListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            int lastVisibleHeight;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                root.getWindowVisibleDisplayFrame(rect);
                int visibleHeight = rect.height();
                if (lastVisibleHeight == 0) {
                    lastVisibleHeight = visibleHeight;
                    return;
                }
                int threshold = root.getHeight() / 4;
                int delta = lastVisibleHeight - visibleHeight;
                if (delta > threshold) {
                    listener.onKeyboardShown(delta);
                    lastVisibleHeight = visibleHeight;
                } else if (-delta > threshold) {
                    listener.onKeyboardHidden(-delta);
                    lastVisibleHeight = visibleHeight;
                }
            }
        });
    }

    /**
     * 收起软键盘（当前获得焦点的输入框）
     */
    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
