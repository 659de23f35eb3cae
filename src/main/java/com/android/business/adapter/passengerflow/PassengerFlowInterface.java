/*
 * Contract for reading people-counting reports over a time range, either by channel codes or by
 * rule id, and for paging through counting rules; every method may throw BusinessException.
 */
package com.android.business.adapter.passengerflow;

import com.android.business.entity.passenger.PassengerFlowInfo;
import com.android.business.entity.passenger.PassengerRuleInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

public interface PassengerFlowInterface {

    PassengerFlowInfo getCountsDataByChannels(String beginTime, String endTime, List<String> channelCodes) throws BusinessException;

    PassengerFlowInfo getCountsDataByRule(String beginTime, String endTime, int ruleId) throws BusinessException;

    List<PassengerRuleInfo> getRuleList(int page, int count, String ruleName) throws BusinessException;
}
