/*
 * Holds a time, a description and a list of media items, made Parcelable through Parcelize so it
 * can travel in Bundles.
 */
package com.telrolia.ecloudinspectbase.bean.wrapper

import android.os.Parcelable
import com.telrolia.ecloudinspectbase.base.issue.bean.MediaItemDataWrapper
import kotlinx.parcelize.Parcelize

@Parcelize
data class BaseSelfDealWrapper(
    val time: Long,
    val desc: String,
    val mediaList: List<MediaItemDataWrapper>
) : Parcelable
