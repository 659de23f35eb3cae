package com.telrolia.ecloudinspectbase.base.inspect

import app.inspect.data.LocalDataSource
import app.inspect.data.RemoteDataSource
import app.inspect.data.Repository
import app.location.filter.AMapLocationWrapper
import settings.SettingExtended
import trajectory.FileUtils

/**
 * 巡检模块内的Repository
 *
 * 增加几个公用的方法：
 * 1、加载巡检数据
 * 2、结束巡检
 *
 * */
open class InspectRepository<T>(
    localDataSource: LocalDataSource? = LocalDataSource(),
    remoteDataSource: RemoteDataSource<T>
) :
    Repository<T>(localDataSource, remoteDataSource) {

    /**
     * 根据巡检id加载巡检详情数据
     * @param inspectId 巡检id
     * @return 返回查找到的巡检详情[SettingExtended]
     * */
    suspend fun loadInspect(inspectId: String): SettingExtended? {
       return FileUtils.store.getNewestPoint(inspectId)
    }

    /**
     * 结束巡检
     * @param endLoc 结束位置
     * @param endTime 结束时间
     * @param id 巡检id
     * */
    suspend fun finishInspect(
        id: String,
        endLoc: AMapLocationWrapper?,
        endTime: Long?
    ) {
        // Does nothing when localDataSource, its database or its reportDao is null.
        localDataSource?.database?.getInspectDao()?.finishInspect(id,endLoc,endTime)
    }
}
