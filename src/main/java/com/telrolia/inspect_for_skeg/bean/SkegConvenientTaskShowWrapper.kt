/*
 * Parcelable value holding one project's identity, report state and items.
 */
package com.telrolia.inspect_for_skeg.bean

import android.os.Parcelable
import inspect.data.InspectReport
import kotlinx.parcelize.Parcelize

/**
 * Report state and bound report are mutable and default to null, so they can be set after
 * construction.
 */
@Parcelize
data class SkegConvenientTaskShowWrapper(
    val projectId: String,
    val projectName: String,
    var reportStateNormal: Boolean? = null,
    var bindReport: InspectReport? = null,
    val projectItem: List<SkegConvenientProjectItem>
) : Parcelable
