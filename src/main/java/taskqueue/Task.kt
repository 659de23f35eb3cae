package taskqueue

abstract class Task(
    /** Human-readable label for this task.  */
    internal val name: String, // True if can cancel this task.
    val cancelable: Boolean = true
) {
    /** Queue currently holding this task, or null if it is not enqueued.  */
    var queue: TaskQueue? = null

    /** Scheduled time of the next run; -1 by default. */
    var scheduledNs: Long = -1

    /** Runs this task. */
    abstract fun execute(): Long

    /**
     * Attaches this task to [queue]; a task may belong to only one queue.
     */
    fun attachToQueue(queue: TaskQueue) {
        // Already attached to this queue.
        if (this.queue == queue) return
        // A task can be in only one queue; attaching to the same queue again does nothing.
        if (this.queue != null) {
            throw IllegalStateException("task is in multiple queues")
        }
        this.queue = queue
    }

    override fun toString(): String {
        return name
    }
}
