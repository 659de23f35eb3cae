/*
 * Holds the alert settings for sound and vibration, and vibrates the device for 200 ms through the
 * system Vibrator service when vibration is on. Both flags start true and can be changed together
 * through configure; all methods lock on the instance.
 */
package alert;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import java.io.Closeable;

public final class AlertPlayer implements MediaPlayer.OnErrorListener, Closeable {

    public MediaPlayer player;
    public Context context;
    public boolean vibrateEnabled;
    public boolean soundEnabled;

    public AlertPlayer(final Context context) {
        this.context = context;
        this.player = null;
        this.configure(true, true);
    }

    public synchronized void configure(final boolean soundFlag, final boolean vibrateFlag) {
        this.soundEnabled = soundFlag;
        this.vibrateEnabled = vibrateFlag;
    }


    @Override
    public synchronized void close() {

    }

    @Override
    public synchronized boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        // Returning true reports the MediaPlayer error as handled, so the player's completion
        // listener is not called for it.
        close();
        return true;
    }

    public synchronized void vibrate() {
        if (this.vibrateEnabled) {
            ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
        }
    }
}
