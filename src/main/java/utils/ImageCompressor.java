package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * JPEG compression: to a byte array under the WeChat thumbnail limit (getInstance), or from a file to a new
 * file of at most maxSize KB (with).
 */
public class ImageCompressor {

    /**
     * WeChat refuses thumbData above 32 KB.
     */
    public static final int THUMB_LIMIT = 32 * 1024;

    private static volatile ImageCompressor instance;

    public final Context context;
    public int maxSizeKb = 200;
    public boolean retainExif;
    public String targetDir;

    public ImageCompressor(Context context) {
        this.context = context;
    }

    public static ImageCompressor getInstance() {
        if (instance == null) {
            synchronized (ImageCompressor.class) {
                if (instance == null) {
                    instance = new ImageCompressor(null);
                }
            }
        }
        return instance;
    }

    public static ImageCompressor with(Context context) {
        return new ImageCompressor(context);
    }

    public ImageCompressor maxSize(int kb) {
        this.maxSizeKb = kb;
        return this;
    }

    public ImageCompressor setRetainExif(boolean retainExif) {
        this.retainExif = retainExif;
        return this;
    }

    public ImageCompressor setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    /**
     * 压缩到32K以内
     */
    public byte[] compress(Bitmap bitmap) {
        return compressToLimit(bitmap, THUMB_LIMIT);
    }

    /**
     * 压缩图片文件, 返回压缩后的文件; 原图已不大于maxSize时返回原文件
     */
    public File load(String path) throws IOException {
        File source = new File(path);
        if (source.length() <= maxSizeKb * 1024L) {
            return source;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 长边缩到1920以内
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        int sample = 1;
        while (longSide / (sample * 2) >= 1920) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("无法解码图片: " + path);
        }
        byte[] data = compressToLimit(bitmap, maxSizeKb * 1024);
        bitmap.recycle();
        File dir = targetDir != null ? new File(targetDir)
                : new File(context != null ? context.getCacheDir() : source.getParentFile(), "compress");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File out = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + source.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        FileOutputStream fos = new FileOutputStream(out);
        try {
            fos.write(data);
        } finally {
            fos.close();
        }
        if (retainExif) {
            copyExif(path, out.getAbsolutePath());
        }
        return out;
    }

    /**
     * 质量从90起每次减10, 直到不超过limit或到10为止
     */
    public static byte[] compressToLimit(Bitmap bitmap, int limit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        while (bos.size() > limit && quality > 10) {
            quality -= 10;
            bos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        }
        return bos.toByteArray();
    }

    private static final String[] EXIF_TAGS = {ExifInterface.TAG_ORIENTATION, ExifInterface.TAG_DATETIME,
            ExifInterface.TAG_MAKE, ExifInterface.TAG_MODEL, ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF,
            ExifInterface.TAG_GPS_LONGITUDE, ExifInterface.TAG_GPS_LONGITUDE_REF};

    public static void copyExif(String from, String to) {
        try {
            ExifInterface source = new ExifInterface(from);
            ExifInterface target = new ExifInterface(to);
            for (String tag : EXIF_TAGS) {
                String value = source.getAttribute(tag);
                if (value != null) {
                    target.setAttribute(tag, value);
                }
            }
            target.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
