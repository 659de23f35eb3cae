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
        public final int status;

        Exit(int status) {
            super("System.exit(" + status + ")");
            this.status = status;
        }
    }

    private final BlockingQueue<Integer> exits = new LinkedBlockingQueue<>();
    private SecurityManager previousManager;
    private Thread.UncaughtExceptionHandler previousHandler;

    @Override
    protected void before() {
        previousManager = System.getSecurityManager();
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                exits.add(status);
                throw new Exit(status);
            }
        });
        // an exit on a background thread (a coroutine) ends that thread quietly
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            if (!(e instanceof Exit)) {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void after() {
        System.setSecurityManager(previousManager);
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
    }

    /** Runs action on this thread and returns the status of the System.exit it ends with. */
    public int expectExit(Runnable action) {
        try {
            action.run();
        } catch (Exit e) {
            exits.poll();
            return e.status;
        }
        fail("no System.exit");
        return -1;
    }

    /** Waits (running the main looper meanwhile) for a System.exit called on another thread. */
    public int awaitExit() throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Integer status = exits.poll(20, TimeUnit.MILLISECONDS);
            if (status != null) {
                return status;
            }
        }
        fail("no System.exit within 10 s");
        return -1;
    }
}
