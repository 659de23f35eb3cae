package com.android.business.civileexp;

import com.android.business.client.civileexp.CivilClient;
import com.android.business.exception.BusinessException;
import com.telberen.client.api.BRM.FaceRepository.BRMFaceRepositoryGetByPicture;
import com.telberen.client.api.BRM.FaceRepository.BRMFaceRepositoryGetRepositorys;
import com.telberen.client.api.BRM.User.BRMUserGetMenuRights;
import com.telberen.client.api.BRM.User.BRMUserGetRightUsers;
import com.telberen.client.api.BRM.User.BRMUserGetUsers;
import com.telberen.client.api.DMS.Ptz.DMSPtzGetPresetPoints;
import com.telberen.client.api.DMS.Ptz.DMSPtzOperateCamera;
import com.telberen.client.api.DMS.Ptz.DMSPtzOperateDirect;
import com.telberen.client.api.DMS.Ptz.DMSPtzOperatePresetPoint;
import com.telberen.client.api.DMS.Ptz.DMSPtzSitPosition;
import com.telberen.client.api.DevicesManager.Collection.DevicesManagerCollectionBatchDelete;
import com.telberen.client.api.DevicesManager.Collection.DevicesManagerCollectionChannelsAdd;
import com.telberen.client.api.DevicesManager.Collection.DevicesManagerCollectionChannelsDelete;
import com.telberen.client.api.DevicesManager.Collection.DevicesManagerCollectionChannelsQuery;
import com.telberen.client.api.DevicesManager.Collection.DevicesManagerCollectionOrganizationsAddSingle;
import com.telberen.client.api.DevicesManager.Collection.DevicesManagerCollectionOrganizationsQuery;
import com.telberen.client.api.DevicesManager.Collection.DevicesManagerCollectionShare;
import com.telberen.client.api.Express.AlarmRule.ExpressAlarmRuleGetStayNumberRule;
import com.telberen.client.api.Express.AlarmRule.ExpressAlarmRuleGetStayNumberRules;
import com.telberen.client.api.Express.App.ExpressAppGetMessageSubscribeStatus;
import com.telberen.client.api.Express.App.ExpressAppRegisterDevice;
import com.telberen.client.api.Express.App.ExpressAppSubscribeMessage;
import com.telberen.client.api.Express.Map.ExpressMapGetAllChannelsCount;
import com.telberen.client.api.Express.Map.ExpressMapGetAllGisChannels;
import com.telberen.client.api.Express.Map.ExpressMapGetBitChannels;
import com.telberen.client.api.Express.Map.ExpressMapGetBitMapInfos;

import java.util.List;
import java.util.Map;

/**
 * Implements CivilInterface by turning each call into one request object and sending it through
 * the shared CivilClient instance. Every method follows the same order: set the URI, copy the
 * arguments into the request's data, urlParam or urlPathParam fields, attach the headers, then
 * send with the caller's timeout. The request is built fresh on each call, so no state is carried
 * between calls.
 */
public class CivilImpl implements CivilInterface{
	@Override
	public BRMFaceRepositoryGetByPicture.Response bRMFaceRepositoryGetByPicture(
		String UrlUri,
		String RequestData_optional,
		String RequestData_locale,
		String RequestData_repositoryId,
		String RequestData_imageData,
		String RequestData_similarity,
		String RequestData_page,
		String RequestData_pageSize,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		BRMFaceRepositoryGetByPicture request = new BRMFaceRepositoryGetByPicture();
		// setUri comes before the payload fields, and the headers are attached last, just before
		// sending. Any new wrapper should keep this same order so that all the methods build their
		// requests alike.
		request.setUri(UrlUri);
		// The arguments are assigned as they are, with no null or blank check. A null value
		// reaches the request unchanged, and how it is serialized is left to the request class.
		request.data.optional=RequestData_optional;
		request.data.locale=RequestData_locale;
		request.data.repositoryId=RequestData_repositoryId;
		request.data.imageData=RequestData_imageData;
		request.data.similarity=RequestData_similarity;
		request.data.page=RequestData_page;
		request.data.pageSize=RequestData_pageSize;
		// The caller's header map is handed straight to the request. This method neither adds
		// headers nor fills in defaults, so any required headers must already be in the map.
		request.setHttpHeaderPropertyMap(requestHeadMap);
		// The cast depends on requestWithTimeOut returning the Response type nested in the request
		// class it was given. If a request class is paired with a different Response type, this
		// fails at run time with a ClassCastException, not at compile time.
		return (BRMFaceRepositoryGetByPicture.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	@Override
	public BRMFaceRepositoryGetRepositorys.Response bRMFaceRepositoryGetRepositorys(
		String UrlUri,
		String RequestData_optional,
		String RequestData_locale,
		BRMFaceRepositoryGetRepositorys.RequestData.SearchInfo RequestData_searchInfo,
		BRMFaceRepositoryGetRepositorys.RequestData.PageInfo RequestData_pageInfo,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		BRMFaceRepositoryGetRepositorys request = new BRMFaceRepositoryGetRepositorys();
		request.setUri(UrlUri);
		request.data.optional=RequestData_optional;
		request.data.locale=RequestData_locale;
		// searchInfo and pageInfo are nested types of the request class, so callers must build
		// them from BRMFaceRepositoryGetRepositorys.RequestData rather than from any similarly
		// named type.
		request.data.searchInfo=RequestData_searchInfo;
		request.data.pageInfo=RequestData_pageInfo;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (BRMFaceRepositoryGetRepositorys.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	@Override
	public BRMUserGetMenuRights.Response bRMUserGetMenuRights(
		String UrlUri,
		String RequestData_optional,
		String RequestData_menuType,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		BRMUserGetMenuRights request = new BRMUserGetMenuRights();
		request.setUri(UrlUri);
		request.data.optional=RequestData_optional;
		request.data.menuType=RequestData_menuType;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (BRMUserGetMenuRights.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	@Override
	public BRMUserGetRightUsers.Response bRMUserGetRightUsers(
		String UrlUri,
		String RequestData_optional,
		String RequestData_resourceId,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		BRMUserGetRightUsers request = new BRMUserGetRightUsers();
		request.setUri(UrlUri);
		request.data.optional=RequestData_optional;
		request.data.resourceId=RequestData_resourceId;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (BRMUserGetRightUsers.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	@Override
	public BRMUserGetUsers.Response bRMUserGetUsers(
		String UrlUri,
		String RequestData_optional,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		BRMUserGetUsers request = new BRMUserGetUsers();
		request.setUri(UrlUri);
		request.data.optional=RequestData_optional;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (BRMUserGetUsers.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	@Override
	public DMSPtzGetPresetPoints.Response dMSPtzGetPresetPoints(
		String UrlUri,
		String RequestData_optional,
		String RequestData_channelId,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		DMSPtzGetPresetPoints request = new DMSPtzGetPresetPoints();
		request.setUri(UrlUri);
		request.data.optional=RequestData_optional;
		request.data.channelId=RequestData_channelId;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (DMSPtzGetPresetPoints.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	@Override
	public DMSPtzOperateCamera.Response dMSPtzOperateCamera(
		String UrlUri,
		String RequestData_optional,
		String RequestData_channelId,
		String RequestData_operateType,
		String RequestData_command,
		String RequestData_direct,
		String RequestData_step,
		String RequestData_extend,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		DMSPtzOperateCamera request = new DMSPtzOperateCamera();
		request.setUri(UrlUri);
		request.data.optional=RequestData_optional;
		request.data.channelId=RequestData_channelId;
		request.data.operateType=RequestData_operateType;
		request.data.command=RequestData_command;
		request.data.direct=RequestData_direct;
		request.data.step=RequestData_step;
		// extend is copied along with the other fields and is not interpreted by this method.
		request.data.extend=RequestData_extend;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (DMSPtzOperateCamera.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	@Override
	public DMSPtzOperateDirect.Response dMSPtzOperateDirect(
		String UrlUri,
		String RequestData_optional,
		String RequestData_channelId,
		String RequestData_command,
		String RequestData_direct,
		String RequestData_stepX,
		String RequestData_stepY,
		String RequestData_extend,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		DMSPtzOperateDirect request = new DMSPtzOperateDirect();
		request.setUri(UrlUri);
		request.data.optional=RequestData_optional;
		request.data.channelId=RequestData_channelId;
		request.data.command=RequestData_command;
		request.data.direct=RequestData_direct;
		request.data.stepX=RequestData_stepX;
		request.data.stepY=RequestData_stepY;
		// stepX and stepY are passed as Strings, so this method does no numeric check or range
		// check on them.
		request.data.extend=RequestData_extend;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (DMSPtzOperateDirect.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	@Override
	public DMSPtzOperatePresetPoint.Response dMSPtzOperatePresetPoint(
		String UrlUri,
		String RequestData_optional,
		String RequestData_channelId,
		String RequestData_operateType,
		String RequestData_presetPointCode,
		String RequestData_presetPointName,
		String RequestData_startTime,
		String RequestData_endTime,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		DMSPtzOperatePresetPoint request = new DMSPtzOperatePresetPoint();
		request.setUri(UrlUri);
		request.data.optional=RequestData_optional;
		request.data.channelId=RequestData_channelId;
		request.data.operateType=RequestData_operateType;
		request.data.presetPointCode=RequestData_presetPointCode;
		request.data.presetPointName=RequestData_presetPointName;
		// startTime and endTime are passed as given. Their order and format are not checked here.
		request.data.startTime=RequestData_startTime;
		request.data.endTime=RequestData_endTime;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (DMSPtzOperatePresetPoint.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	@Override
	public DMSPtzSitPosition.Response dMSPtzSitPosition(
		String UrlUri,
		String RequestData_optional,
		String RequestData_channelId,
		String RequestData_pointX,
		String RequestData_pointY,
		String RequestData_pointZ,
		String RequestData_extend,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		DMSPtzSitPosition request = new DMSPtzSitPosition();
		request.setUri(UrlUri);
		request.data.optional=RequestData_optional;
		request.data.channelId=RequestData_channelId;
		// The coordinates are passed as Strings without being parsed, so a value that is not a
		// number is sent unchanged.
		request.data.pointX=RequestData_pointX;
		request.data.pointY=RequestData_pointY;
		request.data.pointZ=RequestData_pointZ;
		request.data.extend=RequestData_extend;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (DMSPtzSitPosition.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	@Override
	public DevicesManagerCollectionBatchDelete.Response devicesManagerCollectionBatchDelete(
		String UrlUri,
		List<DevicesManagerCollectionBatchDelete.RequestData.OrgsElement> RequestData_orgs,
		List<DevicesManagerCollectionBatchDelete.RequestData.ChannelsElement> RequestData_channels,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		DevicesManagerCollectionBatchDelete request = new DevicesManagerCollectionBatchDelete();
		request.setUri(UrlUri);
		// The lists are assigned by reference. If the caller changes a list after this assignment
		// but before the request is serialized, the request sees the change.
		request.data.orgs=RequestData_orgs;
		request.data.channels=RequestData_channels;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (DevicesManagerCollectionBatchDelete.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	@Override
	public DevicesManagerCollectionChannelsAdd.Response devicesManagerCollectionChannelsAdd(
		String UrlUri,
		List<DevicesManagerCollectionChannelsAdd.RequestData.DataElement> RequestData_data,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		DevicesManagerCollectionChannelsAdd request = new DevicesManagerCollectionChannelsAdd();
		request.setUri(UrlUri);
		// This endpoint puts its whole payload in a single list field, so the list's name, data,
		// is repeated inside request.data.
		request.data.data=RequestData_data;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (DevicesManagerCollectionChannelsAdd.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	@Override
	public DevicesManagerCollectionChannelsDelete.Response devicesManagerCollectionChannelsDelete(
		String UrlUri,
		String UrlPathParamchannelCode,
		String UrlParamorgCodes,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		DevicesManagerCollectionChannelsDelete request = new DevicesManagerCollectionChannelsDelete();
		request.setUri(UrlUri);
		// The channel code goes into the URL path, while the organization codes go into the query
		// string. Swapping the two would send the request to a different resource path.
		request.urlPathParam.channelCode=UrlPathParamchannelCode;
		request.urlParam.orgCodes=UrlParamorgCodes;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (DevicesManagerCollectionChannelsDelete.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	@Override
	public DevicesManagerCollectionChannelsQuery.Response devicesManagerCollectionChannelsQuery(
		String UrlUri,
		String UrlParamkeyWord,
		int UrlParamnodeType,
		String UrlParamnodeCodes,
		String UrlParampage,
		String UrlParampageSize,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		DevicesManagerCollectionChannelsQuery request = new DevicesManagerCollectionChannelsQuery();
		request.setUri(UrlUri);
		request.urlParam.keyWord=UrlParamkeyWord;
		// nodeType is a primitive int, so it is always sent and cannot be left out. A caller who
		// means "no type" still passes a number, 0 at least.
		request.urlParam.nodeType=UrlParamnodeType;
		request.urlParam.nodeCodes=UrlParamnodeCodes;
		request.urlParam.page=UrlParampage;
		request.urlParam.pageSize=UrlParampageSize;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (DevicesManagerCollectionChannelsQuery.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	@Override
	public DevicesManagerCollectionOrganizationsAddSingle.Response devicesManagerCollectionOrganizationsAddSingle(
		String UrlUri,
		DevicesManagerCollectionOrganizationsAddSingle.RequestData.OrgInfo RequestData_orgInfo,
		String UrlPathParamorgCode,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		DevicesManagerCollectionOrganizationsAddSingle request = new DevicesManagerCollectionOrganizationsAddSingle();
		request.setUri(UrlUri);
		request.data.orgInfo=RequestData_orgInfo;
		// The request carries both a body, orgInfo, and a path parameter, orgCode. Both are set
		// independently, and nothing here checks that they agree.
		request.urlPathParam.orgCode=UrlPathParamorgCode;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (DevicesManagerCollectionOrganizationsAddSingle.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	@Override
	public DevicesManagerCollectionOrganizationsQuery.Response devicesManagerCollectionOrganizationsQuery(
		String UrlUri,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		// This request has no parameters besides the URI and headers, so what it returns depends
		// only on those.
		DevicesManagerCollectionOrganizationsQuery request = new DevicesManagerCollectionOrganizationsQuery();
		request.setUri(UrlUri);
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (DevicesManagerCollectionOrganizationsQuery.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	@Override
	public DevicesManagerCollectionShare.Response devicesManagerCollectionShare(
		String UrlUri,
		List<DevicesManagerCollectionShare.RequestData.OrgsElement> RequestData_orgs,
		List<DevicesManagerCollectionShare.RequestData.ChannelsElement> RequestData_channels,
		List<String> RequestData_userIds,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		DevicesManagerCollectionShare request = new DevicesManagerCollectionShare();
		request.setUri(UrlUri);
		request.data.orgs=RequestData_orgs;
		request.data.channels=RequestData_channels;
		request.data.userIds=RequestData_userIds;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (DevicesManagerCollectionShare.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	@Override
	public ExpressAlarmRuleGetStayNumberRule.Response expressAlarmRuleGetStayNumberRule(
		String UrlUri,
		String UrlPathParamid,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		ExpressAlarmRuleGetStayNumberRule request = new ExpressAlarmRuleGetStayNumberRule();
		request.setUri(UrlUri);
		// The id is placed in the URL path rather than in the body.
		request.urlPathParam.id=UrlPathParamid;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (ExpressAlarmRuleGetStayNumberRule.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	@Override
	public ExpressAlarmRuleGetStayNumberRules.Response expressAlarmRuleGetStayNumberRules(
		String UrlUri,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		// This request has no parameters besides the URI and headers, so what it returns depends
		// only on those.
		ExpressAlarmRuleGetStayNumberRules request = new ExpressAlarmRuleGetStayNumberRules();
		request.setUri(UrlUri);
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (ExpressAlarmRuleGetStayNumberRules.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	@Override
	public ExpressAppGetMessageSubscribeStatus.Response expressAppGetMessageSubscribeStatus(
		String UrlUri,
		String UrlParammsgType,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		ExpressAppGetMessageSubscribeStatus request = new ExpressAppGetMessageSubscribeStatus();
		request.setUri(UrlUri);
		request.urlParam.msgType=UrlParammsgType;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (ExpressAppGetMessageSubscribeStatus.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	@Override
	public ExpressAppRegisterDevice.Response expressAppRegisterDevice(
		String UrlUri,
		String RequestData_mac,
		String RequestData_deviceType,
		String RequestData_deviceToken,
		String RequestData_locale,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		ExpressAppRegisterDevice request = new ExpressAppRegisterDevice();
		request.setUri(UrlUri);
		// The mac, deviceType, deviceToken and locale values are sent as given, with no format
		// check in this method.
		request.data.mac=RequestData_mac;
		request.data.deviceType=RequestData_deviceType;
		request.data.deviceToken=RequestData_deviceToken;
		request.data.locale=RequestData_locale;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (ExpressAppRegisterDevice.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	@Override
	public ExpressAppSubscribeMessage.Response expressAppSubscribeMessage(
		String UrlUri,
		String RequestData_status,
		String RequestData_msgType,
		String RequestData_msgData,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		ExpressAppSubscribeMessage request = new ExpressAppSubscribeMessage();
		request.setUri(UrlUri);
		// status is a String rather than a boolean, so its accepted values are set by the
		// receiving service and are not checked here.
		request.data.status=RequestData_status;
		request.data.msgType=RequestData_msgType;
		request.data.msgData=RequestData_msgData;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (ExpressAppSubscribeMessage.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	@Override
	public ExpressMapGetAllChannelsCount.Response expressMapGetAllChannelsCount(
		String UrlUri,
		String UrlParamorgType,
		double UrlParamminMapY,
		double UrlParamminMapX,
		double UrlParammaxMapY,
		double UrlParammaxMapX,
		String UrlParamuserId,
		String UrlParampageSize,
		boolean UrlParamisIgnoreMapInfo,
		int UrlParamcurrentPage,
		String UrlParamtype,
		String UrlParamclientType,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		ExpressMapGetAllChannelsCount request = new ExpressMapGetAllChannelsCount();
		request.setUri(UrlUri);
		request.urlParam.orgType=UrlParamorgType;
		// The bounding box is given as four primitive doubles, so all four are always sent. This
		// method does not check that the minimum values are at or below the maximum values. For
		// example, a minMapX of 120.5 with a maxMapX of 120.1 is passed on unchanged.
		request.urlParam.minMapY=UrlParamminMapY;
		request.urlParam.minMapX=UrlParamminMapX;
		request.urlParam.maxMapY=UrlParammaxMapY;
		request.urlParam.maxMapX=UrlParammaxMapX;
		request.urlParam.userId=UrlParamuserId;
		request.urlParam.pageSize=UrlParampageSize;
		// isIgnoreMapInfo and currentPage are primitives, so they always have a value. By
		// contrast, pageSize is a String and can be null.
		request.urlParam.isIgnoreMapInfo=UrlParamisIgnoreMapInfo;
		request.urlParam.currentPage=UrlParamcurrentPage;
		request.urlParam.type=UrlParamtype;
		request.urlParam.clientType=UrlParamclientType;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (ExpressMapGetAllChannelsCount.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	@Override
	public ExpressMapGetAllGisChannels.Response expressMapGetAllGisChannels(
		String UrlUri,
		String UrlParamorgType,
		double UrlParamminMapY,
		double UrlParamminMapX,
		double UrlParammaxMapY,
		double UrlParammaxMapX,
		String UrlParamuserId,
		String UrlParampageSize,
		boolean UrlParamisIgnoreMapInfo,
		int UrlParamcurrentPage,
		String UrlParamtype,
		String UrlParamclientType,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		ExpressMapGetAllGisChannels request = new ExpressMapGetAllGisChannels();
		request.setUri(UrlUri);
		request.urlParam.orgType=UrlParamorgType;
		// The parameters match expressMapGetAllChannelsCount field for field. A change to one of
		// these two requests usually needs to be made to the other as well.
		request.urlParam.minMapY=UrlParamminMapY;
		request.urlParam.minMapX=UrlParamminMapX;
		request.urlParam.maxMapY=UrlParammaxMapY;
		request.urlParam.maxMapX=UrlParammaxMapX;
		request.urlParam.userId=UrlParamuserId;
		request.urlParam.pageSize=UrlParampageSize;
		request.urlParam.isIgnoreMapInfo=UrlParamisIgnoreMapInfo;
		request.urlParam.currentPage=UrlParamcurrentPage;
		request.urlParam.type=UrlParamtype;
		request.urlParam.clientType=UrlParamclientType;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (ExpressMapGetAllGisChannels.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	@Override
	public ExpressMapGetBitChannels.Response expressMapGetBitChannels(
		String UrlUri,
		String UrlParamorgType,
		String UrlParamuserId,
		String UrlParammapId,
		boolean UrlParamisIgnoreMapInfo,
		int UrlParamcurrentPage,
		String UrlParamtype,
		String UrlParamclientType,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		ExpressMapGetBitChannels request = new ExpressMapGetBitChannels();
		request.setUri(UrlUri);
		request.urlParam.orgType=UrlParamorgType;
		request.urlParam.userId=UrlParamuserId;
		// Channels are chosen by mapId rather than by a coordinate box. Unlike the other map
		// queries, no pageSize is sent.
		request.urlParam.mapId=UrlParammapId;
		request.urlParam.isIgnoreMapInfo=UrlParamisIgnoreMapInfo;
		request.urlParam.currentPage=UrlParamcurrentPage;
		request.urlParam.type=UrlParamtype;
		request.urlParam.clientType=UrlParamclientType;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (ExpressMapGetBitChannels.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
	@Override
	public ExpressMapGetBitMapInfos.Response expressMapGetBitMapInfos(
		String UrlUri,
		String UrlParamclientType,
		Map<String, String> requestHeadMap,int timeout)
		throws BusinessException{
		ExpressMapGetBitMapInfos request = new ExpressMapGetBitMapInfos();
		request.setUri(UrlUri);
		request.urlParam.clientType=UrlParamclientType;
		request.setHttpHeaderPropertyMap(requestHeadMap);
		return (ExpressMapGetBitMapInfos.Response) CivilClient.instance().requestWithTimeOut(request,timeout);
	}
}
