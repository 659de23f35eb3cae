package com.telrolia.skmainpage.util

import app.core2.AppContext
import app.inspect.upload.TimeUtil
import com.telrolia.skmainpage.api.bean.AdminMainPageTimeWrapper
import com.telrolia.skmainpage.common.SPKey
import org.json.JSONArray
import prefs.PreferenceUtils

/**
 * 管理员首页组件请求的时间范围
 * The range follows the time axis config the home page saved (start hour, divide hour, day
 * offset); without one the defaults of SkegTimeConfigUtil apply.
 */
object AdminMainPageTimeUtil {

    /** 服务端请求所用的时间范围 */
    @get:JvmName("timeForServerValue")
    val timeForServer: AdminMainPageTimeWrapper
        get() = getTimeForServer()

    /**
     * Built anew on every call, and so on every read of timeForServer, from whatever config is
     * saved at that moment.
     */
    @JvmStatic
    fun getTimeForServer(): AdminMainPageTimeWrapper {
        val config = PreferenceUtils.get(AppContext.getApplication(), SPKey.KEY_sk_time_data, "") as? String
        // A non-string value or unparsable JSON ends up as null here, because as? and runCatching
        // absorb both.
        val timeConfig = runCatching { JSONArray(config) }.getOrNull()
        val time = SkegTimeConfigUtil.parseTimeConfig(timeConfig)
        val format = TimeUtil.dateFormat()
        // Millisecond values first, then the same two instants formatted with TimeUtil.dateFormat.
        return AdminMainPageTimeWrapper(
            time.startDate.time,
            time.endDate.time,
            format.format(time.startDate),
            format.format(time.endDate)
        )
    }
}
