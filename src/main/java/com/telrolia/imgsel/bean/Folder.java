package com.telrolia.imgsel.bean;

import java.util.List;

/**
 * 图片文件夹：名称、路径、封面图片与其中的图片路径
 */
public class Folder {
    public String name;
    public String path;
    public String cover;
    public List<String> images;
}
