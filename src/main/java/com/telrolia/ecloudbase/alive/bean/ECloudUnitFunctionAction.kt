/*
 * A plain, non-suspending callback with no arguments and no result.
 */
package com.telrolia.ecloudbase.alive.bean

interface ECloudUnitFunctionAction {
    fun action()
}
