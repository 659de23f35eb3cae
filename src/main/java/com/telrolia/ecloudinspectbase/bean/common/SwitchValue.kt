/*
 * Pairs an off and an on IssueItem; @Parcelize generates the Parcelable implementation.
 */
package com.telrolia.ecloudinspectbase.bean.common

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SwitchValue(val off: IssueItem, val on: IssueItem) : Parcelable
