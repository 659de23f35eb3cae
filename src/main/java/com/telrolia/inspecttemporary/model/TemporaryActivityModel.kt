package com.telrolia.inspecttemporary.model

import com.telrolia.inspecttemporary.contract.TemporaryActivityContract

/**
 * 临时任务主页的model：页面只承载各类型的临时任务列表（TemporaryFragment），自身不取数据
 */
class TemporaryActivityModel : TemporaryActivityContract.ITemporaryActivityModel
