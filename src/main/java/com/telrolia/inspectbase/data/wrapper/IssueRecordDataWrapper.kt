/*
 * Carries one issue record, holding its image path, project name and status, record time and bound
 * Issue. @Parcelize generates the Parcelable code, so Issue must be a type Parcelize can write.
 */
package com.telrolia.inspectbase.data.wrapper

import android.os.Parcelable
import com.telrolia.inspectbase.database.entity.Issue
import kotlinx.parcelize.Parcelize

@Parcelize
data class IssueRecordDataWrapper(
    val id: String,
    val imgPath: String,
    val projectName: String,
    val projectStatus: Boolean,
    val issueRecordTime: Long,
    val bindIssue: Issue,
    val lgtd: Double? = null,
    val lttd: Double? = null
) : Parcelable
