package com.telrolia.module_usercenter.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

/**
 * 工作台菜单
 */
public class WorkMenuBean extends BaseHttpBean {
}
