/*
 * Declares one callback that hands a relation string to implementers.
 */
package inspect.callback

interface InspectStatusListener {
    fun onRefreshInspectStatus(relation: String)
}
