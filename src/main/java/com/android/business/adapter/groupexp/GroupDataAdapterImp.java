/*
 * Serves group and device lookups by passing each call to one of two loaders it owns: organization
 * tree queries go to GroupLoader, and device and media key queries go to DeviceQueryManager. The
 * channel-list lookup first reduces channel ids to distinct device codes and then reuses the
 * device-code lookup. One shared instance is reached through getInstance.
 */
package com.android.business.adapter.groupexp;

import com.android.business.adapter.DeviceWithChannelList;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.VictoryKey;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class GroupDataAdapterImp implements GroupDataAdapterInterface {
	
	GroupLoader mGroupLoader = new GroupLoader();
	DeviceQueryManager mDevLoader = new DeviceQueryManager();
	
	
	/**
	 * 通过组织id获取设备列表
	 * @param orgId ：组织id
	 * @param orgChannelTypes ： 可选择 查询的通道类型，传空值查询所有；
	 * @return
	 * @throws BusinessException
	 */
	@Override
	public DeviceWithChannelList getDeviceList(String orgId, List<String> orgChannelTypes) throws BusinessException {
		
		return mDevLoader.queryOrgDevList(orgId, orgChannelTypes);
	}

	/**
	 * 通过通道id获取关联的设备情况
	 * 
	 * @param list
	 * @return
	 * @throws BusinessException
	 */
	@Override
	public DeviceWithChannelList getDeviceListByChannelList(List<String> list)
			throws BusinessException {
        // Null or empty input fails at once with BusinessException code 10, and no query is sent.
        if(list == null || list.size() == 0){
           throw new BusinessException(10);
        }
        // The set merges repeated prefixes, so "d1$1$0" and "d1$1$2" both give one "d1". An id
        // with no "$", or with "$" at index 0, adds nothing. If every id is skipped, an empty list
        // is still passed on.
        HashSet<String> idLs = new HashSet<String>();
		for (String string : list) {
			int spliIndex = string.indexOf("$");
			if(spliIndex > 0){
				idLs.add(string.substring(0, spliIndex));
			}
		}
		
		return getDeviceList(new ArrayList<String>(idLs));
	}
	
	@Override
	public DeviceWithChannelList getDeviceList(List<String> deviceCodeList) throws BusinessException {
		return mDevLoader.queryDevList(deviceCodeList);
	}
	
	/**
	 * The nested holder class builds the instance when it is first initialized, which the JVM does
	 * once, on the first call here.
	 */
	public static GroupDataAdapterImp getInstance(){
		return Instance.instance;		
	}
	
	public static class Instance{
		static GroupDataAdapterImp instance = new GroupDataAdapterImp();

		private Instance(){}
	}
	

	@Override
	public GroupInfo queryGroupInfo(String code)
			throws BusinessException {
		
		return mGroupLoader.queryGroupInfo(code);
	}
	
	@Override
	public List<GroupInfo> queryGroupTree(String code) throws BusinessException {
		
		return mGroupLoader.queryGroupTree(code);
	}
	
	@Override
	public void queryChannelStatus(String channelId, int type)
			throws BusinessException {
	}

	@Override
	public VictoryKey getCurrentMediaVK(String channelId)
			throws BusinessException {
		
		return mDevLoader.getCurrentMediaVK(channelId);
	}

	@Override
	public List<VictoryKey> getMediaVKs(String channelId, long start, long end)
			throws BusinessException {
		return mDevLoader.getMediaVKs(channelId, start, end);
	}

	@Override
	public void setUserFunction(List<String> channelIds)
			throws BusinessException {
		
	}
}
