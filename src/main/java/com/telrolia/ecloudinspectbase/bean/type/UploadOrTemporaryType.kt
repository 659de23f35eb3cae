/*
 * Names two int-coded states: CURRENT is 0 and PREVIOUS is 1.
 */
package com.telrolia.ecloudinspectbase.bean.type

enum class UploadOrTemporaryType(val type:Int) {
    CURRENT(0),
    PREVIOUS(1)
}
