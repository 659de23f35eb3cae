/*
 * Process-wide cache of ItemData keyed by a type string, backing the rectification report screen.
 * Adds and removals lock on the object; init only empties the map.
 */
package com.telrolia.issueupload.util

import com.telrolia.issueupload.item.data.ItemData

/**
 * 整改上报界面显示的数据缓存类
 *
 */
object ItemWrapperDataCache {

    private val itemHashMap = hashMapOf<String, ItemData>()

    fun init() {
        clear()
    }

    /**
     * Returns the live map, not a copy.
     */
    fun getItemMap(): HashMap<String, ItemData> {
        return itemHashMap
    }

    @Synchronized
    fun addItem(type: String,itemAdapterDataWrapper: ItemData) {
        // Any existing entry for the same type is replaced.
        itemHashMap[type] = itemAdapterDataWrapper
    }

    fun clear() {
        itemHashMap.clear()
    }

    fun findItemByType(type: String): ItemData? {
        return itemHashMap[type]
    }

    @Synchronized
    fun removeItem(type: String) {
        itemHashMap.remove(type)
    }

    @Synchronized
    fun removeItem(itemAdapterDataWrapper: ItemData) {
        // 找标签
        var mapKey = ""
        // Scans every entry; if several keys hold an equal value, only the last one found is
        // removed.
        itemHashMap.entries.forEach {
            if (it.value == itemAdapterDataWrapper) {
                mapKey = it.key
            }
        }
        itemHashMap.remove(mapKey)
    }
}
