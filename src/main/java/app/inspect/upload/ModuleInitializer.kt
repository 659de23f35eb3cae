package app.inspect.upload

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telrolia.ecloudinspectbase.bean.state.NetworkState

/**
 * 巡检模块初始化：监听网络状态并以 LiveData 发布
 */
object ModuleInitializer {

    @JvmStatic
    val instance: ModuleInitializer
        get() = this

    private val networkState = MutableLiveData<NetworkState>()

    private var registered = false

    fun init(application: Application) {
        val manager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        // The current state is posted on every init, repeated calls included; postValue works from
        // any thread.
        networkState.postValue(stateOf(manager, manager.activeNetwork))
        // The callback is registered only once, so calling init again adds no callbacks.
        if (registered) {
            return
        }
        registered = true
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // Posted without checking the capabilities of the network.
                networkState.postValue(NetworkState.NETWORK_AVAILABLE)
            }

            override fun onLost(network: Network) {
                // Losing one network does not mean losing all of them, so the active network is
                // read again.
                networkState.postValue(stateOf(manager, manager.activeNetwork))
            }
        })
    }

    fun networkStateLiveData(): LiveData<NetworkState> = networkState

    private fun stateOf(manager: ConnectivityManager, network: Network?): NetworkState {
        val capabilities = network?.let { manager.getNetworkCapabilities(it) }
        return if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            NetworkState.NETWORK_AVAILABLE
        } else {
            NetworkState.NETWORK_UNAVAILABLE
        }
    }
}
