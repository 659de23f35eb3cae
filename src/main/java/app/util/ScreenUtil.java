/*
 * Android screen helpers. They read the real display size including system bars and the status bar
 * height from the platform dimension resource. They also set a window style that lays content out
 * under the system bars and sets the bar colors.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

public class ScreenUtil {
    /**
     * 真实分辨率
     */
    public static DisplayMetrics getRealDisplayMetrics(Context context){
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics measures the whole physical display, including areas the system bars
        // cover.
        windowManager.getDefaultDisplay().getRealMetrics(dm);
        return dm;
    }

    /**
     * 获取通知栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // An id of zero means the resource was not found; the height then stays 0, as it also
            // does on any exception.
            if (resourceId > 0) {
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * 设置状态栏的样式
     * @param activity
     * @param statusBarColor 状态栏背景色
     * @param isChangeIcon 状态栏字体和icon是否是暗色 true是暗色 false是亮色
     */
    public static void setStatusBarStyle(Activity activity, int statusBarColor, boolean isChangeIcon) {
        View decor = activity.getWindow().getDecorView();
        //全屏
        int option;
        // The light status bar flag, which makes the icons dark, exists only from API 23; below
        // that, or when isChangeIcon is false, the icons stay light.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M && isChangeIcon) {//显示为暗色
            // These layout flags let content draw behind the status and navigation bars while the
            // bars stay visible.
            option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }else {//显示为亮色
            option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        decor.setSystemUiVisibility(option);
        android.view.WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // From API 28, short-edges mode lets the window extend into a display cutout on the short
        // edges.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {//刘海屏适配
            lp.layoutInDisplayCutoutMode = android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // The changed attributes take effect only once they are written back to the window.
        activity.getWindow().setAttributes(lp);
        //导航栏设为黑色
        activity.getWindow().setNavigationBarColor(Color.parseColor("#000000"));
        activity.getWindow().setStatusBarColor(statusBarColor);
    }
}
