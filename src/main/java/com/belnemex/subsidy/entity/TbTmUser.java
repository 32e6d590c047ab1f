/*
 * Carries one row of the user table: two code fields, enterprise and contact details, a password
 * string, a user type, review fields, and create and update times. Each String setter, the
 * password setter included, trims its input and passes null through. The Byte and Date setters
 * store values as given. Unlike the terminal and mainframe beans, it has no create or update uid
 * fields.
 */
package com.belnemex.subsidy.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户表(tb_tm_user)
 */
public class TbTmUser implements Serializable {
    /**
     * Fixed version id; changing it breaks deserialization of earlier serialized users.
     */
    private static final long serialVersionUID = 1L;

    private String id;

    /**
     * code and userCode are separate fields, and setting one never changes the other.
     */
    private String code;

    private String userCode;

    private String enterpriseName;

    private String contacts;

    private String mobile;

    private String email;

    /**
     * The class changes this value only by trimming it in the setter.
     */
    private String password;

    /**
     * Boxed Byte, so null means unset; no codes are defined here.
     */
    private Byte userType;

    /**
     * Independent of reviewComments, reviewUid and reviewTime; each has its own setter.
     */
    private Byte reviewStatus;

    private String reviewComments;

    private String reviewUid;

    private Date reviewTime;

    private Date createTime;

    private Date updateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id == null ? null : id.trim();
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code == null ? null : code.trim();
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode == null ? null : userCode.trim();
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName == null ? null : enterpriseName.trim();
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts == null ? null : contacts.trim();
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile == null ? null : mobile.trim();
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email == null ? null : email.trim();
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        // Trimming drops outer spaces, so " pw1 " is stored as "pw1"; comparing the stored value
        // with an untrimmed input would then not match.
        this.password = password == null ? null : password.trim();
    }

    public Byte getUserType() {
        return userType;
    }

    public void setUserType(Byte userType) {
        this.userType = userType;
    }

    public Byte getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(Byte reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public String getReviewComments() {
        return reviewComments;
    }

    public void setReviewComments(String reviewComments) {
        this.reviewComments = reviewComments == null ? null : reviewComments.trim();
    }

    public String getReviewUid() {
        return reviewUid;
    }

    public void setReviewUid(String reviewUid) {
        this.reviewUid = reviewUid == null ? null : reviewUid.trim();
    }

    public Date getReviewTime() {
        return reviewTime;
    }

    public void setReviewTime(Date reviewTime) {
        this.reviewTime = reviewTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        // Stored as the passed reference, with no automatic timestamp.
        this.updateTime = updateTime;
    }
}
