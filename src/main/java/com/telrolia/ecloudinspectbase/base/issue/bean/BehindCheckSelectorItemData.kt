/*
 * Parcelable selectable entry by id and name; selected is mutable to toggle in place.
 */
package com.telrolia.ecloudinspectbase.base.issue.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BehindCheckSelectorItemData(val id:String,val name:String,var selected:Boolean):Parcelable
