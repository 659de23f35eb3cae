package com.android.business.entity;

/**
 * 图片输入通道的信息
 */
public class ChannelPicInputInfo {

}
