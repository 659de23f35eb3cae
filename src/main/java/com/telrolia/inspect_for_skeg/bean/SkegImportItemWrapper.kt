/*
 * Parcelable record of one item's id, name, state and media.
 */
package com.telrolia.inspect_for_skeg.bean

import android.os.Parcelable
import com.telrolia.ecloudinspectbase.base.issue.bean.MediaItemDataWrapper
import kotlinx.parcelize.Parcelize

/**
 * State, media list and mediaUrl are mutable, and mediaUrl defaults to null, so all three can
 * change after the item is built.
 */
@Parcelize
data class SkegImportItemWrapper(
    val itemId: String,
    val itemName: String,
    var itemState: Boolean,
    val itemMediaList: MutableList<MediaItemDataWrapper>,
    var mediaUrl: List<String>? = null
) : Parcelable
