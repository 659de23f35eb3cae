/*
 * Stops one scheduled work item when run: the processor's underlying processor is asked to stop
 * the work spec, through the foreground path when foreground is true. The boolean outcome is not
 * acted on; it is only logged with the spec's id.
 */
package app.work;

import app.logging.Logger2;

import app.workmanager.Processor;
import app.workmanager.WorkSpec;

public class StopWorkRunnable implements Runnable {

    public static final String TAG = Logger2.createTag("StopWorkRunnable");

    public final Processor processor;
    public final WorkSpec workSpec;
    public final boolean foreground;

    public StopWorkRunnable(
        Processor processor,
        WorkSpec workSpec,
        boolean foreground) {
        this.processor = processor;
        this.workSpec = workSpec;
        this.foreground = foreground;
    }

    @Override
    public void run() {
        boolean isStopped = foreground
            ? processor.getProcessor().stopForegroundWork(workSpec)
            : processor.getProcessor().stopWork(workSpec);
        Logger2.get().debug(TAG, "StopWorkRunnable for " + workSpec.getId().getWorkSpecId()
            + "; Processor.stopWork = " + isStopped);
    }
}
