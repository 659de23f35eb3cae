/*
 * Builds an explicit intent against the application context from AppConfig and launches it;
 * startActivity simply forwards to startActivity2.
 */
package app.support2

import android.content.Intent
import android.os.Bundle
import app.core.AppConfig

object ActivityNavigator {
    /** 启动页面（同 startActivity2） */
    @JvmStatic
    fun startActivity(clazz: Class<*>, extrasBundle: Bundle?, newTask: Boolean = true) {
        startActivity2(clazz, extrasBundle, newTask)
    }

    @JvmStatic
    fun startActivity2(clazz: Class<*>, extrasBundle: Bundle?, newTask: Boolean = true) {
        val intent = Intent(AppConfig.application, clazz)
        // Starting an activity from a non-activity context normally requires
        // FLAG_ACTIVITY_NEW_TASK, hence the default of true.
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        if (extrasBundle != null) {
            intent.putExtras(extrasBundle)
        }
        AppConfig.application.startActivity(intent)
    }
}
