package app.playback;

import com.lorreno.opensdk.LCOpenSDK_TalkerListener;

import app.play.ErrorListener;
import app.play.PlayManager2;
import app.stream.StreamError;

/**
 * Listener of one window's talk: a talk that started begins sampling the microphone and playing
 * the sound through the play manager; success and failure go to the screen's ErrorListener.
 * Codes the mapper does not know are in-between states and are not passed on.
 */
public class TalkListener extends LCOpenSDK_TalkerListener {
    public final int window;
    public final ErrorListener errorListener;
    public final PlayManager2 manager;

    public TalkListener(int window, ErrorListener errorListener, PlayManager2 manager) {
        this.window = window;
        this.errorListener = errorListener;
        this.manager = manager;
    }

    @Override
    public void onTalkResult(String error, int type) {
        // A null or non-numeric error string leaves -1, which goes to the mapper like any other
        // code.
        int status = -1;
        try {
            status = Integer.parseInt(error);
        } catch (NumberFormatException ignored) {
        }
        StreamError result = StatusMapper.toTalkStatus(status);
        // In-between codes stop here, so the screen never sees them and no sampling starts.
        if (result == StreamError.eTalkUnknow) {
            return;
        }
        if (result == StreamError.eTalkSuccess) {
            // Sampling starts before the listener is told, and it starts even when no listener is
            // set.
            manager.startSampleAudio(window);
        }
        if (errorListener != null) {
            // Success and failure both arrive through onFailure, with the raw error string and
            // type.
            errorListener.onFailure(window, result, error, type);
        }
    }
}
