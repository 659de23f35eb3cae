package com.telrolia.inspectbase;

import android.app.Application;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 通用巡查库的全局对象: the application (set by GenericInitializer when the app starts), the shared
 * Gson instances and the screen's metrics, and the values the library falls back on when the app
 * hands it no account service (its internal-test mode).
 */
public final class GenericInspect {

    public static Application application;

    /**
     * Lenient parsing accepts JSON that strict mode rejects, such as unquoted names or
     * single-quoted strings.
     */
    public static final Gson GSONInstance = new GsonBuilder().setLenient().create();

    /**
     * Same instance under a second name, so both share the lenient settings.
     */
    public static final Gson gsonInstance = GSONInstance;

    /**
     * Separate instance for readable output; complex map keys serialize as JSON arrays of
     * key-value pairs rather than through toString.
     */
    public static final Gson prettyPrintingGSonInstance =
            new GsonBuilder().setPrettyPrinting().enableComplexMapKeySerialization().create();

    /**
     * Screen density and size in pixels, read from the application's display metrics at init.
     */
    public static float density = 1f;
    public static int screenWidth;
    public static int screenHeight;

    /**
     * Whether the request interceptor logs each response body; off unless set.
     */
    public static boolean isDebug = false;

    /**
     * 内测配置: the system id and server used when there is no account service.
     */
    public static String debugSysId = "f1a7def3-63f2-4c72-9380-4dde35da7d87";
    public static String inspectBaseUrl = "";

    private GenericInspect() {
    }

    /**
     * Must run before getApplication or the screen fields are read; until then application is
     * null, density stays 1, and width and height stay 0.
     */
    public static void init(Application app) {
        application = app;
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        density = metrics.density;
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public static Application getApplication() {
        return application;
    }

    public static Gson getGSONInstance() {
        return GSONInstance;
    }
}
