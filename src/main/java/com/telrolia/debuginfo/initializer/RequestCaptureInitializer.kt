/*
 * Stores the Application and its display metrics in companion fields when androidx.startup calls
 * create, and provides one shared lenient, pretty-printing Gson. The lateinit fields must not be
 * read before create or initialize has run.
 */
package com.telrolia.debuginfo.initializer

import android.app.Application
import android.content.Context
import android.util.DisplayMetrics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import androidx.startup.Initializer

class RequestCaptureInitializer : Initializer<Unit> {

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    override fun create(context: Context) {
        initialize(context)
    }

    fun initialize(context: Context) {
        // The context must be the Application itself, or this cast fails.
        applicationContext = context as Application
        val metrics: DisplayMetrics = context.resources.displayMetrics
        displayMetrics = metrics
    }

    companion object {
        lateinit var applicationContext: Application
        lateinit var displayMetrics: DisplayMetrics

        val gson: Gson = GsonBuilder()
            .setPrettyPrinting()
            .setLenient()
            .create()
    }
}
