/*
 * Builds a cache file name by converting the URL with UrlUtils, then appending the URL's own
 * extension after a dot when one is found.
 */
package app.cache;

import android.text.TextUtils;

import app.util.UrlUtils;

public class UrlFileNameGenerator implements FileNameGenerator {

    @Override
    public String generateName(String url) {
        String extension = getExtension(url);
        String fileName = UrlUtils.toFileName(url);
        return !TextUtils.isEmpty(extension) ? fileName + "." + extension : fileName;
    }

    public final String getExtension(String url) {
        String extension;

        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');
        // An extension is taken only when the last dot comes after the last slash and at most four
        // characters follow it, so "a/b.jpeg" yields "jpeg"; a trailing dot yields an empty
        // extension and no suffix.
        if (dotIndex != -1 && dotIndex > slashIndex && dotIndex + 2 + 4 > url.length()) {
            extension = url.substring(dotIndex + 1, url.length());
        } else {
            extension = "";
        }

        return extension;
    }

}
