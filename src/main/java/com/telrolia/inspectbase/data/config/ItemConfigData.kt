/*
 * Describes one configured line item; every field except mode has a default, so mode must always
 * be passed.
 */
package com.telrolia.inspectbase.data.config

/**
 * showrelation is the only var, so it can change after construction, and because it takes part in
 * equals and hashCode, changing it changes equality.
 */
data class ItemConfigData(
    val def: String = "",
    val format: String = "",
    val mark: String = "",
    val mustDes: String ="",
    val name: String = "",
    val onclick: Onclick? = null,
    val param: String = "",
    val relation: String? = null,
    var showrelation: Boolean = true,
    val statusValue: StatusValue? = null,
    val switchValue: List<SwitchValue>? = null,
    val value: String = "",
    val view: String = "",
    val mode: String
)
