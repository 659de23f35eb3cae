/*
 * Recovery settings whose fields all default to null when absent; Keep stops code shrinking from
 * removing or renaming them.
 */
package com.telrolia.module_crash.backend

import androidx.annotation.Keep

@Keep
data class RecoveryConfigBean(
    val autoUploadLoggerList: List<String>? = null,
    val enableList: List<Long>? = null,
    val showLogout: Boolean? = null,
    val autoLogout: Boolean? = null,
    val forceExit: Boolean? = null,
    val updateUrl: String? = null,
    val updateVersion: String? = null,
    val updateVersionCode: Long? = null
)
