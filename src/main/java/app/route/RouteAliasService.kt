/*
 * Registers as the router's path resolver, so every resolved path goes through the in-memory alias
 * table and unmapped paths pass unchanged.
 */
package app.route

import com.didi.drouter.annotation.Service
import com.didi.drouter.router.Request
import router.RoutePathResolver

/**
 * 路由别名 Service：按 [RouteAliasTable] 解析路径。
 */
@Service(function = [RoutePathResolver::class])
class RouteAliasService : RoutePathResolver {

    override fun resolvePath(path: String, request: Request): String = RouteAliasTable.resolve(path)
}
