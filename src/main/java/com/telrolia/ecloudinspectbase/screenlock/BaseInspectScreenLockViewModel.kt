/*
 * View model for the lock-screen inspection activity: it holds only the two-decimal formatter for
 * distance, with a repository built from nulls and no live data.
 */
package com.telrolia.ecloudinspectbase.screenlock

import com.telrolia.ecloudinspectbase.base.BaseViewModel
import data.repository.CachedRepository
import java.text.DecimalFormat

open class BaseInspectScreenLockViewModel : BaseViewModel<CachedRepository<*>>() {

    val decimalFormat = DecimalFormat("0.00")

    override fun initRepository(): CachedRepository<Any> {
        return CachedRepository(null, null)
    }

    override fun initLiveData() {
    }

}
