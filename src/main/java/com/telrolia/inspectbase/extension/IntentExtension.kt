/*
 * Starts and stops activities and services by class, always building the Intent on the application
 * context from GenericInspect. The overloads without a bundle pass null, so putExtras is skipped.
 * The reified form passes its type argument's Class to the bundle overload.
 */
package com.telrolia.inspectbase.extension

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.telrolia.inspectbase.GenericInspect

/**
 * 启动页面
 */
fun launchActivity(clazz: Class<*>, outSide: Boolean = true) {
    launchActivity(clazz, null, outSide)
}

/**
 * 启动页面
 */
fun launchActivity(clazz: Class<*>, bundle: Bundle?, outSide: Boolean = true) {
    val intent = Intent(GenericInspect.application, clazz)
    // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, which outSide
    // adds by default.
    if (outSide)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    bundle?.let {
        intent.putExtras(bundle)
    }
    GenericInspect.application.startActivity(intent)
}

/**
 * 启动服务
 */
fun launchService(clazz: Class<*>) {
    launchService(clazz, null)
}

/**
 * 启动服务
 */
fun launchService(clazz: Class<*>, bundle: Bundle?) {
    val intent = Intent(GenericInspect.application, clazz)
    bundle?.let {
        intent.putExtras(bundle)
    }
    GenericInspect.application.startService(intent)
}

/**
 * 启动前台服务
 */
fun launchForegroundService(clazz: Class<*>) {
    launchForegroundService(clazz, null)
}

/**
 * 启动前台服务
 */
fun launchForegroundService(clazz: Class<*>, bundle: Bundle?) {
    val intent = Intent(GenericInspect.application, clazz)
    bundle?.let {
        intent.putExtras(bundle)
    }
    // ContextCompat calls startForegroundService on API 26 and above and startService below that.
    ContextCompat.startForegroundService(GenericInspect.application, intent)
}

/**
 * 销毁服务
 */
fun destroyService(clazz: Class<*>) {
    // stopService matches the service by its component, so an Intent holding only the class is
    // enough.
    val intent = Intent(GenericInspect.application, clazz)
    GenericInspect.application.stopService(intent)
}

/**
 * 启动页面(页面类型作类型参数)
 */
inline fun <reified T> launchActivity(bundle: Bundle?, outSide: Boolean = true) = launchActivity(T::class.java, bundle, outSide)
