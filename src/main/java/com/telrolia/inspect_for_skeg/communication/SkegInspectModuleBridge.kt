/*
 * Supplies the skeg inspect module's implementations to the shared inspection base through
 * BaseInspectModuleBridge overrides. Each getter returns a Kotlin object singleton typed as the
 * base-module interface, so no instances are created here. The lock-screen hook returns the
 * activity class that shows inspection data while the screen is locked. @Keep stops shrinking from
 * removing or renaming the class.
 */
package com.telrolia.inspect_for_skeg.communication

import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import com.telrolia.ecloudinspectbase.communication.BaseInspectModuleBridge
import com.telrolia.inspect_for_skeg.inspectpage.view.activity.SkegInspectScreenLockActivity
import app.inspect.upload.InspectUploadUtil
import app.inspect.upload.AttachmentUploader
import app.inspect.upload.InspectModuleBase
import app.inspect2.InspectUploadManager
import app.inspect2.IssueUploader
import app.inspect2.SkegInspectModule
import app.inspect3.InspectConfigLoader
import app.inspect3.InspectSettings
import app.inspect3.SettingsAdapter
import app.location.filter.PointFilterConfig
import debug.inspect.InspectKeys
import debug.inspect.BaseInspectUtil

@Keep
class SkegInspectModuleBridge : BaseInspectModuleBridge() {
    override fun getInspectUploadUtil(): InspectUploadUtil {
        return InspectUploadManager
    }

    override fun getIssueUploadUtil(): AttachmentUploader {
        return IssueUploader
    }

    override fun getInspectUtil(): BaseInspectUtil {
        return InspectSettings
    }

    override fun getTrajectoryTimerUploadUtil(): InspectModuleBase {
        return SkegInspectModule
    }

    override fun getInspectConfigUtil(): InspectKeys {
        return InspectConfigLoader
    }

    /**
     * The point-filter configuration comes from SettingsAdapter, in the same settings package that
     * supplies InspectSettings and InspectConfigLoader.
     */
    override fun pointFilterConfig(): PointFilterConfig {
        return SettingsAdapter
    }

    /**
     * 锁屏时显示巡查数据的页面
     */
    @Suppress("UNCHECKED_CAST")
    override fun screenLockActivity(): Class<FragmentActivity>? {
        // Class is invariant, so Class<SkegInspectScreenLockActivity> has to be cast to
        // Class<FragmentActivity>. Erasure makes that cast unchecked, hence the suppression above.
        return SkegInspectScreenLockActivity::class.java as Class<FragmentActivity>
    }
}
