package com.android.business.entity;

/**
 * 报警预案联动的视频
 */
public class AlarmSchemeLinkVideo {

}
