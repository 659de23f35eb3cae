/*
 * Holds the Android Context given at construction; release only delegates to clear, whose body is
 * empty.
 */
package app.play;

import android.content.Context;

public class PlayContext {
    public Context context;

    public PlayContext(Context context) {
        this.context = context;
    }

    public void release() {
        clear();
    }

    public final void clear() {

    }
}
