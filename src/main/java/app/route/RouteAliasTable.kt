package app.route

/**
 * 路由别名表：内存中的路径 → 路径映射。
 */
object RouteAliasTable {

    /** 当前别名表（路径 → 路径）。 */
    val aliases = HashMap<String, String>()

    /** 解析路径别名：命中返回别名，否则原样返回。 */
    fun resolve(path: String): String = aliases[path] ?: path
}
