/*
 * Pairs a tab's id and display name with the Fragment it shows.
 */
package com.telrolia.ecloudinspectbase.bean.wrapper

import androidx.fragment.app.Fragment

data class TabFragmentWrapper(
    val tabId: String,
    val tabName: String,
    val fragment: Fragment
)
