package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import settings.Setting
import trajectory.RectifiedPointDao

/**
 * 纠偏后轨迹点的观察：每个巡查一个 LiveData，纠偏结果写入或清除时重新读出
 */
class SettingRepository private constructor() {

    private val rectifications = HashMap<String, MutableLiveData<List<Setting>>>()

    fun rectification(inspectId: String): LiveData<List<Setting>>? {
        // One shared LiveData per inspection id; the lock guards only the map, not the query.
        val liveData = synchronized(rectifications) { rectifications.getOrPut(inspectId) { MutableLiveData() } }
        changed(inspectId)
        return liveData
    }

    fun changed(inspectId: String?) {
        val liveData = synchronized(rectifications) { rectifications[inspectId] } ?: return
        // Ids never requested return above; the query runs on the calling thread, and postValue
        // delivers on the main thread.
        liveData.postValue(RectifiedPointDao.getDao().getByInspectId(inspectId!!))
    }

    companion object {
        private val instance = SettingRepository()

        @JvmStatic
        fun getInstance(): SettingRepository = instance
    }
}
