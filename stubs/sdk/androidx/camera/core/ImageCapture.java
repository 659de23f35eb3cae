/* Stand-in for CameraX (androidx.camera, served only on Google Maven, not on Maven Central): only the members the app calls. */
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.Size;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * Image capture use case. The stand-in camera device "takes" a picture by writing a small JPEG of a plain grey frame
 * (the target resolution's aspect, at most 640 px wide) to the output file.
 */
public final class ImageCapture extends UseCase {
    public static final int FLASH_MODE_AUTO = 0;
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;
    public static final int CAPTURE_MODE_MAXIMIZE_QUALITY = 0;
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;
    public static final int FLASH_TYPE_USE_TORCH_AS_FLASH = 1;

    private int flashMode;
    private int targetRotation;
    private final int captureMode;
    private final Size targetResolution;

    ImageCapture(Builder builder) {
        this.flashMode = builder.flashMode;
        this.captureMode = builder.captureMode;
        this.targetResolution = builder.targetResolution;
        this.targetRotation = builder.targetRotation;
    }

    public void setFlashMode(int flashMode) {
        if (flashMode < FLASH_MODE_AUTO || flashMode > FLASH_MODE_OFF) {
            throw new IllegalArgumentException("Invalid flash mode: " + flashMode);
        }
        this.flashMode = flashMode;
    }

    public int getFlashMode() {
        return flashMode;
    }

    public void setTargetRotation(int rotation) {
        this.targetRotation = rotation;
    }

    public int getTargetRotation() {
        return targetRotation;
    }

    /**
     * Rotation and the metadata's mirroring are not applied to the file, unlike CameraX.
     */
    public void takePicture(final OutputFileOptions options, Executor executor, final OnImageSavedCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (boundCamera == null) {
                    callback.onError(new ImageCaptureException(ImageCaptureException.ERROR_CAMERA_CLOSED, "Not bound to a valid Camera", null));
                    return;
                }
                // The file is always 640 wide, its height kept to the target's aspect: 1440x1080
                // gives 640x480, 1080x1920 gives 640x1137; without a target, 640x480.
                int width = 640;
                int height = 480;
                if (targetResolution != null && targetResolution.getWidth() > 0 && targetResolution.getHeight() > 0) {
                    height = Math.max(1, width * targetResolution.getHeight() / targetResolution.getWidth());
                }
                Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                frame.eraseColor(Color.GRAY);
                File file = options.getFile();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    callback.onError(new ImageCaptureException(ImageCaptureException.ERROR_FILE_IO, "Failed to write " + file, e));
                    return;
                } finally {
                    frame.recycle();
                }
                callback.onImageSaved(new OutputFileResults(Uri.fromFile(file)));
            }
        });
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        public OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public static final class Metadata {
        private boolean reversedHorizontal;

        public void setReversedHorizontal(boolean reversedHorizontal) {
            this.reversedHorizontal = reversedHorizontal;
        }

        public boolean isReversedHorizontal() {
            return reversedHorizontal;
        }
    }

    public static final class OutputFileOptions {
        private final File file;
        private final Metadata metadata;

        OutputFileOptions(File file, Metadata metadata) {
            this.file = file;
            this.metadata = metadata;
        }

        public File getFile() {
            return file;
        }

        public Metadata getMetadata() {
            return metadata;
        }

        public static final class Builder {
            private final File file;
            private Metadata metadata = new Metadata();

            public Builder(File file) {
                this.file = file;
            }

            public Builder setMetadata(Metadata metadata) {
                this.metadata = metadata;
                return this;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file, metadata);
            }
        }
    }

    public static final class Builder {
        int flashMode = FLASH_MODE_OFF;
        int captureMode = CAPTURE_MODE_MINIMIZE_LATENCY;
        int flashType;
        int targetRotation;
        Size targetResolution;

        public Builder setFlashMode(int flashMode) {
            this.flashMode = flashMode;
            return this;
        }

        /** The stand-in device has no flash: the type is kept and changes nothing. */
        public Builder setFlashType(int flashType) {
            this.flashType = flashType;
            return this;
        }

        public Builder setCaptureMode(int captureMode) {
            this.captureMode = captureMode;
            return this;
        }

        public Builder setTargetResolution(Size size) {
            this.targetResolution = size;
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            this.targetRotation = rotation;
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture(this);
        }
    }
}
