/*
 * Supplies a SkegTemporaryTaskItemFragmentRepository to the base view model and registers no
 * LiveData, so the initLiveData call in init does nothing.
 */
package com.telrolia.inspect_for_skeg.temporarypage.viewmodel

import com.telrolia.ecloudinspectbase.base.BaseViewModel
import repository.SkegTemporaryTaskItemFragmentRepository

class SkegTemporaryTaskItemFragmentViewModel : BaseViewModel<SkegTemporaryTaskItemFragmentRepository>() {
    override fun initLiveData() {
    }

    override fun initRepository(): SkegTemporaryTaskItemFragmentRepository {
        return skegTemporaryTaskItemFragmentRepository
    }
    

    /**
     * Created once per view model; initRepository returns this same instance on every call.
     */
    private val skegTemporaryTaskItemFragmentRepository = SkegTemporaryTaskItemFragmentRepository()

    init {
        initLiveData()
    }

}
