/*
 * Base callback whose per-window handlers for state, size, text, message, data, progress,
 * buffering and seek events do nothing; subclasses override only the events they need, and
 * PlayManager2.dispatchStatus hands it to the window listener.
 */
package app.play;

import app.stream.ErrorCode;

public class StatusListener {

    public void onState(int window, int state) {

    }

    public void onSize(int window, int width, int height) {

    }

    public void onText(int position, String text) {

    }

    public void onMessage(int window, String message) {

    }

    public void onData(int window, byte[] data, int dataType) {

    }

    public void onProgress(int window, long current, long total) {

    }

    public void onBuffer(int window, long buffered, long duration) {

    }

    public void onSeek(int window, long time) {

    }

    public void onError(int window, ErrorCode errorCode, int code) {
        throw null;
    }
}
