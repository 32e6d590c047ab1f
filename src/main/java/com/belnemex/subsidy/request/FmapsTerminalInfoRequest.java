/*
 * Holds the input for saving one automatic-driving terminal record together with its host machine,
 * vehicle, owner and sales invoice, and FmapsTerminalInfoService.saveFmapsTerminalInfo takes it.
 * It is a plain mutable bean with one getter and setter per field and no logic, and it extends
 * ApiParams so the common request head travels with it. The ApiModelProperty annotations only
 * describe the fields in the generated Swagger docs, so required = true there is not enforced by
 * this class and a missing value simply stays null.
 */
package com.belnemex.subsidy.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 增加农机自动驾驶系统终端信息请求参数
 */
@ApiModel(description = "增加农机自动驾驶系统终端信息请求参数")
public class FmapsTerminalInfoRequest extends ApiParams {
    /**
     * Fixed version id for Java serialization; changing it would make previously serialized
     * instances unreadable if this type is serialized.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The only field marked optional in the docs; every other field here is documented as
     * required.
     */
    @ApiModelProperty(value = "农机自动驾驶系统终端信息Id", required = false)
    private String fmapsTerminalInfoId;

    @ApiModelProperty(value = "终端生产企业", required = true)
    private String terminalSupplier;

    @ApiModelProperty(value = "终端类别", required = true)
    private String terminalProductName;

    @ApiModelProperty(value = "终端产品型号", required = true)
    private String terminalProductModel;

    /**
     * Its label reads platform upload identifier, kept as given; nothing here checks its format or
     * uniqueness.
     */
    @ApiModelProperty(value = "平台上传标识号", required = true)
    private String did;

    /**
     * Labelled as the terminal's unique identification number, but nothing in this class enforces
     * uniqueness.
     */
    @ApiModelProperty(value = "终端唯一识别号", required = true)
    private String tid;

    @ApiModelProperty(value = "主机产品名称", required = true)
    private String mainframeProductName;

    @ApiModelProperty(value = "主机产品型号", required = true)
    private String mainframeProductModel;

    @ApiModelProperty(value = "发动机编号", required = true)
    private String engineNumber;

    @ApiModelProperty(value = "车架号", required = true)
    private String vin;

    @ApiModelProperty(value = "车辆类型", required = true)
    private String vehicleType;

    @ApiModelProperty(value = "车辆品牌", required = true)
    private String vehicleBrand;

    @ApiModelProperty(value = "用户合作社法人姓名", required = true)
    private String userName;

    @ApiModelProperty(value = "手机号（在用）", required = true)
    private String mobile;

    /**
     * Its label allows either a personal ID card number or a unified social credit code, so one
     * free-form String carries both formats.
     */
    @ApiModelProperty(value = "身份证/统一社会信用代码", required = true)
    private String uscCode;

    @ApiModelProperty(value = "用户地址/合作组织地址", required = true)
    private String address;

    @ApiModelProperty(value = "销售发票号码", required = true)
    private String invoiceNumber;

    /**
     * Kept as text with no format given or parsed here, so whoever reads it must agree on the date
     * layout.
     */
    @ApiModelProperty(value = "销售发票开具时间", required = true)
    private String invoiceTime;

    /**
     * Boxed Double, so it is null when the caller omits it and unboxing it to a primitive would
     * then throw NullPointerException.
     */
    @ApiModelProperty(value = "销售发票价格", required = true)
    private Double invoicePrice;

    public String getFmapsTerminalInfoId() {
        return fmapsTerminalInfoId;
    }

    public void setFmapsTerminalInfoId(String fmapsTerminalInfoId) {
        this.fmapsTerminalInfoId = fmapsTerminalInfoId;
    }

    public String getTerminalSupplier() {
        return terminalSupplier;
    }

    public void setTerminalSupplier(String terminalSupplier) {
        this.terminalSupplier = terminalSupplier;
    }

    public String getTerminalProductName() {
        return terminalProductName;
    }

    public void setTerminalProductName(String terminalProductName) {
        this.terminalProductName = terminalProductName;
    }

    public String getTerminalProductModel() {
        return terminalProductModel;
    }

    public void setTerminalProductModel(String terminalProductModel) {
        this.terminalProductModel = terminalProductModel;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getMainframeProductName() {
        return mainframeProductName;
    }

    public void setMainframeProductName(String mainframeProductName) {
        this.mainframeProductName = mainframeProductName;
    }

    public String getMainframeProductModel() {
        return mainframeProductModel;
    }

    public void setMainframeProductModel(String mainframeProductModel) {
        this.mainframeProductModel = mainframeProductModel;
    }

    public String getEngineNumber() {
        return engineNumber;
    }

    public void setEngineNumber(String engineNumber) {
        this.engineNumber = engineNumber;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVehicleBrand() {
        return vehicleBrand;
    }

    public void setVehicleBrand(String vehicleBrand) {
        this.vehicleBrand = vehicleBrand;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUscCode() {
        return uscCode;
    }

    public void setUscCode(String uscCode) {
        this.uscCode = uscCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getInvoiceTime() {
        return invoiceTime;
    }

    public void setInvoiceTime(String invoiceTime) {
        this.invoiceTime = invoiceTime;
    }

    public Double getInvoicePrice() {
        return invoicePrice;
    }

    public void setInvoicePrice(Double invoicePrice) {
        this.invoicePrice = invoicePrice;
    }
}
