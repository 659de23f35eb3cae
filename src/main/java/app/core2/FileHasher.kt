/*
 * Computes a file's MD5 as lowercase hex text, reading the file in 8 KB chunks so it is never
 * loaded whole.
 */
package app.core2

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object FileHasher {
    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun computeFileMd5(file:File): String {
        val md5 = MessageDigest.getInstance("MD5")
        val fis = FileInputStream(file)
        val buff = ByteArray(8192)
        var read: Int
        while (fis.read(buff).also { read = it } != -1) {
            md5.update(buff, 0, read)
        }
        fis.close()
        val bytes = md5.digest()
        val stringBuilder = StringBuilder()
        for (i in bytes.indices) {
            // %02x pads each byte to two digits, and a negative byte such as -1 prints as ff, so
            // the 16-byte digest always gives 32 characters.
            stringBuilder.append(String.format("%02x", bytes[i]))
        }
        return stringBuilder.toString();
    }
}
