/*
 * Holds watermark settings that HPSClient turns into JSON with Gson and passes to its native
 * real-play and playback calls. Gson reads the fields by reflection, so each field name becomes a
 * JSON key, and renaming a field changes what the native side receives. @Keep stops a code
 * shrinker from renaming or removing the class.
 */
package com.hikvision.hpsclient;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class WaterConfig {

    private int isWaterTrans; // 0:关闭水印，1:打开水印
    private List<String> userWaterContent;
    private List<WaterOffset> waterOffset;
    /**
     * No constructor parameter sets this, so it stays 1 unless setWaterFontColor is called.
     */
    private int waterFontColor;
    private int waterFontWidth;
    private int waterFontHeight;

    public WaterConfig(int isWaterTrans, List<String> userWaterContent, List<WaterOffset> waterOffset,
                       int waterFontWidth, int waterFontHeight) {
        this.isWaterTrans = isWaterTrans;
        // The lists are stored as given, not copied, so later changes to the caller's list appear
        // when the object is serialised. A null list comes out as a JSON null because of
        // serializeNulls.
        this.userWaterContent = userWaterContent;
        this.waterOffset = waterOffset;
        this.waterFontColor = 1;
        this.waterFontWidth = waterFontWidth;
        this.waterFontHeight = waterFontHeight;
    }

    public int getIsWaterTrans() {
        return this.isWaterTrans;
    }

    public List<String> getUserWaterContent() {
        return this.userWaterContent;
    }

    public int getWaterFontColor() {
        return this.waterFontColor;
    }

    public int getWaterFontHeight() {
        return this.waterFontHeight;
    }

    public int getWaterFontWidth() {
        return this.waterFontWidth;
    }

    public List<WaterOffset> getWaterOffset() {
        return this.waterOffset;
    }

    public void setIsWaterTrans(int isWaterTrans) {
        this.isWaterTrans = isWaterTrans;
    }

    public void setUserWaterContent(List<String> userWaterContent) {
        this.userWaterContent = userWaterContent;
    }

    public void setWaterFontColor(int waterFontColor) {
        this.waterFontColor = waterFontColor;
    }

    public void setWaterFontHeight(int waterFontHeight) {
        this.waterFontHeight = waterFontHeight;
    }

    public void setWaterFontWidth(int waterFontWidth) {
        this.waterFontWidth = waterFontWidth;
    }

    public void setWaterOffset(List<WaterOffset> waterOffset) {
        this.waterOffset = waterOffset;
    }


}
