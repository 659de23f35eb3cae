package util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/**
 * 状态栏工具在部分页面中的名称，与 StatusBarUtil 相同
 */
public class StatusBarHelper extends StatusBarUtil {

    /**
     * 与 setStatusBarLightMode 相同：浅色状态栏背景上用深色图标
     */
    public static void applyStatusBarStyle(Activity activity) {
        setStatusBarLightMode(activity);
    }

    /**
     * 沉浸式状态栏：内容延伸到透明的状态栏下，各页面用 getStatusBarHeight 留出顶部
     */
    public static void init(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setStatusBarColor(activity, Color.TRANSPARENT);
    }

    /**
     * 与 init 相同（通讯录页面中的名称）
     */
    public static void initStatusBar(Activity activity) {
        init(activity);
    }

    /**
     * 状态栏文字深色（true）或浅色（false）（扫码页面中的名称）
     */
    public static void setStatusBarDarkFont(Activity activity, boolean darkFont) {
        if (darkFont) {
            setStatusBarLightMode(activity);
        } else {
            setStatusBarDarkMode(activity);
        }
    }

    /**
     * 与 init 相同（扫码页面中的名称）
     */
    public static void setTranslucentStatus(Activity activity) {
        init(activity);
    }
}
