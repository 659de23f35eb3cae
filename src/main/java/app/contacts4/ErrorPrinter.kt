/*
 * Rx error callback that only prints each throwable's stack trace.
 */
package app.contacts4

object ErrorPrinter : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        p1.printStackTrace()
    }

}
