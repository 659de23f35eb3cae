/* Stand-in for CameraX (androidx.camera, served only on Google Maven, not on Maven Central): only the members the app calls. */
package androidx.camera.core;

import android.util.Size;

/** Preview use case: once bound, the surface provider is told to show the stand-in camera's frame. */
public final class Preview extends UseCase {

    public interface SurfaceProvider {
        /** The stand-in camera has no frames to stream: it asks the provider to show a plain frame. */
        void onSurfaceRequested(Camera camera);
    }

    private final Size targetResolution;
    private int targetRotation;
    private SurfaceProvider surfaceProvider;

    Preview(Builder builder) {
        this.targetResolution = builder.targetResolution;
        this.targetRotation = builder.targetRotation;
    }

    public void setSurfaceProvider(SurfaceProvider provider) {
        this.surfaceProvider = provider;
        if (provider != null && boundCamera != null) {
            provider.onSurfaceRequested(boundCamera);
        }
    }

    @Override
    void onBind(Camera camera) {
        super.onBind(camera);
        if (surfaceProvider != null) {
            surfaceProvider.onSurfaceRequested(camera);
        }
    }

    public Size getTargetResolution() {
        return targetResolution;
    }

    public int getTargetRotation() {
        return targetRotation;
    }

    public static final class Builder {
        Size targetResolution;
        int targetRotation;

        public Builder setTargetResolution(Size size) {
            this.targetResolution = size;
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            this.targetRotation = rotation;
            return this;
        }

        public Preview build() {
            return new Preview(this);
        }
    }
}
