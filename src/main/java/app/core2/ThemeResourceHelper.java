package app.core2;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.telrolia.ecloudbase.R;

import java.lang.reflect.Field;

import logging.Logger2;

/**
 * 主题色资源替换
 * <p>
 * Puts ThemeResources in place of a context's Resources, so that R.color.theme_color resolves to
 * the organisation's theme colour (AppContext.getTheme(), "#RRGGBB") wherever it is read. Without
 * a theme colour the value from the resources is used.
 */
public class ThemeResourceHelper {

    public static volatile ThemeResourceHelper instance;

    /**
     * Double-checked locking: volatile lets a thread that skips the lock see a fully built
     * instance, and the lock keeps it to one.
     */
    public static ThemeResourceHelper getInstance() {
        if (instance == null) {
            synchronized (ThemeResourceHelper.class) {
                if (instance == null) {
                    instance = new ThemeResourceHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the Resources of the application's base context (attachBaseContext).
     */
    public void replaceContextResources(Context base) {
        replaceResources(base);
    }

    /**
     * Replaces the Resources held by the ContextImpl under context. A context whose Resources
     * cannot be replaced keeps its own.
     */
    public void replaceResources(Context context) {
        Context impl = context;
        // Walks down the wrappers to the innermost context, which holds the mResources field;
        // stops at a wrapper whose base is null.
        while (impl instanceof ContextWrapper && ((ContextWrapper) impl).getBaseContext() != null) {
            impl = ((ContextWrapper) impl).getBaseContext();
        }
        try {
            // getDeclaredField looks only at the class itself. If that class does not declare
            // mResources, the exception is caught below and the context keeps its Resources.
            Field field = impl.getClass().getDeclaredField("mResources");
            field.setAccessible(true);
            Resources resources = (Resources) field.get(impl);
            // Already themed resources are left alone, so a second call does not wrap them twice.
            if (resources == null || resources instanceof ThemeResources) {
                return;
            }
            field.set(impl, new ThemeResources(resources));
        } catch (Throwable e) {
            Logger2.w("ThemeResourceHelper", "resources not replaced: " + e);
        }
    }

    /**
     * Creates and destroys one WebView, so the changes the WebView provider makes to the
     * process's resources on its first load happen now and not under a themed screen.
     */
    public void destroyWebView(Context context) {
        try {
            new WebView(context).destroy();
        } catch (Throwable e) {
            Logger2.w("ThemeResourceHelper", "WebView not available: " + e);
        }
    }

    public static class ThemeResources extends Resources {

        @SuppressWarnings("deprecation")
        public ThemeResources(Resources base) {
            // Built from the base's assets, display metrics and configuration as they are at this
            // call.
            super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
        }

        /**
         * The organisation's theme colour, else R.color.theme_color.
         */
        public int getThemeColor() {
            // Read on each lookup, so a new theme colour shows on the next read without replacing
            // the resources again.
            String theme = AppContext.getTheme();
            if (!TextUtils.isEmpty(theme)) {
                try {
                    // Accepts "#RRGGBB" or "#AARRGGBB"; "#1E88E5" gives 0xFF1E88E5. A value that
                    // does not parse is logged and the resource value is used.
                    return Color.parseColor(theme);
                } catch (IllegalArgumentException e) {
                    Logger2.w("ThemeResourceHelper", "bad theme colour: " + theme);
                }
            }
            // Goes to super, so it reads the resource itself and does not come back through the
            // override here.
            return super.getColor(R.color.theme_color, null);
        }

        @SuppressWarnings("deprecation")
        @Override
        public int getColor(int id) throws NotFoundException {
            // Both getColor overloads and getColorStateList are overridden, so every way of
            // reading the colour gets the theme value.
            return id == R.color.theme_color ? getThemeColor() : super.getColor(id);
        }

        @Override
        public int getColor(int id, Theme theme) throws NotFoundException {
            return id == R.color.theme_color ? getThemeColor() : super.getColor(id, theme);
        }

        @NonNull
        @Override
        public android.content.res.ColorStateList getColorStateList(int id, Theme theme) throws NotFoundException {
            if (id == R.color.theme_color) {
                // A single colour for every state.
                return android.content.res.ColorStateList.valueOf(getThemeColor());
            }
            return super.getColorStateList(id, theme);
        }
    }
}
