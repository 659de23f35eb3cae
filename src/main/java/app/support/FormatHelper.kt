/*
 * Turns raw millisecond durations, byte counts and epoch timestamps into short display strings
 * with unit suffixes.
 */
package app.support

import java.text.SimpleDateFormat
import java.util.Locale

object FormatHelper {
    /**
     * The pattern shows month, day and time down to milliseconds, with no year.
     */
    private val dateFormat = SimpleDateFormat("MM-dd HH:mm:ss:SSS", Locale.CHINA)

    fun formatDuration(parserDuration: Long): String {
        return when {
            parserDuration >= 60 * 1000 -> "${parserDuration / 1000.0 / 60}min${parserDuration / 1000 % 60}s"
            // For example, 1500 ms gives 1500 / 1000.0 = 1.5, so "1.5s".
            parserDuration >= 1000 -> "${parserDuration / 1000.0}s"
            else -> "${parserDuration}ms"
        }
    }

    fun formatSize(bodySize: Long): String {
        return when {
            bodySize >= 1024 * 1024 -> "${bodySize / 1024.0 / 1024.0}mb"
            // For example, 2048 bytes gives 2048 / 1024.0 = 2.0, so "2.0kb".
            bodySize >= 1024 -> "${bodySize / 1024.0}kb"
            else -> "${bodySize}b"
        }

    }

    /**
     * The long value is read as epoch milliseconds.
     */
    fun formatDate(requestDate: Long): String {
        return dateFormat.format(requestDate)
    }

}
