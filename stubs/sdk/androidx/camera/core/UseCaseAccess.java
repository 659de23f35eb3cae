/* Stand-in for CameraX (androidx.camera, served only on Google Maven, not on Maven Central): only the members the app calls. */
package androidx.camera.core;

/** Lets the provider bind use cases to the stand-in camera (CameraX does this inside its own package). */
public final class UseCaseAccess {
    private UseCaseAccess() {
    }

    public static void bind(UseCase useCase, Camera camera) {
        useCase.onBind(camera);
    }

    public static void unbind(UseCase useCase) {
        useCase.onUnbind();
    }
}
