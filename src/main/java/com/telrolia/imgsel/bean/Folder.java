package com.telrolia.imgsel.bean;

import java.util.List;

/**
 * 相册中的一个文件夹：名称、路径、封面（第一张图片的路径）和其中图片的路径
 */
public class Folder {
    public String name;
    public String path;
    public String cover;
    /**
     * Holds paths as strings, not Image objects.
     */
    public List<String> images;
}
