/*
 * A broadcast receiver that accepts any intent and does nothing with it.
 */
package com.telrolia.module_location.bridge

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ModuleBridgeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {}
}
