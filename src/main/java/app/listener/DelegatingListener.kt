/*
 * Forwards each accepted value to a consumer that can be set or swapped later, throwing when none
 * is set.
 */
package app.listener

import androidx.core.util.Consumer

open class DelegatingListener<T> : Consumer<T> {
    private var listener: Consumer<T>? = null

    override fun accept(t: T) {
        if (listener == null) throw NullPointerException("Listener is not set.")
        listener!!.accept(t)
    }

    fun setListener(listener: Consumer<T>?) {
        this.listener = listener
    }
}
