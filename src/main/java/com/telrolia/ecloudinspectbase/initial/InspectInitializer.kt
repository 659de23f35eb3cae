/*
 * Registers with androidx.startup so that create initializes AppConfig with the application
 * context; it declares no other initializer as a dependency.
 */
package com.telrolia.ecloudinspectbase.initial

import android.app.Application
import android.content.Context
import app.core.AppConfig
import androidx.startup.Initializer as ComponentInitializer

class InspectInitializer : ComponentInitializer<Unit> {
    fun initAppConfig(context: Context) {
        // The cast throws if the context passed in is not an Application.
        AppConfig.instance.init(context as Application)
    }

    // Return an empty list of dependencies
    override fun dependencies(): List<Class<out ComponentInitializer<*>>> {
        return ArrayList()
    }

    override fun create(context: Context) {
        initAppConfig(context)
    }
}
