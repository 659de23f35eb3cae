/*
 * Writes JPEG frames to disk, either as delivered or as an 88×72 thumbnail. saveJpeg writes the
 * raw bytes; saveThumbnail decodes them with subsampling, scales the result to 88×72 and
 * recompresses it at quality 100. Both obtain the file through createFile and delete it if writing
 * throws. Each returns false rather than throwing on bad input or I/O failure.
 */
package com.hikvision.hatomplayer.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.hikvision.hatomplayer.core.JPEGData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class PlayerFileUtils {


    /**
     * Returns an existing file unchanged, creates an empty one when it is absent, or returns null
     * on an empty path or an IOException. Parent directories are not created, so a missing
     * directory leads to null.
     */
    public static File createFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            Log.e("PlayerFileUtils", "createNewFile fail! filePath is empty");
            return null;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                //创建文件
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return file;
    }

    private static boolean isValidFrame(byte[] data, int size, int width, int height) {
        // A zero size or dimension counts as invalid; negative values pass this check.
        return !(data == null || size == 0 || width == 0 || height == 0);
    }

    public static boolean saveThumbnail(String filePath, JPEGData data) {
        if (TextUtils.isEmpty(filePath) || data == null) {
            Log.e("PlayerFileUtils", "createThumbnailFile fail! filePath or data is empty");
            return false;
        }
        Bitmap bitmap = decodeThumbnail(data.mJpegBuffer, data.mJpegSize, data.mOriginalWidth, data.mOriginalHeight);
        if (bitmap == null) {
            return false;
        }
        return writeJpeg(bitmap, filePath);

    }

    private static Bitmap decodeThumbnail(byte[] data, int size, int width, int height) {

        if (!isValidFrame(data, size, width, height)) {
            return null;
        }
        // target dimension 88*72

        //Approximate scale factor
        double s = Math.sqrt(width * height / 6336) - 0.5;
        //Effectively scale factor to the n'th power of 2
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 6336 is 88×72, so s approximates the scale from source to target, with integer division
        // before the square root. Example: 1920×1080 gives 2073600/6336 = 327, sqrt ≈ 18.08, minus
        // 0.5 ≈ 17.58, so inSampleSize is 17, which the decoder rounds down to 16. For tiny frames
        // s is near -0.5; abs keeps it non-negative, and 0 decodes at full size.
        options.inSampleSize = (int) Math.abs(s);
        Bitmap decode = BitmapFactory.decodeByteArray(data, 0, size, options);
        if (decode == null) {
            return null;
        }
        // The output is always 88×72 whatever the aspect ratio; subsampling only reduces the
        // memory used by the decode.
        Bitmap scaled = Bitmap.createScaledBitmap(decode, 88, 72, true);
        if (scaled == null) {
            return null;
        }
        return scaled;
    }


    /**
     * Compresses at quality 100; on any exception the partly written file is deleted and false is
     * returned.
     */
    private static boolean writeJpeg(Bitmap bitmap, String filePath) {
        boolean isCompletion = false;
        if (bitmap == null) {
            return isCompletion;
        }
        File file = createFile(filePath);
        if (file == null)
            return isCompletion;
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            stream.close();
            isCompletion = true;
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        }
        return isCompletion;

    }

    public static boolean saveJpeg(String filePath, JPEGData data) {
        if (data == null || TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = PlayerFileUtils.createFile(filePath);
        if (file == null) {
            return false;
        }
        try {
            FileOutputStream stream = new FileOutputStream(file);
            // Writes the first mJpegSize bytes unchanged; a size past the buffer end makes write
            // throw, so the file is deleted and false is returned.
            stream.write(data.mJpegBuffer, 0, data.mJpegSize);
            stream.flush();
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            return false;
        }
        return true;
    }

}
