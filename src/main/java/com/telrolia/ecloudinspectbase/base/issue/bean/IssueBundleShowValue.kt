/*
 * Parcelable pair of an id and the text shown for it.
 */
package com.telrolia.ecloudinspectbase.base.issue.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IssueBundleShowValue(val id: String,val showValue: String) : Parcelable
