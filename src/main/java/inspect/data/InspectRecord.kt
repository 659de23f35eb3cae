/*
 * Parcelable record of one inspection session. It holds the organization, type, user and project,
 * start and end locations and times, and running duration and distance. It also carries extend
 * data and an upload flag. @Parcelize generates the Parcel code from the constructor properties,
 * so adding or removing a property changes what is parcelled.
 */
package inspect.data

import android.os.Parcelable
import com.telrolia.ecloudinspectbase.bean.common.InspectExtendData
import kotlinx.parcelize.Parcelize
import app.location.filter.AMapLocationWrapper

/**
 * duration is formatted text that starts at "00:00:00". distance is a Float starting at 0. Neither
 * is recomputed here.
 */
@Parcelize
class InspectRecord(
    val id: String,
    val orgId: String,
    var inspectId: String?,
    val inspectType: String = "",
    var beginLoc: AMapLocationWrapper?,//起点位置
    var endLoc: AMapLocationWrapper? = null,
    val userInfo: String,
    val project: String?,
    val extend: InspectExtendData,
    var duration: String = "00:00:00",
    var distance: Float = 0f,
    var beginTime: Long,
    var endTime: Long? = 0L,
    var isUpload: Boolean = false
) : Parcelable
