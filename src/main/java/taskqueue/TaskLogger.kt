/*
 * Formats nanosecond durations and writes task log lines at fine level through the logger from
 * TaskScheduler.
 */
package taskqueue

object TaskLogger {
    fun formatDuration(ns: Long): String {
        val value: String
        when {
            // Each branch rounds to the nearest unit by adding half a unit (subtracting for
            // negatives) before integer division. For example, 1,499,600 ns gives
            // (1,499,600+500,000)/1,000,000 = 1 ms. Thresholds such as 999500 switch units where
            // rounding would otherwise show 1000 of the smaller unit.
            ns <= -999500000L -> value = "${(ns - 500000000L) / 1000000000} s "
            ns <= -999500L -> value = "${(ns - 500000L) / 1000000} ms"
            ns <= 0L -> value = "${(ns - 500L) / 1000} µs"
            ns < 999500L -> value = "${(ns + 500L) / 1000} µs"
            ns < 999500000L -> value = "${(ns + 500000L) / 1000000} ms"
            else -> value = "${(ns + 500000000L) / 1000000000} s "
        }
        // The value is right-aligned to six characters so the columns line up.
        return String.format("%6s", value)
    }

    fun logMessage(task: Task, queue: TaskQueue, message: String) {
        logTask(task, queue, message)
    }

    fun logTask(task: Task, queue: TaskQueue, message: String) {
        TaskScheduler.getLogger().fine(
            queue.name
                .toString() + " " + String.format("%-22s", message) + ": " + task.name
        )
    }
}
