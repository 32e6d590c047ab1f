/*
 * Carries one after-market terminal info record sent to the API: the terminal, the host machine it
 * is fitted to, and the buyer's identity and contact details. Each field is a plain String with a
 * getter and setter and no conversion. The Swagger required flags only document the API; this
 * class checks nothing itself, so blank, null or malformed values reach whatever code reads it.
 * The record id is the one field documented as optional.
 */
package com.belnemex.subsidy.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 后装作业终端信息
 */
@ApiModel(description = "增加后装作业终端信息请求参数")
public class FmaloTerminalInfoRequest extends ApiParams {
    private static final long serialVersionUID = 1L;
    
    /**
     * The only field the docs list as not required; nothing in this class decides how a missing id
     * is handled.
     */
    @ApiModelProperty(value = "后装作业终端信息Id", required = false)
    private String fmaloTerminalInfoId;
    
    @ApiModelProperty(value = "终端生产企业", required = true)
    private String terminalSupplier;

    @ApiModelProperty(value = "终端产品名称", required = true)
    private String terminalProductName;

    @ApiModelProperty(value = "终端产品型号", required = true)
    private String terminalProductModel;

    /**
     * Shares its documented example with tid below, so the docs alone do not show how the two
     * identifiers differ; both are accepted in any format.
     */
    @ApiModelProperty(value = "平台上传标识号", required = true, example = "WUZ21115000001")
    private String did;

    @ApiModelProperty(value = "终端唯一识别号", required = true, example = "WUZ21115000001")
    private String tid;

    @ApiModelProperty(value = "主机产品名称", required = true)
    private String mainframeProductName;

    @ApiModelProperty(value = "主机产品型号", required = true)
    private String mainframeProductModel;

    /**
     * Factory, engine and frame numbers are free text with no length or character check in this
     * class.
     */
    @ApiModelProperty(value = "出厂编号", required = true)
    private String factoryNumber;

    @ApiModelProperty(value = "发动机编号", required = true)
    private String engineNumber;

    /**
     * No seventeen-character or character-set check is done here, so any string is carried
     * through.
     */
    @ApiModelProperty(value = "车架号", required = true)
    private String vin;

    @ApiModelProperty(value = "用户姓名/合作社法人", required = true)
    private String userName;

    /**
     * Kept as a String so leading zeros and non-digit characters survive; no length or checksum
     * validation happens in this class.
     */
    @ApiModelProperty(value = "购机者身份证号", required = true)
    private String userIdNumber;

    /**
     * A String, so country codes, spaces or dashes pass through unchanged.
     */
    @ApiModelProperty(value = "手机号", required = true)
    private String mobile;

    /**
     * A String as well, so letters in the code are preserved; required in the docs even when the
     * buyer is a person rather than a cooperative, with nothing here enforcing it.
     */
    @ApiModelProperty(value = "统一社会信用代码", required = true)
    private String uscCode;

    @ApiModelProperty(value = "地址", required = true)
    private String address;

    public String getFmaloTerminalInfoId() {
        return fmaloTerminalInfoId;
    }

    public void setFmaloTerminalInfoId(String fmaloTerminalInfoId) {
        this.fmaloTerminalInfoId = fmaloTerminalInfoId;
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

    public String getFactoryNumber() {
        return factoryNumber;
    }

    public void setFactoryNumber(String factoryNumber) {
        this.factoryNumber = factoryNumber;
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIdNumber() {
        return userIdNumber;
    }

    public void setUserIdNumber(String userIdNumber) {
        this.userIdNumber = userIdNumber;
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
}
