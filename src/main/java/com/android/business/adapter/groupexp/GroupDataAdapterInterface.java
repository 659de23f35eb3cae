/*
 * Contract for group and device data: devices of an organization, devices behind channel or device
 * code lists, group nodes and trees, channel status, media keys for a channel and a time range,
 * and user function lists. Each method may throw BusinessException.
 */
package com.android.business.adapter.groupexp;

import com.android.business.adapter.DeviceWithChannelList;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.VictoryKey;
import com.android.business.exception.BusinessException;

import java.util.List;

public interface GroupDataAdapterInterface {

	/**
	 * 通过组织id获取设备列表
	 * @param orgId ：组织id
	 * @param orgChannelTypes ： 可选择 查询的通道类型，传空值查询所有；
	 * @return
	 * @throws BusinessException
	 */
	public DeviceWithChannelList getDeviceList(String orgId, List<String> orgChannelTypes)
	 throws BusinessException;

	/**
	 * 通过通道id获取关联的设备情况
	 * 
	 * @param channelList
	 * @return
	 * @throws BusinessException
	 */
	public DeviceWithChannelList getDeviceListByChannelList(List<String> channelList)
			throws BusinessException;

	/**
	 * 通过设备编码获取关联的设备情况
	 * @param deviceCodeList
	 * @return
	 * @throws BusinessException
	 */
	public DeviceWithChannelList getDeviceList(List<String> deviceCodeList)
			throws BusinessException;
	
	public GroupInfo queryGroupInfo(String code) throws BusinessException;
	
	public List<GroupInfo> queryGroupTree(String code) throws BusinessException;
	
	public void queryChannelStatus(String channelId, int type) throws BusinessException;

	public VictoryKey getCurrentMediaVK(String channelId) throws BusinessException;
	
	/**
	 * start and end bound the time range of the keys returned for the channel. The implementation
	 * here passes them unchanged to its device loader.
	 */
	public List<VictoryKey> getMediaVKs(String channelId, long start, long end)throws BusinessException;

	
	public void setUserFunction(List<String> functionList) throws BusinessException;
}
