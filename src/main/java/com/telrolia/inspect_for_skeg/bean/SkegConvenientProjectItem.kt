/*
 * Parcelable item with a fixed id and itemName and a mutable selected flag that defaults to false.
 */
package com.telrolia.inspect_for_skeg.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class SkegConvenientProjectItem(val id: String, val itemName: String, var selected: Boolean = false) : Parcelable
