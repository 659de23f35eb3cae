/*
 * Holds a title, install and uninstall counts as strings, a showWarn flag and warnCount.
 */
package com.telrolia.skmainpage.bean

data class SquareItemStatusData(val title: String, val installCount: String, val uninstallCount: String, val showWarn: Boolean, val warnCount: String)
