/*
 * Intercepts route requests and sends the inspection page and the temporary-record detail page to
 * a variant page chosen by the configCode extra. Requests for other paths, or carrying another
 * configCode, continue unchanged. A redirect stops the original request, then builds a Router2
 * request for the variant route that carries the same extras and additions, and starts it.
 */
package app.inspect.route

import com.didi.drouter.router.IRouterInterceptor
import com.didi.drouter.router.Request
import logging.Logger2
import router.Router2

/**
 * 按 configCode 将巡查页面和暂存记录详情页面的路由转到对应的页面
 */
class RouterInterceptor: IRouterInterceptor {
    /**
     * Only the exact paths "/skeg/inspect" and "/skeg/temporary" are redirected; every other path
     * reaches the final else and calls request.interceptor.onContinue().
     */
    override fun handle(request: Request) {
        // The full URI string is compared by exact equality, so a URI with a query string or
        // trailing slash matches neither path and simply continues.
        val path = request.uri.toString()
        if (path == "/skeg/inspect") {
            Logger2.e("拦截到水库e管巡查页面路由跳转:" + path)
            // A configCode that is absent or not one of the three codes reaches the else branch,
            // so the original page still opens.
            val configCode = request.extra.getString("configCode")
            // Example: configCode "device" on "/skeg/inspect" interrupts the request and starts
            // "/skeg/device_inspect" with the same extras and additions.
            when (configCode) {
                "convenient_project" -> {
                    Logger2.e("拦截到水库e管便捷巡查页面路由跳转")
                    // Every redirect branch calls request.interceptor.onInterrupt() before building the new route,
                    // while the else branches call request.interceptor.onContinue() instead.
                    request.interceptor.onInterrupt()
                    val build = Router2.build("/skeg/convenient_inspect")
                        .putExtras(request.extra)
                    // request.extra and every entry of request.addition are handed to the new builder before
                    // start(), so the target route gets the same arguments.
                    request.addition.entries.forEach {
                        build.putAddition(it.key, it.value)
                    }
                    build.start()
                }
                "device" -> {
                    Logger2.e("拦截到水库e管设备巡查页面路由跳转")
                    request.interceptor.onInterrupt()
                    val build = Router2.build("/skeg/device_inspect")
                        .putExtras(request.extra)
                    request.addition.entries.forEach {
                        build.putAddition(it.key, it.value)
                    }
                    build.start()
                }
                "convenient_device" -> {
                    Logger2.e("拦截到水库e管便捷设备巡查页面路由跳转")
                    request.interceptor.onInterrupt()
                    val build = Router2.build("/skeg/convenient_device_inspect")
                        .putExtras(request.extra)
                    request.addition.entries.forEach {
                        build.putAddition(it.key, it.value)
                    }
                    build.start()
                }
                else -> {
                    request.interceptor.onContinue()
                }
            }
        } else if (path == "/skeg/temporary") {
            Logger2.e("拦截到水库e管暂存记录详情页面路由跳转:" + path)
            val configCode = request.extra.getString("configCode")
            when (configCode) {
                "convenient_project" -> {
                    Logger2.e("拦截到水库e管便捷巡查暂存记录详情页面路由跳转:")
                    request.interceptor.onInterrupt()
                    val build = Router2.build("/skeg/convenient_temporary")
                        .putExtras(request.extra)
                    request.addition.entries.forEach {
                        build.putAddition(it.key, it.value)
                    }
                    build.start()
                }
                "device" -> {
                    Logger2.e("拦截到水库e管设备暂存记录详情页面路由跳转:")
                    request.interceptor.onInterrupt()
                    val build = Router2.build("/skeg/device_temporary")
                        .putExtras(request.extra)
                    request.addition.entries.forEach {
                        build.putAddition(it.key, it.value)
                    }
                    build.start()
                }
                "convenient_device" -> {
                    Logger2.e("拦截到水库e管便捷设备巡查暂存记录详情页面路由跳转:")
                    request.interceptor.onInterrupt()
                    val build = Router2.build("/skeg/convenient_device_temporary")
                        .putExtras(request.extra)
                    request.addition.entries.forEach {
                        build.putAddition(it.key, it.value)
                    }
                    build.start()
                }
                else -> {
                    request.interceptor.onContinue()
                }
            }
        } else {
            // Each path leaves handle through exactly one of onInterrupt or onContinue, so the
            // router is never left waiting.
            request.interceptor.onContinue()
        }
    }
}
