/*
 * Stand-in for the AMap map SDK's BitmapDescriptorFactory (com.amap.api:3dmap, served but native):
 * draws a view, or decodes one of the app's image resources, into a bitmap for a marker icon.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromView(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new BitmapDescriptor(bitmap);
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }

    public static BitmapDescriptor fromResource(int resId) {
        android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeResource(appResources(), resId);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        return new BitmapDescriptor(bitmap);
    }

    /** An icon id is the app's resource: the app's resources (the platform's own when no app runs). */
    private static android.content.res.Resources appResources() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) {
                return ((android.app.Application) app).getResources();
            }
        } catch (ReflectiveOperationException ignored) {
            // no app: the platform's resources
        }
        return android.content.res.Resources.getSystem();
    }
}
