/*
 * Callback for a window's stream failure, given the error type, URL and numeric code.
 */
package app.play;

import app.stream.StreamError;

public class ErrorListener {

    public void onFailure(int window, StreamError type, String url, int errorCode) {
        throw null;
    }
}
