/*
 * A user account with area, department and organization ids; fields typed Any accept values of any
 * type.
 */
package com.telrolia.module_login.api.bean

data class User(
    val areaId: String,
    val areaName: String,
    val depId: String,
    val depName: Any,
    val email: Any,
    val extendUser: ExtendUser,
    val id: String,
    val mobile: String,
    val name: String,
    val nickName: Any,
    val orgName: Any,
    val orgaId: String,
    val username: String
)
