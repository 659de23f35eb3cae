package com.telrolia.inspect_for_skeg.inspectpage.view.activity

import app.inspect3.InspectSettings
import com.telrolia.ecloudinspectbase.screenlock.BaseInspectScreenLockActivity
import debug.inspect.BaseInspectUtil

/**
 * 巡查锁屏页：锁屏时显示正在进行的巡查的时长、里程和问题数
 */
class SkegInspectScreenLockActivity : BaseInspectScreenLockActivity() {

    /**
     * The base lock screen gets its inspection values through this object; here that is
     * InspectSettings.
     */
    override fun getInspectParams(): BaseInspectUtil = InspectSettings
}
