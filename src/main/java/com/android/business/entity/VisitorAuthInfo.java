package com.android.business.entity;

/**
 * 访客的授权方式（门卡、人脸、二维码、房间）
 */
public class VisitorAuthInfo {
    /**
     * Each way of authorizing is a separate string that may be null. The class requires none of
     * them and ties none to another.
     */
    private String buildingId;
    private String cardNo;
    private String facePicture;
    private String passportCardNo;
    private String qrcode;
    private String roomId;
    /**
     * stageId, buildingId, unitId and roomId are independent strings. Setting one does not check
     * or fill the others.
     */
    private String stageId;
    private String unitId;

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getFacePicture() {
        return facePicture;
    }

    public void setFacePicture(String facePicture) {
        this.facePicture = facePicture;
    }

    public String getPassportCardNo() {
        return passportCardNo;
    }

    public void setPassportCardNo(String passportCardNo) {
        this.passportCardNo = passportCardNo;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getStageId() {
        return stageId;
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }
}
