/*
 * Uploads the track of each inspection still marked not uploaded, one inspection at a time through
 * getService().uploadById, and stops at the first failure. While the loop runs, the companion
 * state is 1, and it is set back to 0 afterwards.
 */
package app.inspect.upload

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2 as Logger
import trajectory.FileUtils

/**
 * 巡查上报数据服务基类
 */
abstract class InspectModuleBase {

    /**
     * 上报状态，上传完成为0 ；正在上传为1
     */
    companion object {
        var state = 0
    }

    abstract fun getService(): ModuleFactory

    /**
     *上传所有本地轨迹数据
     */
    suspend fun uploadTrace(): Boolean = withContext(Dispatchers.IO) {

        Logger.e("轨迹上传服务开始上传轨迹")
        var uploaded = 0
        val ids = FileUtils.store.getUnUploadInspectIds(InspectConfig.sysId)
        state = 1
        if (!ids.isNullOrEmpty()) {
            for (id in ids) {
                val use = getService().uploadById(id)
                Logger.e("轨迹上传服务上传轨迹，,当前上报状态：$use")
                if (!use) {
                    break
                }
                uploaded++
            }
        }
        state = 0
        // An empty or null id list from the store counts as success.
        if (ids.isNullOrEmpty()) {
            Logger.e("未找到未上传的轨迹，或者查找过程中出现错误！")
            true
        } else {
            uploaded == ids.size
        }
    }

}
