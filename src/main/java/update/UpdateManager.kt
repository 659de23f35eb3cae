package update

import android.content.Context
import downloader.BackgroundDownloader
import java.io.File

/**
 * 更新状态
 */
object UpdateManager {

    /**
     * 重置更新：取消后台下载中的更新包，删除恢复模式下载的更新包（app/update/CrashUpdateDialog）
     */
    fun resetUpdate(context: Context) {
        BackgroundDownloader.cancel(context)
        context.externalCacheDir?.let { File(it, "crashUpdate").deleteRecursively() }
    }
}
