/*
 * Mutable data holder for a file tied to a report, with its paths, URL, time, key and upload flag.
 */
package inspect.data

class Attachment(
    val id: String,
    val reportId: String?,
    var path: String,
    var sandboxPath: String?,
    var url: String? = null,
    val type: Int = 0,
    var time: Long,
    var key: String?,
    var isUpload: Boolean = false,
)
