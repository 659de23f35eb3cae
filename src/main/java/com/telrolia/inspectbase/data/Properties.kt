/*
 * Wraps a single Feature object under one feature field.
 */
package com.telrolia.inspectbase.data

data class Properties(
    val feature: Feature
)
