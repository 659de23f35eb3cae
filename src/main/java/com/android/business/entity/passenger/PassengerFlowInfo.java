/*
 * Holds one passenger-flow statistics result. It carries a chart series of entered and exited
 * counts along a time axis with their totals, and table columns of held counts, record dates and
 * channel names. Every value is a string or a list of strings, set and read through plain
 * accessors.
 */
package com.android.business.entity.passenger;

import com.android.business.entity.DataInfo;

import java.util.List;

public class PassengerFlowInfo extends DataInfo {

    private List<String> dateList;          //时间轴
    private List<String> enteredSubtotalList;   //进入人数,作为图表数据
    /**
     * Totals are kept as strings, not numbers, so a caller must parse them before doing any
     * arithmetic.
     */
    private String enteredTotal;        //进入人数合计
    private List<String> exitedSubtotalList;    //离开人数,作为图表数据
    private String exitedTotal;         //离开人数合计
    private List<String> holdTotalList;         //滞留人数,作为表格数据
    private List<String>  recordDateList; //表格 数据日期集合
    private List<String> channelNameList;//表格 数据通道名集合

    /**
     * Getters return the stored list itself, so changes a caller makes to it are seen by this
     * object.
     */
    public List<String> getChannelNameList() {
        return channelNameList;
    }

    public List<String> getDateList() {
        return dateList;
    }

    public List<String> getEnteredSubtotalList() {
        return enteredSubtotalList;
    }

    public String getEnteredTotal() {
        return enteredTotal;
    }

    public List<String> getExitedSubtotalList() {
        return exitedSubtotalList;
    }

    public String getExitedTotal() {
        return exitedTotal;
    }

    public List<String> getHoldTotalList() {
        return holdTotalList;
    }

    public List<String> getRecordDateList() {
        return recordDateList;
    }

    /**
     * Setters keep the caller's list reference as is, with no copy, length check or null check.
     */
    public void setChannelNameList(List<String> channelNameList) {
        this.channelNameList = channelNameList;
    }

    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
    }

    public void setEnteredSubtotalList(List<String> enteredSubtotalList) {
        this.enteredSubtotalList = enteredSubtotalList;
    }

    /**
     * Any string is accepted here, including null or text that is not a number.
     */
    public void setEnteredTotal(String enteredTotal) {
        this.enteredTotal = enteredTotal;
    }

    public void setExitedSubtotalList(List<String> exitedSubtotalList) {
        this.exitedSubtotalList = exitedSubtotalList;
    }

    public void setExitedTotal(String exitedTotal) {
        this.exitedTotal = exitedTotal;
    }

    public void setHoldTotalList(List<String> holdTotalList) {
        this.holdTotalList = holdTotalList;
    }

    public void setRecordDateList(List<String> recordDateList) {
        this.recordDateList = recordDateList;
    }
}
