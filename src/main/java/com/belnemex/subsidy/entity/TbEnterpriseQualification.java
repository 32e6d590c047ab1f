/*
 * Carries one enterprise qualification record as a plain serializable bean: four material URL
 * strings, a review outcome (status byte, comments, reviewer id and time) and create/update audit
 * fields. Every String setter stores null as null and otherwise the trimmed text, while the Byte
 * and Date setters keep the passed value as is.
 */
package com.belnemex.subsidy.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 入驻企业资质详细表(tb_enterprise_qualification)
 */
public class TbEnterpriseQualification implements Serializable {
    /**
     * Kept at 1L explicitly, so the JVM does not derive a version from the class shape, and adding
     * fields leaves older serialized forms readable.
     */
    private static final long serialVersionUID = 1L;

    private String id;

    private String icMaterialsUrl;

    private String investMaterialsUrl;

    private String piuMaterialsUrl;

    private String pcedrcMaterialsUrl;

    /**
     * reviewStatus is a boxed Byte, so an unset status reads back as null rather than 0, and
     * callers unboxing it must check for null first.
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
        this.id = id == null ? null : id.trim();
    }

    public String getIcMaterialsUrl() {
        return icMaterialsUrl;
    }

    /**
     * Trimming means a URL pasted with a trailing space or newline, such as "a/b.pdf ", is stored
     * as "a/b.pdf"; a blank-only value becomes an empty string, not null.
     */
    public void setIcMaterialsUrl(String icMaterialsUrl) {
        this.icMaterialsUrl = icMaterialsUrl == null ? null : icMaterialsUrl.trim();
    }

    public String getInvestMaterialsUrl() {
        return investMaterialsUrl;
    }

    public void setInvestMaterialsUrl(String investMaterialsUrl) {
        this.investMaterialsUrl = investMaterialsUrl == null ? null : investMaterialsUrl.trim();
    }

    public String getPiuMaterialsUrl() {
        return piuMaterialsUrl;
    }

    public void setPiuMaterialsUrl(String piuMaterialsUrl) {
        this.piuMaterialsUrl = piuMaterialsUrl == null ? null : piuMaterialsUrl.trim();
    }

    public String getPcedrcMaterialsUrl() {
        return pcedrcMaterialsUrl;
    }

    public void setPcedrcMaterialsUrl(String pcedrcMaterialsUrl) {
        this.pcedrcMaterialsUrl = pcedrcMaterialsUrl == null ? null : pcedrcMaterialsUrl.trim();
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

    /**
     * The Date is stored by reference, so later changes to the caller's Date object also change
     * this record's reviewTime.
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

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
