/*
 * Holds an inspection activity weakly and gives it its current inspection on request. Nothing
 * happens if the activity was collected or has no current inspection.
 */
package com.telrolia.ecloudinspectbase.base.inspect

import java.lang.ref.WeakReference

/**
 * 以弱引用持有BaseInspectActivity
 * */
class InspectActivityRef(val activityRef: WeakReference<BaseInspectActivity<*, *>>) {


    /**
     * Activity仍存在且当前巡检不为空时，回调给Activity
     * */
    fun dispatchPending() {
        activityRef.get()?.let {
            val currentInspect = it.currentInspect
            if (currentInspect != null) {
                it.onInspectLoaded(currentInspect)
            }
        }
    }

}
