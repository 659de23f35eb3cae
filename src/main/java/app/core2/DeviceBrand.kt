/*
 * Tells which maker built the device by comparing Build.MANUFACTURER with a fixed brand name,
 * ignoring case, with one check per brand.
 */
package app.core2

import android.os.Build

object DeviceBrand {
    fun isHuawei(): Boolean = Build.MANUFACTURER.equals("huawei", true)

    fun isOppo(): Boolean = Build.MANUFACTURER.equals("oppo", true)

    fun isVivo(): Boolean = Build.MANUFACTURER.equals("vivo", true)

    fun isXiaomi(): Boolean = Build.MANUFACTURER.equals("xiaomi", true)

    fun isHonor(): Boolean = Build.MANUFACTURER.equals("honor", true)
}
