/*
 * Wraps an AttachmentDao so callers can reach attachment rows through suspend functions. Each
 * function forwards its arguments to one DAO call and returns that call's result unchanged, with
 * no caching or extra logic in between.
 */
package com.telrolia.inspectbase.database.repository

import com.telrolia.inspectbase.database.dao.AttachmentDao
import com.telrolia.inspectbase.database.entity.Attachment

class AttachmentRepository(private val attachmentDao: AttachmentDao) {

    suspend fun insert(attachment: Attachment) = attachmentDao.insertAttachment(attachment)

    suspend fun delete(attachment: Attachment) = attachmentDao.deleteAttachment(attachment)

    suspend fun update(attachment: Attachment) = attachmentDao.updateAttachment(attachment)

    suspend fun getAttachmentByRelateId(relateId: String): List<Attachment> {
        return attachmentDao.getAttachmentByRelateId(relateId)
    }

    suspend fun deleteAttachmentByRelateId(relateId: String) {
        attachmentDao.deleteAttachmentByRelateId(relateId)
    }

    /**
     * Arguments keep the order url then path. Both are String, so swapping them at a call site
     * would not be caught by the compiler.
     */
    suspend fun updateAttachmentUrlByPath(url:String, path: String) {
        attachmentDao.updateAttachmentUrlByPath(url, path)
    }

    suspend fun getUnUploadedAttachmentByLocalInspectId(localInspectId: String): List<Attachment> {
        return attachmentDao.getUnUploadedAttachmentByLocalInspectId(localInspectId)
    }
}
