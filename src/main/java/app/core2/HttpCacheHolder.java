package app.core2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import cache.DownloadManager2;
import header.HeaderProvider;

/**
 * Lazily builds the shared disk cache used for downloads.
 */
public class HttpCacheHolder {

    public static DownloadManager2 httpCache;

    public static DownloadManager2 getHttpCache() {
        if (httpCache == null) {
            // Double-checked locking on AppContext.class. Without a volatile field, another thread
            // may see a partly built instance.
            synchronized (AppContext.class) {
                if (httpCache == null) {
                    final DownloadManager2.HttpDiskCacheBuilder builder;
                    builder = new DownloadManager2.HttpDiskCacheBuilder(AppContext.getApplication())
                            .setMaxFileCount(50)
                            .setCacheDir(new File(AppContext.getExternalDownloadDir()))
                            .setHeaderProvider(new HeaderProvider() {
                                @Override
                                public Map<String, String> getHeaders(String url) {
                                    Map<String, String> headers = new HashMap<>();
                                    // Asks for "identity" encoding so that the cached bytes are
                                    // the raw file and not compressed data.
                                    headers.put("Accept-Encoding", "identity");
                                    return headers;
                                }
                            })
                            .setMaxCacheSize(1024 * 1024 * 500);
                    httpCache = builder.build();
                }
            }
        }
        return httpCache;
    }
}
