package com.telrolia.ecloudinspectbase.bean.wrapper

import inspect.data.InspectReport

/**
 * 实时上报上传结果实体类定义
 */
data class ReportRealTimeUploadResult(
    val report: InspectReport,
    val result: Boolean
)
