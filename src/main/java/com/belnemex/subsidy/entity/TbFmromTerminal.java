/*
 * Holds one row of the terminal table as a serializable bean, with a private field, a getter and a
 * setter for each column; no method reads a field other than its own. Each String setter trims its
 * argument and passes null through unchanged, so values set through these setters read back
 * without outer whitespace. The Byte and Date setters store their argument exactly as passed.
 * Product, material URL, review and create/update audit fields sit side by side, and nothing in
 * the class ties their values to each other.
 */
package com.belnemex.subsidy.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 农机远程运维终端表(tb_fmrom_terminal)
 */
public class TbFmromTerminal implements Serializable {
    /**
     * Fixed at 1 so serialized instances stay readable after compatible field changes; changing it
     * makes objects serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String id;

    private String code;

    private String productName;

    private String productModel;

    private String supplier;

    private String frontMaterialsUrl;

    private String bdtccMaterialsUrl;

    private String psMaterialsUrl;

    private String psIndexExplain;

    private String priceMaterialsUrl;

    private String ftReportUrl;

    /**
     * Boxed Byte, so null means the flag was never set; the class gives no meaning to particular
     * codes.
     */
    private Byte delFlag;

    /**
     * Set on its own, never derived from or updated together with reviewComments, reviewUid or
     * reviewTime.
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
        // Trimming example: setId("  a1 ") stores "a1". Input made only of spaces becomes an empty
        // string rather than null, so a null check alone does not catch it.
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

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier == null ? null : supplier.trim();
    }

    public String getFrontMaterialsUrl() {
        return frontMaterialsUrl;
    }

    public void setFrontMaterialsUrl(String frontMaterialsUrl) {
        // URL fields are trimmed like the other strings, so spaces around a link are dropped
        // before storage; nothing here checks that the text is a valid URL.
        this.frontMaterialsUrl = frontMaterialsUrl == null ? null : frontMaterialsUrl.trim();
    }

    public String getBdtccMaterialsUrl() {
        return bdtccMaterialsUrl;
    }

    public void setBdtccMaterialsUrl(String bdtccMaterialsUrl) {
        this.bdtccMaterialsUrl = bdtccMaterialsUrl == null ? null : bdtccMaterialsUrl.trim();
    }

    public String getPsMaterialsUrl() {
        return psMaterialsUrl;
    }

    public void setPsMaterialsUrl(String psMaterialsUrl) {
        this.psMaterialsUrl = psMaterialsUrl == null ? null : psMaterialsUrl.trim();
    }

    public String getPsIndexExplain() {
        return psIndexExplain;
    }

    public void setPsIndexExplain(String psIndexExplain) {
        this.psIndexExplain = psIndexExplain == null ? null : psIndexExplain.trim();
    }

    public String getPriceMaterialsUrl() {
        return priceMaterialsUrl;
    }

    public void setPriceMaterialsUrl(String priceMaterialsUrl) {
        this.priceMaterialsUrl = priceMaterialsUrl == null ? null : priceMaterialsUrl.trim();
    }

    public String getFtReportUrl() {
        return ftReportUrl;
    }

    public void setFtReportUrl(String ftReportUrl) {
        this.ftReportUrl = ftReportUrl == null ? null : ftReportUrl.trim();
    }

    public Byte getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(Byte delFlag) {
        // No range check: any byte value or null is stored.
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
        // Keeps the caller's Date reference, so changing that Date object afterwards also changes
        // what getReviewTime returns.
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
