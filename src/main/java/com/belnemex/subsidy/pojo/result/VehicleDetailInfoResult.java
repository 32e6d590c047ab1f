/*
 * Flat response bean that describes one terminal, the agricultural machine it is fitted to, and
 * that machine's owner. Every field is a String with a plain getter and setter. The Swagger
 * annotations give API consumers descriptions, length limits and example values.
 */
package com.belnemex.subsidy.pojo.result;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 车辆详情信息返回结果
 */
@ApiModel("车辆详情返回结果")
public class VehicleDetailInfoResult {

    /**
     * The length limits in these descriptions are documentation only, since nothing in this class
     * checks them.
     */
    @ApiModelProperty(value = "终端生产企业名称（最长 30 字符）", example = "示例终端供应商")
    private String terminalSupplier;

    /**
     * Held as a string code, "1" for remote operation or "2" for autonomous driving, so other
     * values are not rejected here.
     */
    @ApiModelProperty(value = "终端类型 1:远程运维,2自动驾驶", example = "1")
    private String type;
    @ApiModelProperty(value = "终端产品名称（最长 15 字符）", example = "B档终端")
    private String terminalProductName;

    @ApiModelProperty(value = "终端产品型号（最长 15 字符）", example = "DRC02")
    private String terminalProductModel;

    /**
     * Unique terminal identifier, the kind of id that queryVehicleInfoByDid in the service
     * interface uses to look up detail records.
     */
    @ApiModelProperty(value = "终端唯一识别号（最长 8 字符）", example = "867047043075079")
    private String did;

    /**
     * Documented as equal to the engine number, so it normally repeats engineNumber, as both
     * examples show.
     */
    @ApiModelProperty(value = "农机编号（与发动机编号一致）", example = "YT20250272")
    private String no;

    /**
     * The three category codes nest by prefix: major class "14", minor class "1401" and item
     * "140101", each one adding two digits to the previous code.
     */
    @ApiModelProperty(value = "农机大类代码（见附录 4 表 4）", example = "14")
    private String categoryACode;

    @ApiModelProperty(value = "农机小类代码（见附录 4 表 4）", example = "1401")
    private String categoryBCode;

    @ApiModelProperty(value = "农机品目代码（见附录 4 表 4）", example = "140101")
    private String categoryCCode;

    /**
     * Product name and model of the host machine, as opposed to the terminal product fields above.
     */
    @ApiModelProperty(value = "农机产品名称（最长 20 字符）", example = "轮式拖拉机")
    private String mainframeProductName;

    @ApiModelProperty(value = "农机产品型号（最长 30 字符）", example = "LY1404")
    private String mainframeProductModel;

    @ApiModelProperty(value = "发动机编号", example = "YT20250272")
    private String engineNumber;

    @ApiModelProperty(value = "车架号", example = "1D221TCN0L3098959")
    private String vin;

    /**
     * Raw JSON array string that is kept unparsed. Each element has type, name, value and id, and
     * type "2" elements also carry options joined by "|" plus an elOptions list of value/label
     * pairs.
     */
    @ApiModelProperty(value = "基本参数", example = "[{\"type\":\"1\",\"name\":\"发动机12小时功率（马力）\",\"value\":\"55\",\"id\":\"param15770793422240\"}," +
            "{\"type\":\"2\",\"name\":\"驱动轮数（2轮、4轮）\",\"options\":\"2轮|4轮\",\"value\":\"4轮\",\"elOptions\":[{\"value\":\"2轮\",\"label\":\"2轮\"}," +
            "{\"value\":\"4轮\",\"label\":\"4轮\"}],\"id\":\"param15770793422241\"}]")
    private String basicParam;

    /**
     * Name of the cooperative's legal representative, stored alongside the mobile number currently
     * in use.
     */
    @ApiModelProperty(value = "用户合作社法人姓名", example = "张三")
    private String userName;
    @ApiModelProperty(value = "手机号（在用）", example = "13800000000")
    private String mobile;

    /**
     * Kept as a String rather than a date type, so any text can be stored.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss.SSS")
    @ApiModelProperty(value = "创建时间", example = "2021-04-16 23:59:59")
    private String createTime;
    /**
     * Holds either a personal ID number or a unified social credit code, and address likewise
     * holds either a personal or a cooperative address.
     */
    @ApiModelProperty(value = "身份证/统一社会信用代码", example = "910000000000000000")
    private String uscCode;
    @ApiModelProperty(value = "用户地址/合作组织地址", example = "示例镇示例村")
    private String address;

    /**
     * JavaBean accessors that let Jackson and Swagger read and write each property, storing and
     * returning values unchanged.
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getTerminalSupplier() {
        return terminalSupplier;
    }

    public void setTerminalSupplier(String terminalSupplier) {
        this.terminalSupplier = terminalSupplier;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getCategoryACode() {
        return categoryACode;
    }

    public void setCategoryACode(String categoryACode) {
        this.categoryACode = categoryACode;
    }

    public String getCategoryBCode() {
        return categoryBCode;
    }

    public void setCategoryBCode(String categoryBCode) {
        this.categoryBCode = categoryBCode;
    }

    public String getCategoryCCode() {
        return categoryCCode;
    }

    public void setCategoryCCode(String categoryCCode) {
        this.categoryCCode = categoryCCode;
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

    public String getBasicParam() {
        return basicParam;
    }

    public void setBasicParam(String basicParam) {
        this.basicParam = basicParam;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUscCode() {
        return uscCode;
    }

    public void setUscCode(String uscCode) {
        this.uscCode = uscCode;
    }
}
