/*
 * Describes one channel as a data entity extending DataInfo. It holds the channel's identity, GPS
 * position, sort order, type, category, state and stream type, rights and capability masks, and
 * optional sub-info objects for the channel's kind. Integer codes are turned into enums by
 * setState(int), setStreamType(int) and ChannelCategory.valueOf(int), and turned back by
 * ChannelStreamType.getValue and parse2Value. Both constructors set the inherited mNodeType to 3.
 * The nested CameraFunction enum and the Rights class give named values for mask bits.
 */
package com.android.business.entity;

public class ChannelInfo extends DataInfo {

	private String groupUId;
	private String sn;
	private String name;
	private String deviceUuid;
	
	private String chnSncode;
	private int sort;
	private double gpsX;
	private double gpsY;
	private ChannelType type;
	private ChannelCategory category;
	private ChannelState state;
	private ChannelStreamType streamType;
	/**
	 * Each Rights constant is a single bit, so this long can hold several of them combined. For
	 * example, 1 | 8 means REAL_MONITOR and PTZ, and a right is tested with (rights & Rights.PTZ)
	 * != 0.
	 */
	private long rights;
	private int index;
	private String backgroudImgURL;
	private long capability;
	private String ip;
	
	private int relation;
	
	private ChannelDoorStatus mChannelDoorStatus;
	
	private boolean hasAddFav = false;
	
	
	/**
	 * Every value in this class is a distinct power of two, from 1 up to 1 << 18. Values 16, 32
	 * and 4096 are not among them.
	 */
	public class Rights {
		
		public final static int REAL_MONITOR = 1;
		public final static int RECORD_PLAY = 2;
		public final static int RECORD_DOWNLOAD = 4;
		public final static int PTZ = 8;
		public final static int ALARM_INPUT = 64;
		public final static int ALARM_OUTPUT = 128;
		public final static int MAMUAL_CONTROL = 256;
		public final static int THIRD_DOOROUT = 512;
		public final static int DOOR_MANAGE = 1024;
		public final static int QUERY_INOUT_REGISTER = 2048;
		public final static int PIC_MONITOR = 8192;
		public final static int VOICE_TALK = 16384;
		public final static int VOICE_ALARMHOST = 32768;
		public final static int RIGHT_PTZ_POINT = 65536;
		public final static int CONFIGURE = 131072;
		/**
		 * Equals 262144, the bit just above CONFIGURE (131072, which is 1 << 17).
		 */
		public final static int ALARMMSG = 1 << 18;
		
	}
	
	
	/**
	 * Calls this() first so that mNodeType is set to 3 before the two sub-info objects are stored.
	 */
	public ChannelInfo(ChannelVideoInputInfo inInfo,ChannelVideoOutputInfo outInfo) {
		this();
		this.mVideoInputInfo = inInfo;
		this.mVideoOutputInfo = outInfo;
	}
	
	private ChannelVideoInputInfo mVideoInputInfo;
	
	public void setState(ChannelState state) {
		this.state = state;
	}
	public void setStreamType(ChannelStreamType streamType) {
		this.streamType = streamType;
	}
	/**
	 * Only 1 becomes Online. Every other value, including 0 and negative numbers, becomes Offline,
	 * so this method never produces Upgrade.
	 */
	public void setState(int stateInt) {
		if (1 == stateInt) {
			state = ChannelState.Online;
		} else {
			state = ChannelState.Offline;
		}
	}
	
    /**
     * Maps 1 to Main, 2 to Assistant and 3 to Third. Any other code, such as 0 or 4, keeps the
     * starting value Main. This is the reverse of ChannelStreamType.getValue.
     */
    public void setStreamType(int streamTypeInt) {
        ChannelStreamType streamType = ChannelStreamType.Main;
        switch (streamTypeInt) {
            case 1:
                streamType = ChannelStreamType.Main;
                break;
            case 2:
                streamType = ChannelStreamType.Assistant;
                break;
            case 3:
                streamType = ChannelStreamType.Third;
                break;
            default:
                break;
        }
        this.streamType = streamType;
    }
    
    private ChannelVideoOutputInfo mVideoOutputInfo;

    private ChannelMixInputInfo mMixInputInfo;
    
    private ChannelPicInputInfo mPicInputInfo;
    
    private ChannelCameraInputInfo mCameraInputInfo;

	public enum ChannelPartState {
		ON,OFF
	}
	
	
	public enum ChannelState {
		Online,
		Offline,
		Upgrade
	}
   
    public enum ChannelStreamType {
        Main,
        Assistant,
        Third;

        /**
         * Returns 1 for null and for Main (through the default branch), 2 for Assistant and 3 for
         * Third, so the result always falls between 1 and 3.
         */
        public static int getValue(ChannelStreamType type) {
            int value = 1;
            if (null == type) {
                return value;
            }
            switch (type) {
                case Assistant:
                    value = 2;
                    break;
                case Third:
                    value = 3;
                    break;
                default:
                    break;
            }
            return value;
        }
    }
	
	public enum ChannelDoorStatus{
        Open,
        Close
	}
    
	/**
	 * mNodeType is inherited from DataInfo. Every ChannelInfo sets it to 3, including through the
	 * two-argument constructor, which calls this one.
	 */
	public ChannelInfo() {
		mNodeType = 3;
	}

	public enum ChannelType {
		Camera,
		PtzCamera,
		AlarmIn,
		AlarmOut,
		Door,
        Pic,
        MixVideoPic,
	    Mac
	}
	
	/**
	 * Each constant carries a code that is not simply its position, for example doorChannel is 7
	 * and mixInputChannel is 111. Code that converts between the enum and its number must use
	 * getValue and valueOf(int), not ordinal().
	 */
	public enum ChannelCategory {
	    videoInputChannel(1),videoOutputChannel(2),alarmInputChannel(3),alarmOutputChannel(4)
        ,doorChannel(7),mac(36), picInputChannel(110),mixInputChannel(111);
        
        private int value;
        
        /**
         * A constant declared without an argument would take the previous constant's value plus
         * one, so one added after mixInputChannel(111) would get 112. The counter sits in a nested
         * class because an enum constructor may not read the enum's own non-constant static
         * fields.
         */
        private ChannelCategory() {
            this(Counter.nextValue);
        }

        public static class Counter {
            private static int nextValue;
            private Counter() {
                
            }
        }

        private ChannelCategory(int value) {
            this.value = value;
            Counter.nextValue = value + 1;
        }
        
        /**
         * This int overload is separate from the generated valueOf(String). It scans the constants
         * in order and returns null for an unknown code such as 5, so callers must handle null.
         */
        public static ChannelCategory valueOf(int val){
            for(ChannelCategory category:values()){
                if(val == category.getValue()){
                    return category;
                }
            }
            return null;
        }
        
        public int getValue() {
            return value;
        }

        /**
         * The value belongs to a constant that the whole process shares. Changing it changes what
         * valueOf(int) and parse2Value give for that category everywhere.
         */
        public void setValue(int value) {
            this.value = value;
        }
        
        /**
         * Returns an empty string for null. Otherwise it returns the code as decimal text, so
         * doorChannel gives "7".
         */
        public static final String parse2Value(ChannelCategory category){
            if(category == null){
                return "";
            }
            return String.valueOf(category.getValue());
        }
	}
    
    public enum CameraType {
        UNKNOW,
        Normal,
        CameraPtz,
        HalfSD,
        Evidence
    }
    
    /**
     * Normal is 0 and every other value is a single bit, so several functions can be combined in
     * one long.
     */
    public enum CameraFunction{
        Normal(0),
        SmartAlarm(1),
        FishEyeFunction(2),
        EFocus(4),
        ThermalImage(8),
        ThermalStatistic(16),
        CrossStatistic(32),
        AreaStatistic(64),
        FaceDetection(128),
        FaceRecognition(256),
        TargetCapture(512),
        PassengerFlow(65536);
        
        private long value;

        private CameraFunction(long value) {
            this.value = value;
            
        }
        
        /**
         * Matches only an exact value. 0 returns Normal, but a combined mask such as 3 (SmartAlarm
         * plus FishEyeFunction) matches nothing and returns null.
         */
        public static CameraFunction valueOf(long val){
            for(CameraFunction function:values()){
                if(val == function.getValue()){
                    return function;
                }
            }
            return null;
        }
        
        public long getValue() {
            return value;
        }

        public void setValue(long value) {
            this.value = value;
        }
        
    }
	
	
    @Override
    public Object clone() throws CloneNotSupportedException {
        // The call goes to the superclass implementation, so whether the sub-info objects are
        // shared or copied depends on that implementation.
        return super.clone();
    }
	
 
	public enum SdcardStatus {
		Exception,
		Nor,
		Nocard,
		Initing
	}
	
    public static enum FormatSdcardResult {
      StartRecover,
      NoSdcard,
      InRecover,
      AlreadyRecover,
      SdcardError
    }
	
	/**
	 * The first eight values are movement directions. They are followed by zoom in and out, stop
	 * and Cruise, and then matching add and reduce steps for zoom, focus and aperture.
	 */
	public enum PtzOperation {
		     up,
		     down,
		     left,
		     right,
		     leftUp,
		     rightUp,
		     leftDown,
		     rightDown,
		     
		     zoomin,
		     zoomout,
		     stop,
		     Cruise,
		     
		     zoomAdd,
		     focusAdd,
		     apertureAdd,
		     
		     zoomReduce,
		     focusReduce,
		     apertureReduce
	}

	/**
	 * The accessor names use the spelling GroupUuId, but they read and write the groupUId field.
	 */
	public String getGroupUuId() {
		return groupUId;
	}
	public String getSn() {
		return sn;
	}
	public String getName() {
		return name;
	}
	public int getSort() {
		return sort;
	}
	public double getGpsX() {
		return gpsX;
	}
	public double getGpsY() {
		return gpsY;
	}
	public String getDeviceUuid() {
		return deviceUuid;
	}
	public ChannelType getType() {
		return type;
	}
	
	public ChannelCategory getCategory() {
		return category;
	}
	
	public ChannelState getState() {
		return state;
	}
	
	public ChannelStreamType getStreamType() {
		return streamType;
	}
	public void setGroupUuId(String groupUuId) {
		this.groupUId = groupUuId;
	}
	public void setSn(String sn) {
		this.sn = sn;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setSort(int sort) {
		this.sort = sort;
	}
	public void setGpsX(double gpsX) {
		this.gpsX = gpsX;
	}
	public void setGpsY(double gpsY) {
		this.gpsY = gpsY;
	}
	public void setDeviceUuid(String deviceUuid) {
		this.deviceUuid = deviceUuid;
	}
	public void setType(ChannelType type) {
		this.type = type;
	}
	
	public void setCategory(ChannelCategory category) {
		this.category = category;
	}
	public long getCapability() {
		return capability;
	}
	public void setCapability(long capability) {
		this.capability = capability;
	}
	
	public long getRights() {
		return rights;
	}
	public void setRights(long rights) {
		this.rights = rights;
	}
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public String getBackgroudImgURL() {
		return backgroudImgURL;
	}
	public void setBackgroudImgURL(String backgroudImgURL) {
		this.backgroudImgURL = backgroudImgURL;
	}

    public String getChnSncode() {
        return chnSncode;
    }

    public void setChnSncode(String chnSncode) {
        this.chnSncode = chnSncode;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }
    

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public ChannelVideoInputInfo getVideoInputInfo() {
        return mVideoInputInfo;
    }

    public void setVideoInputInfo(ChannelVideoInputInfo mVideoInputInfo) {
        this.mVideoInputInfo = mVideoInputInfo;
    }

    /**
     * These accessors keep the field's m prefix in their names, unlike the other sub-info
     * accessors.
     */
    public ChannelVideoOutputInfo getmVideoOutputInfo() {
        return mVideoOutputInfo;
    }

    public void setmVideoOutputInfo(ChannelVideoOutputInfo mVideoOutputInfo) {
        this.mVideoOutputInfo = mVideoOutputInfo;
    }

    public ChannelDoorStatus getChannelDoorStatus() {
        return mChannelDoorStatus;
    }

    public void setChannelDoorStatus(ChannelDoorStatus mChannelDoorStatus) {
        this.mChannelDoorStatus = mChannelDoorStatus;
    }

    public ChannelCameraInputInfo getCameraInputInfo() {
        return mCameraInputInfo;
    }

    public void setCameraInputInfo(ChannelCameraInputInfo mCameraInputInfo) {
        this.mCameraInputInfo = mCameraInputInfo;
    }
    

    /**
     * hasAddFav starts as false and changes only through setHasAddFav.
     */
    public boolean isHasAddFav() {
        return hasAddFav;
    }

    public void setHasAddFav(boolean hasAddFav) {
        this.hasAddFav = hasAddFav;
    }
    

    public void setMixInputInfo(ChannelMixInputInfo mChannelMixInputInfo) {
        this.mMixInputInfo = mChannelMixInputInfo;
    }
    

    public void setPicInputInfo(ChannelPicInputInfo picInputInfo) {
        this.mPicInputInfo = picInputInfo;
    }
}
