/*
 * Parcelable value holder for ids, reservoir and project names, time, water level and import
 * items; @Parcelize generates its Parcel code from the constructor properties.
 */
package skeg.importer

import android.os.Parcelable
import com.telrolia.inspect_for_skeg.bean.SkegImportItemWrapper
import kotlinx.parcelize.Parcelize

@Parcelize
class IssueAppend(
    val id: String,
    val orgId: String?,
    val userId: String?,
    var reservoirId: String?,
    var projectId: String,
    var reservoirName: String,
    val time: Long,
    val waterLevel: String,
    val importItem: List<SkegImportItemWrapper>
) : Parcelable
