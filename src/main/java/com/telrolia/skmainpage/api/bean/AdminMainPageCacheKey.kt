/*
 * Holds the string keys for cached admin main page data. Keys without a trailing underscore are
 * used as they are. Keys ending in an underscore are prefixes to which an areaCode is appended, so
 * inspection counts for area A1 use adminMainPageInspectCount_A1.
 */
package com.telrolia.skmainpage.api.bean

object AdminMainPageCacheKey {
	const val KEY_ADMIN_MAIN_PAGE_CONFIG_KEY = "adminMainPageConfig"//缓存的配置数据
	const val KEY_ADMIN_MAIN_PAGE_AREA_CODE = "adminMainPageAreaCode" //缓存的areaCode
	const val KEY_ADMIN_MAIN_PAGE_HEAD_DATA = "adminMainPageHeadData" //缓存的头部数据
	const val KEY_ADMIN_MAIN_PAGE_FOLLOW_DATA = "adminMainPageFollowData" //缓存的关注数据列表
	const val KEY_WEATHER_DATA = "adminMainPageWeather" //缓存的天气数据
	const val KEY_INSPECT_COUNT = "adminMainPageInspectCount_" //缓存的累计巡检 + areaCode的key
	const val KEY_RESERVOIR_OVERVIEW = "adminMainPageReservoirOverview_" //缓存的水库概况 + areaCode的key
	const val KEY_RAIN_AND_WATER_SURVEY = "adminMainPageRainAndWaterSurvey_" //缓存的雨情水雨调查 + areaCode的key
	const val KEY_STATION_SITUATION = "adminMainPageStationSituation_" //缓存的测站概况 + areaCode的key
	const val KEY_RESERVOIR_DAM_MONITOR = "adminMainPageDamMonitor_" //缓存的水库工程监测 + areaCode的key
	const val KEY_IMPLEMENTATION_DYNAMICS = "adminMainPageImplementationDynamics_" //缓存的实施动态 + areaCode的key
}
