package util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File names taken from paths or URLs, and streams written to files. A name is the last path
 * segment without query; its extension is given with the dot (".apk"), "" when there is none.
 */
public class FileUtils {

    /**
     * The last segment of a path or URL, without query or fragment.
     */
    public static String getFileNameFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = url;
        int cut = indexOfAny(path, '?', '#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static String getFileExtension(String path) {
        String name = getFileNameFromUrl(path);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(dot) : "";
    }

    public static String getSuffix(String path) {
        return getFileExtension(path);
    }

    public static String getFileNameWithoutExtension(String path) {
        String name = getFileNameFromUrl(path);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static String getFileName(String path) {
        return getFileNameWithoutExtension(path);
    }

    public static String getName(String path) {
        return getFileNameWithoutExtension(path);
    }

    /**
     * The url's file name with the current time in it, so repeated downloads do not overwrite.
     */
    public static String getUniqueFileName(String url) {
        return getFileNameWithoutExtension(url) + "_" + System.currentTimeMillis() + getFileExtension(url);
    }

    /**
     * Deletes a file or a folder with all it holds; true when nothing is left.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    /**
     * Writes the stream to file (replacing it) and closes the stream; false on failure.
     */
    public static boolean writeStreamToFile(InputStream in, File file) {
        if (in == null || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean writeFile(InputStream in, File file) {
        return writeStreamToFile(in, file);
    }

    public static boolean writeToFile(InputStream in, File file) {
        return writeStreamToFile(in, file);
    }

    public static int indexOfAny(String text, char a, char b) {
        int i = text.indexOf(a);
        int j = text.indexOf(b);
        if (i < 0) {
            return j;
        }
        return j < 0 ? i : Math.min(i, j);
    }
}
