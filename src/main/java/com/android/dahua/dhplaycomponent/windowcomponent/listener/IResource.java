package com.android.dahua.dhplaycomponent.windowcomponent.listener;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ResourceType;

/**
 * The images and views a cell window shows (open, refresh, replay, progress and the PTZ direction hints).
 */
public interface IResource {
int getCellBorderColor();
    /**
     * The ByString helpers parse an attribute string and fall back to the given default when it
     * does not parse.
     */
    int getColorByString(String color, int defultColor);
    float getFloatByString(String value, float defult);
    int getIntByString(String value, int defult);
    View getProgressView();
    int getResourceID(String resourceName, Context context);
    boolean getResourceValue(String resourceName, Context context);
    int getToolbarImageID(int ID, String key, boolean isup);
    void setControlImage(ResourceType type, View view);
    /**
     * dp2px and dip2px take the same arguments; both scale dp by display density, e.g. 36 dp is 72
     * px at density 2.
     */
    int dp2px(Context context, float value);
    void setToolbarHeight(int height);
    void setToolbarProperty(TextView text);
    /**
     * The tryRead methods read the window's XML attributes from the given AttributeSet.
     */
    void tryReadCloudImageProperty(Context context, AttributeSet attrs);
    void tryReadControlImageProperty(Context context, AttributeSet attrs);
    void tryReadProgressViewProperty(Context context, AttributeSet attrs);
    void tryReadToolbarImageProperty(Context context, AttributeSet attrs);
    void tryReadToolbarTextProperty(Context context, AttributeSet attrs);
    void tryReadWinColorProperty(Context context, AttributeSet attrs);
    void tryReadWindowPolicyProperty(Context context, AttributeSet attrs);
    /**
     * Looks up a resource by ResourceType instead of by name and Context.
     */
    int getResourceID(ResourceType type);
    int dip2px(Context context, float value);
    int getImageBtnGap();
    int getImageBtnPaddingRight();
    double getOpenImageScaling();
    int getTextPaddingLeft();
    int getToolbarHeight();
    boolean getToolbarPosFlag();
    int getWindowMoveFlag();
    boolean isToolbarTextMarquee();
    /**
     * px2dip is the reverse: 72 px is 36 dp at density 2.
     */
    int px2dip(Context context, float value);
    void setPlayWinBackground(View surface);
    void setSurfaceFocusBackground(View surface);
    void setSurfaceNormalBackground(View surface);
    void setToolbarFocusBackground(View toolbar);
    void setToolbarImage(String key, int image);
    void setToolbarNormalBackground(View toolbar);
}
