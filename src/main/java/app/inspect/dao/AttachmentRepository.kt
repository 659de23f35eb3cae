/*
 * Declares coroutine-only storage operations for attachments, which are looked up and bulk-deleted
 * by relate id, optionally narrowed by a key; insert returns a Long.
 */
package app.inspect.dao

import inspect.data.Attachment

interface AttachmentRepository {
    suspend fun insertAttachment(attachment: Attachment): Long
    suspend fun getAttachmentsByRelateIdAndKey(relateId: String, key: String): List<Attachment>
    suspend fun getAttachmentsByRelateId(relateId: String): List<Attachment>
    suspend fun deleteAttachmentsByRelateId(relateId: String)
    suspend fun deleteAttachment(attachment: Attachment)
    suspend fun updateAttachment(attachment: Attachment)
}
