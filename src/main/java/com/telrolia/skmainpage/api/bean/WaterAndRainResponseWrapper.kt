/*
 * Holds the water survey and rain survey responses together, and either one may be null.
 */
package com.telrolia.skmainpage.api.bean

import com.telrolia.skmainpage.base.RainSurveyResponse

data class WaterAndRainResponseWrapper(
    val waterResponse: WaterSurveyResponse?,
    val rainResponse: RainSurveyResponse?
)
