package app.core2;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 高德定位：持续定位或单次定位，一个实例持有一个定位客户端
 */
public class AMapLocateUtil {

    private AMapLocationClient locationClient;

    /**
     * 持续定位，间隔 intervalSeconds 秒
     */
    public void startLocation(Context context, int intervalSeconds, AMapLocationListener listener) {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setInterval(intervalSeconds * 1000L);
        start(context, option, listener);
    }

    /**
     * 单次定位：每次调用取一个定位点，之后客户端自行停止
     */
    public void startLocation(Context context, AMapLocationListener listener) {
        locate(context, listener);
    }

    /**
     * 单次定位
     */
    public void locate(Context context, AMapLocationListener listener) {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        start(context, option, listener);
    }

    /**
     * 停止定位并释放客户端
     */
    public void destroy() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    private void start(Context context, AMapLocationClientOption option, AMapLocationListener listener) {
        // A new request replaces the running one, so one instance never holds two clients.
        destroy();
        locationClient = new AMapLocationClient(context);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(listener);
        locationClient.startLocation();
    }
}
