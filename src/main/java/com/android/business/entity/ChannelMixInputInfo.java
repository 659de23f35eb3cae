package com.android.business.entity;

/**
 * 混合输入通道的信息
 */
public class ChannelMixInputInfo {

}
