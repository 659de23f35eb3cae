/*
 * Declares the pan-tilt-zoom operations the app uses: direction and lens commands, jumping to and
 * listing preset points, and a channel status query. It also declares two positioning calls, one
 * taking ready-made pan, tilt and zoom strings and one deriving them from a rectangle inside a
 * frame of the given width and height.
 */
package com.android.business.adapter.ptzexp;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.PtzPrePointInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

/**
 * 云台相关的接口
 */
public interface PtzAdapterInterface {

    int operatePTZ(ChannelInfo.PtzOperation ptzOperation, int channelId, String orderId, boolean power) throws BusinessException;

    int operatePtzPrePoint(PtzPrePointInfo.PtzPrePointOperation ptzPrePointOperation, String deviceCode, int prePointCode, String prePointName, String pictureUrl) throws BusinessException;

    List<PtzPrePointInfo> queryPtzPrePoints(String deviceCode) throws BusinessException;

    int queryChannelStatus(String deviceCode, int channelId);

    void operateSitPostion(String chanId, String pan, String tilt, String zoom, String speed) throws BusinessException;

    void operateSitPosition(String deviceCode, int X2, int Y2,
                            int X1, int Y1, int width, int height, String channelId) throws BusinessException;
}
