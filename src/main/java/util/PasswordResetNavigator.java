package util;

import android.app.Activity;

/**
 * 状态栏工具在部分页面中的名称，与 StatusBarUtil 相同
 */
public class PasswordResetNavigator extends StatusBarUtil {

    /**
     * 与 setStatusBarLightMode 相同：浅色状态栏背景上用深色图标
     */
    public static void applyStatusBarStyle(Activity activity) {
        setStatusBarLightMode(activity);
    }
}
