package app.cache;

import java.io.File;

/**
 * Limited cache size by file size.
 */
public class FileSizeLimiter extends FileLimiter {

    public final long maxSize;

    /**
     * @param maxCacheSize Maximum cache directory size.
     */
    public FileSizeLimiter(long maxCacheSize) {
        // A size of zero or below would drop every file, so it is refused at construction.
        if (maxCacheSize <= 0) throw new IllegalArgumentException("Max size must be positive number!");
        this.maxSize = maxCacheSize;
    }


    @Override
    public boolean shouldKeep(File file, long cacheSize, int count) {
        // The running size is taken as already including this file, so a file is kept while it
        // stays within the limit.
        return cacheSize <= maxSize;
    }

}
