/*
 * Declares an empty model class for the temporary issue detail contract.
 */
package com.telrolia.inspecttemporary.model

import com.telrolia.inspecttemporary.contract.TemporaryIssueDetailContract

class TemporaryIssueDetailModel : TemporaryIssueDetailContract.ITemporaryIssueDetailModel {
}
