package archive

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * 把若干目录/文件打包成一个zip。每次add之后zip文件都是完整的（包含此前add过的全部内容），
 * 所以调用方不需要close。新建时会覆盖同名的旧zip。
 */
class ZipArchiver(private val zipFile: File) {

    private val sources = mutableListOf<File>()

    init {
        zipFile.delete()
    }

    /**
     * 加入一个目录（连同目录名）或文件，不存在的路径忽略
     */
    fun add(source: File) {
        if (!source.exists()) {
            return
        }
        // Every add rewrites the whole zip from all sources, so the cost grows with each add.
        sources.add(source)
        zipFile.parentFile?.mkdirs()
        // FileOutputStream truncates the old file, and use closes the stream even when writing
        // fails.
        ZipOutputStream(FileOutputStream(zipFile)).use { out ->
            for (file in sources) {
                write(out, file, file.name)
            }
        }
    }

    private fun write(out: ZipOutputStream, file: File, entryName: String) {
        // 不把正在写的zip自己打包进去
        if (file.absoluteFile == zipFile.absoluteFile) {
            return
        }
        if (file.isDirectory) {
            val children = file.listFiles()
            // listFiles gives null for an unreadable directory, and both cases keep a bare
            // directory entry ending in "/".
            if (children.isNullOrEmpty()) {
                out.putNextEntry(ZipEntry("$entryName/"))
                out.closeEntry()
                return
            }
            for (child in children) {
                // Entry names always use "/" whatever the platform's separator.
                write(out, child, "$entryName/${child.name}")
            }
        } else {
            out.putNextEntry(ZipEntry(entryName))
            FileInputStream(file).use { it.copyTo(out) }
            out.closeEntry()
        }
    }
}
