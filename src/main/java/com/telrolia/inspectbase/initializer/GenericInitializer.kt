/*
 * Runs at app startup through AndroidX App Startup. It hands the application to GenericInspect
 * first, then sets up the InspectDataBaseUtil repository, and it depends on no other initializer.
 */
package com.telrolia.inspectbase.initializer

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import com.telrolia.inspectbase.GenericInspect
import com.telrolia.inspectbase.util.InspectDataBaseUtil

class GenericInitializer : Initializer<Unit> {

    companion object {
        var moduleConfigAlreadyGet = false
    }

    override fun create(context: Context) {
        // The cast holds because App Startup passes the application context here.
        GenericInspect.init(context as Application)
        InspectDataBaseUtil.initRepository(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
