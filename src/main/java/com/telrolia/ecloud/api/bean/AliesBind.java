/*
 * Empty HTTP bean type whose fields and behavior all come from BaseHttpBean.
 */
package com.telrolia.ecloud.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

public class AliesBind extends BaseHttpBean {

}
