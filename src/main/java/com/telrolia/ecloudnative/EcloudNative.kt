package com.telrolia.ecloudnative

import android.content.Context

object EcloudNative {
    external fun getKey(context: Context): String
    var appId: String = ""
    var appKey: String = ""
    var appSecret: String = ""
    var userToken: String = ""
    var deviceId: String = ""
    var baseUrl: String = ""

    /**
     * Loads libecloud when the object is first used, so getKey is bound before any call.
     */
    init {
        System.loadLibrary("ecloud")
    }
}
