package compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Compresses one image file to a JPEG in the app's cache (as Luban does): files no larger than the
 * ignore size are handed back as they are; larger ones are decoded at a reduced sample size and
 * written again at quality 60. Runs on a worker thread; the listener is called on the main thread.
 */
public final class Compressor {

    private static final int QUALITY = 60;
    /** Longest side a decoded image keeps before it is written again. */
    private static final int MAX_SIDE = 1920;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private File source;
    private int ignoreSizeKb = 100;
    private CompressListener listener;

    private Compressor(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Compressor with(Context context) {
        return new Compressor(context);
    }

    /**
     * Files of at most this many kilobytes are not compressed.
     */
    public Compressor setIgnoreSize(int sizeKb) {
        this.ignoreSizeKb = sizeKb;
        return this;
    }

    public Compressor load(File file) {
        this.source = file;
        return this;
    }

    public Compressor setCompressListener(CompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        post(() -> {
            if (listener != null) {
                listener.onStart();
            }
        });
        new Thread(() -> {
            try {
                File result = compress();
                post(() -> {
                    if (listener != null) {
                        listener.onSuccess(result);
                    }
                });
            } catch (Exception e) {
                post(() -> {
                    if (listener != null) {
                        listener.onError(e);
                    }
                });
            }
        }, "compressor").start();
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private File compress() throws IOException {
        if (source == null || !source.isFile()) {
            throw new IOException("no image to compress: " + source);
        }
        if (source.length() <= ignoreSizeKb * 1024L) {
            return source;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + source);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight);
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode: " + source);
        }
        File dir = new File(context.getCacheDir(), "compress");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File target = File.createTempFile(String.valueOf(System.currentTimeMillis()), ".jpg", dir);
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            bitmap.recycle();
        }
        return target;
    }

    /**
     * The smallest power of two that brings the longer side down to MAX_SIDE or below.
     */
    static int sampleSize(int width, int height) {
        int longer = Math.max(width, height);
        int sample = 1;
        while (longer / sample > MAX_SIDE) {
            sample *= 2;
        }
        return sample;
    }
}
