package converter

import androidx.room.TypeConverter
import com.telrolia.ecloudinspectbase.bean.common.IssueConfigType

/**
 * 上报类型按枚举名存储
 */
class IssueTypeConverter {

    @TypeConverter
    fun fromIssueType(type: IssueConfigType?): String? = type?.name

    @TypeConverter
    fun toIssueType(value: String?): IssueConfigType? =
        if (value.isNullOrEmpty()) null else IssueConfigType.values().firstOrNull { it.name == value }
}
