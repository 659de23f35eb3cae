package com.android.business.entity;

/**
 * 访客二维码
 */
public class VisitorQRCodeInfo {
    private String passportCardNo;
    private String qrcode;

    public void setPassportCardNo(String passportCardNo) {
        this.passportCardNo = passportCardNo;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}
