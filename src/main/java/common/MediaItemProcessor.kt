package common

import app.core.AppProvider
import com.telrolia.ecloudinspectbase.base.issue.bean.MediaItemDataWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2
import java.io.File

/**
 * 媒体文件处理：把拍摄或选择的文件复制进应用沙盒，之后即使原文件被删除，暂存记录仍可上报
 */
object MediaItemProcessor {

    /**
     * 返回带沙盒路径的新条目；原文件不存在或复制失败时沙盒路径为空，上报时使用原路径
     */
    suspend fun process(item: MediaItemDataWrapper): MediaItemDataWrapper = withContext(Dispatchers.IO) {
        val source = File(item.path)
        val sandboxPath = runCatching {
            if (!source.isFile) return@runCatching null
            val dir = File(AppProvider.application.filesDir, "media").apply { mkdirs() }
            val target = File(dir, "${System.currentTimeMillis()}_${source.name}")
            source.copyTo(target, overwrite = true).absolutePath
        }.onFailure {
            Logger2.e("媒体文件复制失败:${item.path},${it.message}")
        }.getOrNull()
        MediaItemDataWrapper(item.type, item.path, sandboxPath)
    }
}
