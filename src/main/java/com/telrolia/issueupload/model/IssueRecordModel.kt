/*
 * IssueRecordModel adds no members of its own to IssueRecordContract.IIssueRecordModel.
 */
package com.telrolia.issueupload.model

import com.telrolia.issueupload.contract.IssueRecordContract

class IssueRecordModel : IssueRecordContract.IIssueRecordModel
