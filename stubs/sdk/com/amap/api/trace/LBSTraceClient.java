/*
 * Stand-in for the AMap trace SDK's LBSTraceClient (in 3dmap, served but native). The SDK snaps a track to
 * roads on AMap's servers; with no server behind it this stand-in hands back the given points
 * unchanged, with the track's length along them (metres) and no waiting time.
 */
package com.amap.api.trace;

import android.content.Context;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class LBSTraceClient {

    private static LBSTraceClient instance;

    private LBSTraceClient() {
    }

    public static synchronized LBSTraceClient getInstance(Context context) {
        if (instance == null) {
            instance = new LBSTraceClient();
        }
        return instance;
    }

    public void queryProcessedTrace(int lineID, List<TraceLocation> locations, int coordType,
            TraceListener listener) {
        if (locations == null || locations.isEmpty()) {
            listener.onRequestFailed(lineID, "no trace points");
            return;
        }
        List<LatLng> points = new ArrayList<>();
        for (TraceLocation location : locations) {
            points.add(new LatLng(location.getLatitude(), location.getLongitude()));
        }
        float distance = 0f;
        for (int i = 1; i < points.size(); i++) {
            distance += AMapUtils.calculateLineDistance(points.get(i - 1), points.get(i));
        }
        // Callbacks run at once on the caller's thread; the SDK answers later, asynchronously.
        listener.onTraceProcessing(lineID, 0, points);
        listener.onFinished(lineID, points, Math.round(distance), 0);
    }
}
