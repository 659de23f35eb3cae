package com.android.business.entity;

import java.util.List;

/**
 * 报警处理的提交内容：dealWith 为处理状态位（1、2、4 ...）
 */
public class AlarmConfirmInfo {
    public String alarmId;
    public String alarmMessage;
    public String comment;
    /**
     * Status bits combine by bitwise OR; for example, 1 | 4 gives 5.
     */
    public int dealWith;
    public String dispatchUser;
    public String handleUser;
    public List<String> mailReceivers;
}
