package com.telrolia.inspectbase.data.wrapper

import com.amap.api.location.AMapLocation

/**
 * 带有有效标识的高德定位数据封装类
 * @param data AMapLocation 高德定位数据
 * @param isValid Boolean 定位数据是否有效
 */
data class ValidAMapLocation(val data: AMapLocation, var isValid: Boolean)
