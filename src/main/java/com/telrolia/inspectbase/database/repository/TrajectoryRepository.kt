/*
 * Passes trajectory reads and writes from callers to a TrajectoryDao. Each suspend function makes
 * one DAO call and returns its result unchanged.
 */
package com.telrolia.inspectbase.database.repository

import com.telrolia.inspectbase.database.dao.TrajectoryDao
import com.telrolia.inspectbase.database.entity.Trajectory

class TrajectoryRepository(private val trajectoryDao: TrajectoryDao) {

    suspend fun insertTrajectory(trajectory: Trajectory) =
        trajectoryDao.insertTrajectory(trajectory)

    suspend fun deleteTrajectory(trajectory: Trajectory) =
        trajectoryDao.deleteTrajectory(trajectory)

    suspend fun updateTrajectory(trajectory: Trajectory) =
        trajectoryDao.updateTrajectory(trajectory)

    /**
     * Unlike the other reads here, this one is scoped by orgId and nullable userInfo rather than
     * by a single localInspectId.
     */
    suspend fun getUnUploadedTrajectory(orgId: String, userInfo:String?): List<Trajectory> {
        return trajectoryDao.getUnUploadedTrajectory(orgId, userInfo)
    }

    suspend fun getTrajectoryByLocalInspectId(localInspectId: String): List<Trajectory> {
        return trajectoryDao.getTrajectoryByLocalInspectId(localInspectId)
    }

    suspend fun getUnUploadedTrajectoryByLocalInspectId(localInspectId: String): List<Trajectory> {
        return trajectoryDao.getUnUploadedTrajectoryByLocalInspectId(localInspectId)
    }

    /**
     * Takes an id, while the matching delete and per-inspect reads take a localInspectId; which
     * column is matched is decided in the DAO.
     */
    suspend fun updateTrajectoryUploadStatus(id: String) {
        trajectoryDao.updateTrajectoryUploadStatus(id)
    }

    suspend fun deleteTrajectoryByLocalInspectId(localInspectId: String) {
        trajectoryDao.deleteTrajectoryByLocalInspectId(localInspectId)
    }
}
