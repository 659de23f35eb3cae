/*
 * A Parcelable id and name pair whose fields can be reassigned after construction.
 */
package com.telrolia.issueupload.item.data.wrapper

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransferValue(var id: String = "", var name: String) : Parcelable
