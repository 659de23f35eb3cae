/*
 * Stores a not-recreate flag, false by default, in an AtomicBoolean so getNotRecreate can share it
 * across threads.
 */
package app.debuginfo.recreate

import app.debuginfo.base.AssistantBinder
import java.util.concurrent.atomic.AtomicBoolean

class RecreateFlagCallback : AssistantBinder.Callback() {
    private val notRecreate = AtomicBoolean(false)
    fun getNotRecreate() = notRecreate
    override fun setNotRecreate(value: Boolean) {
        notRecreate.set(value)
    }
}
