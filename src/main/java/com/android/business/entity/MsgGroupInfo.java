package com.android.business.entity;

/**
 * 报警消息的分组
 */
public class MsgGroupInfo {

}
