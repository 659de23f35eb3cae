/*
 * Supplies map data fetched through CivilImpl: channel counts and channel points inside a region,
 * raster (grating) maps and their channels, and the position of a single channel. Region points
 * can be merged by distance, and the members of each multi-point cluster are cached in
 * mChannelPointsMap under its bounding-box string so queryClusterChannels can return them later.
 * Raster maps are cached in mGratingMaps, rebuilt by queryGratingMaps(true) and edited in place by
 * modifyGratingMap. lock_grating guards that list, and the instance monitor guards the cluster
 * map.
 */
package com.android.business.adapter.mapexp;

import android.location.Location;
import android.text.TextUtils;

import com.android.business.civileexp.CivilImpl;
import com.android.business.entity.emap.EMapChannelPoint;
import com.android.business.entity.emap.EMapClusterPoint;
import com.android.business.entity.emap.EMapConfigInfo;
import com.android.business.entity.emap.EMapPoint;
import com.android.business.entity.emap.EMapQueryEntity;
import com.android.business.entity.emap.GratingMap;
import com.android.business.exception.BusinessException;
import com.telberen.client.api.Express.Map.ExpressMapGetAllChannelsCount;
import com.telberen.client.api.Express.Map.ExpressMapGetAllGisChannels;
import com.telberen.client.api.Express.Map.ExpressMapGetBitChannels;
import com.telberen.client.api.Express.Map.ExpressMapGetBitMapInfos;
import com.telberen.client.api.Express.Map.ExpressMapGetGisChannel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MapDataAdapterImp implements MapDataAdapterInterface{
    private final static String URI_GET_GRATING_MAPS = "/admin/API/BRM/Map/GetBitMapInfos";
    private final static String URI_GET_ALL_CHANNEL_COUNTS = "/admin/API/BRM/Map/GetAllChannelsCount";
    private final static String URI_GET_ALL_GIS_CHANNELS = "/admin/API/BRM/Map/GetAllGisChannels";
    private final static String URI_GET_GIS_CHANNEL = "/admin/API/BRM/Map/GetGisChannel";
    private final static String URI_GET_BIT_CHANNELS = "/admin/API/BRM/Map/GetBitChannels";

	
    /**
     * Keys are the "minX,minY,maxX,maxY" strings built in calculatePoints, and values are the
     * channel points merged into that cluster. The contents are replaced on each clustered query
     * or by setChannelPointsMapOutSide.
     */
    private Map<String, List<EMapChannelPoint>> mChannelPointsMap = new ConcurrentHashMap<String, List<EMapChannelPoint>>();
    /**
     * Flat list of every loaded raster map, roots and children alike. A child is also reachable
     * through its parent's child list, so any edit must keep both in step.
     */
    private List<GratingMap> mGratingMaps = new ArrayList<GratingMap>();
    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile MapDataAdapterInterface mInstance;
    private static final String Key_Map_Channel = "Key_Map_Channel";
    private String serverAddress;

    public static MapDataAdapterInterface getInstance() {
        if (mInstance == null) {
            synchronized (MapDataAdapterInterface.class) {
                if (mInstance == null) {
                    mInstance = new MapDataAdapterImp();
                }
            }
        }
        return mInstance;
    }

    /**
     * 添加或修改
     *
     * @param opt         1.grating还是 2rectify 3delete
     * @param gratingMaps 不能为 null
     */
    @Override
    public void modifyGratingMap(int opt, GratingMap gratingMaps) {

        // Opt 1 reloads everything from the server. Opt 2 copies name, path and coordinates onto
        // the cached map with the same id, and changes nothing if no map matches. Opt 3 removes
        // the map and detaches it from its parent's child list. Any other value does nothing.
        switch (opt) {
            case 1:
                queryGratingMaps(true);
                break;
            case 2:
                synchronized (lock_grating) {//rectify
                    for (GratingMap gratingMap : mGratingMaps) {
                        if (TextUtils.equals(gratingMap.getId(), gratingMaps.getId())) {
                            gratingMap.setName(gratingMaps.getName());
                            gratingMap.setPath(gratingMaps.getPath());
                            gratingMap.setGPSY(gratingMaps.getGPSY());
                            gratingMap.setGPSX(gratingMaps.getGPSX());
                            break;
                        }
                    }
                }
                break;
            case 3:
                synchronized (lock_grating) {//delete
                    // Removal relies on GratingMap equality. A map with an empty pid counts as
                    // having no parent, so only the flat list is touched.
                    mGratingMaps.remove(gratingMaps);
                    if (TextUtils.isEmpty(gratingMaps.getPid())) {
                        return;
                    }
                    deleChildGratingMap(gratingMaps, mGratingMaps);
                }
                break;
        }
    }

    @Override
    public int queryChannelCounts(EMapQueryEntity queryEntity)
            throws BusinessException {
    	// The region bounds are passed as min Y, min X, max Y, max X. The remaining arguments are
    	// fixed values passed through unchanged.
    	ExpressMapGetAllChannelsCount.Response response = CivilImpl.getInstance().expressMapGetAllChannelsCount(URI_GET_ALL_CHANNEL_COUNTS, 
    			 "1", queryEntity.minMapY, queryEntity.minMapX, queryEntity.maxMapY, queryEntity.maxMapX, 
    			 "1", "-1", false, 1, "0,1,2,3", "2", null);
        // A null response counts as zero channels.
        if (response != null) {
            return response.data.result;
        } else {
            return 0;
        }
    }

    @Override
    public List<EMapPoint> queryRegionsPoints(EMapQueryEntity queryEntity)
            throws BusinessException {
        List<EMapPoint> list = null;
        try {
        	// Unlike queryChannelCounts, this method catches failures: any exception is printed
        	// and null is returned. A null response also gives null.
        	ExpressMapGetAllGisChannels.Response response = CivilImpl.getInstance().expressMapGetAllGisChannels(URI_GET_ALL_GIS_CHANNELS, 
        			queryEntity.orgType, queryEntity.minMapY, queryEntity.minMapX, queryEntity.maxMapY, queryEntity.maxMapX, queryEntity.userId, 
        			String.valueOf(queryEntity.counts), false, 1, queryEntity.type, "2", null);
            if (response != null) {
                List<EMapChannelPoint> channelPoints =
                        new ArrayList<EMapChannelPoint>();
                EMapChannelPoint channelPoint;
                for (ExpressMapGetAllGisChannels.ResponseData.ResultElement element : response.data.result) {
                    channelPoint = new EMapChannelPoint();
                    channelPoint.setChannelId(element.channelId);
                    channelPoint.setGPSX(element.mapX);
                    channelPoint.setGPSY(element.mapY);
                    channelPoint.setDeviceCode(element.deviceCode);
                    // Only state 1 counts as online; every other state maps to offline.
                    channelPoint.setOnline(element.state != 1 ? false : true);
                    channelPoint.setAssetCode(element.deviceCode);
                    channelPoint.setAssetCompany(element.manufacture);
                    channelPoint.setCameraType(element.deviceType);
                    channelPoint.setName(element.name);
                    channelPoint.setOrgCode(element.org);
                    channelPoints.add(channelPoint);
                }
                return list = calculatePoints(channelPoints,
                        queryEntity.zoom, queryEntity.isCluster);
            }
        } catch (Exception e) {
            e.printStackTrace();
         }
        return list;
    }

    /**
     * 简单聚合：距离不超过 30*2^(19-zoom) 米的点合并为一个聚合点
     */
    private List<EMapPoint> calculatePoints(
            List<EMapChannelPoint> oriChannelPoints, int zoom, boolean isCluster) {
        // Single greedy pass: each point joins the first cluster whose current center lies within
        // 30 * 2^(19 - zoom) meters, or else starts a new cluster. The radius is 30 m at zoom 19,
        // 120 m at zoom 17 and 15 m at zoom 20. Centers move as points join, so the result depends
        // on input order.
        List<EMapClusterPoint> mEMapClusterPoints =
                new ArrayList<EMapClusterPoint>();
        List<EMapPoint> mEMapPoints = new ArrayList<EMapPoint>();
        for (EMapChannelPoint channelPoint : oriChannelPoints) {
            boolean isPointEquals = false;
            // With clustering off, no comparison is made, so every point becomes a one-member
            // cluster and is returned as the plain channel point.
            if (isCluster) {
               for (EMapClusterPoint clusterPoint : mEMapClusterPoints) {
                    if (getCircleLength(clusterPoint.getGPSX(),
                            clusterPoint.getGPSY(), channelPoint.getGPSX(),
                            channelPoint.getGPSY()) <= 30 * Math.pow(2, 19 - zoom)) {
                        //maxGPSY/GPSY/minGPSY
                        double maxGPSY = clusterPoint.getMaxGPSY();
                        double maxGPSX = clusterPoint.getMaxGPSX();
                        double minGPSY = clusterPoint.getMinGPSY();
                        double minGPSX = clusterPoint.getMinGPSX();

                        if (channelPoint.getGPSY() > maxGPSY) {
                            maxGPSY = channelPoint.getGPSY();
                        }
                        if (channelPoint.getGPSX() > maxGPSX) {
                            maxGPSX = channelPoint.getGPSX();
                        }
                        if (channelPoint.getGPSY() < minGPSY) {
                            minGPSY = channelPoint.getGPSY();
                        }
                        if (channelPoint.getGPSX() < minGPSX) {
                            minGPSX = channelPoint.getGPSX();
                        }
                        clusterPoint.setMaxGPSX(maxGPSX);
                        clusterPoint.setMaxGPSY(maxGPSY);
                        clusterPoint.setMinGPSX(minGPSX);
                        clusterPoint.setMinGPSY(minGPSY);

                        // The center is the middle of the bounding box, not the mean of the
                        // members: X values 10, 11 and 14 give a center of 12.
                        clusterPoint.setGPSX((maxGPSX + minGPSX) / 2);
                        clusterPoint.setGPSY((maxGPSY + minGPSY) / 2);
                        clusterPoint.setCount(clusterPoint.getCount() + 1);
                        // This cast reads back the list stored under Key_Map_Channel when the
                        // cluster was created.
                        List<EMapChannelPoint> list = (List<EMapChannelPoint>) clusterPoint
                                .getExtandAttributeValue(Key_Map_Channel);
                        list.add(channelPoint);
                        isPointEquals = true;
                        break;
                    }
                }
            }
            if (!isPointEquals) {
                EMapClusterPoint clusterPoint = new EMapClusterPoint();
                clusterPoint.setGPSX(channelPoint.getGPSX());
                clusterPoint.setGPSY(channelPoint.getGPSY());
                clusterPoint.setMinGPSX(channelPoint.getGPSX());
                clusterPoint.setMinGPSY(channelPoint.getGPSY());
                clusterPoint.setMaxGPSX(channelPoint.getGPSX());
                clusterPoint.setMaxGPSY(channelPoint.getGPSY());
                clusterPoint.setCount(1);
                List<EMapChannelPoint> list =
                        new ArrayList<EMapChannelPoint>();
                list.add(channelPoint);
                clusterPoint.setExtandAttributeValue(Key_Map_Channel, list);
                mEMapClusterPoints.add(clusterPoint);
            }
        }
        // The cache is cleared only for clustered queries, so an unclustered query leaves earlier
        // cluster members in place.
        if (isCluster) {
            synchronized (this) {
                mChannelPointsMap.clear();
            }
        }
        for (EMapClusterPoint clusterPoint : mEMapClusterPoints) {
            // A multi-point cluster is returned as a cluster point. Its members move into
            // mChannelPointsMap under its bounding-box string, e.g. "10.0,20.0,14.0,22.0", and the
            // attribute is removed so the returned point no longer holds the list.
            if (clusterPoint.getCount() > 1) {
                List<EMapChannelPoint> temList = new ArrayList<EMapChannelPoint>();
                List<EMapChannelPoint> cacheList = (List<EMapChannelPoint>) clusterPoint
                        .getExtandAttributeValue(Key_Map_Channel);
                for (EMapChannelPoint channelPoint : cacheList) {
                    temList.add(channelPoint);
                }
                clusterPoint.removeExtandAttributeValue(Key_Map_Channel);
                clusterPoint.setGeomBBOX(clusterPoint.getMinGPSX() + ","
                        + clusterPoint.getMinGPSY() + ","
                        + clusterPoint.getMaxGPSX() + ","
                        + clusterPoint.getMaxGPSY());
                mEMapPoints.add(clusterPoint);
                synchronized (this) {
                    mChannelPointsMap.put(clusterPoint.getGeomBBOX(), temList);
                }
            } else {
                // A one-member cluster is unwrapped, so the caller gets the original
                // EMapChannelPoint.
                mEMapPoints.add(((List<EMapChannelPoint>) clusterPoint
                        .getExtandAttributeValue(Key_Map_Channel)).get(0));
            }
        }
        return mEMapPoints;
    }

    /**
     * 单位m
     *
     * @param lng_a
     * @param lat_a
     * @param lng_b
     * @param lat_b
     * @return
     */

    private double getCircleLength(double lng_a, double lat_a, double lng_b,
                                   double lat_b) {
        // Location.distanceBetween takes latitude before longitude, so GPSX is treated as
        // longitude and GPSY as latitude. results[0] is the distance in meters.
        float[] results = new float[3];
        Location.distanceBetween(lat_a, lng_a, lat_b, lng_b, results);
        return results[0];
    }

    @Override
    public List<EMapChannelPoint> queryClusterChannels(String leftBottomCorner)
            throws BusinessException {
        synchronized (this) {
            // The argument must be the exact bounding-box string of a cluster from the last
            // clustered query or from setChannelPointsMapOutSide; any other string gives null.
            return mChannelPointsMap.get(leftBottomCorner);
        }
    }
    private final byte[] lock_grating = new byte[0];

    @Override
    public List<GratingMap> queryGratingMaps(boolean nw) {

        // Without a reload request, the cached roots are returned and no server call is made.
        if (!nw)
            return filterBaseGratingMaps();
        synchronized (lock_grating) {
            // The cache is emptied before the fetch. If the request fails or returns null, an
            // empty list is returned and the cache stays empty until the next reload.
            mGratingMaps.clear();
        }
        List<GratingMap> temp = new ArrayList<>();
        try {
        	
            ExpressMapGetBitMapInfos.Response response = CivilImpl.getInstance().expressMapGetBitMapInfos(URI_GET_GRATING_MAPS, "2", null);
            
            if (response != null) {
                synchronized (lock_grating) {
                    for (ExpressMapGetBitMapInfos.ResponseData.ResultElement gratingMapr : response.data.result) {
                    	GratingMap gratingMap = new GratingMap();
                        // An entry whose coordinates do not parse as doubles is skipped, so it is
                        // neither cached nor available as a parent.
                        try {
                        	gratingMap.setGPSX(Double.parseDouble(gratingMapr.mapX));
                        	gratingMap.setGPSY(Double.parseDouble(gratingMapr.mapY));
                        } catch (Exception e) {
                            continue;
                        }
                        
                        gratingMap.setId(gratingMapr.id + "");
                        gratingMap.setName(gratingMapr.name);
                        gratingMap.setPath(gratingMapr.path);
                        // The id and parent id become strings through + "", so a parent id of 0
                        // becomes "0", which filterBaseGratingMaps treats as a root.
                        gratingMap.setPid(gratingMapr.pid + "");

                        // A child is linked only to a parent added earlier in this response; a
                        // parent that arrives later does not pick it up.
                        for (GratingMap base : mGratingMaps) {
                            if (TextUtils.equals(base.getId(), gratingMap.getPid())) {
                                base.getChilds().add(gratingMap);
                                break;
                            }
                        }
                        mGratingMaps.add(gratingMap);
                        // This is recomputed after every entry, and the value left after the loop
                        // is the root list.
                        temp = filterBaseGratingMaps();
                    }
                }
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Returns a new list of the cached maps whose pid is empty or "0". The list is new, but the
     * maps in it are the cached objects.
     */
    private List<GratingMap> filterBaseGratingMaps() {// shallow copy
        List<GratingMap> temp = new ArrayList<>();
        synchronized (lock_grating) {
            for (GratingMap base : mGratingMaps) {
                if (TextUtils.isEmpty(base.getPid()) || TextUtils.equals(base.getPid(), "0")) {
                    temp.add(base);
                }

            }
        }
        return temp;
    }

    /**
     * Searches recursively for the removed map's parent. At each level, the first entry whose id
     * equals the map's pid loses the map from its child list, and the search stops at that level.
     * Entries before it have their own children searched first.
     */
    private void deleChildGratingMap(GratingMap gratingMap, List<GratingMap> gratingMaps) {
        for (GratingMap base : gratingMaps) {
            if (TextUtils.equals(gratingMap.getPid(), base.getId())) {
                if (base.getChilds() != null)
                    base.getChilds().remove(gratingMap);
                break;
            } else
                deleChildGratingMap(gratingMap, base.getChilds());
        }

    }

    @Override
    public List<GratingMap> queryGratingChildMaps(String gratingMapsId) {
        synchronized (lock_grating) {
            // The flat cache holds children too, so one pass finds any map by id. It returns that
            // map's live child list, or null if no map has the id.
            for (GratingMap gratingMap : mGratingMaps) {
                if (TextUtils.equals(gratingMap.getId(), gratingMapsId)) {
                    return gratingMap.getChilds();
                }
            }
        }
        return null;
    }

    @Override
    public List<EMapPoint> queryGratingChannels(String gratingMapsId) {
        List<EMapPoint> list = new ArrayList<EMapPoint>();
        try {
        	
        	ExpressMapGetBitChannels.Response response = CivilImpl.getInstance().expressMapGetBitChannels(URI_GET_BIT_CHANNELS, "1", "1", gratingMapsId, false, 1, "0,1,2,3","2",null);
            if (response != null) {
            	
            	// Results whose mapId, as a string, differs from the requested id are removed in
            	// place before conversion, so only channels of that raster map remain.
            	Iterator<ExpressMapGetBitChannels.ResponseData.ResultElement> it = response.data.result.iterator();
                while(it.hasNext()){
                	ExpressMapGetBitChannels.ResponseData.ResultElement r = it.next();
                 	if(!TextUtils.equals(r.mapId + "", gratingMapsId)){
                		it.remove();
                 	}
                }
                
                EMapChannelPoint channelPoint;
                for (ExpressMapGetBitChannels.ResponseData.ResultElement element : response.data.result) {
                    channelPoint = new EMapChannelPoint();
                    channelPoint.setChannelId(element.channelId);
                    channelPoint.setGPSX(element.mapX);
                    channelPoint.setGPSY(element.mapY);
                    channelPoint.setDeviceCode(element.deviceCode);
                    channelPoint.setOnline(element.state != 1 ? false : true);
                    channelPoint.setAssetCode(element.deviceCode);
                    channelPoint.setAssetCompany(element.manufacture);
                    channelPoint.setCameraType(element.deviceType);
                    channelPoint.setName(element.name);
                    channelPoint.setOrgCode(element.org);
                    channelPoint.setMapId(element.mapId + "");
                    list.add(channelPoint);
                }
            }
        } catch (BusinessException e) {
            // A BusinessException from the fetch is printed and the empty list is returned. A null
            // response also gives an empty list.
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public  void setChannelPointsMapOutSide(Map<String, List<EMapChannelPoint>> channelPointsMap) {
        // The given entries are copied into the cache under the same monitor that
        // queryClusterChannels uses. The lists themselves are shared, not copied.
        synchronized (this){
            mChannelPointsMap.clear();
            mChannelPointsMap.putAll(channelPointsMap);
        }
    }

    @Override
    public EMapConfigInfo queryMapConfig() throws BusinessException {
    	EMapConfigInfo info = new EMapConfigInfo();
    	// mapMode is fixed to "google_offline", so this always reports online flag "0" and GIS
    	// mode "google".
    	String mapMode = "google_offline";
    	//"google_offline 	，google_online	，baiduMap	，Tianditu"
    	if(TextUtils.equals(mapMode, "google_offline")){
    		info.setIsOnline("0");
    		mapMode = "google";
    	}else if(TextUtils.equals(mapMode, "google_online")){
    		info.setIsOnline("1");
    		mapMode = "google";
    	}else if(TextUtils.equals(mapMode, "baiduMap")){
    		mapMode = "baidu";
    	}else if(TextUtils.equals(mapMode, "Tianditu")){
    		mapMode = "tianditu";
    	}
    	
    	info.setGisMode(mapMode);
    	return info;
    }

    @Override
    public void setMapServerAddress(String mapServerAddress) {
        serverAddress = mapServerAddress;
    }

    @Override
    public String getMapServerAddress() {
        return serverAddress;
    }

    @Override
    public Map<String, List<EMapChannelPoint>> getCacheChannelPointsMap(){
        synchronized (this) {
            // Returns the live cache, not a copy. The lock covers only the read of the field, so
            // callers iterate or change the shared map.
            return mChannelPointsMap;
        }
    }

	@Override
	public EMapChannelPoint queryEMapChannel(String channelId, boolean includeNoPos)
			throws BusinessException {
		
		String delClearChannelId;
		int channelSeq;
		// An id containing "$" is split: the text before the first "$" is sent as the channel id,
		// and the number after the last "$" as the sequence, so "d1$1$5" sends "d1" and 5. A
		// non-numeric tail makes Integer.valueOf throw NumberFormatException, which is not caught
		// here. Ids without "$", including null and empty ones, are sent whole with sequence 0.
		if(!TextUtils.isEmpty(channelId) && channelId.contains("$")){
			delClearChannelId = channelId.substring(0, channelId.indexOf("$"));
			// 最后一个 "$" 之后的部分
			channelSeq = Integer.valueOf(channelId.substring(channelId.lastIndexOf("$") + 1));
		}else{
		    delClearChannelId = channelId;
		    channelSeq = 0;
		}
    	ExpressMapGetGisChannel.Response response = CivilImpl.getInstance().expressMapGetGisChannel(URI_GET_GIS_CHANNEL, 
    			channelSeq, delClearChannelId, "2", null);
        if (response != null) {
        	
        	// Unless includeNoPos is set, a channel with both coordinates 0 and no positive map id
        	// counts as unplaced, and null is returned.
        	if(!includeNoPos &&
        			response.data.result.mapX == 0 && 
        			response.data.result.mapY == 0
        			&& response.data.result.mapId <= 0)
        		return null;
        	
        	EMapChannelPoint channelPoint = new EMapChannelPoint();
            // The point keeps the full id as passed in, "$" parts included, not the shortened id
            // sent to the server.
            channelPoint.setChannelId(channelId);
            channelPoint.setGPSX(response.data.result.mapX);
            channelPoint.setGPSY(response.data.result.mapY);
            channelPoint.setDeviceCode(response.data.result.deviceCode);
            channelPoint.setOnline(response.data.result.state != 1 ? false : true);
            channelPoint.setAssetCode(response.data.result.deviceCode);
            channelPoint.setAssetCompany(response.data.result.manufacture);
            channelPoint.setCameraType(response.data.result.deviceType);
            channelPoint.setName(response.data.result.name);
            channelPoint.setOrgCode(response.data.result.org);
            channelPoint.setMapId(response.data.result.mapId + "");
        	return channelPoint;
        }
		return null;
	}

}
