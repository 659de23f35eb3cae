/*
 * Adapts the remote people-counting service to the app's passenger-flow entities through the
 * shared CivilImpl client. Both count queries send a time range plus either channel codes or a
 * rule id to their report endpoint. They copy the same eight report fields into a new
 * PassengerFlowInfo, so the two mappings must be changed together. getRuleList fetches one page of
 * counting rules and rebuilds the nested rule, channel and device-rule tree. A single shared
 * instance is held by the nested Instance class.
 */
package com.android.business.adapter.passengerflow;

import com.android.business.civileexp.CivilImpl;
import com.android.business.entity.passenger.DeviceChannelRuleInfo;
import com.android.business.entity.passenger.PassengerFlowInfo;
import com.android.business.entity.passenger.PassengerRuleInfo;
import com.android.business.exception.BusinessException;
import com.telberen.client.api.Express.PeopleCount.ExpressPeopleCountCountByChannel;
import com.telberen.client.api.Express.PeopleCount.ExpressPeopleCountCountByRule;
import com.telberen.client.api.Express.PeopleCount.ExpressPeopleCountGetRules;

import java.util.ArrayList;
import java.util.List;

public class PassengerFlowImpl implements PassengerFlowInterface {

    /**
     * Holder class: its static field is built when Instance is first initialized, normally on the
     * first getInstance call, so the object is created once and only when needed.
     */
    public static class Instance {
        static PassengerFlowImpl instance = new PassengerFlowImpl();

        private Instance() {}
    }

    public static PassengerFlowImpl getInstance() {
        return Instance.instance;
    }

    /**
     * Endpoint paths handed to CivilImpl: the first two are report queries, and the third pages
     * through the rule list.
     */
    private static final String URI_GET_COUNTS_BY_CHANNEL = "/admin/API/bi/people-count/report/count-by-channel";
    private static final String URI_GET_COUNTS_BY_RULE = "/admin/API/bi/people-count/report/count-by-rule";
    private static final String URI_GET_RULES = "/admin/API/bi/people-count/rule/page";

    @Override
    public PassengerFlowInfo getCountsDataByChannels(String beginTime, String endTime, List<String> channelCodes) throws BusinessException {
        // A null response yields a null result rather than an exception, so callers must check for
        // null. res.data is read without a check, so a non-null response must carry data.
        ExpressPeopleCountCountByChannel.Response res = CivilImpl.getInstance().expressPeopleCountCountByChannel(URI_GET_COUNTS_BY_CHANNEL, beginTime, endTime, channelCodes, null);
        if (null != res) {
            PassengerFlowInfo passengerFlowInfo = new PassengerFlowInfo();
            // Each list goes straight from the response to its setter; the response's channelNames
            // feeds setChannelNameList.
            passengerFlowInfo.setEnteredSubtotalList(res.data.enteredSubtotalList);
            passengerFlowInfo.setExitedSubtotalList(res.data.exitedSubtotalList);
            passengerFlowInfo.setHoldTotalList(res.data.holdTotalList);
            passengerFlowInfo.setDateList(res.data.dateList);
            passengerFlowInfo.setRecordDateList(res.data.recordDateList);
            passengerFlowInfo.setChannelNameList(res.data.channelNames);
            passengerFlowInfo.setEnteredTotal(res.data.enteredTotal);
            passengerFlowInfo.setExitedTotal(res.data.exitedTotal);
            return passengerFlowInfo;
        } else {
            return null;
        }
    }

    @Override
    public PassengerFlowInfo getCountsDataByRule(String beginTime, String endTime, int ruleId) throws BusinessException {
        // Same contract as the by-channel query: a null response gives null and the report is
        // mapped field for field in the same way. Only the rule id sent in place of channel codes
        // differs.
        ExpressPeopleCountCountByRule.Response res = CivilImpl.getInstance().expressPeopleCountCountByRule(URI_GET_COUNTS_BY_RULE, beginTime, endTime, ruleId, null);
        if (null != res) {
            PassengerFlowInfo passengerFlowInfo = new PassengerFlowInfo();
            passengerFlowInfo.setEnteredSubtotalList(res.data.enteredSubtotalList);
            passengerFlowInfo.setExitedSubtotalList(res.data.exitedSubtotalList);
            passengerFlowInfo.setHoldTotalList(res.data.holdTotalList);
            passengerFlowInfo.setDateList(res.data.dateList);
            passengerFlowInfo.setRecordDateList(res.data.recordDateList);
            passengerFlowInfo.setChannelNameList(res.data.channelNames);
            passengerFlowInfo.setEnteredTotal(res.data.enteredTotal);
            passengerFlowInfo.setExitedTotal(res.data.exitedTotal);
            return passengerFlowInfo;
        } else {
            return null;
        }
    }

    @Override
    public List<PassengerRuleInfo> getRuleList(int page, int count, String ruleName) throws BusinessException {
        ExpressPeopleCountGetRules.Response res = CivilImpl.getInstance().expressPeopleCountGetRules(URI_GET_RULES, page, count, ruleName, null);
        // Unlike the count queries, a missing response or missing data is an error here, thrown as
        // a BusinessException with no code.
        if (res == null || res.data == null) throw new BusinessException();
        List<PassengerRuleInfo> passengerRuleInfos = new ArrayList<>();
        // pageData and every element's channelRules are iterated without a null check, so the
        // service must send them, even if empty; the output keeps the response order.
        for (ExpressPeopleCountGetRules.ResponseData.PageDataElement ele : res.data.pageData) {
            PassengerRuleInfo info = new PassengerRuleInfo();
            info.setRuleId(ele.ruleId);
            List<PassengerRuleInfo.ChannelRule> channelRules = new ArrayList<>();
            for (ExpressPeopleCountGetRules.ResponseData.PageDataElement.ChannelRulesElement channelRulesElement : ele.channelRules) {
                PassengerRuleInfo.ChannelRule channelRule = new PassengerRuleInfo.ChannelRule();
                channelRule.channelName = channelRulesElement.channelName;
                channelRule.channelId = channelRulesElement.channelId;
                // deviceRules is optional: when the service omits it, the channel's deviceRules is
                // left unset rather than set to an empty list.
                if (channelRulesElement.deviceRules != null) {
                    List<DeviceChannelRuleInfo> deviceChannelRuleInfos = new ArrayList<>();
                    for (ExpressPeopleCountGetRules.ResponseData.PageDataElement.ChannelRulesElement.DeviceRulesElement deviceRulesElement : channelRulesElement.deviceRules) {
                        DeviceChannelRuleInfo deviceChannelRuleInfo = new DeviceChannelRuleInfo();
                        // The device rule's id is stored through the generic setId, not a
                        // rule-specific setter.
                        deviceChannelRuleInfo.setId(deviceRulesElement.deviceRuleId);
                        deviceChannelRuleInfo.setDeviceRuleCode(deviceRulesElement.deviceRuleCode);
                        deviceChannelRuleInfo.setDeviceRuleName(deviceRulesElement.deviceRuleName);
                        deviceChannelRuleInfos.add(deviceChannelRuleInfo);
                    }
                    channelRule.deviceRules = deviceChannelRuleInfos;
                }
                channelRules.add(channelRule);
            }
            info.setChannelRules(channelRules);
            info.setRuleName(ele.ruleName);
            info.setRemark(ele.remark);
            passengerRuleInfos.add(info);
        }
        return passengerRuleInfos;
    }
}
