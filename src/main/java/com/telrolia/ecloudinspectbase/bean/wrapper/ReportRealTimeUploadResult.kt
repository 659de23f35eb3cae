package com.telrolia.ecloudinspectbase.bean.wrapper

import model.InspectReport

/**
 * 实时上报上传结果实体类定义
 */
data class ReportRealTimeUploadResult(
    val report: InspectReport,
    val result: Boolean
)
