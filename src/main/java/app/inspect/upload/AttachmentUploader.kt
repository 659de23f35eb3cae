package app.inspect.upload

import androidx.lifecycle.MutableLiveData
import com.telrolia.ecloudinspectbase.bean.state.AttachmentUploadProgress
import com.telrolia.ecloudinspectbase.database.InspectDatabase
import inspect.data.InspectRecord

class AttachmentUploader {
    private val mutableProgress by lazy {
        MutableLiveData<AttachmentUploadProgress?>()
    }

    /**
     * 上传巡查对应的上报记录，返回是否全部上传成功
     */
    private inner class InspectUploadTask(
        private val inspect: InspectRecord,
        private val checkFirst: Boolean
    ) {
        /**
         * Returns true only when every report for this inspect ends up uploaded; reports already
         * marked uploaded count toward that total.
         */
        suspend operator fun invoke(): Boolean {
            val reports = InspectDatabase.instance.inspectReportDao()
                .getReportsByInspectId(inspect.trackId)
            // No reports means there is nothing to send, so this counts as success.
            if (reports.isEmpty()) return true
            if (checkFirst) {
                return uploadInspectIssues(inspect, reports)
            } else {
                val progress = AttachmentUploadProgress(0, reports.size)
                var uploaded = 0
                for ((index, report) in reports.withIndex()) {
                    if (report.uploaded) {
                        uploaded++
                        continue
                    }
                    progress.currentUploadIndex = index + 1
                    mutableProgress.postValue(progress)
                    // Stops at the first failed report, so later reports are not tried and the
                    // result is false.
                    if (!uploadIfNeeded(report)) break
                    uploaded++
                }
                // Null clears the progress once the loop ends, including after an early break.
                mutableProgress.postValue(null)
                return uploaded == reports.size
            }
        }
    }
}
