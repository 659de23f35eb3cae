package app.debuginfo.list

/**
 * One row of a request record's detail: a key (empty for a body block) and its value.
 */
data class InfoItem(val key: String, val value: String)
