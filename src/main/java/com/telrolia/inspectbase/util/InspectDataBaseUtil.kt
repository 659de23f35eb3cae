/*
 * Holds the inspection database and the four repositories built from its DAOs as process-wide
 * singletons. initRepository must run first, because touching any property earlier throws
 * UninitializedPropertyAccessException.
 */
package com.telrolia.inspectbase.util

import android.content.Context
import com.telrolia.inspectbase.database.InspectDatabase
import com.telrolia.inspectbase.database.repository.AttachmentRepository
import com.telrolia.inspectbase.database.repository.InspectRepository
import com.telrolia.inspectbase.database.repository.IssueRepository
import com.telrolia.inspectbase.database.repository.TrajectoryRepository

/**
 * InspectDatabase
 * 巡检repository
 * 轨迹repository
 * 附件repository
 * 隐患repository
 */
object InspectDataBaseUtil {
    lateinit var inspectDatabase: InspectDatabase
        private set

    lateinit var inspectRepository: InspectRepository
        private set

    lateinit var trajectoryRepository: TrajectoryRepository
        private set

    lateinit var attachmentRepository: AttachmentRepository
        private set

    lateinit var issueRepository: IssueRepository
        private set

    /**
     * JvmName is needed because these functions would otherwise clash on the JVM with the
     * generated property getters of the same signature.
     */
    @JvmName("inspectRepositoryOf") fun getInspectRepository(): InspectRepository = inspectRepository
    @JvmName("trajectoryRepositoryOf") fun getTrajectoryRepository(): TrajectoryRepository = trajectoryRepository
    @JvmName("issueRepositoryOf") fun getIssueRepository(): IssueRepository = issueRepository

    /**
     * Internal, so only this module can initialise it; the database is opened first because each
     * repository takes a DAO from it.
     */
    internal fun initRepository(context: Context) {
        inspectDatabase = InspectDatabase.getDatabase(context)
        inspectRepository = InspectRepository(
                inspectDatabase.inspectDao()
        )
        trajectoryRepository = TrajectoryRepository(
                inspectDatabase.trajectoryDao()
        )
        attachmentRepository = AttachmentRepository(
                inspectDatabase.attachmentDao()
        )
        issueRepository = IssueRepository(
                inspectDatabase.issueDao()
        )
    }
}
