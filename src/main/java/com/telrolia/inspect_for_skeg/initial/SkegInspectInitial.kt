package com.telrolia.inspect_for_skeg.initial

import android.content.Context
import app.route.RouteAliasTable
import app.inspect.upload.ServiceLocator
import androidx.startup.Initializer

/**
 * Adds the patrol's route aliases and API paths at start (androidx.startup).
 */
class SkegInspectInitial : Initializer<Unit> {
    override fun create(context: Context) {
        registerRoutes(context)
        addApiPaths()
    }

    /**
     * None: the base setup InspectInitializer does (AppConfig.init) is done by ECloudApplication, once.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }

    private fun registerRoutes(context: Context) {
        //注册路由
        RouteAliasTable.aliases["/patrol/start"] = "/skeg/inspect"
        RouteAliasTable.aliases["/patrol/temporaryDetail"] = "/skeg/temporary"
        RouteAliasTable.aliases["/tab/inspect"] = "/skeg/temporary/fragment_list"
        RouteAliasTable.aliases["/patrol/temporary"] = "/skeg/temporary/list"
        RouteAliasTable.aliases["/patrol/patrolAppend"] = "/skeg/issue/append"
    }

    private fun addApiPaths() {
        // Only listed API paths pass the service locator, so file upload and trajectory path calls
        // need these entries.
        ServiceLocator.addLongTimeoutApi("/api/basic/v1/file/upload")
        ServiceLocator.addLongTimeoutApi("/api/patrol/app/v1/path")
    }
}
