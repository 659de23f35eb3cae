package app.inspect.upload

/**
 * 巡查上报时已上传的字节数，每个上报阶段开始前清零
 */
class UploadTracker private constructor() {
    companion object {
        val instance by lazy { UploadTracker() }
    }

    /**
     * Volatile, so a thread that shows progress reads the newest count.
     */
    @Volatile
    var uploadedBytes = 0L

    fun reset() {
        uploadedBytes = 0L
    }
}
