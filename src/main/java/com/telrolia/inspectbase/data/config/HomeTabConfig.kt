/*
 * Wraps a list of TabData items and marks the wrapper Serializable.
 */
package com.telrolia.inspectbase.data.config

import java.io.Serializable

data class HomeTabConfig(
    val segmentItems: List<TabData>
) : Serializable
