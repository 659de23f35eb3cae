/*
 * Pairs action names with their listener lambdas, and compares and hashes both arrays by content.
 */
package com.telrolia.ecloudinspectbase.base.issue.bean

data class IssueCaptureActionWrapper(
    val actionNameArray: Array<String>,
    var actionListenerList: Array<(() -> Unit)>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as IssueCaptureActionWrapper

        if (!actionNameArray.contentEquals(other.actionNameArray)) return false
        // Lambdas compare by reference, so two wrappers are equal only if they share the same
        // listener instances.
        if (!actionListenerList.contentEquals(other.actionListenerList)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = actionNameArray.contentHashCode()
        // Combines both content hashes with the multiplier 31, covering the same fields that
        // equals compares.
        result = 31 * result + actionListenerList.contentHashCode()
        return result
    }
}
