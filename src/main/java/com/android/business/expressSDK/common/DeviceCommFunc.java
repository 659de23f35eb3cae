/*
 * Converts a CMS device main type and sub-type pair into the app-wide DeviceType enum.
 * covDeviceType picks a range base from DeviceType for the main type, adds the sub-type to it as
 * an offset, and passes the sum to DeviceType.parseToEnum. The main-type codes it compares against
 * are the nested CMSDevMainType constants. The class keeps no state, so calls may come in any
 * order and from any thread.
 */
package com.android.business.expressSDK.common;

import com.android.business.entity.DeviceType;

/**
 * Holds only static helpers, so no instance is needed.
 */
public class DeviceCommFunc {
    /**
     * @param type CMS设备基类型
     * @param sub  CMS设备子类型
     * @return 转换为App设备统一类型
     */
    public static DeviceType covDeviceType(int type, int sub) {
        // Unified integer code handed to parseToEnum; every branch below assigns it exactly once,
        // so it is always set before the return.
        int subType;
        // Each main type selects its matching *_BEGIN base from DeviceType and adds sub as an
        // offset, e.g. type DEV_DEC (2) with sub 3 gives getIntValue(DEV_TYPE_DEC_BEGIN) + 3. sub
        // is not range-checked, so a negative or large value moves the code outside that base's
        // own range, and int addition wraps on overflow.
        if (CMSDevMainType.DEV_ENC == type) {
            subType = DeviceType.getIntValue(DeviceType.DEV_TYPE_ENC_BEGIN) + sub;
        } else if (CMSDevMainType.DEV_DEC == type) {
            subType = DeviceType.getIntValue(DeviceType.DEV_TYPE_DEC_BEGIN) + sub;
        } else if (CMSDevMainType.DEV_TVWALL == type) {
            subType = DeviceType.getIntValue(DeviceType.DEV_TYPE_TVWALL_BEGIN) + sub;
        } else if (CMSDevMainType.DEV_BAYONET == type) {
            subType = DeviceType.getIntValue(DeviceType.DEV_TYPE_BAYONET_BEGIN) + sub;
        } else if (CMSDevMainType.DEV_MARTIX == type) {
            subType = DeviceType.getIntValue(DeviceType.DEV_TYPE_MATRIX_BEGIN) + sub;
        } else if (CMSDevMainType.DEV_IVS == type) {
            subType = DeviceType.getIntValue(DeviceType.DEV_TYPE_IVS_BEGIN) + sub;
        } else if (CMSDevMainType.DEV_ALARM == type) {
            subType = DeviceType.getIntValue(DeviceType.DEV_TYPE_ALARM_BEGIN) + sub;
        } else if (CMSDevMainType.DEV_DOORCTRL == type) {
            subType = DeviceType.getIntValue(DeviceType.DEV_TYPE_DOORCTRL_BEGIN) + sub;
        } else if (CMSDevMainType.DEV_PE == type) {
            subType = DeviceType.getIntValue(DeviceType.DEV_TYPE_PE_BEGIN) + sub;
        } else if (CMSDevMainType.DEV_VOICE == type) {
            subType = DeviceType.getIntValue(DeviceType.DEV_TYPE_VOICE_BEGIN) + sub;
        } else if (CMSDevMainType.DEV_IP == type) {
            subType = DeviceType.getIntValue(DeviceType.DEV_TYPE_IP_BEGIN) + sub;
        } else if (CMSDevMainType.DEV_MULTIFUN_ALARM == type) {
            subType = DeviceType.getIntValue(DeviceType.DEV_TYPE_MULTIFUNALARM_BEGIN) + sub;
        } else if (CMSDevMainType.DEV_SLUICE == type) {
            subType = DeviceType.getIntValue(DeviceType.DEV_TYPE_SLUICE_BEGIN) + sub;
        } else if (CMSDevMainType.DEV_ELECTRIC == type) {
            subType = DeviceType.getIntValue(DeviceType.DEV_TYPE_ELECTRIC_BEGIN) + sub;
        }else if (CMSDevMainType.DEV_LED == type) {
            subType = DeviceType.getIntValue(DeviceType.DEV_TYPE_LED_BEGIN) + sub;
        }else if (CMSDevMainType.DEV_PATROL == type) {
            subType = DeviceType.getIntValue(DeviceType.DEV_TYPE_PATROL_BEGIN) + sub;
        }else if (CMSDevMainType.DEV_VIBRATIONFIBER == type) {
            subType = DeviceType.getIntValue(DeviceType.DEV_TYPE_VIBRATIONFIBER_BEGIN) + sub;
        }else if (CMSDevMainType.DEV_SENTRY_BOX == type) {
            subType = DeviceType.getIntValue(DeviceType.DEV_TYPE_SENTRY_BOX_BEGIN) + sub;
        }else if (CMSDevMainType.DEV_COURT == type) {
            subType = DeviceType.getIntValue(DeviceType.DEV_TYPE_COURT_BEGIN) + sub;
        }else if (CMSDevMainType.DEV_VIDEO_TALK == type) {
            subType = DeviceType.getIntValue(DeviceType.DEV_TYPE_VIDEO_TALK_BEGIN) + sub;
        }else if(CMSDevMainType.DEV_BROADCAST == type){
            subType = DeviceType.getIntValue(DeviceType.DEV_TYPE_BROADCAST_BEGIN) + sub;
        }else if(CMSDevMainType.DEV_VIDEO_RECORD_SERVER == type){
            subType = DeviceType.getIntValue(DeviceType.DEV_TYPE_VIDEO_RECORD_SERVER_BEGIN) + sub;
        }else if(CMSDevMainType.DEV_DISPATCHER == type){
            subType = DeviceType.getIntValue(DeviceType.DEV_TYPE_DISPATCHER_BEGIN) + sub;
        }else if(CMSDevMainType.DEV_EMERGENCY == type){
            subType = DeviceType.getIntValue(DeviceType.DEV_TYPE_EMERGENCY_BEGIN) + sub;
        } else {
            // Reached for any main type with no branch above, including DEV_VSC (11), codes 24 to
            // 32 and any unknown value; sub is ignored and -1 goes to parseToEnum.
            subType = -1;
        }
        // Which enum comes back for a given code, -1 included, is decided entirely by
        // DeviceType.parseToEnum.
        return DeviceType.parseToEnum(subType);
    }

    /**
     * Integer main-type codes as sent by CMS; covDeviceType compares its type argument to these
     * with ==, so each must keep its exact value.
     */
    public static class CMSDevMainType {
        public final static int DEV_ENC = 1; /* 编码设备 */
        public final static int DEV_DEC = 2; /* 解码设备 */
        public final static int DEV_ALARM = 3; /* 报警设备 */
        public final static int DEV_TVWALL = 4; /* 电视墙设备 */
        public final static int DEV_BAYONET = 5;/*卡口控制对象设备*/
        public final static int DEV_MARTIX = 6;/*矩阵主机*/
        public final static int DEV_IVS = 7;    /* 智能监控 */
        public final static int DEV_DOORCTRL = 8;/*门禁控制对象*/
        public final static int DEV_PE = 9;/*周界报警控制对象*/
        public final static int DEV_VOICE = 10;/*语音广播对象*/
        public final static int DEV_VSC = 11; /*视频结构化服务器*/
        public final static int DEV_IP = 12;
        public final static int DEV_MULTIFUN_ALARM = 13; /*综合防范报警设备*/
        public final static int DEV_SLUICE = 14;
        public final static int DEV_ELECTRIC = 15;
        public final static int DEV_LED = 16;
        public final static int DEV_PATROL = 17;
        public static final int DEV_VIBRATIONFIBER = 18;
        public static final int DEV_SENTRY_BOX = 19;
        public static final int DEV_COURT = 20;
        public static final int DEV_VIDEO_TALK = 21;
        public static final int DEV_BROADCAST = 22;
        public static final int DEV_VIDEO_RECORD_SERVER = 23;
        /**
         * Codes jump from 23 to 33 here; no constant in this class uses 24 to 32.
         */
        public static final int DEV_DISPATCHER = 33;
        public static final int DEV_EMERGENCY = 34;
    }
}
