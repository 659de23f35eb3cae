package com.telrolia.ecloudnative

import android.content.Context

object EcloudNative {
    external fun getKey(context: Context): String

    /**
     * The app key: from libecloud, or from its stand-in where the library cannot load.
     */
    fun key(context: Context): String =
        if (libraryLoaded) getKey(context) else NativeLibraryStandIn.getKey(context)

    var libraryLoaded = false
        private set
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
        libraryLoaded = runCatching { System.loadLibrary("ecloud") }.isSuccess
    }
}
