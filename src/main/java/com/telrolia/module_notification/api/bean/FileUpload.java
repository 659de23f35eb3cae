package com.telrolia.module_notification.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

import java.util.List;

/**
 * 附件上传的返回
 */
public class FileUpload extends BaseHttpBean {
    /**
     * A list, so one upload call can return several attachment ids.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String attaId;

        public String getAttaId() {
            return attaId;
        }
    }
}
