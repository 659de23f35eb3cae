/*
 * Parcelable report raised within an inspection and linked to it by inspectId. It records where
 * and when the report was made, its issue type, optional extend data and custom text fields, and
 * an upload state. @Parcelize builds the Parcel code from the constructor properties.
 */
package inspect.data

import android.os.Parcelable
import com.telrolia.ecloudinspectbase.bean.common.IssueConfigType
import com.telrolia.ecloudinspectbase.bean.common.ReportExtendData
import kotlinx.parcelize.Parcelize
import app.location.filter.AMapLocationWrapper

/**
 * id, inspectId, reportType and uploadType are fixed at construction. The other properties are var
 * and can be changed in place.
 */
@Parcelize
class InspectReport(
    val id: String,
    val inspectId: String,
    var reportLoc: AMapLocationWrapper?,
    var reportTime: Long,
    var reportCustom: String?,
    var extend: ReportExtendData? = null,
    val reportType: IssueConfigType?,
    val uploadType: Int = 0,
    var assignCustom: String? = null,
    var selfCustom: String? = null,
    var isUploaded: Boolean = false
) : Parcelable
