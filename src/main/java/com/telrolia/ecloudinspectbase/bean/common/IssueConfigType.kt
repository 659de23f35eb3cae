package com.telrolia.ecloudinspectbase.bean.common

import com.telrolia.inspectbase.data.IssueConfigCode

/**
 * 问题配置类型：与巡检基础模块的配置编码（commonUpload、pointReport ...）是同一组取值
 */
typealias IssueConfigType = IssueConfigCode
