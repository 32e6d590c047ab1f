/*
 * Represents one terminal product entry (code, name, model, supplier) together with four material
 * URL strings, a deletion flag, a review outcome and create/update audit fields. It is a passive
 * serializable bean: String setters trim non-null input and keep null, while Byte and Date setters
 * store what they are given, so callers decide every value, including timestamps and status.
 */
package com.belnemex.subsidy.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 农机自动驾驶系统表(tb_fmaps_terminal)
 */
public class TbFmapsTerminal implements Serializable {
    /**
     * Declared explicitly as 1L so the serialization version does not change when the field list
     * changes.
     */
    private static final long serialVersionUID = 1L;

    private String id;

    private String code;

    private String productName;

    private String productModel;

    private String supplier;

    private String frontMaterialsUrl;

    private String ccMaterialsUrl;

    private String psMaterialsUrl;

    private String otherMaterialsUrl;

    private Byte delFlag;

    private Byte reviewStatus;

    private String reviewComments;

    private String reviewUid;

    private Date reviewTime;

    private String createUid;

    private Date createTime;

    private String updateUid;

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

    /**
     * The code is stored trimmed, so a lookup that compares against a raw untrimmed value such as
     * "C1 " will not match the stored "C1".
     */
    public void setCode(String code) {
        this.code = code == null ? null : code.trim();
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName == null ? null : productName.trim();
    }

    public String getProductModel() {
        return productModel;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel == null ? null : productModel.trim();
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier == null ? null : supplier.trim();
    }

    public String getFrontMaterialsUrl() {
        return frontMaterialsUrl;
    }

    /**
     * Each of the four material URL setters trims in the same way; a value of only spaces is saved
     * as an empty string rather than null.
     */
    public void setFrontMaterialsUrl(String frontMaterialsUrl) {
        this.frontMaterialsUrl = frontMaterialsUrl == null ? null : frontMaterialsUrl.trim();
    }

    public String getCcMaterialsUrl() {
        return ccMaterialsUrl;
    }

    public void setCcMaterialsUrl(String ccMaterialsUrl) {
        this.ccMaterialsUrl = ccMaterialsUrl == null ? null : ccMaterialsUrl.trim();
    }

    public String getPsMaterialsUrl() {
        return psMaterialsUrl;
    }

    public void setPsMaterialsUrl(String psMaterialsUrl) {
        this.psMaterialsUrl = psMaterialsUrl == null ? null : psMaterialsUrl.trim();
    }

    public String getOtherMaterialsUrl() {
        return otherMaterialsUrl;
    }

    public void setOtherMaterialsUrl(String otherMaterialsUrl) {
        this.otherMaterialsUrl = otherMaterialsUrl == null ? null : otherMaterialsUrl.trim();
    }

    public Byte getDelFlag() {
        return delFlag;
    }

    /**
     * Any Byte is accepted, null included; getDelFlag returns the boxed value, so unboxing it
     * without a null check throws NullPointerException.
     */
    public void setDelFlag(Byte delFlag) {
        this.delFlag = delFlag;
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

    /**
     * Review comments are trimmed too, which drops leading indentation and trailing line breaks
     * from text a reviewer entered.
     */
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

    /**
     * reviewTime is independent of reviewStatus here; setting one does not change the other, so
     * callers keep them consistent.
     */
    public void setReviewTime(Date reviewTime) {
        this.reviewTime = reviewTime;
    }

    public String getCreateUid() {
        return createUid;
    }

    public void setCreateUid(String createUid) {
        this.createUid = createUid == null ? null : createUid.trim();
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getUpdateUid() {
        return updateUid;
    }

    public void setUpdateUid(String updateUid) {
        this.updateUid = updateUid == null ? null : updateUid.trim();
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * Stored by reference like the other Date fields; getUpdateTime returns that same object.
     */
    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
