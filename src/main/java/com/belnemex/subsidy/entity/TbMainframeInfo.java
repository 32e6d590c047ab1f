/*
 * Represents one row of the mainframe information table as a serializable bean of private fields
 * with getters and setters. Product data is followed by three category code/name pairs (A, B and
 * C), two URL fields, a delete flag, review fields and create/update audit fields. String setters
 * trim and keep null as null, while Byte and Date setters store their argument unchanged. Each
 * category code and its name are set separately, so nothing here keeps a code matching its name.
 */
package com.belnemex.subsidy.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 主机信息表(tb_mainframe_info)
 */
public class TbMainframeInfo implements Serializable {
    /**
     * Fixed at 1; changing it makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String id;

    private String code;

    private String productName;

    private String productModel;

    /**
     * A single free-text String; any structure inside it is not parsed here, only trimmed.
     */
    private String basicParam;

    /**
     * Each category level has a separate code field and name field, and setting one never touches
     * the other.
     */
    private String categoryACode;

    private String categoryAName;

    private String categoryBCode;

    private String categoryBName;

    private String categoryCCode;

    private String categoryCName;

    /**
     * Stored as text with no URL validation.
     */
    private String materialsUrl;

    private String screenshotUrl;

    /**
     * Boxed, so null means unset; the class assigns no meaning to specific values.
     */
    private Byte delFlag;

    /**
     * The status and the reviewComments, reviewUid and reviewTime fields have independent setters,
     * so updating the status alone leaves the earlier reviewer data in place.
     */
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
        // Trimming example: setId("  m7 ") stores "m7"; input made only of spaces becomes an empty
        // string, not null.
        this.id = id == null ? null : id.trim();
    }

    public String getCode() {
        return code;
    }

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

    public String getBasicParam() {
        return basicParam;
    }

    public void setBasicParam(String basicParam) {
        this.basicParam = basicParam == null ? null : basicParam.trim();
    }

    public String getCategoryACode() {
        return categoryACode;
    }

    public void setCategoryACode(String categoryACode) {
        // Category codes are trimmed before storage, so " 01 " is stored as "01", and an exact
        // comparison against an untrimmed code would fail.
        this.categoryACode = categoryACode == null ? null : categoryACode.trim();
    }

    public String getCategoryAName() {
        return categoryAName;
    }

    public void setCategoryAName(String categoryAName) {
        this.categoryAName = categoryAName == null ? null : categoryAName.trim();
    }

    public String getCategoryBCode() {
        return categoryBCode;
    }

    public void setCategoryBCode(String categoryBCode) {
        this.categoryBCode = categoryBCode == null ? null : categoryBCode.trim();
    }

    public String getCategoryBName() {
        return categoryBName;
    }

    public void setCategoryBName(String categoryBName) {
        this.categoryBName = categoryBName == null ? null : categoryBName.trim();
    }

    public String getCategoryCCode() {
        return categoryCCode;
    }

    public void setCategoryCCode(String categoryCCode) {
        this.categoryCCode = categoryCCode == null ? null : categoryCCode.trim();
    }

    public String getCategoryCName() {
        return categoryCName;
    }

    public void setCategoryCName(String categoryCName) {
        this.categoryCName = categoryCName == null ? null : categoryCName.trim();
    }

    public String getMaterialsUrl() {
        return materialsUrl;
    }

    public void setMaterialsUrl(String materialsUrl) {
        this.materialsUrl = materialsUrl == null ? null : materialsUrl.trim();
    }

    public String getScreenshotUrl() {
        return screenshotUrl;
    }

    public void setScreenshotUrl(String screenshotUrl) {
        this.screenshotUrl = screenshotUrl == null ? null : screenshotUrl.trim();
    }

    public Byte getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(Byte delFlag) {
        // No range check; any byte or null is stored.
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
        // Keeps the caller's Date reference rather than a copy, so mutating that Date later
        // changes this field too.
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

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
