/*
 * Plain mutable holder for one inspection task: identifiers, time strings, status codes and names,
 * feature flags, and nested operator, detail and problem type objects reused from the InspectBean
 * API types. There is no logic beyond getters and setters, so nothing keeps related fields such as
 * status and statusName consistent; whoever fills the object sets each one. Several boolean fields
 * share names with columns added to inspect_task by the migrations.
 */
package com.telrolia.skmainpage.db.model;

import com.telrolia.skmainpage.api.bean.InspectBean;

import java.util.List;

/**
 * 巡查任务表
 */
public class InspectTask {

    /**
     * Identifier fields are plain strings; setters accept any value, including null.
     */
    private String orgId;

    private String uid;

    /**
     * Begin and end times stay as strings with no parsing, so no order between them is enforced.
     */
    private String endTime;

    private String beginTime;

    private String ruleId;

    private String inspectId;

    private String inspectTypeName;

    private String reservoirId;

    /**
     * Held as a long, which fits the 64-bit INTEGER storage SQLite uses for the effectiveTime
     * column.
     */
    private long effectiveTime;

    /**
     * Separate from localInspectStatus below; both are independent ints that start at 0 and change
     * only through their setters.
     */
    private int inspectStatus;

    private int localInspectStatus;

    private String inspectStatusName;

    private int id;

    private String title;

    private String planId;

    private String userName;

    /**
     * The three nested fields reuse classes nested in InspectBean.DataBean, tying this model's
     * shape to that API bean.
     */
    private List<InspectBean.DataBean.OperatorsBean> operators;

    private List<InspectBean.DataBean.DetailBean> detail;

    private InspectBean.DataBean.ProblemTypeObjBean problemTypeObj;

    private String inspectDurationText;

    private String inspectObject;

    private String projectId;

    private String projectName;

    private String statusName;

    private int status;

    private int timeNumber;

    private boolean enableSign;

    private String tm;

    private boolean increasePatrol;

    private boolean temporaryInspect;

    /**
     * Exposed as getEasy and setEasy rather than isEasy, so code looking up the accessor by name
     * must use those.
     */
    private boolean isEasy;

    private boolean forceReport;

    /**
     * The Java default is false here, while Migration_4_5 gives existing rows photoMark 1.
     */
    private boolean photoMark;

    public String getBeginTime() {
        return beginTime;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this task.
     */
    public List<InspectBean.DataBean.DetailBean> getDetail() {
        return detail;
    }

    public boolean getEasy() {
        return isEasy;
    }

    public long getEffectiveTime() {
        return effectiveTime;
    }

    public boolean getEnableSign() {
        return enableSign;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public boolean getIncreasePatrol() {
        return increasePatrol;
    }

    public String getInspectDurationText() {
        return inspectDurationText;
    }

    public String getInspectId() {
        return inspectId;
    }

    public String getInspectObject() {
        return inspectObject;
    }

    public int getInspectStatus() {
        return inspectStatus;
    }

    public String getInspectStatusName() {
        return inspectStatusName;
    }

    public String getInspectTypeName() {
        return inspectTypeName;
    }

    public int getLocalInspectStatus() {
        return localInspectStatus;
    }

    /**
     * Same as getDetail: the live operators list, or null if never set.
     */
    public List<InspectBean.DataBean.OperatorsBean> getOperators() {
        return operators;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getPlanId() {
        return planId;
    }

    public InspectBean.DataBean.ProblemTypeObjBean getProblemTypeObj() {
        return problemTypeObj;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getReservoirId() {
        return reservoirId;
    }

    public String getRuleId() {
        return ruleId;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public int getTimeNumber() {
        return timeNumber;
    }

    public String getTitle() {
        return title;
    }

    public String getTm() {
        return tm;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * The forceReport, photoMark and temporaryInspect flags use an is prefix, while the other
     * booleans use get.
     */
    public boolean isForceReport() {
        return forceReport;
    }

    public boolean isPhotoMark() {
        return photoMark;
    }

    public boolean isTemporaryInspect() {
        return temporaryInspect;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    /**
     * Keeps the caller's list reference; later changes by the caller affect this task too.
     */
    public void setDetail(List<InspectBean.DataBean.DetailBean> detail) {
        this.detail = detail;
    }

    /**
     * Assigns isEasy directly because the parameter is named easy, so no this qualifier is needed.
     */
    public void setEasy(boolean easy) {
        isEasy = easy;
    }

    public void setEffectiveTime(long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setEnableSign(boolean enableSign) {
        this.enableSign = enableSign;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setForceReport(boolean forceReport) {
        this.forceReport = forceReport;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIncreasePatrol(boolean increasePatrol) {
        this.increasePatrol = increasePatrol;
    }

    public void setInspectDurationText(String inspectDurationText) {
        this.inspectDurationText = inspectDurationText;
    }

    public void setInspectId(String inspectId) {
        this.inspectId = inspectId;
    }

    public void setInspectObject(String inspectObject) {
        this.inspectObject = inspectObject;
    }

    public void setInspectStatus(int inspectStatus) {
        this.inspectStatus = inspectStatus;
    }

    public void setInspectStatusName(String inspectStatusName) {
        this.inspectStatusName = inspectStatusName;
    }

    public void setInspectTypeName(String inspectTypeName) {
        this.inspectTypeName = inspectTypeName;
    }

    public void setLocalInspectStatus(int localInspectStatus) {
        this.localInspectStatus = localInspectStatus;
    }

    /**
     * Stores the reference as given, as setDetail does.
     */
    public void setOperators(List<InspectBean.DataBean.OperatorsBean> operators) {
        this.operators = operators;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setPhotoMark(boolean photoMark) {
        this.photoMark = photoMark;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    /**
     * Replaces the whole problem type object; null clears it.
     */
    public void setProblemTypeObj(InspectBean.DataBean.ProblemTypeObjBean problemTypeObj) {
        this.problemTypeObj = problemTypeObj;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setReservoirId(String reservoirId) {
        this.reservoirId = reservoirId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setTemporaryInspect(boolean temporaryInspect) {
        this.temporaryInspect = temporaryInspect;
    }

    public void setTimeNumber(int timeNumber) {
        this.timeNumber = timeNumber;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTm(String tm) {
        this.tm = tm;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Last of the setters; none of them validate or notify, they only assign.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }
}
