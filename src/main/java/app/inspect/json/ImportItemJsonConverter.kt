/*
 * Converts between JSON text and SkegImportItemWrapper lists using the shared Gson instance;
 * serializing returns an empty string if Gson yields null.
 */
package app.inspect.json

import app.core.AppConfig
import com.telrolia.inspect_for_skeg.bean.SkegImportItemWrapper
import java.lang.reflect.Type

/**
 * 检查项导入条目的JSON转换
 */
internal class ImportItemJsonConverter {
    /**
     * The TypeToken subclass keeps the list's element type, which erasure would otherwise lose for
     * Gson.
     */
    private val listType: Type = ImportItemListType().type

    /**
     * 解析[jsonString]并返回条目数据列表
     */
    fun parseItems(jsonString: String): List<SkegImportItemWrapper> =
        AppConfig.GSONInstance
            .fromJson(jsonString, listType)

    /**
     * 将检查项列表序列化为JSON字符串
     */
    fun serializeItems(importItemWrapperList: List<SkegImportItemWrapper>): String =
        AppConfig.GSONInstance
            .toJson(
                importItemWrapperList,
                listType
            ) ?: ""
}
