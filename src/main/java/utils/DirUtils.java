package utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's folders. "public" means the shared external storage, otherwise the app's own external
 * files folder, falling back to internal storage when no external storage is mounted.
 */
public class DirUtils {

    public static File getInternalDir(Context context) {
        return context.getFilesDir();
    }

    public static File getExternalDir(Context context, boolean isPublic) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File dir = isPublic ? Environment.getExternalStorageDirectory() : context.getExternalFilesDir(null);
            if (dir != null) {
                return dir;
            }
        }
        return getInternalDir(context);
    }

    /**
     * A sub-folder of getExternalDir, created when missing.
     */
    public static File getDirectory(Context context, String name, boolean isPublic) {
        File dir = new File(getExternalDir(context, isPublic), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getDir(Context context, String name, boolean isPublic) {
        return getDirectory(context, name, isPublic);
    }

    /**
     * The folder WebView keeps its cache in.
     */
    public static File getWebCacheDir(Context context, boolean isPublic) {
        File base = isPublic ? context.getExternalCacheDir() : null;
        return new File(base != null ? base : context.getCacheDir(), "WebView");
    }
}
