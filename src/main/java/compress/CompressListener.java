package compress;

import java.io.File;

/**
 * Outcome of a {@link Compressor} run, delivered on the main thread.
 */
public interface CompressListener {
    /**
     * Posted before compression begins. Exactly one of onSuccess or onError follows.
     */
    void onStart();

    void onSuccess(File compressedFile);

    void onError(Throwable e);
}
