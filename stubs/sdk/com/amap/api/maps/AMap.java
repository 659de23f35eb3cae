/*
 * Stand-in for the AMap map SDK's AMap (com.amap.api:3dmap, served but native): the map controller
 * a map view hands out. Plain stand-in; members are added as callers need them.
 */
package com.amap.api.maps;

public class AMap {

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final java.util.List<com.amap.api.maps.model.Marker> markers = new java.util.ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private com.amap.api.maps.model.CameraPosition cameraPosition =
            new com.amap.api.maps.model.CameraPosition(new com.amap.api.maps.model.LatLng(39.908823, 116.397470), 10f);

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public com.amap.api.maps.model.Marker addMarker(com.amap.api.maps.model.MarkerOptions options) {
        com.amap.api.maps.model.Marker marker = new com.amap.api.maps.model.Marker(options);
        markers.add(marker);
        return marker;
    }

    public com.amap.api.maps.model.CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.change.apply(cameraPosition);
        notifyCameraChanged();
    }

    /**
     * Jumps at once in this stub; AMap animates the move.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** Applied at once; the callback hears the end of the move. */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    /**
     * Circles and polygons stay in this stub, unlike AMap, where clear() removes every overlay.
     */
    public void clear() {
        markers.clear();
        polylines.clear();
    }

    // camera listeners, circles and projection (BaseLocationAdjustActivity)

    public interface OnCameraChangeListener {
        void onCameraChange(com.amap.api.maps.model.CameraPosition cameraPosition);

        void onCameraChangeFinish(com.amap.api.maps.model.CameraPosition cameraPosition);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    private OnCameraChangeListener cameraChangeListener;
    private final java.util.List<com.amap.api.maps.model.Circle> circles = new java.util.ArrayList<>();

    /** Camera moves are applied at once, so each move reports its end straight away. */
    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    /** The stand-in map has nothing to load: the listener hears it at once. */
    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        if (listener != null) {
            listener.onMapLoaded();
        }
    }

    public com.amap.api.maps.model.Circle addCircle(com.amap.api.maps.model.CircleOptions options) {
        com.amap.api.maps.model.Circle circle = new com.amap.api.maps.model.Circle(options);
        circles.add(circle);
        return circle;
    }

    public Projection getProjection() {
        return new Projection(cameraPosition);
    }

    // map type, lines, areas and marker taps (the older patrol pages)

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private int mapType = MAP_TYPE_NORMAL;
    private final java.util.List<com.amap.api.maps.model.Polygon> polygons = new java.util.ArrayList<>();

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public com.amap.api.maps.model.Polygon addPolygon(com.amap.api.maps.model.PolygonOptions options) {
        com.amap.api.maps.model.Polygon polygon = new com.amap.api.maps.model.Polygon(options);
        polygons.add(polygon);
        return polygon;
    }

    /**
     * Gives every marker added, wherever the camera is, unlike AMap, which gives only those on
     * screen.
     */
    public java.util.List<com.amap.api.maps.model.Marker> getMapScreenMarkers() {
        return new java.util.ArrayList<>(markers);
    }

    /** A tap on the marker (the stand-in map has no touch of its own): the listener hears it. */
    public boolean clickMarker(com.amap.api.maps.model.Marker marker) {
        return markerClickListener != null && marker.isClickable() && markerClickListener.onMarkerClick(marker);
    }

    /** The screen point (x, y) the camera target is drawn at; kept, nothing is drawn. */
    public void setPointToCenter(int x, int y) {
        pointToCenterX = x;
        pointToCenterY = y;
    }

    private int pointToCenterX;
    private int pointToCenterY;

    void notifyCameraChanged() {
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(cameraPosition);
            cameraChangeListener.onCameraChangeFinish(cameraPosition);
        }
    }

    // lines, touch and marker-click listeners (the patrol's track)

    public interface OnMapTouchListener {
        void onTouch(android.view.MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(com.amap.api.maps.model.Marker marker);
    }

    private final java.util.List<com.amap.api.maps.model.Polyline> polylines = new java.util.ArrayList<>();
    private OnMapTouchListener touchListener;
    private OnMarkerClickListener markerClickListener;

    public com.amap.api.maps.model.Polyline addPolyline(com.amap.api.maps.model.PolylineOptions options) {
        com.amap.api.maps.model.Polyline polyline = new com.amap.api.maps.model.Polyline(options, polylines);
        polylines.add(polyline);
        return polyline;
    }

    /**
     * Kept but never called in this stub; AMap calls it on each touch of the map.
     */
    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }
}
