/*
 * Holds one visitor record: ids for the visit and the person, names and organizations of the
 * visitor and the person visited, identity document type and number, contact details, plate
 * number, remark, reason, source, status, and created, actual and expected arrival and leave
 * times. Every field is private and paired with a plain getter and setter that store and return
 * the value unchanged, with no validation or parsing. Times are kept as strings, so ordering or
 * comparing them is left to callers. Authorization and rights details are held as separate
 * objects.
 */
package com.android.business.entity;

public class VisitorInfo extends DataInfo {
    private String visitorId;
    private String personId;
    private String visitorName;
    private String visitedName;
    private String visitorOrgName;
    private String visitedOrgName;
    private String idType;
    private String idNum;
    /**
     * Stored as whatever string the caller supplies; this class sets no format, and a field not
     * set stays null.
     */
    private String createTime;
    private String arrivalTime;
    private String leaveTime;
    /**
     * Expected times sit beside arrivalTime and leaveTime with nothing here copying one into the
     * other, so each pair is set independently and either may be null while the other is set.
     */
    private String expectArrivalTime;
    private String expectLeaveTime;
    private String email;
    private String tel;
    private String plateNo;
    private String remark;
    private String reason;
    private String source;
    /**
     * Plain string; this class defines no set of allowed values.
     */
    private String status;
    /**
     * Null until setAuthInfo is called; the getter returns the same object, so changes made
     * through it show in this record.
     */
    private VisitorAuthInfo authInfo;
    /**
     * Handled like authInfo: stored and returned by reference, null until set.
     */
    private VisitorRightInfo rightInfo;

    public String getArrivalTime() {
        return arrivalTime;
    }

    public VisitorAuthInfo getAuthInfo() {
        return authInfo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEmail() {
        return email;
    }

    public String getExpectArrivalTime() {
        return expectArrivalTime;
    }

    public String getExpectLeaveTime() {
        return expectLeaveTime;
    }

    public String getIdNum() {
        return idNum;
    }

    public String getIdType() {
        return idType;
    }

    public String getLeaveTime() {
        return leaveTime;
    }

    public String getPersonId() {
        return personId;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public String getReason() {
        return reason;
    }

    public String getRemark() {
        return remark;
    }

    public VisitorRightInfo getRightInfo() {
        return rightInfo;
    }

    public String getSource() {
        return source;
    }

    public String getStatus() {
        return status;
    }

    public String getTel() {
        return tel;
    }

    public String getVisitedName() {
        return visitedName;
    }

    public String getVisitedOrgName() {
        return visitedOrgName;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public String getVisitorOrgName() {
        return visitorOrgName;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setAuthInfo(VisitorAuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpectArrivalTime(String expectArrivalTime) {
        this.expectArrivalTime = expectArrivalTime;
    }

    public void setExpectLeaveTime(String expectLeaveTime) {
        this.expectLeaveTime = expectLeaveTime;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setLeaveTime(String leaveTime) {
        this.leaveTime = leaveTime;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRightInfo(VisitorRightInfo rightInfo) {
        this.rightInfo = rightInfo;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setVisitedName(String visitedName) {
        this.visitedName = visitedName;
    }

    public void setVisitedOrgName(String visitedOrgName) {
        this.visitedOrgName = visitedOrgName;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }

    public void setVisitorOrgName(String visitorOrgName) {
        this.visitorOrgName = visitorOrgName;
    }

}
