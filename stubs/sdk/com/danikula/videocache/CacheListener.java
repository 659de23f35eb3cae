/*
 * Stand-in for AndroidVideoCache's CacheListener (com.danikula:videocache, not served here): hears
 * how much of a url is cached (percents; the app treats -100 as its own "done" mark).
 */
package com.danikula.videocache;

import java.io.File;

public interface CacheListener {
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
