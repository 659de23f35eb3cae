/*
 * Holds one module's configuration in read-only fields and is marked Serializable.
 */
package com.telrolia.inspectbase.base

import com.google.gson.JsonObject

import java.io.Serializable

/**
 * equals, hashCode and copy use all ten fields, the JSON config included.
 */
data class ModuleConfigBaseData(
    val code: String,
    val config: JsonObject,
    val isEnable: Int,
    val name: String,
    val router: String,
    val sort: Int,
    val sysId: String,
    val sysName: String,
    val url: String?,
    val version: Int
) : Serializable
