package app.core2

import com.didi.drouter.router.k_2

fun k_2.enableGreenChannel(): k_2 {
    // The cast assumes putExtra returns the same builder type it was called on.
    return putExtra("dRouterGreenChannel", true) as k_2
}
