/* Stand-in for CameraX (androidx.camera, served only on Google Maven, not on Maven Central): only the members the app calls. */
package androidx.camera.video;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

public final class PendingRecording {
    final Recorder recorder;
    final FileOutputOptions outputOptions;
    boolean audioEnabled;

    PendingRecording(Recorder recorder, FileOutputOptions outputOptions) {
        this.recorder = recorder;
        this.outputOptions = outputOptions;
    }

    /**
     * No audio permission check, unlike CameraX.
     */
    public PendingRecording withAudioEnabled() {
        this.audioEnabled = true;
        return this;
    }

    public Recording start(Executor executor, Consumer<VideoRecordEvent> listener) {
        Recording recording = new Recording(this, executor, listener);
        recording.begin();
        return recording;
    }
}
