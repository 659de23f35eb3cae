package com.android.business.entity;

/**
 * 应用统一的设备类型。每个 CMS 设备主类型占一段（主类型 x 100 起），段内的值为段首加上子类型；
 * parseToEnum 把段内没有单独列出的值归到该段的段首。
 */
public enum DeviceType {
    DEV_TYPE_UNKNOWN(-1),
    DEV_TYPE_ENC_BEGIN(100),
    DEV_TYPE_SMART_IPC(101),
    DEV_TYPE_DEC_BEGIN(200),
    DEV_TYPE_ALARM_BEGIN(300),
    DEV_TYPE_TVWALL_BEGIN(400),
    DEV_TYPE_BAYONET_BEGIN(500),
    DEV_TYPE_MATRIX_BEGIN(600),
    DEV_TYPE_IVS_BEGIN(700),
    DEV_TYPE_DOORCTRL_BEGIN(800),
    DEV_TYPE_PE_BEGIN(900),
    DEV_TYPE_VOICE_BEGIN(1000),
    DEV_TYPE_IP_BEGIN(1200),
    DEV_TYPE_MULTIFUNALARM_BEGIN(1300),
    DEV_TYPE_SLUICE_BEGIN(1400),
    DEV_TYPE_ELECTRIC_BEGIN(1500),
    DEV_TYPE_LED_BEGIN(1600),
    DEV_TYPE_PATROL_BEGIN(1700),
    DEV_TYPE_VIBRATIONFIBER_BEGIN(1800),
    DEV_TYPE_SENTRY_BOX_BEGIN(1900),
    DEV_TYPE_COURT_BEGIN(2000),
    DEV_TYPE_VIDEO_TALK_BEGIN(2100),
    DEV_TYPE_BROADCAST_BEGIN(2200),
    DEV_TYPE_VIDEO_RECORD_SERVER_BEGIN(2300),
    DEV_TYPE_DISPATCHER_BEGIN(3300),
    DEV_TYPE_EMERGENCY_BEGIN(3400);

    private static final int BLOCK = 100;
    private final int value;

    DeviceType(int value) {
        this.value = value;
    }

    public static int getIntValue(DeviceType type) {
        return type.value;
    }

    /**
     * An exact match wins. Otherwise a value falls to the start of its block: 105 gives
     * DEV_TYPE_ENC_BEGIN, while 1150 has no block of its own and gives DEV_TYPE_UNKNOWN.
     */
    public static DeviceType parseToEnum(int value) {
        DeviceType block = DEV_TYPE_UNKNOWN;
        for (DeviceType type : values()) {
            if (type.value == value) {
                return type;
            }
            // Only non-negative multiples of 100 open a block, so DEV_TYPE_SMART_IPC and
            // DEV_TYPE_UNKNOWN never take in other values.
            if (type.value >= 0 && type.value % BLOCK == 0 && value >= type.value && value < type.value + BLOCK) {
                block = type;
            }
        }
        return block;
    }
}
