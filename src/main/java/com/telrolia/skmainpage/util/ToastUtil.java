package com.telrolia.skmainpage.util;

import android.view.Gravity;
import android.widget.Toast;

import app.core2.AppContext;

/**
 * 居中的短提示
 */
public class ToastUtil {

    public static void showShortToastCenter(String msg) {
        // Uses the application context, so a toast can be shown without an Activity at hand.
        Toast toast = Toast.makeText(AppContext.getApplication(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
