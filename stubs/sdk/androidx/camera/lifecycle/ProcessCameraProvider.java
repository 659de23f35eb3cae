/* Stand-in for CameraX (androidx.camera, served only on Google Maven, not on Maven Central): only the members the app calls. */
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraXConfig;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.UseCase;
import androidx.camera.core.UseCaseAccess;
import androidx.camera.core.UseCaseGroup;
import androidx.camera.core.ZoomState;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The camera provider. The stand-in device has a back and a front camera (zoom 1x to 4x, focus always succeeds);
 * binding hands the use cases that camera, so a preview shows a plain frame and a capture writes a small file.
 */
public final class ProcessCameraProvider {

    private static CameraXConfig configuredConfig;
    private static ProcessCameraProvider instance;

    private final List<StandInCamera> cameras = Arrays.asList(
            new StandInCamera(CameraSelector.LENS_FACING_BACK), new StandInCamera(CameraSelector.LENS_FACING_FRONT));
    private final List<UseCase> bound = new ArrayList<>();

    /** May be called once, before the provider is first obtained. */
    public static synchronized void configureInstance(CameraXConfig config) {
        if (configuredConfig != null || instance != null) {
            throw new IllegalStateException("CameraX has already been configured.");
        }
        // The config is stored but never read, while CameraX sets itself up from it.
        configuredConfig = config;
    }

    public static synchronized ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        if (instance == null) {
            instance = new ProcessCameraProvider();
        }
        return Futures.immediateFuture(instance);
    }

    public List<CameraInfo> getAvailableCameraInfos() {
        return new ArrayList<CameraInfo>(cameras);
    }

    public boolean hasCamera(CameraSelector selector) {
        return find(selector.getLensFacing()) != null;
    }

    /**
     * Owner and thread are not checked: CameraX requires the main thread and unbinds these use
     * cases when the owner is destroyed.
     */
    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCaseGroup group) {
        StandInCamera camera = find(selector.getLensFacing());
        if (camera == null) {
            throw new IllegalArgumentException("No available camera can be found");
        }
        for (UseCase useCase : group.getUseCases()) {
            // This throws even when rebinding to the same owner, which CameraX allows.
            if (bound.contains(useCase)) {
                throw new IllegalStateException("Use case " + useCase + " already bound to a different lifecycle.");
            }
        }
        for (UseCase useCase : group.getUseCases()) {
            bound.add(useCase);
            UseCaseAccess.bind(useCase, camera);
        }
        return camera;
    }

    public void unbindAll() {
        for (UseCase useCase : bound) {
            UseCaseAccess.unbind(useCase);
        }
        bound.clear();
    }

    private StandInCamera find(int lensFacing) {
        for (StandInCamera camera : cameras) {
            if (camera.lensFacing == lensFacing) {
                return camera;
            }
        }
        return null;
    }

    static final class StandInZoomState implements ZoomState {
        final float ratio;

        StandInZoomState(float ratio) {
            this.ratio = ratio;
        }

        @Override
        public float getZoomRatio() {
            return ratio;
        }

        @Override
        public float getMaxZoomRatio() {
            return 4f;
        }

        @Override
        public float getMinZoomRatio() {
            return 1f;
        }
    }

    static final class StandInCamera implements Camera, CameraInfo, CameraControl {
        final int lensFacing;
        final MutableLiveData<ZoomState> zoomState = new MutableLiveData<ZoomState>(new StandInZoomState(1f));

        StandInCamera(int lensFacing) {
            this.lensFacing = lensFacing;
        }

        @Override
        public CameraControl getCameraControl() {
            return this;
        }

        @Override
        public CameraInfo getCameraInfo() {
            return this;
        }

        @Override
        public LiveData<ZoomState> getZoomState() {
            return zoomState;
        }

        @Override
        public int getLensFacing() {
            return lensFacing;
        }

        @Override
        public ListenableFuture<Void> setZoomRatio(float ratio) {
            if (ratio < 1f || ratio > 4f) {
                return Futures.immediateFailedFuture(new IllegalArgumentException("Requested zoomRatio " + ratio + " is not within valid range [1, 4]"));
            }
            zoomState.postValue(new StandInZoomState(ratio));
            return Futures.immediateFuture(null);
        }

        @Override
        public ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action) {
            return Futures.immediateFuture(new FocusMeteringResult(true));
        }
    }
}
