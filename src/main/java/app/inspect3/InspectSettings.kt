package app.inspect3

import debug.inspect.BaseInspectUtil
import debug.inspect.InspectKeys

object InspectSettings : BaseInspectUtil() {
    /**
     * Keys come from the bundled asset config.
     */
    override fun getInspectConfig(): InspectKeys = InspectConfigLoader

    //保存巡查的开关状态
    private var timerOn: Boolean? = null //计时器
    /**
     * Both flags live only in memory and start as null until updated; a null flag is read again
     * from the stored value (Bootstrapper) by the module bridge.
     */
    private var locationOn: Boolean? = null //定位

    override fun isTimerOn(): Boolean? = timerOn
    override fun isLocationOn(): Boolean? = locationOn

    override fun setTimerOn(bool: Boolean?) {
        this.timerOn = bool
    }

    override fun setLocationOn(bool: Boolean?) {
        this.locationOn = bool
    }
}
