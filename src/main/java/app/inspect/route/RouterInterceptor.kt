package app.inspect.route

import com.didi.drouter.router.d_2
import com.didi.drouter.router.k_2
import logger.Logger2
import router.Router2

/**
 * 按 configCode 将巡查页面和暂存记录详情页面的路由转到对应的页面
 */
class RouterInterceptor: d_2 {
    /**
     * Only the exact paths "/skeg/inspect" and "/skeg/temporary" are redirected; every other path
     * reaches the final else and calls request.n().a().
     */
    override fun a(request: k_2) {
        val path = request.p().toString()
        if (path == "/skeg/inspect") {
            Logger2.e("拦截到水库e管巡查页面路由跳转:" + path)
            // A null or unlisted configCode matches no case and falls to else, the same as an
            // unknown path.
            val configCode = request.b.getString("configCode")
            // Mapping: convenient_project goes to convenient_inspect, device to device_inspect and
            // convenient_device to convenient_device_inspect; the temporary path follows the same
            // pattern with the _temporary routes.
            when (configCode) {
                "convenient_project" -> {
                    Logger2.e("拦截到水库e管便捷巡查页面路由跳转")
                    // Every redirect branch calls request.n().b() before building the new route,
                    // while the else branches call request.n().a() instead.
                    request.n().b()
                    val build = Router2.build("/skeg/convenient_inspect")
                        .k(request.b)
                    // request.b and every entry of request.c are handed to the new builder before
                    // r(), so the target route gets the same arguments.
                    request.c.entries.forEach {
                        build.f(it.key, it.value)
                    }
                    build.r()
                }
                "device" -> {
                    Logger2.e("拦截到水库e管设备巡查页面路由跳转")
                    request.n().b()
                    val build = Router2.build("/skeg/device_inspect")
                        .k(request.b)
                    request.c.entries.forEach {
                        build.f(it.key, it.value)
                    }
                    build.r()
                }
                "convenient_device" -> {
                    Logger2.e("拦截到水库e管便捷设备巡查页面路由跳转")
                    request.n().b()
                    val build = Router2.build("/skeg/convenient_device_inspect")
                        .k(request.b)
                    request.c.entries.forEach {
                        build.f(it.key, it.value)
                    }
                    build.r()
                }
                else -> {
                    request.n().a()
                }
            }
        } else if (path == "/skeg/temporary") {
            Logger2.e("拦截到水库e管暂存记录详情页面路由跳转:" + path)
            val configCode = request.b.getString("configCode")
            when (configCode) {
                "convenient_project" -> {
                    Logger2.e("拦截到水库e管便捷巡查暂存记录详情页面路由跳转:")
                    request.n().b()
                    val build = Router2.build("/skeg/convenient_temporary")
                        .k(request.b)
                    request.c.entries.forEach {
                        build.f(it.key, it.value)
                    }
                    build.r()
                }
                "device" -> {
                    Logger2.e("拦截到水库e管设备暂存记录详情页面路由跳转:")
                    request.n().b()
                    val build = Router2.build("/skeg/device_temporary")
                        .k(request.b)
                    request.c.entries.forEach {
                        build.f(it.key, it.value)
                    }
                    build.r()
                }
                "convenient_device" -> {
                    Logger2.e("拦截到水库e管便捷设备巡查暂存记录详情页面路由跳转:")
                    request.n().b()
                    val build = Router2.build("/skeg/convenient_device_temporary")
                        .k(request.b)
                    request.c.entries.forEach {
                        build.f(it.key, it.value)
                    }
                    build.r()
                }
                else -> {
                    request.n().a()
                }
            }
        } else {
            request.n().a()
        }
    }
}
