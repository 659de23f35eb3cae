/*
 * Builds storage key names scoped by system id, user id and a page key that subclasses supply. For
 * example, "a", "b" and page "p" give "a_b_p_inspectId".
 */
package debug.inspect

import app.inspect.upload.InspectConfig

abstract class InspectKeys {
    private fun getKeyPrefix() = InspectConfig.sysId + "_" + InspectConfig.userId + "_" + getPageKey()

    fun inspectIdKey() = getKeyPrefix() + "_inspectId"

    fun inspectStartedKey() = getKeyPrefix() + "_inspectStarted"

    fun inspectTimerKey() = getKeyPrefix() + "_inspectTimer"

    fun inspectInfoKey() = getKeyPrefix() + "_inspectInfo"

    abstract fun getPageKey(): String
}
