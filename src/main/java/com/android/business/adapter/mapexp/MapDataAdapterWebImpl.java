/*
 * Keeps two in-memory caches behind a process-wide singleton: channel point lists keyed by cluster
 * id, and a tree of grating maps in which each node carries its own child list. The channel cache
 * is replaced wholesale by setChannelPointsMapOutSide and read through queryClusterChannels or
 * getCacheChannelPointsMap, all under the instance lock. The grating list is guarded by
 * lock_grating. modifyGratingMap edits or prunes that list in place, and queryGratingChildMaps
 * looks children up in it.
 */
package com.android.business.adapter.mapexp;

import android.location.Location;
import android.text.TextUtils;

import com.android.business.entity.emap.EMapChannelPoint;
import com.android.business.entity.emap.EMapConfigInfo;
import com.android.business.entity.emap.EMapPoint;
import com.android.business.entity.emap.EMapQueryEntity;
import com.android.business.entity.emap.GratingMap;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MapDataAdapterWebImpl implements MapDataAdapterInterface{

    /**
     * Volatile, so the double-checked getInstance hands other threads a fully constructed object.
     */
    private static volatile MapDataAdapterInterface mInstance;
    private String serverAddress;

    /**
     * Maps a cluster id to its channel points and is replaced in full by
     * setChannelPointsMapOutSide; as a ConcurrentHashMap it rejects null keys and values.
     */
    private Map<String, List<EMapChannelPoint>> mChannelPointsMap = new ConcurrentHashMap<>();
    /**
     * Holds the top-level grating maps, with nested maps hanging off each entry's getChilds list;
     * every read or edit here holds lock_grating.
     */
    private List<GratingMap> mGratingMaps = new ArrayList<>();
    /**
     * A zero-length array used only as a monitor, so grating edits don't contend with the channel
     * cache, which locks on this.
     */
    private final byte[] lock_grating = new byte[0];

    public static MapDataAdapterInterface getInstance(){
        if (mInstance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building an instance.
            synchronized (MapDataAdapterInterface.class) {
                if (mInstance == null) {
                    mInstance = new MapDataAdapterWebImpl();
                }
            }
        }
        return mInstance;
    }

    @Override
    public Map<String, List<EMapChannelPoint>> getCacheChannelPointsMap() {
        synchronized(this) {
            // Returns the live map rather than a copy, so a caller iterating it outside the lock
            // can see a concurrent refill.
            return mChannelPointsMap;
        }
    }

    @Override
    public void modifyGratingMap(int op, GratingMap mapInfo) {
        // op selects the action: 1 calls queryGratingMaps(true), 2 copies name, path and GPS
        // coordinates onto the matching entry, and 3 deletes; any other value does nothing.
        if (op == 1) {
            queryGratingMaps(true);
        } else if (op == 2) {
            synchronized(lock_grating) {
                for(GratingMap gratingMap : mGratingMaps) {
                    // Matching is by id with TextUtils.equals, which is null-safe and treats two
                    // null ids as equal; only the first top-level match is updated, and nested
                    // maps are not searched.
                    if(TextUtils.equals(gratingMap.getId(), mapInfo.getId())) {
                        gratingMap.setName(mapInfo.getName());
                        gratingMap.setPath(mapInfo.getPath());
                        gratingMap.setGPSY(mapInfo.getGPSY());
                        gratingMap.setGPSX(mapInfo.getGPSX());
                        break;
                    }
                }
            }
        } else if (op == 3) {
            synchronized (lock_grating) {
                // Removal relies on GratingMap.equals, and for a top-level map this is the whole
                // delete.
                mGratingMaps.remove(mapInfo);
                // An empty parent id marks a top-level map, so there is no parent child list to
                // search.
                if (TextUtils.isEmpty(mapInfo.getPid())) {
                    return;
                } else {
                    deleChildGratingMap(mapInfo, mGratingMaps);
                }
            }
        }
    }

    /**
     * Searches depth-first for the map whose id equals mapInfo's parent id and removes mapInfo
     * from that parent's child list.
     */
    private void deleChildGratingMap(GratingMap mapInfo, List<GratingMap> mChildGratingMaps) {
        // leaf maps may have no child list
        if (mChildGratingMaps == null) {
            return;
        }
        for (GratingMap map : mChildGratingMaps) {
            // When this map is not the parent, the search descends into its children before moving
            // on to the next sibling.
            if (!TextUtils.equals(mapInfo.getPid(), map.getId())) {
                deleChildGratingMap(mapInfo, map.getChilds());
            } else {
                if (map.getChilds() != null) {
                    map.getChilds().remove(mapInfo);
                }
                // Ends only the loop at the current level; enclosing levels carry on with their
                // remaining siblings.
                break;
            }
        }
    }

    @Override
    public List<EMapChannelPoint> queryClusterChannels(String clusterId) throws BusinessException {
        synchronized(this) {
            // Takes the same lock as setChannelPointsMapOutSide, so it never sees the map between
            // clear and putAll; an unknown id yields null.
            return mChannelPointsMap.get(clusterId);
        }
    }

    @Override
    public int queryChannelCounts(EMapQueryEntity eMapQueryEntity) throws BusinessException {
        return 0;
    }

    @Override
    public EMapChannelPoint queryEMapChannel(String channelId, boolean isMatched) throws BusinessException {
        return null;
    }

    private double getCircleLength(double lng1, double lat1, double lng2, double lat2){//通过经纬度获取距离(单位：米)
        double len = 0;
        float[] results = new float[3];
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        len = results[0];
        return len;
    }

    @Override
    public List<EMapPoint> queryRegionsPoints(EMapQueryEntity eMapQueryEntity) throws BusinessException {
        return null;
    }

    @Override
    public EMapConfigInfo queryMapConfig() throws BusinessException {
        return null;
    }

    @Override
    public List<EMapPoint> queryGratingChannels(String id) {
        return null;
    }

    @Override
    public List<GratingMap> queryGratingMaps(boolean refresh) {
        return null;
    }

    @Override
    public List<GratingMap> queryGratingChildMaps(String id) {
        synchronized (lock_grating) {
            // Only top-level entries are checked, so an id belonging to a nested map yields null;
            // the list returned is the cached child list itself.
            for(GratingMap map:mGratingMaps) {
                if(TextUtils.equals(map.getId(),id)) {
                    return map.getChilds();
                }
            }
        }
        return null;
    }

    @Override
    public void setChannelPointsMapOutSide(Map<String, List<EMapChannelPoint>> channelPointsMap) {
        synchronized(this) {
            // Clear then putAll replaces every entry; a null key or null list in the input makes
            // putAll throw after the cache has already been emptied.
            mChannelPointsMap.clear();
            mChannelPointsMap.putAll(channelPointsMap);
        }
    }

    private List<GratingMap> filterBaseGratingMaps() {
        List<GratingMap> list = new ArrayList<>();
        synchronized (lock_grating) {
            for (GratingMap map : mGratingMaps) {
                if ((TextUtils.isEmpty(map.getPid()) || TextUtils.equals(map.getPid(), "0"))) {
                    list.add(map);
                }
            }
        }
        return list;
    }

    @Override
    public void setMapServerAddress(String serverAddress) {
    }

    @Override
    public String getMapServerAddress() {
        return serverAddress;
    }
}
