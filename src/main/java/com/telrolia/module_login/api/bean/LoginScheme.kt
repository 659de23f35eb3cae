/*
 * Pairs a code string with the User it carries.
 */
package com.telrolia.module_login.api.bean

data class LoginScheme(val code:String,val user: User)
