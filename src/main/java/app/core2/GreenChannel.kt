/*
 * Marks a DRouter request with the extra "dRouterGreenChannel" set to true and returns it for
 * chaining.
 */
package app.core2

import com.didi.drouter.router.Request

fun Request.enableGreenChannel(): Request {
    return putExtra("dRouterGreenChannel", true)
}
