/*
 * Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula:videocache, not served
 * here). The library plays remote videos through a local proxy that fills a disk cache. This
 * stand-in runs no proxy: getProxyUrl gives the cached copy's file uri when the cache directory
 * already holds the url's file, else the url itself (played from the network); listeners are kept
 * per url and told when a cached copy is found.
 */
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import com.danikula.videocache.headers.HeaderInjector;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class HttpProxyCacheServer {

    private final File cacheDirectory;
    private final Map<String, Set<CacheListener>> listeners = new HashMap<>();

    private HttpProxyCacheServer(Builder builder) {
        cacheDirectory = builder.cacheDirectory;
    }

    public String getProxyUrl(String url) {
        File cached = cacheFile(url);
        if (cached.isFile()) {
            Set<CacheListener> urlListeners = listeners.get(url);
            if (urlListeners != null) {
                for (CacheListener listener : new HashSet<>(urlListeners)) {
                    // Only 100 is ever reported, on each lookup that finds the file; the library
                    // reports progress as it downloads.
                    listener.onCacheAvailable(cached, url, 100);
                }
            }
            return Uri.fromFile(cached).toString();
        }
        return url;
    }

    public boolean isCached(String url) {
        return cacheFile(url).isFile();
    }

    public synchronized void registerCacheListener(CacheListener listener, String url) {
        Set<CacheListener> urlListeners = listeners.get(url);
        if (urlListeners == null) {
            urlListeners = new HashSet<>();
            listeners.put(url, urlListeners);
        }
        urlListeners.add(listener);
    }

    public synchronized void unregisterCacheListener(CacheListener listener, String url) {
        Set<CacheListener> urlListeners = listeners.get(url);
        if (urlListeners != null) {
            urlListeners.remove(listener);
        }
    }

    private File cacheFile(String url) {
        // the library names a cached file by the md5 of its url; a hash of the url stands for it
        return new File(cacheDirectory, Integer.toHexString(url.hashCode()));
    }

    public static final class Builder {
        private File cacheDirectory;

        public Builder(Context context) {
            cacheDirectory = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            cacheDirectory = file;
            return this;
        }

        /**
         * Ignored here, like maxCacheSize and headerInjector.
         */
        public Builder maxCacheFilesCount(int count) {
            return this;
        }

        public Builder maxCacheSize(long maxSize) {
            return this;
        }

        public Builder headerInjector(HeaderInjector headerInjector) {
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
