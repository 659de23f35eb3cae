package com.telrolia.issueupload.item.data.wrapper

import android.os.Parcelable
import com.telrolia.inspectbase.database.entity.Issue
import kotlinx.parcelize.Parcelize

/**
 * @description: 隐患wrapper实体类
 *
 */
@Parcelize
data class IssueUploadResultWrapper(
    val issue: Issue?,
    val state: Boolean = false
) :
    Parcelable
