/*
 * Describes the Resource.Tree.GetDevices call, which carries its filters in the JSON body sent
 * with POST. build() serializes data, which holds device code and category lists plus an
 * organization code. It passes that body, the reflected query string and the path suffix to
 * buildExpressApi. UrlParam and UrlPathParam hold only the placeholder fields that both builders
 * skip, so both URL strings come out empty. Response.parseData maps the reply onto nested
 * ResponseData classes: devices, each with units, each with channels.
 */
package com.telberen.client.api.Resource.Tree;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ResourceTreeGetDevices extends OSExpressApiRequest {
	
	public RequestData data;		/* construction parameters */
	public UrlPathParam urlPathParam;	/* request url path  parameters */
	public UrlParam urlParam;		/* request url parameters */
	public static class Response extends OSExpressApiResponse {
		public ResponseData data;	/* response parameters  */
		
		/**
		 * Gson fills the whole nested tree in one call; a JsonParseException, including a
		 * JsonSyntaxException from a mistyped value, prints its stack trace and leaves data
		 * unchanged.
		 */
		@Override
		public void parseData(String dataJsonString) {
			Gson gson = new Gson();
			try { 
				data = gson.fromJson(dataJsonString, ResponseData.class);
			} catch (JsonParseException e) { 
				e.printStackTrace();
			}
		}
	}
	
	/* construction parameters */
	static public class RequestData {
		/**  设备ID列表 */
		public List<String> deviceCodes;
		
		/**  设备categories列表 */
		public List<String> categories;
		/**
		 * Both lists start empty, so an untouched request still sends them as JSON arrays:
		 * deviceCodes ["d1"] with no orgCode gives {"deviceCodes":["d1"],"categories":[]}.
		 */
		public RequestData() {
			deviceCodes = new ArrayList<String>();
			categories = new ArrayList<String>();
		}
		
		/**  区域编码 */
		public String orgCode;
		
		
	}
	
	/* response parameters  */
	static public class ResponseData {
		/**  设备信息列表 */
		public List<DevicesElement> devices;
		/**
		 * The constructor makes a reply without a devices key yield an empty list, since Gson
		 * creates ResponseData through it.
		 */
		public ResponseData() {
			devices = new ArrayList<DevicesElement>();
		}
		
		static public class DevicesElement {
			/**  设备所属的域,表示行政域代码 */
			public String domainId;
			/**  设备编号(国标编号或与sn重复) */
			public String code;
			/**  设备sn号 */
			public String sn;
			/**  设备所属的组织节点 */
			public String orgCode;
			/**  设备型号 */
			public String model;
			/**  设备ip地址 */
			public String deviceIp;
			/**
			 * Kept as a String like the other numeric-looking fields; Gson's String handling
			 * accepts a JSON number here and stores its text.
			 */
			public String devicePort;
			/**  视频节点，信令服务器注册id */
			public String sipId;
			/**  视频节点信令服务器注册密码 */
			public String sipPwd;
			/**  设备名称 */
			public String name;
			/**  设备类型：0(IPC/单时制门口机)，1(NVR/无线NVR/MDVR/MRecord，需要携带相关子通道)，2(DVR/MDVR)，4(SS)，5(PST)，6(电子屏)，7（存储阵列） */
			public String type;
			/**  品牌 */
			public String manufacturer;
			/**  设备分类，CATEGORY_UNKNOWN   = 0;CATEGORY_DVR       = 1;CATEGORY_NVR       = 2; CATEGORY_IPC       = 3; CATEGORY_MDVR      = 4;CATEGORY_MNVR      = 5; CATEGORY_ENCODER   = 6; CATEGORY_DECODER   = 7;CATEGORY_ALARMSERVER = 8; CATEGORY_ITS         = 9; CATEGORY_PC         = 10; CATEGORY_PAD   = 11; CATEGORY_PHONE = 12; CATEGORY_MENSA = 13;CATEGORY_MATRIX = 14;CATEGORY_SS = 15; CATEGORY_CMS = 16; CATEGORY_TEC = 17;CATEGORY_EC = 18;CATEGORY_SIP_SERVER = 19;CATEGORY_BIG_SCREEN = 20;CATEGORY_INSPECTION_ALARMSERVER=21;CATEGORY_MAG_SERVICE=22;CATEGORY_POS=23;CATEGORY_VTO=24;CATEGORY_VTH=25;CATEGORY_VTS=26;CATEGORY_EDS=27;CATEGORY_BLIND=28; CATEGORY_SIREN      = 33;CATEGORY_DOORBELL   = 34; CATEGORY_JC100KBD  = 35; CATEGORY_MASK_SERVER=36;CATEGORY_DPS = 37;CATEGORY_APHORM = 38;CATEGORY_PST = 39;CATEGORY_DOOR_CONTROLLER=40;CATEGORY_KEY_BOARD = 41;CATEGORY_DATA_SVRS=51;CATEGORY_NET_TVS=52;CATEGORY_QD = 1024 */
			public String category;
			/**  设备厂商型号 */
			public String deviceModelStr;
			/**  协议 */
			public String protocol;
			/**  在线状态0：离线，1：在线 */
			public String status;
			public String isVideoNexus;
			/**  硬件版本号 */
			public String hardwareVersion;
			/**  软件版本号 */
			public String softwareVersion;
			/**  替换ipc做注册时候，代理注册服务IP */
			public String proxyIp;
			/**  替换ipc做注册时候，代理注册服务端口 */
			public String proxyPort;
			/**  楼栋信息使能标志：1：启用，0：未启用 */
			public String buildingEnable;
			/**  单元信息使能标志：1：启用，0：未启用 */
			public String unitEnable;
			/**  期别信息使能标志：1：启用，0：未启用 */
			public String phaseEnable;
			/**  登陆方式，0-协议方式，1：onvif,2SDK,如果包含SDK 就不包含协议方式 */
			public String loginType;
			/**  单元(设备下有多个单元的情况) */
			public List<UnitsElement> units;
			/**  用户名 */
			public String userName;
			/**  密码 */
			public String password;
			/**  呼叫号 */
			public String callNumber;
			/**  表示该sip编号下面有哪些对讲设备与之建立了关联 */
			public List<String> vthRelatedConfirmVTOSipId;
			/**
			 * Both lists start empty so devices lacking units or related ids in the reply never
			 * hold null there.
			 */
			public DevicesElement() {
				units = new ArrayList<UnitsElement>();
				vthRelatedConfirmVTOSipId = new ArrayList<String>();
			}
			
			static public class UnitsElement {
				/**  对讲服务ID */
				public String ptsServiceId;
				/**  设备单元号 */
				public String unitSeq;
				/**  单元类型 */
				public String unitType;
				/**  分组编码 */
				public String dynCode;
				/**  分组名称 */
				public String dynName;
				/**  分组类型 */
				public String dynType;
				/**  流类型ipc：1/2/3 nvr :0/1 */
				public String streamType;
				/**  流模式（转发/直连） */
				public String streamMode;
				/**  设备辅助流功能 */
				public String assistStream;
				/**  零通道编码 */
				public String zeroChnEncode;
				/**  第三方设备是否控制 */
				public String thirdPartyControl;
				/**  是否用户隔离N-未启功能，Y-启用功能 */
				public String userIsolate;
				/**  前端协助复合状态 */
				public String conbineStatus;
				/**  前端认证策略 */
				public String unlockModes;
				/**  音视频网络地址 */
				public String voiceClientIp;
				/**  音视频服务端地址 */
				public String voiceServerIp;
				/**  音视频服务端端口 */
				public String voiceServerPort;
				/**  音视频网络状态 */
				public String voiceStatusPort;
				/**  流服务id */
				public String ssServiceId;
				/**  指纹认证 */
				public String fingerPrintAuth;
				/**  人脸认证 */
				public String faceAuth;
				/**  刷卡认证 */
				public String cardAuth;
				/**  编码模式 */
				public String decodeMode;
				/**  通道列表 */
				public List<ChannelsElement> channels;
				/**
				 * Channels default to an empty list for units that omit them.
				 */
				public UnitsElement() {
					channels = new ArrayList<ChannelsElement>();
				}
				
				static public class ChannelsElement {
					/**  通道自增ID */
					public int channelSeq;
					/**  通道编码(国标编码或本地id串) */
					public String channelCode;
					/**  验证码，用于SDK视频验证 */
					public String keyCode;
					/**  行政域代码 */
					public String domainId;
					public String dynCode;
					/**  DB33标准编码 */
					public String db33Code;
					/**  硬件sn */
					public String sn;
					/**  设备通道名称 */
					public String channelName;
					/**  通道类型 */
					public String channelType;
					/**  通道子类型 */
					public String channelSubtype;
					/**  通道所属的编码器通道自增ID */
					public int encoderChnSeq;
					/**  码流类型： 0：主码流，1：子码流 */
					public String videoSource;
					/**  通道状态: 0,离线;1,在线;2,有视频 */
					public String status;
					/**  经度 */
					public String gpsX;
					/**  纬度 */
					public String gpsY;
					/**  地图id */
					public String mapId;
					/**  报警等级 */
					public String alarmLevel;
					/**  资源接入方式：1：上级联网，2：平台直连 */
					public String accessType;
					/**  1: 录像通道; 2: 报警通道; 4: 智能分析通道; 8：声音通道 */
					public String capability;
					/**  操作智能状态 0,开启; 1,关闭 */
					public String intelliState;
					/**  对讲的方式 */
					public String signalType;
					/**  接口类型；1：音频接口；2：门铃接口 */
					public String interfaceType;
					/**  目标检测 true/false */
					public String targetDetection;
					/**  标记是否为人流量节点 "0":非人流量节点;"1":人流量节点 */
					public String forPeopleCount;
					/**  行为分析类型 */
					public String alarmType;
					/**  检测角度 */
					public String detectionAngle;
					/**  检测范围 */
					public String detectionRange;
					/**  POS类型 */
					public String posType;
					/**  POS收银机型号 */
					public String posModel;
					/**  录像类型 */
					public String recordType;
					/**  IPC的IP地址 */
					public String ipcIp;
					public String remoteType;
					/**  组播地址 */
					public String multicastIp;
					/**  组播端口 */
					public String multicastPort;
					/**  VTS通道最大分割数 */
					public String maxSplitNum;
					/**  相机功能 */
					public String cameraFunctions;
					/**  相机类型 */
					public String cameraType;
					/**  智能分析功能(Json字符串 功能列表格式) */
					public String faceFunctions;
				};
			};
		};
	};
	
	/* request url parameters */
	static public class UrlParam {
		
		/**
		 * Only placeholders, which isDefauleField excludes, so getUrlParam always returns the
		 * empty string for this request.
		 */
		public int _nouse;
		
		public boolean hasFieldOf_nouse;
	}
	
	/* request url path  parameters */
	static public class UrlPathParam {
		
		/**
		 * Likewise only placeholders, so getUrlPathParam adds no path segment.
		 */
		public int _nouse;
		
		public boolean hasFieldOf_nouse;
	}
	
	/**
	 * All three holders are created up front so the reflective getters and build never dereference
	 * null.
	 */
	public ResourceTreeGetDevices() {
		data = new RequestData();
		urlPathParam = new UrlPathParam();
		urlParam = new UrlParam();
	}
	
	/**
	 * Matches just the two placeholder names by exact comparison.
	 */
	private boolean isDefauleField(String field) {
		if (field.equals("_nouse") || field.equals("hasFieldOf_nouse")) {
			return true;
        }
		return false;
	}
	
	/**
	 * Everything the caller sets travels in the serialized data body; the query and path arguments
	 * are empty strings here.
	 */
	public boolean build() {
		Gson gson = new Gson();
		return buildExpressApi("POST", getUrlParam(), getUrlPathParam(), "Resource.Tree.GetDevices", gson.toJson(data));
	}
		
	public String getUrlParam() {
		// Walks public fields in the unspecified order getFields returns them.
		Field fields[] = urlParam.getClass().getFields();
		String retUrlParam = "";
		for (Field field : fields) {
			String fieldName  = field.getName();
			if (isDefauleField(fieldName)) {
				continue;
			}
			try {
				Object value = field.get(urlParam);
				// A null field adds nothing; any non-null value becomes name=value.
				if (value != null) {
					String fieldValue = "";
					// The generic type text decides formatting: "class java.lang.String" is used
					// directly, "java.util.List<java.lang.String>" is joined with a trailing comma
					// per item, and other types are concatenated as text.
					String fieldType = field.getGenericType().toString();
					if (fieldType.equals("class java.lang.String")) {
						fieldValue = (String) value;
					} else if (fieldType.equals("java.util.List<java.lang.String>")) {
						fieldValue = "";
						for (String item : (List<String>) value) {
							fieldValue += item + ",";
						}
					} else {
						fieldValue += value;
					}
						// The ampersand is placed only between pairs, so the first pair starts the
						// string with no separator.
						if (!retUrlParam.equals("")) {
											retUrlParam += String.format("&%s=%s", fieldName, fieldValue);
									} else {
											retUrlParam  = String.format("%s=%s", fieldName, fieldValue);
									}
					}	
			} catch (Exception e) {
				// Reflection or cast failures surface as an unchecked exception with this fixed
				// message.
				throw new RuntimeException("getUrlParam invocation has error");
			}
		}
		return retUrlParam;
	}
	
	public String getUrlPathParam() {
		// Builds a path suffix of /value segments, skipping empty strings and non-String types.
		Field fields[] = urlPathParam.getClass().getFields();
		String retPathUrlParam = "";
		for (Field field : fields) {
			String fieldName  = field.getName();
			if (isDefauleField(fieldName)) {
				continue;
			}
			try {
				Object value = field.get(urlPathParam);
				if (value != null) {
					String fieldType = field.getGenericType().toString();
					if (fieldType.equals("class java.lang.String")) {
						if (!((String)value).equals("")) {
							retPathUrlParam += "/" + (String) value;
						}
					} else if (fieldType.equals("java.util.List<java.lang.String>")) {
						for (String item : (List<String>) value) {
							if (item.equals("")) {
								continue;
							}
							retPathUrlParam += "/" + item;
						}
					} 
				}
			} catch (Exception e) {
				// Failures surface unchecked with this fixed message.
				throw new RuntimeException("getPathUrlParam invocation has error");
			}
		}
		return retPathUrlParam;
	}

	/**
	 * Returns this class's Response so the reply is parsed into its ResponseData.
	 */
	public TelberenResponse createResponse() {
		return new Response();
	}

}
