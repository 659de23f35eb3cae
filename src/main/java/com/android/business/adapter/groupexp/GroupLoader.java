/*
 * Loads organization nodes from the device-organization tree endpoint and turns each returned
 * department into a GroupInfo. queryGroupInfo asks CivilImpl for one organization and keeps the
 * first department. queryGroupTree sends its own compressed request through CivilClient and maps
 * every department in response order. Both ask for the same fixed three channel type codes. Parent
 * links are carried by each node's parent id rather than by nesting.
 */
package com.android.business.adapter.groupexp;

import com.android.business.civileexp.CivilImpl;
import com.android.business.client.civileexp.CivilClient;
import com.android.business.entity.GroupInfo;
import com.android.business.exception.BusinessException;
import com.telberen.client.api.Resource.Tree.ResourceTreeGetDeviceOrg;

import java.util.ArrayList;
import java.util.List;

public class GroupLoader {
	
	private final String TAG = getClass().getSimpleName();
	private final static String URI_QUERY_GROUP = "/admin/API/tree/deviceOrg";
	
	/**
	 * Builds the tree request with compression on and waits up to 60000 ms for the reply. The cast
	 * assumes the client returns the matching Response type.
	 */
	private ResourceTreeGetDeviceOrg.Response resourceTreeGetDeviceOrg(String uri, String sort,
			String orgCode, List<String> channelTypes) throws BusinessException {
		ResourceTreeGetDeviceOrg request = new ResourceTreeGetDeviceOrg();
		request.setUri(uri);
		request.urlParam.sort = sort;
		request.urlParam.orgCode = orgCode;
		request.urlParam.channelTypes = channelTypes;
		request.setCompress(true);
		return (ResourceTreeGetDeviceOrg.Response) CivilClient.instance()
				.requestWithTimeOut(request, 60000);
	}
	
	/**
	 * The department code becomes both the uuid and the group id. Device and channel id lists are
	 * set only when the response carries them, so absent lists keep GroupInfo's own default.
	 */
	private GroupInfo readGroupElement(ResourceTreeGetDeviceOrg.ResponseData.DepartmentsElement departmentsElement){
		GroupInfo group = new GroupInfo();
		group.setUuid(departmentsElement.code);
		group.setGroupId(departmentsElement.code);
		group.setGroupName(departmentsElement.name);
		group.setGroupParentId(departmentsElement.parentCode);
		if (departmentsElement.device != null){
			List<String> devIds = new ArrayList<String>();
	        for (ResourceTreeGetDeviceOrg.ResponseData.DepartmentsElement.DeviceElement
	        		deviceElement : departmentsElement.device)
	        	devIds.add(deviceElement.id);
	         group.setDevList(devIds);
		}
		if (departmentsElement.channel != null){
			List<String> channelIds = new ArrayList<String>();
	        for (ResourceTreeGetDeviceOrg.ResponseData.DepartmentsElement.ChannelElement
	        		channelElement : departmentsElement.channel)
	        	channelIds.add(channelElement.id);
	        group.setChannelList(channelIds);
		}
		return group;
	}
	/**
	 * 根据 组织ID获取组织节点信息
	 * @param orgCode
	 * @return
	 * @throws BusinessException
	 */
	public GroupInfo queryGroupInfo(String orgCode) throws BusinessException {

		List<String> channelTypes = new ArrayList<String>();
		channelTypes.add("1");
		channelTypes.add("3");
		channelTypes.add("7");
		String sort = "";
		ResourceTreeGetDeviceOrg.Response response = CivilImpl.getInstance().resourceTreeGetDeviceOrg(
				URI_QUERY_GROUP, orgCode, channelTypes, sort, null);
		// Returns null when the reply has no departments. Otherwise only the first department is
		// converted, and any others are dropped.
		if (response.data.departments != null && ! response.data.departments.isEmpty()){
			return readGroupElement(response.data.departments.get(0));
		}
		return null;
		
	}
	
	
	
	/**
	 * 查询全部组织树，orgCode 未使用
	 * @param orgCode
	 * @return
	 * @throws BusinessException
	 */
	public List<GroupInfo> queryGroupTree(String orgCode) throws BusinessException {

		List<String> channelTypes = new ArrayList<String>();
		channelTypes.add("1");
		channelTypes.add("3");
		channelTypes.add("7");
		String sort = "";
		ResourceTreeGetDeviceOrg.Response response = resourceTreeGetDeviceOrg(
				URI_QUERY_GROUP, sort, "", channelTypes);
		
		// A null department list yields null rather than an empty list, so callers must check for
		// both.
		if (response.data.departments == null)
			return null;

		List<GroupInfo> groupInfos = new ArrayList<GroupInfo>();

		for (ResourceTreeGetDeviceOrg.ResponseData.DepartmentsElement departmentsElement : response.data.departments) {

			GroupInfo group = readGroupElement(departmentsElement);
			groupInfos.add(group);
		}
		return groupInfos;
	}

	

}
