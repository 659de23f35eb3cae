package location

import android.app.Application
import app.core2.AppContext

/**
 * 定位模块的入口：模块所用的Application，以及同步账号拉活是否开启（随保活开关）
 */
object ModuleLocation {

    /**
     * A getter, so each read asks AppContext again instead of keeping a copy.
     */
    val application: Application
        get() = AppContext.getApplication()

    fun isSyncEnabled(): Boolean = AppContext.isAliveEnabled()
}
