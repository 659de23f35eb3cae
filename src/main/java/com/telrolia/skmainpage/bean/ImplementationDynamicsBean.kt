/*
 * Wraps a list of SquareColorfulData items as a single value.
 */
package com.telrolia.skmainpage.bean

data class ImplementationDynamicsBean(
    val itemList: List<SquareColorfulData>
)
