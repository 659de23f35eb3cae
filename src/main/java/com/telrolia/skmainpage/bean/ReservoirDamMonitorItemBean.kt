/*
 * Immutable value holder for one dam monitor row; counts are plain strings.
 */
package com.telrolia.skmainpage.bean

data class ReservoirDamMonitorItemBean(
    val name: String,
    val installCount: String,
    val uninstallCount: String,
    val showWarn: Boolean,
    val warnCount: String
)
