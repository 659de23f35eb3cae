package statusbar;

import android.app.Activity;
import android.graphics.Color;

import app.util.ScreenUtil;

/**
 * The live screens' status bar: the toolbar's blue with light icons.
 */
public class StatusBarTools {

    public static void init(Activity activity) {
        // The literal is a valid colour, so parseColor cannot throw here.
        ScreenUtil.setStatusBarStyle(activity, Color.parseColor("#1D82DE"), false);
    }
}
