package upload

import app.core.AppProvider
import com.telrolia.ecloudinspectbase.base.issue.bean.MediaItemDataWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.UUID

/**
 * 问题表单的附件：拍摄或选择的文件先复制到应用私有目录（沙盒），保存与上报都读沙盒里的副本，
 * 原文件被删除或移动后附件仍然可用
 */
object UploadRepository {

    private const val SANDBOX_DIR = "inspect_media"

    /**
     * 返回带 sandboxPath 的新对象；原文件不存在或复制失败时 sandboxPath 为 null
     */
    suspend fun upload(wrapper: MediaItemDataWrapper): MediaItemDataWrapper = withContext(Dispatchers.IO) {
        val source = File(wrapper.path)
        if (!source.isFile) {
            return@withContext wrapper.copy(sandboxPath = null)
        }
        val dir = File(AppProvider.application.filesDir, SANDBOX_DIR)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val target = File(dir, UUID.randomUUID().toString().lowercase() + "_" + source.name)
        val sandboxPath = try {
            source.copyTo(target, overwrite = true).absolutePath
        } catch (e: Exception) {
            null
        }
        wrapper.copy(sandboxPath = sandboxPath)
    }
}
