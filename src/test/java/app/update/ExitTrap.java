package app.update;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.security.Permission;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * AppRestarter ends a restart with System.exit(10), which would end the test JVM: while this rule
 * is active System.exit throws {@link Exit} instead, and the test can wait for it.
 */
public final class ExitTrap extends ExternalResource {

    /** Thrown where System.exit was called. */
    public static final class Exit extends SecurityException {
        /**
         * The status passed to System.exit.
         */
        public final int status;

        Exit(int status) {
            super("System.exit(" + status + ")");
            this.status = status;
        }
    }

    private final BlockingQueue<Integer> exits = new LinkedBlockingQueue<>();
    private Thread.UncaughtExceptionHandler previousHandler;

    /**
     * Installed once and kept: the app's recovery-config fetch runs in a coroutine, and one that a
     * test's app started may restart (System.exit(10)) after that test has ended; it must end only
     * its own thread, not the test JVM. Other exits pass.
     */
    private static final class Trap extends SecurityManager {
        /**
         * The active rule's queue, or null between tests; it is volatile because coroutine threads
         * read it.
         */
        volatile BlockingQueue<Integer> exits;

        /**
         * Every permission other than exit is allowed, so installing the manager changes nothing
         * else.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }

        @Override
        public void checkExit(int status) {
            BlockingQueue<Integer> active = exits;
            // While a rule is active, every exit is recorded and thrown; with none active, only
            // status 10 is thrown and any other exit goes ahead.
            if (active != null) {
                active.add(status);
            } else if (status != 10) {
                return;
            }
            throw new Exit(status);
        }
    }

    /**
     * Shared by all rule instances, so System.setSecurityManager is called at most once per JVM.
     */
    private static Trap trap;

    @Override
    protected void before() {
        synchronized (ExitTrap.class) {
            if (trap == null) {
                trap = new Trap();
                System.setSecurityManager(trap);
            }
        }
        // Points the trap at this rule's queue, so exits during this test are counted here.
        trap.exits = exits;
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        // an exit on a background thread (a coroutine) ends that thread quietly
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            if (!(e instanceof Exit)) {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void after() {
        trap.exits = null;
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
    }

    /** Runs action on this thread and returns the status of the System.exit it ends with. */
    public int expectExit(Runnable action) {
        try {
            action.run();
        } catch (Exit e) {
            // Drops the status that checkExit queued for this exit, so it is not counted again.
            exits.poll();
            return e.status;
        }
        // fail always throws; the return is never reached.
        fail("no System.exit");
        return -1;
    }

    /** Waits (running the main looper meanwhile) for a System.exit called on another thread. */
    public int awaitExit() throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Polls with a timeout instead of blocking, so the main looper keeps running between
            // checks.
            Integer status = exits.poll(20, TimeUnit.MILLISECONDS);
            if (status != null) {
                return status;
            }
        }
        fail("no System.exit within 10 s");
        return -1;
    }
}
