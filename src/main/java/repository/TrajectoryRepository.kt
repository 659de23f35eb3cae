package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import settings.SettingExtended
import trajectory.FileUtils

/**
 * 巡查轨迹点的观察：每个巡查一个 LiveData，先读出已存的点，之后每存一个点重新读出
 */
object TrajectoryRepository {

    private val trajectories = HashMap<String, MutableLiveData<List<SettingExtended>>>()

    fun trajectory(inspectId: String): LiveData<List<SettingExtended>>? {
        val liveData = synchronized(trajectories) { trajectories.getOrPut(inspectId) { MutableLiveData() } }
        // Reads at once so a new observer gets the stored points without waiting for an insert.
        changed(inspectId)
        return liveData
    }

    fun changed(inspectId: String?) {
        val liveData = synchronized(trajectories) { trajectories[inspectId] } ?: return
        // Queried on the calling thread; postValue hands the list to the main thread.
        liveData.postValue(FileUtils.store.getTrajectoryList(inspectId!!))
    }
}
