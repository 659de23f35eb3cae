package scheduler;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

/**
 * Shared scheduler instances.
 */
public final class RxSchedulers {

    /**
     * Each scheduler is built through a factory so its holder class is only loaded when that
     * factory is called.
     */
    public static final Scheduler singleScheduler = RxJavaPlugins.initSingleScheduler(new SingleFactory());
    public static final Scheduler ioScheduler = RxJavaPlugins.initIoScheduler(new IoFactory());
    public static final Scheduler mainScheduler = RxJavaPlugins.initNewThreadScheduler(new MainFactory());
    public static final Scheduler trampolineScheduler = TrampolineScheduler.instance();
    public static final Scheduler computationScheduler = RxJavaPlugins.initComputationScheduler(new ComputationFactory());

    public static Scheduler getIoScheduler() {
        // Passes through the RxJavaPlugins hook on every call, so the value returned can differ from the
        // field itself.
        return RxJavaPlugins.onIoScheduler(ioScheduler);
    }

    /**
     * The scheduler background work (network calls and their mapping) subscribes on: the IO pool.
     */
    public static Scheduler getWorkScheduler() {
        return getIoScheduler();
    }

    public static Scheduler getMainScheduler() {
        return RxJavaPlugins.onNewThreadScheduler(mainScheduler);
    }

    /**
     * Holder class to lazy load a shared scheduler instance
     */
    public static final class MainHolder {
        /**
         * The holder's static field is set up the first time the class is used, and the JVM does
         * that only once.
         */
        public static final Scheduler INSTANCE = new NewThreadScheduler();
    }

    public static final class MainFactory implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return MainHolder.INSTANCE;
        }
    }

    /**
     * Holder class to lazy load a shared scheduler instance
     */
    public static final class SingleHolder {
        public static final Scheduler INSTANCE = new SingleScheduler();
    }

    public static final class SingleFactory implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return SingleHolder.INSTANCE;
        }
    }

    /**
     * Holder class to lazy load a shared scheduler instance
     */
    public static final class ComputationHolder {
        public static final Scheduler INSTANCE = new ComputationScheduler();
    }

    public static final class ComputationFactory implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return ComputationHolder.INSTANCE;
        }
    }

    /**
     * Holder class to lazy load a shared scheduler instance
     */
    public static final class IoHolder {
        public static final Scheduler INSTANCE = new IoScheduler();
    }

    public static final class IoFactory implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return IoHolder.INSTANCE;
        }
    }
}
