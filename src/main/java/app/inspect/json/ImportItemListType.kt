package app.inspect.json

import com.google.gson.reflect.TypeToken
import com.telrolia.inspect_for_skeg.bean.SkegImportItemWrapper

/**
 * 检查项导入条目列表的JSON类型
 */
internal class ImportItemListType : TypeToken<List<SkegImportItemWrapper?>?>()
