/*
 * Adapts a Kotlin lambda into a Task: execute runs it once and returns -1.
 */
package taskqueue

class LambdaTask(private val block: () -> Any?, private val label: String, private val flag: Boolean, name: String, cancelable: Boolean) :
    Task(name, cancelable) {

    override fun execute(): Long {
        block.invoke()
        return -1L
    }
}
