/*
 * Displays a device name with its online and offline counts, taken from a DeviceItemStatus
 * assigned to deviceStatusData. The layout is inflated once at construction, and each assignment
 * to the property re-runs updateDeviceStatus, which looks up the TextViews and copies the three
 * values in.
 */
package com.telrolia.skmainpage.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.telrolia.skmainpage.R
import com.telrolia.skmainpage.bean.DeviceItemStatus

/**
 * 站点设备状态。
 */
class DeviceItemStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 显示的数据。
     */
    var deviceStatusData: DeviceItemStatus? = null
        set(value) {
            field = value
            updateDeviceStatus()
        }

    private var view: View? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        view = LayoutInflater.from(context)
            .inflate(R.layout.skmainpage_device_item_status_layout, this,false)

        // The data is still null during construction, so this call fills nothing; real content
        // arrives through the property setter.
        updateDeviceStatus()
        addView(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    private fun updateDeviceStatus() {
        val contentView = view
        val deviceStatus = deviceStatusData
        // Null data leaves the views as they were, so clearing the property does not blank the
        // last shown values.
        if (contentView != null && deviceStatus != null) {
            val title = contentView.findViewById<TextView>(R.id.title)
            val tvName = contentView.findViewById<TextView>(R.id.tvDeviceName)
            val tvOnline = contentView.findViewById<TextView>(R.id.tvOnlineNum)
            val tvOffline = contentView.findViewById<TextView>(R.id.tvOfflineNum)

            tvName.text = deviceStatus.deviceName
            tvOnline.text = deviceStatus.onlineCount
            tvOffline.text = deviceStatus.offlineCount
        }
    }
}
