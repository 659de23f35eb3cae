/* Stand-in for CameraX (androidx.camera, served only on Google Maven, not on Maven Central): only the members the app calls. */
package androidx.camera.core;

import androidx.lifecycle.LiveData;

public interface CameraInfo {
    LiveData<ZoomState> getZoomState();

    int getLensFacing();
}
