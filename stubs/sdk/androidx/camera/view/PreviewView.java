/* Stand-in for CameraX (androidx.camera, served only on Google Maven, not on Maven Central): only the members the app calls. */
package androidx.camera.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.Camera;
import androidx.camera.core.Preview;

/** The preview surface: the stand-in camera streams no frames, so a bound preview shows a plain dark frame. */
public class PreviewView extends FrameLayout {

    private Camera streamingCamera;

    private final Preview.SurfaceProvider surfaceProvider = new Preview.SurfaceProvider() {
        @Override
        public void onSurfaceRequested(final Camera camera) {
            post(new Runnable() {
                @Override
                public void run() {
                    streamingCamera = camera;
                    setBackgroundColor(Color.DKGRAY);
                }
            });
        }
    };

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    /** The camera whose (plain) frame is shown, or null before a preview is bound. */
    public Camera getStreamingCamera() {
        return streamingCamera;
    }
}
