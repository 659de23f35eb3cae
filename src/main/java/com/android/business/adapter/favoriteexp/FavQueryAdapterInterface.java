package com.android.business.adapter.favoriteexp;

import com.android.business.civileexp.CivilImpl;
import com.android.business.civileexp.CivilInterface;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.FavChannelInfo;
import com.android.business.entity.FavOrgInfo;
import com.android.business.entity.FavShareUserInfo;
import com.android.business.exception.BusinessException;
import com.telberen.client.TelberenClientEnvironment;
import com.telberen.client.api.BRM.User.BRMUserGetUsers;
import com.telberen.client.api.DevicesManager.Collection.DevicesManagerCollectionBatchDelete;
import com.telberen.client.api.DevicesManager.Collection.DevicesManagerCollectionChannelsAdd;
import com.telberen.client.api.DevicesManager.Collection.DevicesManagerCollectionChannelsDelete;
import com.telberen.client.api.DevicesManager.Collection.DevicesManagerCollectionChannelsQuery;
import com.telberen.client.api.DevicesManager.Collection.DevicesManagerCollectionOrganizationsAddSingle;
import com.telberen.client.api.DevicesManager.Collection.DevicesManagerCollectionOrganizationsQuery;
import com.telberen.client.api.DevicesManager.Collection.DevicesManagerCollectionShare;
import java.util.ArrayList;
import java.util.List;

/**
 * 收藏夹相关的接口
 */
public interface FavQueryAdapterInterface {

    /**
     * Adds the whole list in one call under the org given by orgCode; the boolean reports the
     * outcome.
     */
    boolean addChannelListToFav(String orgCode, List<ChannelInfo> channelInfos) throws BusinessException;

    /**
     * sort is passed along with the parent and name; the created org comes back as a FavOrgInfo.
     */
    FavOrgInfo createFavOrg(String parentUuid, String orgName,int sort) throws BusinessException;

    /**
     * Orgs and channels are deleted together in one call, so both lists go in at once.
     */
    boolean delFavOrgsChls(List<FavOrgInfo> orgInfos, List<FavChannelInfo> channelInfos) throws BusinessException;

    boolean delSingleChannel(String channelCode, String orgCode) throws BusinessException;

    List<FavOrgInfo> getChildOrgList() throws BusinessException;

    List<FavChannelInfo> getFavOrgChildChannelsDepth(String orgCode) throws BusinessException;

    List<FavShareUserInfo> getFavShareUsers() throws BusinessException;

    boolean renameFavOrg(FavOrgInfo favOrgInfo, String name) throws BusinessException;

    /**
     * Shares the given orgs and channels with the listed users in a single call.
     */
    boolean shareFavs(List<String> orgCodes, List<String> userIds, List<FavChannelInfo> channelInfos) throws BusinessException;
}
