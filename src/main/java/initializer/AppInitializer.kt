package initializer

import android.app.Application
import com.umeng.commonsdk.UMConfigure

/**
 * Start-up set-up of the SDKs that may run before the user agrees to the privacy policy: Umeng's
 * pre-init (no data is collected until PolicyManager starts it after consent).
 */
object AppInitializer {

    /**
     * This only pre-initialises; the full start, and any data collection, waits for the user's
     * consent.
     */
    fun init(application: Application) {
        // appKey and channel come from the manifest's UMENG_APPKEY / UMENG_CHANNEL when null
        UMConfigure.preInit(application, null, null)
    }
}
