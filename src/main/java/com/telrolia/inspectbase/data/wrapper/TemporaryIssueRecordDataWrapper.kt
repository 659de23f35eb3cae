/*
 * Carries one temporary issue record's display fields along with its Issue entity, as a
 * Parcelable.
 */
package com.telrolia.inspectbase.data.wrapper

import android.os.Parcelable
import com.telrolia.inspectbase.database.entity.Issue
import kotlinx.parcelize.Parcelize

/**
 * bindIssue is non-null, so each record must be built with an Issue.
 */
@Parcelize
data class TemporaryIssueRecordDataWrapper(
    val id: String,
    val imgPath: String,
    val issueTypeName: String,
    val issueUploadType: String,
    val issueRecordTime: Long,
    val bindIssue: Issue
): Parcelable
