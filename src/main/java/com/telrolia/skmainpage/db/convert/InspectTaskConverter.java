/*
 * Converts inspection-task values that a Room column cannot hold directly into stored text and
 * back. The operator list, the detail list and the problem-type object become JSON through Gson,
 * and a boolean becomes 0 or 1. Each write method has a read partner, so a value stored by one is
 * decoded by the other.
 */
package com.telrolia.skmainpage.db.convert;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrolia.skmainpage.api.bean.InspectBean;

import java.util.List;

/**
 * 巡查任务类型转换器
 */
public class InspectTaskConverter {

    @TypeConverter
    public String operatorsBeanToJsonString(List<InspectBean.DataBean.OperatorsBean> bean) {
        // A new Gson is built on every call, and a null list is written as the text "null".
        Gson gson = new Gson();
        return gson.toJson(bean);
    }

    @TypeConverter
    public List<InspectBean.DataBean.OperatorsBean> jsonStringToOperatorsBean(String jsonString) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the element type, so Gson builds OperatorsBean
        // items rather than generic maps.
        return gson.fromJson(jsonString, new TypeToken<List<InspectBean.DataBean.OperatorsBean>>() {
        }.getType());
    }

    @TypeConverter
    public String detailBeanToJsonString(List<InspectBean.DataBean.DetailBean> bean) {
        Gson gson = new Gson();
        return gson.toJson(bean);
    }

    @TypeConverter
    public List<InspectBean.DataBean.DetailBean> jsonStringToDetailBean(String jsonString) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, new TypeToken<List<InspectBean.DataBean.DetailBean>>() {
        }.getType());
    }

    @TypeConverter
    public String problemTypeObjBeanToJsonString(InspectBean.DataBean.ProblemTypeObjBean bean) {
        Gson gson = new Gson();
        return gson.toJson(bean);
    }

    @TypeConverter
    public InspectBean.DataBean.ProblemTypeObjBean jsonStringToProblemTypeObjBean(String jsonString) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, InspectBean.DataBean.ProblemTypeObjBean.class);
    }

    @TypeConverter
    public int booleanToInt(boolean b) {
        return b ? 1 : 0;
    }

    @TypeConverter
    public boolean intToBoolean(int i) {
        // Only 1 reads as true. A stored 0 gives false, and so does any other number, such as 2.
        return i == 1;
    }
}
