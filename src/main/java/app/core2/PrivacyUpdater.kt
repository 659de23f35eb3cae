/*
 * Tells both the AMap map SDK and its location SDK, through the application from AppContext, that
 * the privacy notice was shown with confirmation and accepted, using fixed true flags. Each SDK
 * gets its show call before its agree call.
 */
package app.core2

import com.amap.api.location.AMapLocationClient
import com.amap.api.maps.MapsInitializer

@Suppress("DEPRECATION")
object PrivacyUpdater {
    fun updatePrivacy() {
        val showConfirm = true
        val showCover = true
        MapsInitializer.updatePrivacyShow(AppContext.application, showConfirm, showCover)
        val isAgree = true
        MapsInitializer.updatePrivacyAgree(AppContext.application, isAgree)
        AMapLocationClient.updatePrivacyShow(AppContext.application, showConfirm, showCover)
        AMapLocationClient.updatePrivacyAgree(AppContext.application, isAgree)
    }
}
