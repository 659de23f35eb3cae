package files

import java.io.File

/**
 * 文件工具
 */
object FileHelper {

    /** 目录不存在时创建（含父目录），目录已在或创建成功时返回 true */
    fun createDir(dir: File): Boolean = dir.isDirectory || dir.mkdirs()
}
