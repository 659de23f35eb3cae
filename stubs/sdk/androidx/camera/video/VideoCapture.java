/* Stand-in for CameraX (androidx.camera, served only on Google Maven, not on Maven Central): only the members the app calls. */
package androidx.camera.video;

import androidx.camera.core.UseCase;

public final class VideoCapture<T extends VideoOutput> extends UseCase {
    private final T output;
    private int targetRotation;

    VideoCapture(T output) {
        this.output = output;
    }

    public static <T extends VideoOutput> VideoCapture<T> withOutput(T output) {
        VideoCapture<T> capture = new VideoCapture<>(output);
        if (output instanceof Recorder) {
            ((Recorder) output).videoCapture = capture;
        }
        return capture;
    }

    public T getOutput() {
        return output;
    }

    /**
     * Only stored, unlike CameraX, which rotates the recording.
     */
    public void setTargetRotation(int rotation) {
        this.targetRotation = rotation;
    }

    public int getTargetRotation() {
        return targetRotation;
    }
}
