package app.cache;

import java.io.File;

/**
 * Limited cache size by file count.
 */
public class FileCountLimiter extends FileLimiter {

    public final int maxCount;

    /**
     * @param maxFileCount Maximum file count of cache directory.
     */
    public FileCountLimiter(int maxFileCount) {
        // A count of zero or below would drop every file, so it is refused at construction.
        if (maxFileCount <= 0) throw new IllegalArgumentException("Max count must be positive number!");
        this.maxCount = maxFileCount;
    }

    @Override
    public boolean shouldKeep(File file, long cacheSize, int count) {
        // The count is taken as already including this file, so a file is kept while the running
        // count is still within the limit.
        return count <= maxCount;
    }

}
