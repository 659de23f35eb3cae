package scheduler;

import hh.m_2;
import hh.n_2;

import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

/**
 * Shared scheduler instances.
 */
public final class RxSchedulers {

    /**
     * Each scheduler is built through a factory so its holder class is only loaded when that
     * factory is called.
     */
    public static final Scheduler singleScheduler = lh.a_2.h(new SingleFactory());
    public static final Scheduler ioScheduler = lh.a_2.e(new IoFactory());
    public static final Scheduler mainScheduler = lh.a_2.f(new MainFactory());
    public static final Scheduler trampolineScheduler = n_2.a();
    public static final Scheduler computationScheduler = lh.a_2.g(new ComputationFactory());

    public static Scheduler getIoScheduler() {
        // Passes through the lh.a_2 hook on every call, so the value returned can differ from the
        // field itself.
        return lh.a_2.o(ioScheduler);
    }

    public static Scheduler getMainScheduler() {
        return lh.a_2.q(mainScheduler);
    }

    /**
     * Holder class to lazy load a shared scheduler instance
     */
    public static final class MainHolder {
        /**
         * The holder's static field is set up the first time the class is used, and the JVM does
         * that only once.
         */
        public static final Scheduler INSTANCE = new hh.d_2();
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
        public static final Scheduler INSTANCE = new m_2();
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
        public static final Scheduler INSTANCE = new hh.e_2();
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
        public static final Scheduler INSTANCE = new hh.b_2();
    }

    public static final class IoFactory implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return IoHolder.INSTANCE;
        }
    }
}
