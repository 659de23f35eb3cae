/*
 * Holds the extra employee attribute nested inside a User.
 */
package com.telrolia.module_login.api.bean

data class ExtendUser(
    val employees_type: String
)
