/*
 * Carries one remote operation-and-maintenance terminal record as a client submits it: the
 * terminal's supplier, product name and model, two identifiers, the declared unit price and
 * subsidy standard, the host machine it is fitted to, the owning user or cooperative, and the
 * sales invoice. Each field is a plain value written by its setter and read back by its getter,
 * with no check, conversion or default, so any field the client leaves out stays null. The
 * required flags on the Swagger annotations only shape the generated API documentation; nothing in
 * this class enforces them.
 */
package com.belnemex.subsidy.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * @Description 增加农机远程运维终端信息请求参数
 */
@ApiModel(description = "增加农机远程运维终端信息请求参数")
public class FmromTerminalInfoRequest extends ApiParams {
    /**
     * Version number that Java serialization compares when it reads an instance back; changing it
     * makes earlier serialized instances of this class unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 农机远程运维终端信息Id
     */
    @ApiModelProperty(value = "农机远程运维终端信息Id",required = false)
    private String fmromTerminalInfoId;
    /**
     * 终端生产企业
     */
    @ApiModelProperty(value = "终端生产企业",required = true)
    private String terminalSupplier;

    /**
     * 终端产品名称
     */
    @ApiModelProperty(value = "终端类别",required = true)
    private String terminalProductName;

    /**
     * 终端产品型号
     */
    @ApiModelProperty(value = "终端产品型号",required = true)
    private String terminalProductModel;

    /**
     * 平台上传标识号
     */
    @ApiModelProperty(value = "平台上传标识号",required = true,example = "WUZ21115000001")
    private String did;

    /**
     * 终端唯一识别号
     */
    @ApiModelProperty(value = "终端唯一识别号",required = true,example = "WUZ21115000001")
    private String tid;

    /**
     * 企业申报单价
     */
    @ApiModelProperty(value = "企业申报单价",required = true,example = "100")
    private Double applyPrice;

    /**
     * 补助标准
     */
    @ApiModelProperty(value = "补助标准",required = true,example = "")
    private String subsidyStandard;
    /**
     * 主机产品名称
     */
    @ApiModelProperty(value = "主机产品名称",required = true)
    private String mainframeProductName;

    /**
     * 主机产品型号
     */
    @ApiModelProperty(value = "主机产品型号",required = true)
    private String mainframeProductModel;

    /**
     * 发动机编号
     */
    @ApiModelProperty(value = "发动机编号",required = true)
    private String engineNumber;

    /**
     * 车架号
     */
    @ApiModelProperty(value = "车架号",required = true)
    private String vin;

    /**
     * 用户合作社法人姓名
     */
    @ApiModelProperty(value = "用户合作社法人姓名",required = true)
    private String userName;

    /**
     * 手机号（在用）
     */
    @ApiModelProperty(value = "手机号（在用）",required = true)
    private String mobile;

    /**
     * 身份证/统一社会信用代码
     */
    @ApiModelProperty(value = "身份证/统一社会信用代码",required = true)
    private String uscCode;

    /**
     * 用户地址/合作组织地址
     */
    @ApiModelProperty(value = "用户地址/合作组织地址",required = true)
    private String address;

    /**
     * 销售发票号码
     */
    @ApiModelProperty(value = "销售发票号码",required = true)
    private String invoiceNumber;

    /**
     * 销售发票开具时间
     */
    @ApiModelProperty(value = "销售发票开具时间",required = true)
    private String invoiceTime;

    /**
     * The record id is the only field marked optional in the API docs, so a null result here is an
     * expected case that callers must handle.
     */
    public String getFmromTerminalInfoId() {
        return fmromTerminalInfoId;
    }

    public void setFmromTerminalInfoId(String fmromTerminalInfoId) {
        this.fmromTerminalInfoId = fmromTerminalInfoId;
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

    /**
     * The upload identifier is kept as text rather than as a number, so leading zeros and letters,
     * as in the documented example, survive unchanged; nothing here checks its length or format.
     */
    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    /**
     * The terminal identifier is stored separately from the upload identifier, and the two share
     * the same documented example; this class never compares them or checks that they agree.
     */
    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    /**
     * The declared price is a boxed Double, so it is null when omitted and unboxing it then throws
     * NullPointerException; as binary floating point it is not exact for decimal amounts, for
     * example 0.1 plus 0.2 gives 0.30000000000000004, so sums of prices can drift.
     */
    public Double getApplyPrice() {
        return applyPrice;
    }

    public void setApplyPrice(Double applyPrice) {
        this.applyPrice = applyPrice;
    }

    /**
     * The subsidy standard is held as text, unlike the numeric declared price, so any arithmetic
     * between the two needs an explicit conversion by the caller.
     */
    public String getSubsidyStandard() {
        return subsidyStandard;
    }

    public void setSubsidyStandard(String subsidyStandard) {
        this.subsidyStandard = subsidyStandard;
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

    /**
     * The frame number is stored exactly as sent, with no length, character or case check.
     */
    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * The phone number is a String, so a leading plus sign or leading zeros are kept; no format
     * check is applied.
     */
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * One field holds either a personal ID number or a unified social credit code, and nothing
     * here records which of the two it is.
     */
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

    /**
     * The invoice time is a String, not a date type, so whatever format the client sends is stored
     * unparsed and any comparison or sort on it is textual.
     */
    public String getInvoiceTime() {
        return invoiceTime;
    }

    public void setInvoiceTime(String invoiceTime) {
        this.invoiceTime = invoiceTime;
    }
}
