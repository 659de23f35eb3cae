/*
 * Keeps an in-memory list of live activities, newest first. addActivity inserts at index 0, so
 * getTopActivity returns the most recently added one that is still recorded. finishAll finishes
 * every recorded activity, then empties the list.
 */
package com.telrolia.inspectbase.util

import android.app.Activity

import logging.LogUtil

/**
 * Activity记录器
 */
object ActivityRecorder {

    private val activityList = ArrayList<Activity>()

    fun addActivity(activity: Activity) {
        LogUtil.log("添加了activity$activity")
        activityList.add(0, activity)
    }

    fun removeActivity(activity: Activity) {
        LogUtil.log("删除了activity$activity")
        activityList.remove(activity)
    }

    fun getTopActivity(): Activity? {
        return if (activityList.isNotEmpty()) activityList[0] else null
    }

    fun finishAll() {
        if (activityList.isNotEmpty()) {
            activityList.forEach {
                it.finish()
            }
            activityList.clear()
        }
    }

    /**
     * Returns the backing list itself, not a copy, so later adds and removes show through it.
     */
    fun getAllActivitys(): List<Activity> {
        return activityList
    }

    fun getActivityCount(): Int {
        return activityList.size
    }
}
