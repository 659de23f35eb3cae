/*
 * Suspending counterpart of the unit action: action must be called from a coroutine or another
 * suspend function.
 */
package com.telrolia.ecloudbase.alive.bean

interface ECloudUnitSuspendFunctionAction {
    suspend fun action()
}
