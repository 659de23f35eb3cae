/*
 * Builds a stack trace element whose class name joins the coroutine tag and a caller-given name,
 * with file and line taken from a throwable's top frame.
 */
package app.debug

internal object CoroutineTrace {

  private const val COROUTINE_TAG = "_COROUTINE"

  fun createStackTraceElement(
    trace: Throwable,
    spaceClassName: String
  ): StackTraceElement {
    return buildStackTraceElement(trace, spaceClassName)
  }

  private fun buildStackTraceElement(
    trace: Throwable,
    spaceClassName: String
  ): StackTraceElement {
    // Throws if the throwable's stack trace is empty.
    val traceElement = trace.stackTrace[0]
    return StackTraceElement(
      "$COROUTINE_TAG.$spaceClassName",
      "_",
      traceElement.fileName,
      traceElement.lineNumber
    )
  }

  fun getCoroutineTag(): String = COROUTINE_TAG
}
