package com.telrolia.inspect_for_skeg.bean

import com.telrolia.ecloudinspectbase.bean.type.UploadOrTemporaryType

/**
 *@Describe：签字保存结果实体
 */
data class HandWritingSaveResult(
    val success: Boolean,
    val type: UploadOrTemporaryType,
    val btnIndex: Int
)
