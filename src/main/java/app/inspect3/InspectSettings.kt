package app.inspect3

import debug.inspect.BaseInspectUtil
import debug.inspect.InspectKeys

object InspectSettings : BaseInspectUtil() {
    /**
     * Keys come from the bundled asset config.
     */
    override val keys: InspectKeys
        get() = InspectConfigLoader

    //保存用户选择的值
    private var reportEnabled: Boolean? = null //问题上传（用户选择）
    /**
     * Both choices live only in memory and start as null until updated, so they reset when the
     * process restarts.
     */
    private var inspectEnabled: Boolean? = null //巡查上传（用户选择）

    override fun getReportEnabled(): Boolean? = reportEnabled
    override fun getInspectEnabled(): Boolean? = inspectEnabled

    override fun updateReportEnabled(b: Boolean?) {
        this.reportEnabled = b
    }

    override fun updateInspectEnabled(b: Boolean?) {
        this.inspectEnabled = b
    }
}
