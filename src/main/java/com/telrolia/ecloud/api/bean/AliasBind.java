/*
 * Response type of the alias-binding request; it adds nothing to its base bean.
 */
package com.telrolia.ecloud.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

public class AliasBind extends BaseHttpBean {
}
