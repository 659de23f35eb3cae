package zalvira

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import app.core2.AppContext

/**
 * 系统ROM识别：厂商类型(1华为 2小米 3OPPO 4vivo 5魅族 6三星，其他为0)与ROM大版本号(取不到为-1)，
 * 以及打开应用的系统设置页(自启动、后台运行在此设置)
 */
object RomVersionHelper {

    fun getRomType(): Int {
        // Kotlin's lowercase() uses the root locale. Brands that share a ROM map to the same type.
        return when (Build.MANUFACTURER.lowercase()) {
            "huawei", "honor" -> 1
            "xiaomi", "redmi" -> 2
            "oppo", "realme", "oneplus" -> 3
            "vivo" -> 4
            "meizu" -> 5
            "samsung" -> 6
            else -> 0
        }
    }

    /**
     * ROM版本属性中的第一个数字
     */
    fun getVersion(): Int {
        val key = when (getRomType()) {
            1 -> "ro.build.version.emui"
            2 -> "ro.miui.ui.version.name"
            3 -> "ro.build.version.opporom"
            4 -> "ro.vivo.os.version"
            5 -> "ro.build.display.id"
            6 -> "ro.build.version.oneui"
            else -> return -1
        }
        // SystemProperties is reached by reflection. Any failure, or a missing result, yields -1.
        val value = kotlin.runCatching {
            Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, key) as String
        }.getOrNull() ?: return -1
        // Example: "V12.5" gives 12. A value with no digits gives -1.
        return Regex("\\d+").find(value)?.value?.toIntOrNull() ?: -1
    }

    fun openRomSettings() {
        val context = AppContext.getContext()
        // This opens the app details page, not a vendor page. NEW_TASK is needed because the
        // context is not an activity.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.parse("package:${context.packageName}")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
