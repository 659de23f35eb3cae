/*
 * Builds one shared HttpProxyCacheServer on first request, using double-checked locking on
 * AppContext.class. Its files go in AppContext's external download folder.
 */
package app.core2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.headers.HeaderInjector;

public class HttpCacheHolder {

    public static HttpProxyCacheServer httpCache;

    public static HttpProxyCacheServer getHttpCache() {
        if (httpCache == null) {
            synchronized (AppContext.class) {
                if (httpCache == null) {
                    final HttpProxyCacheServer.Builder builder;
                    // Needs AppContext init, because getExternalDownloadDir throws before it. The
                    // limits are 50 files and 1024*1024*500 = 524,288,000 bytes.
                    builder = new HttpProxyCacheServer.Builder(AppContext.getApplication())
                            .maxCacheFilesCount(50)
                            .cacheDirectory(new File(AppContext.getExternalDownloadDir()))
                            .headerInjector(new HeaderInjector() {
                                @Override
                                public Map<String, String> addHeaders(String url) {
                                    Map<String, String> headers = new HashMap<>();
                                    // identity asks servers for uncompressed bodies on every
                                    // proxied request.
                                    headers.put("Accept-Encoding", "identity");
                                    return headers;
                                }
                            })
                            .maxCacheSize(1024 * 1024 * 500);
                    httpCache = builder.build();
                }
            }
        }
        return httpCache;
    }
}
