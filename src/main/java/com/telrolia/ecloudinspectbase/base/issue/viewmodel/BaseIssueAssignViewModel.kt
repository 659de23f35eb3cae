/*
 * Declares an abstract view model whose subclasses report the selected actor as a JSON string.
 */
package com.telrolia.ecloudinspectbase.base.issue.viewmodel

import app.inspect.data.Repository
import com.telrolia.ecloudinspectbase.base.BaseViewModel

abstract class BaseIssueAssignViewModel<T : Repository<*>> : BaseViewModel<T>(){

    abstract fun selectedActorJsonString():String

}
