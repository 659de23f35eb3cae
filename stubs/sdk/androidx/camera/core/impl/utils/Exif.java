/* Stand-in for CameraX (androidx.camera, served only on Google Maven, not on Maven Central): only the members the app calls. */
package androidx.camera.core.impl.utils;

import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;

/** Reads a JPEG's orientation (rotation and flips) from its EXIF data. */
public final class Exif {
    private final ExifInterface exif;

    private Exif(ExifInterface exif) {
        this.exif = exif;
    }

    public static Exif createFromFile(File file) throws IOException {
        return new Exif(new ExifInterface(file.getPath()));
    }

    public static Exif createFromFileString(String filePath) throws IOException {
        return createFromFile(new File(filePath));
    }

    private int orientation() {
        return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
    }

    public boolean isFlippedHorizontally() {
        int o = orientation();
        return o == ExifInterface.ORIENTATION_FLIP_HORIZONTAL || o == ExifInterface.ORIENTATION_TRANSPOSE
                || o == ExifInterface.ORIENTATION_TRANSVERSE;
    }

    public boolean isFlippedVertically() {
        int o = orientation();
        return o == ExifInterface.ORIENTATION_FLIP_VERTICAL;
    }

    /** Rotation in degrees, from the orientation tag; a flip is applied after it (transpose = 90 then a horizontal flip). */
    public int getRotation() {
        switch (orientation()) {
            case ExifInterface.ORIENTATION_ROTATE_90:
            case ExifInterface.ORIENTATION_TRANSPOSE:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
            case ExifInterface.ORIENTATION_TRANSVERSE:
                return 270;
            default:
                return 0;
        }
    }
}
