/*
 * Integer codes for uploadType: submit directly, submit and assign, or handle it yourself.
 */
package com.telrolia.ecloudinspectbase.base.issue.bean

object IssueUploadType {

    //uploadType
    const val ISSUE_UPLOAD_TYPE_UPLOAD = 0 //直接提交
    const val ISSUE_UPLOAD_TYPE_ASSIGN = 1 //提交并分配
    const val ISSUE_UPLOAD_TYPE_SELF = 2 //自己处理
}
