package com.telrolia.module_location.alive.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.telrolia.module_location.alive.util.AliveRemoteServiceBindUtil

/**
 * 唤醒广播接收者：清单中默认关闭，同意隐私协议后由WakeUpReceiverUtil开启；开机或应用更新后拉起主进程保活服务
 */
class WakeUpReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The reason string names the broadcast action, so it shows which broadcast woke the
        // process.
        AliveRemoteServiceBindUtil.callRemoteLaunchMainAliveService("唤醒广播:${intent.action}")
    }
}
