/* Stand-in for CameraX (androidx.camera, served only on Google Maven, not on Maven Central): only the members the app calls. */
package androidx.camera.video;

import androidx.core.util.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An active recording. The stand-in camera device records no frames: stop() writes a small placeholder file to the
 * output and sends Finalize (with an error when the recorder's use case is not bound to a camera).
 */
public final class Recording implements AutoCloseable {
    private final PendingRecording pending;
    private final Executor executor;
    private final Consumer<VideoRecordEvent> listener;
    private final AtomicBoolean stopped = new AtomicBoolean(false);
    private final AtomicBoolean paused = new AtomicBoolean(false);

    Recording(PendingRecording pending, Executor executor, Consumer<VideoRecordEvent> listener) {
        this.pending = pending;
        this.executor = executor;
        this.listener = listener;
    }

    void begin() {
        final VideoRecordEvent start = new VideoRecordEvent.Start(pending.outputOptions);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.accept(start);
            }
        });
    }

    /**
     * Only flags; CameraX also sends Pause and Resume events.
     */
    public void pause() {
        paused.set(true);
    }

    public void resume() {
        paused.set(false);
    }

    public boolean isPaused() {
        return paused.get();
    }

    public void stop() {
        if (!stopped.compareAndSet(false, true)) {
            return;
        }
        int error = VideoRecordEvent.Finalize.ERROR_NONE;
        Throwable cause = null;
        VideoCapture<?> capture = pending.recorder.videoCapture;
        if (capture == null || !capture.isBound()) {
            error = VideoRecordEvent.Finalize.ERROR_UNKNOWN;
            cause = new IllegalStateException("Recorder is not bound to a camera");
        } else {
            File file = pending.outputOptions.getFile();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[]{0, 0, 0, 8, 'f', 't', 'y', 'p'});
            } catch (IOException e) {
                error = VideoRecordEvent.Finalize.ERROR_UNKNOWN;
                cause = e;
            }
        }
        final VideoRecordEvent finalize = new VideoRecordEvent.Finalize(pending.outputOptions, error, cause);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.accept(finalize);
            }
        });
    }

    @Override
    public void close() {
        stop();
    }
}
