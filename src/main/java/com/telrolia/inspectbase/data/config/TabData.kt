/*
 * Describes one tab by id, name and route, plus optional icons for the selected and unselected
 * states; it implements java.io.Serializable.
 */
package com.telrolia.inspectbase.data.config

import java.io.Serializable

data class TabData(
    val id: String,
    val name: String,
    val route: String,
    val selected: Boolean = false,
    val selectedIcon: String? = null,
    val unselectedIcon: String? = null
) : Serializable
