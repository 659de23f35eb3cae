/*
 * Singleton video-square adapter whose methods ignore their arguments and return fixed results:
 * new empty lists for the collection and category queries, false for the collect and report
 * actions, and null for the play URL.
 */
package com.android.business.adapter.videosquare;

import com.android.business.entity.VideoCategoryInfo;
import com.android.business.entity.VideoShareInfo;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.List;

public class VSquareDataAdapterImpl implements VSquareDataAdapterInterface {

    /**
     * Private so that the only instance is the one held by Instance.
     */
    private VSquareDataAdapterImpl(){
    }

    public static VSquareDataAdapterImpl getInstance(){
        return VSquareDataAdapterImpl.Instance.instance;
    }

    public static class Instance {
        static VSquareDataAdapterImpl instance = new VSquareDataAdapterImpl();
    }

    @Override
    public List<VideoShareInfo> getCollectionList(int pageNum, int pageSize, List<Integer> categoryIds, int sortType, List<Integer> tagIds) throws BusinessException {
        // Returns a new empty list on every call, whatever the paging, category, sort or tag
        // arguments.
        return new ArrayList<>();
    }

    @Override
    public List<VideoCategoryInfo> getVideoCategory() throws BusinessException {
        return new ArrayList<>();
    }

    @Override
    public boolean setCollectionVideo(long videoId, int collectionFlag) throws BusinessException {

        return false;
    }

    @Override
    public String getPlayUrl(long videoId) throws BusinessException {

        // Always null, so callers must handle a missing play URL.
        return null;
    }


    @Override
    public boolean reportVideo(int videoId, String title, long code)
            throws BusinessException {

        return false;
    }
}
