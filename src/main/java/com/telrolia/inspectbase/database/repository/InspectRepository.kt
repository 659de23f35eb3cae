/*
 * Gives callers suspend access to inspect records held by an InspectDao. Every method except
 * updateInspect forwards its arguments to one DAO call and returns that result as is.
 * updateInspect first reads the stored row, so that an empty inspectId is filled from the database
 * before the write. The nullable userInfo is passed through to the DAO unchanged.
 */
package com.telrolia.inspectbase.database.repository

import android.text.TextUtils
import com.telrolia.inspectbase.database.dao.InspectDao
import com.telrolia.inspectbase.database.entity.Inspect

class InspectRepository(private val inspectDao: InspectDao) {

    suspend fun getAllInspectNoInspectType(orgId: String, userInfo: String?): List<Inspect> {
        return inspectDao.getAllInspect(orgId, userInfo)
    }

    suspend fun getAllTypeFinishedButNotDeleteInspect(
        orgId: String,
        userInfo: String?
    ): List<Inspect> {
        return inspectDao.getAllTypeFinishedButNotDeleteInspect(orgId, userInfo)
    }

    suspend fun getFinishedButNotDeleteInspect(
        orgId: String,
        userInfo: String?,
        inspectType: String
    ): List<Inspect> {
        return inspectDao.getFinishedButNotDeleteInspect(orgId, userInfo, inspectType)
    }

    suspend fun getDeletedInspect(orgId: String, userInfo: String?): List<Inspect> {
        return inspectDao.getDeletedInspect(orgId, userInfo)
    }

    suspend fun insertInspect(inspect: Inspect) {
        inspectDao.insertInspect(inspect)
    }

    suspend fun deleteInspect(inspect: Inspect) {
        inspectDao.deleteInspect(inspect)
    }

    suspend fun deleteInspectById(id: String) {
        inspectDao.deleteInspectById(id)
    }

    suspend fun updateInspectIsDelete(id: String) {
        inspectDao.updateInspectIsDelete(id)
    }

    suspend fun updateInspectEndTime(id: String, endTime: Long) {
        inspectDao.updateInspectEndTime(id, endTime)
    }

    /**
     * Returns the nullable Inspect the DAO finds rather than a Boolean, so callers must test for
     * null or read the returned record.
     */
    suspend fun isInspectFinished(localInspectId: String): Inspect? {
        return inspectDao.isInspectFinished(localInspectId)
    }

    /**
     * Mutates the caller's inspect object: after this returns, its inspectId may differ from what
     * was passed in.
     */
    suspend fun updateInspect(inspect: Inspect) {
        // Fill in the server-side inspect id from the stored record if it is missing
        if (TextUtils.isEmpty(inspect.inspectId)) {
            // The lookup uses inspect.id as the local inspect id. This read must come before
            // updateInspect, or the write would carry the empty id.
            val storedInspect = inspectDao.getInspectByLocalInspectId(inspect.id)
            // TextUtils.isEmpty matches both null and an empty string. If no stored row is found,
            // storedInspect is null and inspectId becomes null rather than staying empty.
            inspect.inspectId = storedInspect?.inspectId
        }
        inspectDao.updateInspect(inspect)
    }

    suspend fun getInspectByLocalInspectId(localInspectId: String): Inspect? {
        return inspectDao.getInspectByLocalInspectId(localInspectId)
    }

    suspend fun getUnFinishedInspectByTimePeriod(
        orgId: String,
        userInfo: String?,
        inspectType: String,
        startTime: Long,
        endTime: Long
    ): List<Inspect> {
        return inspectDao.getUnFinishedInspectByTimePeriod(
            orgId,
            userInfo,
            inspectType,
            startTime,
            endTime
        )
    }

    suspend fun getUnFinishedInspectBeforeTheTime(
        orgId: String,
        userInfo: String?,
        inspectType: String,
        time: Long
    ): List<Inspect> {
        return inspectDao.getUnFinishedInspectBeforeTheTime(orgId, userInfo, inspectType, time)
    }
}
