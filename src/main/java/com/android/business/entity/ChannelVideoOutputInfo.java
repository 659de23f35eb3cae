package com.android.business.entity;

/**
 * 视频输出通道的信息
 */
public class ChannelVideoOutputInfo {

}
