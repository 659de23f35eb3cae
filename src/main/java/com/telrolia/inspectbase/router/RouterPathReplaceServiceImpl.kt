/*
 * Rewrites paths and URIs before navigation using fragmentPathMap, so "/tab/inspect" becomes
 * "/home/tab/inspect". Paths without a mapping come back as given.
 */
package com.telrolia.inspectbase.router

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.PathReplaceService
import logging.LogUtil

/**
 * 用途：路由地址映射规则
 */
@Route(path = BaseRouterMap.BASE_ROUTER_REPLACE_SERVICE, group = "GenericInspectBase")
class RouterPathReplaceServiceImpl : PathReplaceService {

    override fun init(context: Context?) {

    }

    override fun forString(path: String?): String {
        // A null or empty path yields an empty string, never null.
        return if (!TextUtils.isEmpty(path)) {
            if (BaseRouterMap.fragmentPathMap.containsKey(path)) {
                LogUtil.log("fragment路由地址映射${path}-->${BaseRouterMap.fragmentPathMap[path]}")
                BaseRouterMap.fragmentPathMap[path] ?: path!!
            } else {
                path!!
            }
        } else {
            ""
        }
    }

    override fun forUri(uri: Uri?): Uri {
        return if (uri != null) {
            // Only the URI's path is looked up. A matching URI is replaced by a parse of the bare
            // internal path, which drops its scheme, host and query. A null URI yields Uri.EMPTY.
            if (BaseRouterMap.fragmentPathMap.containsKey(uri.path)) {
                LogUtil.log("fragment路由地址映射${uri.path}-->${BaseRouterMap.fragmentPathMap[uri.path]}")
                Uri.parse(BaseRouterMap.fragmentPathMap[uri.path])
            } else {
                uri
            }
        } else {
            Uri.EMPTY
        }
    }

}
