package app.rx.schedulers;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

import plugins.SchedulerPlugins;

/**
 * Schedulers backed by Android-specific system-level facilities like the main message
 * loop.
 */
public final class AndroidSchedulers {

    /**
     * The init hook may replace the default; the holder delays creating the main-looper handler
     * until the callable runs.
     */
    public static final Scheduler mainScheduler =
            SchedulerPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
                @Override public Scheduler call() throws Exception {
                    return MainThreadHolder.scheduler;
                }
            });

    /**
     * A {@link Scheduler} which executes actions on the Android main thread.
     */
    public static Scheduler getMainScheduler() {
        // The plugin hook is applied on every call, not only once at class load.
        return SchedulerPlugins.onMainThreadScheduler(mainScheduler);
    }

    /**
     * Class initialisation creates the scheduler lazily on first access and only once.
     */
    public static final class MainThreadHolder {
        public static final Scheduler scheduler =
                new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }
}
