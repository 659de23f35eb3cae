package com.telrolia.module_notification.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

/**
 * 确认通知的返回
 */
public class UpdateConfirmed extends BaseHttpBean {
}
