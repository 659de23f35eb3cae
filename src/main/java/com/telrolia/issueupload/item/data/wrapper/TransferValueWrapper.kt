/*
 * Bundles a group pair and a content pair with a project name into one Parcelable value.
 */
package com.telrolia.issueupload.item.data.wrapper

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransferValueWrapper(
    val groupData: TransferValue, val contentData: TransferValue,
    val projectName: String
) :
    Parcelable
