package com.telrolia.module_notification.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

/**
 * 发送通知的返回
 */
public class NoticeSend extends BaseHttpBean {
}
