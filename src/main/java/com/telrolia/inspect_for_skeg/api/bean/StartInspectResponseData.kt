/*
 * Carries a single inspectId string; @Keep holds its name through code shrinking.
 */
package com.telrolia.inspect_for_skeg.api.bean

import androidx.annotation.Keep

@Keep
data class StartInspectResponseData(
    val inspectId: String
)
