/* Stand-in for CameraX (androidx.camera, served only on Google Maven, not on Maven Central): only the members the app calls. */
package androidx.camera.core;

import android.view.Display;

public final class DisplayOrientedMeteringPointFactory {
    private final float width;
    private final float height;

    /**
     * Display and camera info are ignored; CameraX rotates and mirrors points with them.
     */
    public DisplayOrientedMeteringPointFactory(Display display, CameraInfo cameraInfo, float width, float height) {
        this.width = width;
        this.height = height;
    }

    public DisplayOrientedMeteringPointFactory(Display display, CameraInfo cameraInfo, int width, int height) {
        this(display, cameraInfo, (float) width, (float) height);
    }

    /** Maps a view coordinate to 0..1, clamped to the view. */
    public MeteringPoint createPoint(float x, float y) {
        float nx = width > 0 ? Math.max(0f, Math.min(1f, x / width)) : 0.5f;
        float ny = height > 0 ? Math.max(0f, Math.min(1f, y / height)) : 0.5f;
        return new MeteringPoint(nx, ny);
    }
}
