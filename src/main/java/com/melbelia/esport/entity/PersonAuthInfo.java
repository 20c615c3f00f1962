/*
 * Holds a user's identity verification submission and its review result: user id, phone number,
 * identity name and number, two identity picture references, submission and review times, an audit
 * status and an audit message. Accessors only read or write fields, and toString prints all ten
 * fields in one line.
 */
package com.melbelia.esport.entity;

/**
 * 个人认证信息Info
 */
public class PersonAuthInfo {

    private String UserId;//用户id
    private String PhoneNumber;
    private String IdentityNumber;
    private String IdentityPicture1;
    private String IdentityPicture2;
    /**
     * LastSubmitAt and LastAuditAt are plain strings, so nothing here checks that the review time
     * comes after the submission time.
     */
    private String LastSubmitAt;
    private String IdentityName;
    private String AuditMessage;

    /**
     * PhoneNumber, IdentityNumber and AuditStatus print without quotes, while the other values are
     * wrapped in single quotes; a null value prints as the text null either way.
     */
    @Override
    public String toString() {
        return "PersonAuthInfo{" +
                "UserId='" + UserId + '\'' +
                ", PhoneNumber=" + PhoneNumber +
                ", IdentityNumber=" + IdentityNumber +
                ", IdentityPicture1='" + IdentityPicture1 + '\'' +
                ", IdentityPicture2='" + IdentityPicture2 + '\'' +
                ", LastSubmitAt='" + LastSubmitAt + '\'' +
                ", AuditStatus=" + AuditStatus +
                ", LastAuditAt='" + LastAuditAt + '\'' +
                ", IdentityName='" + IdentityName + '\'' +
                ", AuditMessage='" + AuditMessage + '\'' +
                '}';
    }

    public String getIdentityName() {
        return IdentityName;
    }

    public void setIdentityName(String identityName) {
        IdentityName = identityName;
    }

    public String getAuditMessage() {
        return AuditMessage;
    }

    public void setAuditMessage(String auditMessage) {
        AuditMessage = auditMessage;
    }

    public String getIdentityPicture1() {
        return IdentityPicture1;
    }

    public void setIdentityPicture1(String identityPicture1) {
        IdentityPicture1 = identityPicture1;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getIdentityNumber() {
        return IdentityNumber;
    }

    public void setIdentityNumber(String identityNumber) {
        IdentityNumber = identityNumber;
    }

    private String LastAuditAt;
    /**
     * AuditStatus is a boxed Integer, so it reads null until set; unboxing it then, as in int s =
     * getAuditStatus(), throws NullPointerException.
     */
    private Integer AuditStatus;

    public String getLastAuditAt() {
        return LastAuditAt;
    }

    public void setLastAuditAt(String lastAuditAt) {
        LastAuditAt = lastAuditAt;
    }

    public Integer getAuditStatus() {
        return AuditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        AuditStatus = auditStatus;
    }

    public String getLastSubmitAt() {
        return LastSubmitAt;
    }

    public void setLastSubmitAt(String lastSubmitAt) {
        LastSubmitAt = lastSubmitAt;
    }

    public String getIdentityPicture2() {
        return IdentityPicture2;
    }

    public void setIdentityPicture2(String identityPicture2) {
        IdentityPicture2 = identityPicture2;
    }
}
