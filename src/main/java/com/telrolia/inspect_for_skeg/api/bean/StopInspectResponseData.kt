/*
 * Carries one inspectId string, with @Keep holding the class and field names through shrinking.
 */
package com.telrolia.inspect_for_skeg.api.bean

import androidx.annotation.Keep

@Keep
data class StopInspectResponseData(
    val inspectId: String
)
