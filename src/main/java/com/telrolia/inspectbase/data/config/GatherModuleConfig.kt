/*
 * Groups a system's id, name, version, enable flag and module list with an untyped app config.
 */
package com.telrolia.inspectbase.data.config

import com.telrolia.inspectbase.base.ModuleConfigBaseData

data class GatherModuleConfig(
    val appConfig: Any?,
    val isEnable: Int,
    val module: List<ModuleConfigBaseData>,
    val sysId: String,
    val sysName: String,
    val version: Int
)
