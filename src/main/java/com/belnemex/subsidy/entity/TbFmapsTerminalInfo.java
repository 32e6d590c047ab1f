/*
 * Holds one installed-terminal record joining device ids (did, tid), vehicle identity (vin, engine
 * number, mainframe fields, brand, type), terminal product details, owner contact fields, invoice
 * data, a batch id, and delete, review and audit fields. Each String setter stores null as null
 * and otherwise the trimmed text; the Double, Byte and Date setters store their argument
 * unchanged. It is a plain serializable bean with no validation or defaults, so every field starts
 * as null and holds exactly what the last setter call gave it.
 */
package com.belnemex.subsidy.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 农机自动驾驶系统终端信息表(tb_fmaps_terminal_info)
 */
public class TbFmapsTerminalInfo implements Serializable {
    /**
     * A fixed 1L version keeps earlier serialized copies readable after compatible field
     * additions.
     */
    private static final long serialVersionUID = 1L;

    private String id;

    private String did;

    private String tid;

    private String vin;

    private String engineNumber;

    private String mainframeCode;

    private String mainframeProductName;

    private String mainframeProductModel;

    private String terminalCode;

    private String terminalProductName;

    private String terminalProductModel;

    private String terminalSupplier;

    private String userName;

    private String mobile;

    private String uscCode;

    private String address;

    private String invoiceNumber;

    private String invoiceTime;

    private Double invoicePrice;

    private String vehicleBrand;

    private String vehicleType;

    private String batchId;

    private Byte delFlag;

    private Byte reviewStatus;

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

    public String getDid() {
        return did;
    }

    /**
     * did and tid are trimmed like every other string, so " D1" and "D1" become the same stored
     * value.
     */
    public void setDid(String did) {
        this.did = did == null ? null : did.trim();
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid == null ? null : tid.trim();
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin == null ? null : vin.trim();
    }

    public String getEngineNumber() {
        return engineNumber;
    }

    public void setEngineNumber(String engineNumber) {
        this.engineNumber = engineNumber == null ? null : engineNumber.trim();
    }

    public String getMainframeCode() {
        return mainframeCode;
    }

    public void setMainframeCode(String mainframeCode) {
        this.mainframeCode = mainframeCode == null ? null : mainframeCode.trim();
    }

    public String getMainframeProductName() {
        return mainframeProductName;
    }

    public void setMainframeProductName(String mainframeProductName) {
        this.mainframeProductName = mainframeProductName == null ? null : mainframeProductName.trim();
    }

    public String getMainframeProductModel() {
        return mainframeProductModel;
    }

    public void setMainframeProductModel(String mainframeProductModel) {
        this.mainframeProductModel = mainframeProductModel == null ? null : mainframeProductModel.trim();
    }

    public String getTerminalCode() {
        return terminalCode;
    }

    public void setTerminalCode(String terminalCode) {
        this.terminalCode = terminalCode == null ? null : terminalCode.trim();
    }

    public String getTerminalProductName() {
        return terminalProductName;
    }

    public void setTerminalProductName(String terminalProductName) {
        this.terminalProductName = terminalProductName == null ? null : terminalProductName.trim();
    }

    public String getTerminalProductModel() {
        return terminalProductModel;
    }

    public void setTerminalProductModel(String terminalProductModel) {
        this.terminalProductModel = terminalProductModel == null ? null : terminalProductModel.trim();
    }

    public String getTerminalSupplier() {
        return terminalSupplier;
    }

    public void setTerminalSupplier(String terminalSupplier) {
        this.terminalSupplier = terminalSupplier == null ? null : terminalSupplier.trim();
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName == null ? null : userName.trim();
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile == null ? null : mobile.trim();
    }

    public String getUscCode() {
        return uscCode;
    }

    public void setUscCode(String uscCode) {
        this.uscCode = uscCode == null ? null : uscCode.trim();
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address == null ? null : address.trim();
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    /**
     * The invoice number is kept as text after trimming, so leading zeros survive: "0012 " is
     * stored as "0012".
     */
    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber == null ? null : invoiceNumber.trim();
    }

    public String getInvoiceTime() {
        return invoiceTime;
    }

    /**
     * invoiceTime is a String, not a Date, so it is trimmed but never parsed; any text format
     * passes through and comparisons on it are textual.
     */
    public void setInvoiceTime(String invoiceTime) {
        this.invoiceTime = invoiceTime == null ? null : invoiceTime.trim();
    }

    public Double getInvoicePrice() {
        return invoicePrice;
    }

    /**
     * invoicePrice is a boxed Double stored untouched: null is allowed, and as binary floating
     * point 0.1 plus 0.2 gives 0.30000000000000004, so sums of prices can carry small rounding
     * errors.
     */
    public void setInvoicePrice(Double invoicePrice) {
        this.invoicePrice = invoicePrice;
    }

    public String getVehicleBrand() {
        return vehicleBrand;
    }

    public void setVehicleBrand(String vehicleBrand) {
        this.vehicleBrand = vehicleBrand == null ? null : vehicleBrand.trim();
    }

    public String getVehicleType() {
        return vehicleType;
    }

    /**
     * Vehicle brand and type are trimmed free text; no list of allowed values is checked here.
     */
    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType == null ? null : vehicleType.trim();
    }

    public String getBatchId() {
        return batchId;
    }

    /**
     * A null batchId is stored as null, which leaves the record without a batch rather than
     * raising an error.
     */
    public void setBatchId(String batchId) {
        this.batchId = batchId == null ? null : batchId.trim();
    }

    public Byte getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(Byte delFlag) {
        this.delFlag = delFlag;
    }

    public Byte getReviewStatus() {
        return reviewStatus;
    }

    /**
     * No range is enforced for the review status; any Byte or null is kept, so its meaning is left
     * to the code that reads it.
     */
    public void setReviewStatus(Byte reviewStatus) {
        this.reviewStatus = reviewStatus;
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

    /**
     * createTime keeps the caller's Date object by reference, and this class never stamps it
     * itself.
     */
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
     * updateTime likewise holds only what was last passed in, or null if no caller set it.
     */
    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
