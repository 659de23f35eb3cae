/*
 * Drives pan-tilt-zoom cameras by turning app-level requests into calls on the CivilInterface
 * client, with one endpoint per kind of command. operatePTZ maps a movement or lens operation to a
 * command code and a direction code, then sends it to either the direct-move endpoint or the
 * camera-lens endpoint. operateSitPosition converts a rectangle drawn on the video into pan, tilt
 * and zoom values for the positioning endpoint. The preset methods jump to or list preset points.
 * The command methods report a null or non-200 response as BusinessException(1).
 */
package com.android.business.adapter.ptzexp;

import com.android.business.civileexp.CivilImpl;
import com.android.business.civileexp.CivilInterface;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.PtzPrePointInfo;
import com.android.business.exception.BusinessException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.api.DMS.Ptz.DMSPtzGetPresetPoints;

import java.util.ArrayList;
import java.util.List;

public class PtzAdapterImpl implements PtzAdapterInterface {

    private final String URI_PTZ_OPERATION = "/admin/API/DMS/Ptz/OperateDirect";
    private final String URI_PTZ_OPERATION_CAMERA = "/admin/API/DMS/Ptz/OperateCamera";
    private final String URI_PTZ_GET_PRESET = "/admin/API/DMS/Ptz/GetPresetPoints";
    private final String URI_PTZ_TURN_PRESET = "/admin/API/DMS/Ptz/OperatePresetPoint";
    private final String URI_PTZ_SIT_POSTION = "/admin/API/DMS/Ptz/SitPosition";
    /**
     * Client used by every call, taken from the CivilImpl singleton at construction.
     */
    private CivilInterface civil;

    /**
     * Holder class whose static field is created once, on first initialization, normally through
     * getInstance.
     */
    public static class Instance {
        static PtzAdapterImpl instance = new PtzAdapterImpl();

        private Instance() {}
    }

    public PtzAdapterImpl() {
        civil = CivilImpl.getInstance();
    }

    public static PtzAdapterImpl getInstance() {
        return Instance.instance;
    }

    @Override
    public void operateSitPosition(String deviceCode, int X2, int Y2,
                                   int X1, int Y1, int width, int height, String channelId) throws BusinessException {
        // Pan is the rectangle's horizontal centre offset from the frame centre, scaled so that
        // half the width maps to 8192, with integer division truncating each step. Example: width
        // 800, X1 600, X2 700 gives (1300 - 800) / 2 = 250, then 250 * 8192 / 400 = 5120. A width
        // below 2 makes width / 2 zero and throws ArithmeticException.
        int px = ((X1 + X2 - width) / 2) * 8192 / (width / 2);//pan
        // Tilt applies the same scaling to the vertical axis, using height.
        int py = ((Y1 + Y2 - height) / 2) * 8192 / (height / 2);//tilt
        double diagonal = Math.sqrt(width * width + height * height);
        // Zoom magnitude is the frame diagonal divided by the rectangle diagonal, truncated. An
        // 800 by 600 frame (diagonal 1000) with a 60 by 80 rectangle (diagonal 100) gives 10. A
        // zero-size rectangle divides by 0.0, giving infinity, which the int cast turns into
        // Integer.MAX_VALUE.
        int speed = (int) (diagonal / (Math.sqrt(Math.abs(X1 - X2) * Math.abs(X1 - X2) + Math.abs(Y1 - Y2) * Math.abs(Y1 - Y2))));
        // The sign follows the vertical drag direction: positive when Y1 exceeds Y2, negative
        // otherwise, including when they are equal.
        String pz = Y1 > Y2 ? String.valueOf(speed) : String.valueOf(-speed);
        String px1 = String.valueOf(px);
        String py2 = String.valueOf(py);
        TelberenResponse response = civil.dMSPtzSitPosition(URI_PTZ_SIT_POSTION, URI_PTZ_SIT_POSTION, deviceCode, px1, py2, pz, channelId, null);
        if (response == null || response.getCode() != 200) {
            throw new BusinessException(1);
        }
    }

    /**
     * Passes preset values straight through, in the order the caller gives them
     * (DataAdapterInterface.operateSitPostion: channelId, pointX, pointY, pointZ, streamType), so
     * keep it in step with CivilInterface.
     */
    @Override
    public void operateSitPostion(String chanId, String pan, String tilt, String zoom, String speed)
            throws BusinessException {
        // Each argument lands in the position operateSitPosition uses for deviceCode, pan, tilt,
        // zoom and channelId respectively; the strings are passed on without conversion.
        TelberenResponse response =
                civil.dMSPtzSitPosition(URI_PTZ_SIT_POSTION, URI_PTZ_SIT_POSTION, chanId, pan, tilt, zoom, speed, null);
        if (response == null || response.getCode() != 200) {
            throw new BusinessException(1);
        }
    }

    /**
     * Sends a lens command, with the zoom, focus or aperture code in cameraCmd, its direction and
     * a start/stop flag. It returns true on a 200 response and otherwise throws, so it never
     * returns false.
     */
    private boolean operateCamera(String orderId, String chanId, String camerOperation, String startStop, String cameraCmd) throws BusinessException {
        TelberenResponse response = civil.dMSPtzOperateCamera(URI_PTZ_OPERATION_CAMERA, URI_PTZ_OPERATION_CAMERA, orderId, cameraCmd, startStop, camerOperation, chanId, "", null);
        if (response != null && response.getCode() == 200) {
            return true;
        }
        throw new BusinessException(1);
    }

    /**
     * Sends a directional move, with chanId passed in two argument positions; like operateCamera,
     * it returns true or throws.
     */
    private boolean operatePtzDirecton(String orderId, String chanId, String ptzDirection, String speed) throws BusinessException {
        TelberenResponse response = civil.dMSPtzOperateDirect(URI_PTZ_OPERATION, URI_PTZ_OPERATION, orderId, speed, ptzDirection, chanId, chanId, "", null);
        if (response != null && response.getCode() == 200) {
            return true;
        } else {
            throw new BusinessException(1);
        }
    }

    /**
     * 操作云台
     * PtzOperation: 操作指令
     * power: true 传 0，false 传 1
     */
    @Override
    public int operatePTZ(ChannelInfo.PtzOperation ptzOperation, int channelId, String orderId, boolean power) throws BusinessException {
        // cameraCmd picks the endpoint. Code 0 moves the head in a direction: 1 up, 2 down, 3
        // left, 4 right, and 5 to 8 for the diagonals. Codes 1, 2 and 3 are zoom, focus and
        // aperture, with direction 1 to increase and 2 to decrease. An empty cameraCmd means the
        // operation has no mapping.
        String cameraCmd = "";
        String direction = "";
        // Move speed used when power is false; the lens path sends its own literal "1" in the same
        // case.
        String speed = "1";
        boolean suc = false;

        switch (ptzOperation) {
            case right:
                cameraCmd = "0";
                direction = "4";
                break;
            case down:
                cameraCmd = "0";
                direction = "2";
                break;
            case left:
                cameraCmd = "0";
                direction = "3";
                break;
            case up:
                cameraCmd = "0";
                direction = "1";
                break;
            case focusAdd:
                direction = "1";
                cameraCmd = "2";
                break;
            case focusReduce:
                direction = "2";
                cameraCmd = "2";
                break;
            case zoomAdd:
                direction = "1";
                cameraCmd = "1";
                break;
            case zoomReduce:
                direction = "2";
                cameraCmd = "1";
                break;
            case apertureAdd:
                direction = "1";
                cameraCmd = "3";
                break;
            case apertureReduce:
                direction = "2";
                cameraCmd = "3";
                break;
            case leftUp:
                cameraCmd = "0";
                direction = "5";
                break;
            case leftDown:
                cameraCmd = "0";
                direction = "6";
                break;
            case rightUp:
                cameraCmd = "0";
                direction = "7";
                break;
            case rightDown:
                cameraCmd = "0";
                direction = "8";
                break;
            // Operations not listed leave cameraCmd empty, so the second switch makes no call and
            // the method returns 1.
            default:
                break;
        }
        switch (cameraCmd) {
            case "":
                break;
            case "0":
                suc = operatePtzDirecton(orderId, "" + channelId, direction, power ? "0" : speed);
                break;
            case "1":
            case "2":
            case "3":
                suc = operateCamera(orderId, "" + channelId, direction, power ? "0" : "1", cameraCmd);
                break;
        }
        // Both helpers either return true or throw, so 1 is returned only for unmapped operations;
        // a failed call surfaces as BusinessException(1).
        return suc ? 0 : 1;
    }

    @Override
    public int operatePtzPrePoint(PtzPrePointInfo.PtzPrePointOperation ptzPrePointOperation, String deviceCode, int prePointCode, String prePointName, String pictureUrl) throws BusinessException {
        // PTZOperation: 1 转到预置点
        String operation = "1";
        // The preset number is sent as its decimal string (3 becomes "3"), followed by the name
        // and two empty string fields.
        TelberenResponse response = civil.dMSPtzOperatePresetPoint(URI_PTZ_TURN_PRESET, URI_PTZ_TURN_PRESET, deviceCode, operation, String.valueOf(prePointCode), prePointName, "", "", null);
        if (response == null || response.getCode() != 200) {
            throw new BusinessException(1);
        }
        return 0;
    }

    @Override
    public List<PtzPrePointInfo> queryPtzPrePoints(String deviceCode) throws BusinessException {
        // The client must return a response whose data holds a presetPoints list, since both are
        // read directly.
        DMSPtzGetPresetPoints.Response response = civil.dMSPtzGetPresetPoints(URI_PTZ_GET_PRESET, URI_PTZ_GET_PRESET, deviceCode, null);
        List<PtzPrePointInfo> list = new ArrayList<>();
        for (DMSPtzGetPresetPoints.ResponseData.PresetPointsElement presetPoint : response.data.presetPoints) {
            PtzPrePointInfo info = new PtzPrePointInfo();
            // Preset codes arrive as strings and must be decimal integers, or parseInt throws
            // NumberFormatException; the list keeps the response order.
            info.setCode(Integer.parseInt(presetPoint.presetPointCode));
            info.setName(presetPoint.presetPointName);
            list.add(info);
        }
        return list;
    }

    @Override
    public int queryChannelStatus(String deviceCode, int channelId) {
        return 0;
    }
}
