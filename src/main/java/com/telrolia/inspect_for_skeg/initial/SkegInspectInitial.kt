package com.telrolia.inspect_for_skeg.initial

import android.content.Context
import app.route.RouteAliasTable
import app.inspect.upload.ServiceLocator
import com.telrolia.ecloudinspectbase.initial.InspectInitializer
import k2.b_2

/**
 * Initializer that depends on InspectInitializer, so base inspect setup is done before these
 * aliases and paths are added.
 */
class SkegInspectInitial : b_2<Unit> {
    override fun b(context: Context) {
        registerRoutes(context)
        addApiPaths()
    }

    /**
     * Listing InspectInitializer here makes it run first.
     */
    override fun a(): MutableList<Class<out b_2<*>>> {
        return mutableListOf(InspectInitializer::class.java)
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
        ServiceLocator.allowPath("/api/basic/v1/file/upload")
        ServiceLocator.allowPath("/api/patrol/app/v1/path")
    }
}
