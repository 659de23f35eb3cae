package com.android.business.entity.facehouse;

import java.util.List;

/**
 * 人脸库
 */
public class FaceRepositoryInfo {
    private String id;
    private String name;
    private String color;
    private String colorName;
    /**
     * counts is a String, not a number. coverUrls is stored by reference and not copied.
     */
    private String counts;
    private String description;
    private List<String> coverUrls;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCoverUrls(List<String> coverUrls) {
        this.coverUrls = coverUrls;
    }
}
