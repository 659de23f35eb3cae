/*
 * Callbacks an area list adapter raises when a level-one, level-two or level-three item is
 * selected by tap or by code.
 */
package com.telrolia.skmainpage.countchart.area;

import com.telrolia.skmainpage.api.bean.AreaTreeBean;

public interface OnAreaItemClickListener {
    void onAreaOneItemClick(String areaCode, AreaTreeBean.DataBean clickData);//一级区域
    void onAreaTwoItemClick(String areaCode, AreaTreeBean.DataBean clickData);//二级区域
    void onAreaThreeItemClick(AreaTreeBean.DataBean clickData);//三级区域
}
