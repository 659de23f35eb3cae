/* Stand-in for CameraX (androidx.camera, served only on Google Maven, not on Maven Central): only the members the app calls. */
package androidx.camera.core;

/** A camera use case; the stand-in camera device serves it once bound. */
public abstract class UseCase {
    Camera boundCamera;

    void onBind(Camera camera) {
        this.boundCamera = camera;
    }

    void onUnbind() {
        this.boundCamera = null;
    }

    public boolean isBound() {
        return boundCamera != null;
    }

    public Camera getBoundCamera() {
        return boundCamera;
    }
}
