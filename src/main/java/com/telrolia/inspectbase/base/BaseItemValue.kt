/*
 * Open base item holding a display string, empty by default, that subclasses may override.
 */
package com.telrolia.inspectbase.base

open class BaseItemValue {
    open var outSideShowValue: String = ""
}
