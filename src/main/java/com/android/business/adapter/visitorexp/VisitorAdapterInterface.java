package com.android.business.adapter.visitorexp;

import com.android.business.entity.VisitorConfigInfo;
import com.android.business.entity.VisitorInfo;
import com.android.business.entity.VisitorQRCodeInfo;
import com.android.business.entity.VisitorQueryInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

/**
 * Visitor operations that implementations expose. Every method reports failures by throwing
 * BusinessException, never by returning null.
 */
public interface VisitorAdapterInterface {

    /**
     * 新建访客信息
     * @param info
     * @return 访客ID
     * */
    String createVisitor(VisitorInfo info) throws BusinessException;

    /**
     * 生成通行二维码
     * @return 二维码信息
     * */
    VisitorQRCodeInfo generateVisitorQRCodeInfo() throws BusinessException;

    /**
     * 获取 app 访客记录列表
     * @return 访客列表
     * */
    List<VisitorInfo> queryAppUserVisitorRecords() throws BusinessException;

    /**
     * 获取访客信息
     * @param id 访客ID
     * @return VisitorInfo 访客信息
     * */
    VisitorInfo queryVisitor(String id) throws BusinessException;

    /**
     * 获取访客模块配置信息
     * @return VisitorConfigInfo 访问模块配置信息
     * */
    VisitorConfigInfo queryVisitorConfigInfo() throws BusinessException;

    /**
     * 分页查询访客
     * @param info
     * @return 访客信息列表
     * */
    List<VisitorInfo> queryVisitors(VisitorQueryInfo info) throws BusinessException;

    /**
     * 更新访客
     * @param info
     * @return 访客ID
     * */
    String updateVisitor(VisitorInfo info) throws BusinessException;

    /**
     * 更新访客配置信息
     * @param info
     * */
    boolean updateVisitorConfigInfo(VisitorConfigInfo info) throws BusinessException;

}
