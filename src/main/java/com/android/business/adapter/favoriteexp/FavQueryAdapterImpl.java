/*
 * Maps the favorites feature onto the server's devices-manager collection API and the BRM user API
 * through the shared CivilInterface singleton. Each public method builds request elements from the
 * caller's entities and sends one call to a fixed path. It then either reports success when both
 * the response and its data are non-null, or turns the result rows into FavOrgInfo, FavChannelInfo
 * or FavShareUserInfo objects. Channel listing is the one stateful path:
 * getFavOrgChildChannelsDepth resets the favChannelInfos field, and getChannelInfos then fills it
 * page by page through recursion. getInstance hands out a single shared instance.
 */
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

public class FavQueryAdapterImpl implements FavQueryAdapterInterface {
    /**
     * Accumulator for getChannelInfos, which appends to it without creating it. It stays null
     * until getFavOrgChildChannelsDepth assigns a fresh list, so getChannelInfos must not run
     * before that assignment. The list returned to the caller is this same object.
     */
    private List<FavChannelInfo> favChannelInfos;
    private CivilInterface civilInterface = CivilImpl.getInstance();

    private static final String URL_GET_ALL_CHANNEL_LIST = "/admin/API/devicesManager/collection/channels";
    private static final String URL_GET_ALL_ORG_LIST = "/admin/API/devicesManager/collection/organizations";
    private static final String URL_ADD_CHANNELS = "/admin/API/devicesManager/collection/channels";
    private static final String URL_BATCH_DELETE = "/admin/API/devicesManager/collection/batchDelete";
    private static final String URL_ADD_SINGLE_ORG = "/admin/API/devicesManager/collection/organizations";
    private static final String URL_COLLECTION_SHARE = "/admin/API/devicesManager/collection/share";
    private static final String URL_GET_USERS = "/admin/API/BRM/User/GetUsers?token=";

    private static volatile FavQueryAdapterInterface mInstance;

    /**
     * Double-checked lazy creation: the volatile field makes a fully built instance visible to
     * threads that skip the lock. The second null check inside the lock stops two threads that
     * both saw null from each creating an instance. The lock is the interface's Class object.
     */
    public static FavQueryAdapterInterface getInstance() {
        if (mInstance == null) {
            synchronized (FavQueryAdapterInterface.class) {
                if (mInstance == null) {
                    mInstance = new FavQueryAdapterImpl();
                }
            }
        }
        return mInstance;
    }

    /**
     * Fetches one page of channels for the favorite org, appends them to favChannelInfos, and
     * recurses for the next page while the page came back full. With 45 channels, page 1 gives 20,
     * page 2 gives 20, and page 3 gives 5 and stops. With exactly 40, page 3 comes back empty and
     * the results check ends it. Each full page adds one stack frame, and a missing response, data
     * or results list ends the walk quietly.
     */
    private void getChannelInfos(String orgCode, int page) throws Exception {
        DevicesManagerCollectionChannelsQuery.Response collectchannelresponse = civilInterface
                .devicesManagerCollectionChannelsQuery(
                        URL_GET_ALL_CHANNEL_LIST,
                        orgCode, 1, "", "" + page, "20", null);

        if (collectchannelresponse != null && collectchannelresponse.data != null) {

            if (collectchannelresponse.data.results != null
                    && collectchannelresponse.data.results.size() > 0) {
                for (int i = 0; i < collectchannelresponse.data.results.size(); i++) {

                    FavChannelInfo favChannelInfo = new FavChannelInfo();
                    favChannelInfo.setName(collectchannelresponse.data.results.get(i).channelName);
                    favChannelInfo.setChannelCode(collectchannelresponse.data.results.get(i).channelCode);
                    favChannelInfo.setState(collectchannelresponse.data.results.get(i).state);
                    favChannelInfo.setParentCode(collectchannelresponse.data.results.get(i).orgCode);
                    // Concatenating with an empty string turns the unit type into text, e.g. 5
                    // becomes "5".
                    favChannelInfo.setUnitType(collectchannelresponse.data.results.get(i).unitType + "");
                    favChannelInfos.add(favChannelInfo);

                }
                // This full-page test must match the "20" sent as the page size above. If the two
                // differ, paging either stops after the first page or never sees a short page.
                if (collectchannelresponse.data.results.size() == 20) {
                    getChannelInfos(orgCode, page + 1);
                } else {
                    return;
                }

            } else {
                return;
            }
        } else {
            return;
        }

    }


    @Override
    public boolean addChannelListToFav(String orgCode,
                                       List<ChannelInfo> channelInfos) throws BusinessException {
     List<DevicesManagerCollectionChannelsAdd.RequestData.DataElement> data = new ArrayList<>();

            // A null or empty channelInfos still sends the request, just with an empty list.
            if(channelInfos != null && !channelInfos.isEmpty()){
                for (ChannelInfo c:channelInfos) {
                    DevicesManagerCollectionChannelsAdd.RequestData.DataElement dataElement
                            = new DevicesManagerCollectionChannelsAdd.RequestData.DataElement();
                    // Each element takes the channel's serial code, device UUID and node type, and
                    // every element gets the same target orgCode.
                    dataElement.channelCode = c.getChnSncode();
                    dataElement.deviceCode = c.getDeviceUuid();
                    dataElement.unitType = c.getNodeType();
                    dataElement.orgCode = orgCode;
                    data.add(dataElement);
                }
            }

        DevicesManagerCollectionChannelsAdd.Response response =
                civilInterface.devicesManagerCollectionChannelsAdd(
                        URL_ADD_CHANNELS,
                        data,
                        null);
        // Success only means the server returned a data body; its content is not inspected.
        return response != null && response.data != null ;
    }



    @Override
    public FavOrgInfo createFavOrg(String parentUuid, String orgName,int sort)
            throws BusinessException {
        //申请orgcode，用系统时间模拟
        String orgCode=System.currentTimeMillis()+"";
        // The same generated code goes into both the returned FavOrgInfo and the request, so the
        // caller's object matches what is sent.
        FavOrgInfo favOrgInfo = new FavOrgInfo();

        favOrgInfo.setParentCode(parentUuid);
        favOrgInfo.setName(orgName);
        favOrgInfo.setOrgCode(orgCode);
        favOrgInfo.setSort(sort);
        DevicesManagerCollectionOrganizationsAddSingle.RequestData.OrgInfo org =
                new DevicesManagerCollectionOrganizationsAddSingle.RequestData.OrgInfo();
        org.name = orgName;
        org.parentOrgCode = parentUuid;
        org.orgCode = orgCode;
        org.sort = sort;
        // orgCode is passed both inside org and as a separate argument.
        DevicesManagerCollectionOrganizationsAddSingle.Response response =
                civilInterface.devicesManagerCollectionOrganizationsAddSingle(
                        URL_ADD_SINGLE_ORG,
                        org,
                        orgCode,
                        null);
        // Returns the locally built object on success and null otherwise, so callers must check
        // for null rather than expect an exception for a rejected add.
        return response != null && response.data != null ? favOrgInfo:null;
    }

    /**
     * 删除列表方法**************************************************************************************
     */
    @Override
    public boolean delFavOrgsChls(List<FavOrgInfo> orgInfos, List<FavChannelInfo> channelInfos)
            throws BusinessException {
        // Both lists are always sent, empty when their input is null or empty, so orgs and
        // channels can be removed together in one batch call.
        List<DevicesManagerCollectionBatchDelete.RequestData.OrgsElement> orgsArray = new ArrayList<>();
        List<DevicesManagerCollectionBatchDelete.RequestData.ChannelsElement> channelsArray = new ArrayList<>();
        if(orgInfos != null && !orgInfos.isEmpty()){
            for (FavOrgInfo o:orgInfos) {
                DevicesManagerCollectionBatchDelete.RequestData.OrgsElement orgsElement
                        = new DevicesManagerCollectionBatchDelete.RequestData.OrgsElement();
                orgsElement.orgCode = o.getOrgCode();
                orgsArray.add(orgsElement);
            }
        }
        if(channelInfos != null && !channelInfos.isEmpty()){
            for (FavChannelInfo c:channelInfos) {
                DevicesManagerCollectionBatchDelete.RequestData.ChannelsElement channelsElement =
                        new DevicesManagerCollectionBatchDelete.RequestData.ChannelsElement();
                channelsElement.channelCode = c.getChannelCode();
                // Each channel is identified by its code together with its favorite org code, not
                // its parent code.
                channelsElement.orgCode = c.getFavOrgCode();
                channelsArray.add(channelsElement);
            }
        }
        DevicesManagerCollectionBatchDelete.Response response =
                civilInterface.devicesManagerCollectionBatchDelete(URL_BATCH_DELETE, orgsArray,
                        channelsArray, null);
        return  response != null && response.data != null ;
    }

    @Override
    public boolean delSingleChannel(String channelCode, String orgCode) throws BusinessException {
        // Sends to the same channels collection path the add call uses, with the channel code and
        // org code as separate arguments.
        DevicesManagerCollectionChannelsDelete.Response response =
                civilInterface.devicesManagerCollectionChannelsDelete(
                        URL_ADD_CHANNELS,
                        channelCode,
                        orgCode,
                        null);
        return response != null && response.data != null ;
    }

    @Override
    public List<FavOrgInfo> getChildOrgList() throws BusinessException {


        //查找

        DevicesManagerCollectionOrganizationsQuery.Response collectorgresponse =
                civilInterface.devicesManagerCollectionOrganizationsQuery(
                        URL_GET_ALL_ORG_LIST,
                        null);

        // Returns null, not an empty list, when the response, its data or its results are missing
        // or empty.
        if (collectorgresponse != null && collectorgresponse.data != null) {

            if(collectorgresponse.data.results != null && collectorgresponse.data.results.size() > 0) {
                List<FavOrgInfo> favOrgInfos = new ArrayList<>();
                for (int i = 0; i < collectorgresponse.data.results.size(); i++) {


                    FavOrgInfo favOrgInfo = new FavOrgInfo();

                    favOrgInfo.setName(collectorgresponse.data.results.get(i).name);
                    favOrgInfo.setOrgCode(collectorgresponse.data.results.get(i).orgCode);
                    favOrgInfo.setParentCode(collectorgresponse.data.results.get(i).parentOrgCode);
                    // The server's hasData flag becomes hasChild.
                    favOrgInfo.setHasChild(collectorgresponse.data.results.get(i).hasData);
                    favOrgInfo.setSort(collectorgresponse.data.results.get(i).sort);

                    favOrgInfos.add(favOrgInfo);
                }
                return favOrgInfos;
            } else {
                return null;
            }
        } else {
            return null;
        }



    }


    /**
     * Resets the shared list before the recursive fetch. A BusinessException is passed on to the
     * caller; any other exception is swallowed, so callers get the pages read so far.
     * Calls are serialized because they share the same field.
     */
    @Override
    public synchronized List<FavChannelInfo> getFavOrgChildChannelsDepth(String orgCode)
            throws BusinessException {
        try{
            // Assigning a new list rather than clearing the old one leaves any list handed out by
            // an earlier call unchanged.
            favChannelInfos = new ArrayList<>();
            getChannelInfos(orgCode, 1);
        }catch (BusinessException e) {
            throw e;
        }catch (Exception e) {
            e.printStackTrace();
        }
        return favChannelInfos;

    }

    @Override
    public List<FavShareUserInfo> getFavShareUsers() throws BusinessException {
        // The session token from TelberenClientEnvironment is appended as the query value of the
        // users path. That full string goes in as the second argument, while the first is left
        // empty.
        String url = URL_GET_USERS + TelberenClientEnvironment.getToken();
        BRMUserGetUsers.Response usercollectionresponse =
                civilInterface.bRMUserGetUsers(
                        "",
                        url,
                        null);
        // Null when no users come back; otherwise one entry per result, with only the user id and
        // name copied.
        if (usercollectionresponse != null && usercollectionresponse.data != null) {

            if(usercollectionresponse.data.results != null
                    && usercollectionresponse.data.results.size() > 0) {
                List<FavShareUserInfo> favShareUserInfoList = new ArrayList<>();
                for (int i = 0; i < usercollectionresponse.data.results.size(); i++) {
                    FavShareUserInfo favShareUserInfo = new FavShareUserInfo();
                    favShareUserInfo.setUserId(usercollectionresponse.data.results.get(i).userId);
                    favShareUserInfo.setUserName(usercollectionresponse.data.results.get(i).userName);
                    favShareUserInfoList.add(favShareUserInfo);
                }
                return favShareUserInfoList;
            }
        }
        return null;
    }

    @Override
    public boolean renameFavOrg(FavOrgInfo favOrgInfo, String name) throws BusinessException {

        // Renaming resends the org through the single-org add call with its existing code, parent
        // and sort, so only the name differs. favOrgInfo must be non-null, and the passed object
        // keeps its old name.
        DevicesManagerCollectionOrganizationsAddSingle.RequestData.OrgInfo orgInfo =
                new DevicesManagerCollectionOrganizationsAddSingle.RequestData.OrgInfo();
        orgInfo.name =  name;
        orgInfo.parentOrgCode = favOrgInfo.getParentCode();
        orgInfo.orgCode = favOrgInfo.getOrgCode();
        orgInfo.sort = favOrgInfo.getSort();
        DevicesManagerCollectionOrganizationsAddSingle.Response response =
                civilInterface.devicesManagerCollectionOrganizationsAddSingle(
                        URL_ADD_SINGLE_ORG,
                        orgInfo,
                        favOrgInfo.getOrgCode(),
                        null);
        return  response != null && response.data != null ;
    }

    @Override
    public boolean shareFavs(List<String> orgCodes, List<String> userIds,
                             List<FavChannelInfo> channelInfos) throws BusinessException {
        List<DevicesManagerCollectionShare.RequestData.OrgsElement> orgs = new ArrayList<>();
        List<DevicesManagerCollectionShare.RequestData.ChannelsElement> channels = new ArrayList<>();
        // Orgs and channels are each sent as a list, empty for null or empty input; userIds go
        // through unchanged.
        if(orgCodes != null && !orgCodes.isEmpty()){
            for (String s:orgCodes) {
                DevicesManagerCollectionShare.RequestData.OrgsElement orgs1 =
                        new DevicesManagerCollectionShare.RequestData.OrgsElement();
                orgs1.orgCode = s;
                orgs.add(orgs1);
            }
        }
        if(channelInfos != null && !channelInfos.isEmpty()){
            for (FavChannelInfo c: channelInfos) {
                DevicesManagerCollectionShare.RequestData.ChannelsElement channels1
                        = new DevicesManagerCollectionShare.RequestData.ChannelsElement();
                channels1.channelCode = c.getChannelCode();
                // As in delFavOrgsChls, a channel is addressed by its code plus its favorite org
                // code.
                channels1.orgCode = c.getFavOrgCode();
                channels.add(channels1);
            }

        }
        DevicesManagerCollectionShare.Response response =
                civilInterface.devicesManagerCollectionShare(
                        URL_COLLECTION_SHARE,
                        orgs,
                        channels,
                        userIds,
                        null);
        return response != null && response.data != null ;
    }
}
