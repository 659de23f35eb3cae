package com.android.business.adapter.mapexp;

import com.android.business.entity.emap.EMapChannelPoint;
import com.android.business.entity.emap.EMapConfigInfo;
import com.android.business.entity.emap.EMapPoint;
import com.android.business.entity.emap.EMapQueryEntity;
import com.android.business.entity.emap.GratingMap;
import com.android.business.exception.BusinessException;

import java.util.List;
import java.util.Map;

/**
 * Map data access. The grating-map and cluster caches live in the implementation and are shared
 * through its singleton.
 */
public interface MapDataAdapterInterface {
    /**
     * 查询业务数量
     * @param queryEntity
     * @return 业务数量
     * @throws BusinessException
     */
    public int queryChannelCounts(EMapQueryEntity queryEntity)
            throws BusinessException;
    /**
     * 获取符合查询条建的地图点集合
     * @param queryEntity
     * @return
     * @throws BusinessException
     */
    public List<EMapPoint> queryRegionsPoints(EMapQueryEntity queryEntity)
            throws BusinessException;
    /**
     * 返回聚合点中包括的监控点
     * @param id
     * @return
     * @throws BusinessException
     */
    public List<EMapChannelPoint> queryClusterChannels(String id)
            throws BusinessException;
    /**
     * 通道gps点
     * @param id
     * @param includeNoPos
     * @return
     * @throws BusinessException
     */
    public EMapChannelPoint queryEMapChannel(String id, boolean includeNoPos)
			throws BusinessException;
    /**
     * 获取光栅图集(瓦片)
     * @param reNw
     * @return
     */
    public List<GratingMap> queryGratingMaps(boolean reNw);
    /**
     * 同一光栅图集(瓦片)下子光栅图集(瓦片)
     * @param id
     * @return
     */
    public List<GratingMap> queryGratingChildMaps(String id);
    /**
     * 根据id获取 光栅图上所有点位
     * @param id
     * @return
     */
    public List<EMapPoint> queryGratingChannels(String id);
    /**
     * cache ChannelsMap
     * @param map
     */
    public void setChannelPointsMapOutSide(Map<String, List<EMapChannelPoint>> map);
    /**
     * cache ChannelsMap
     */
    public Map<String, List<EMapChannelPoint>> getCacheChannelPointsMap();
    /**
     * mModify GratingMap
     * @param opt
     * @param gratingMap
     */
    public void modifyGratingMap(int opt, GratingMap gratingMap);
    /**
     * 获取地图配置信息
     * @return
     * @throws BusinessException
     */
    public EMapConfigInfo queryMapConfig() throws BusinessException;
    /**
     * set mapServerAddress
     * @param mapServerAddress
     */
    public void setMapServerAddress(String mapServerAddress);
    /**
     * get mapServerAddress
     * @return
     */
    public String getMapServerAddress();
}
