/*
 * Checks every navigation before it runs. The path is first mapped through pagePathMap. The
 * navigation is then either allowed to continue, or a replacement navigation with the same extras
 * is started and false is returned so the original is dropped. Generic inspection pages are
 * dispatched to device, project or trajectory pages by the "inspectType" extra. Temporary task
 * details of device type go to their own page.
 */
package com.telrolia.inspectbase.router

import android.content.Context
import android.text.TextUtils
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.PretreatmentService
import com.telrolia.inspectbase.const_.InspectTypeCode
import logging.LogUtil
import router.RouterManager

/**
 * description： 路由分发处理
 */
@Route(path = BaseRouterMap.BASE_INSPECT_PRETREATMENT_SERVICE)
class GenericInspectPretreatmentService : PretreatmentService {

    //处理路由
    private fun dealRoute(postCard: Postcard): Boolean {
        // A remapped path that passRoute accepts is opened as a new navigation. Example:
        // "/patrol/home" maps to "/home/inspect", and passRoute returns true for it. The two paths
        // differ, so "/home/inspect" is navigated with the original extras and false stops the
        // original postcard.
        val correctPath = getRealPath(postCard.path)
        val acceptRoute = passRoute(correctPath, postCard)
        // When passRoute has already navigated by itself it returns false, so this branch is
        // skipped and the page is not opened twice.
        return if (acceptRoute && correctPath != postCard.path) {
            RouterManager.getInstance().build(correctPath).with(postCard.extras).greenChannel().navigation()
            false
        } else {
            acceptRoute
        }
    }

    //路由地址兼容处理
    private fun getRealPath(path: String): String {
        return if (BaseRouterMap.pagePathMap.containsKey(path)) {
            LogUtil.log("路由地址映射${path}-->${BaseRouterMap.pagePathMap[path]}")
            BaseRouterMap.pagePathMap[path] ?: path
        } else {
            path
        }
    }

    /**
     * 路由中转处理,例如根据巡查类型分别分发到不同的业务页面
     */
    private fun passRoute(correctPath: String, originPostcard: Postcard): Boolean {
        // Returns false only when this method has already started its own navigation. Paths
        // without a case return true unchanged. If a redirected navigation comes back through
        // here, its target is neither a map key nor a case, so it passes.
        when (correctPath) {
            BaseRouterMap.GENERIC_INSPECT_PAGE -> { //巡查页面路由中转
                // Bundle.get returns the raw extra. The == check therefore needs both an equal
                // value and a matching type.
                val inspectType = originPostcard.extras.get("inspectType")
                if (inspectType == InspectTypeCode.CODE_DEVICE.code) {
                    //设备巡查
                    RouterManager.getInstance().build(BaseRouterMap.DEVICE_INSPECT_PAGE).with(originPostcard.extras)
                        .greenChannel().navigation()
                } else if (inspectType == InspectTypeCode.CODE_PROJECT.code) {
                    //工程巡查
                    RouterManager.getInstance().build(BaseRouterMap.PROJECT_INSPECT_PAGE)
                        .with(originPostcard.extras).greenChannel().navigation()
                } else {
                    //轨迹巡查
                    RouterManager.getInstance().build(BaseRouterMap.TRAJECTORY_INSPECT_PAGE)
                        .with(originPostcard.extras).greenChannel().navigation()
                }
                return false
            }
            // Only device type is redirected here. Any other type reaches the final return true,
            // so the generic detail page opens.
            BaseRouterMap.TEMPORARY_ACTIVITY_DETAIL_PAGE -> { //临时任务详情页面路由中转
                val inspectType = originPostcard.extras.get("inspectType")
                if (inspectType == InspectTypeCode.CODE_DEVICE.code) {
                    //设备临时任务详情中转
                    RouterManager.getInstance().build(BaseRouterMap.DEVICE_TEMPORARY_DETAIL_PAGE)
                        .with(originPostcard.extras).greenChannel().navigation()
                    return false
                }
            }
            else -> {
                return true
            }
        }
        return true
    }

    override fun init(context: Context?) {

    }

    override fun onPretreatment(context: Context?, postcard: Postcard?): Boolean {
        // A null postcard or an empty path is let through untouched.
        return if (postcard != null && !TextUtils.isEmpty(postcard.path)) {
            //拼接响应路由地址,存在相应地址才继续处理
            dealRoute(postcard)
        } else {
            true
        }
    }
}
