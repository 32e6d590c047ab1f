/*
 * Carries one remote operation-and-maintenance terminal product for creation: its name, model and
 * supplier, plus references to the supporting material, namely front-fitting proof, core-component
 * material, performance proof with a written explanation, price proof and a field-test report. The
 * material fields are strings that this class stores without fetching, parsing or validating. All
 * fields are marked required in the docs except the id and the field-test report.
 */
package com.belnemex.subsidy.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * @desc 增加农机远程运维终端请求参数
 */
@ApiModel(description = "增加农机远程运维终端请求参数")
public class FmromTerminalRequest extends ApiParams {
    private static final long serialVersionUID = 1L;

    /**
     * 农机远程运维终端Id
     */
    @ApiModelProperty(value = "农机远程运维终端Id",required = false)
    private String fmromTerminalId;
    /**
     * 产品名称
     */
    @ApiModelProperty(value = "产品名称",required = true)
    private String productName;

    /**
     * 产品型号
     */
    @ApiModelProperty(value = "产品型号",required = true)
    private String productModel;

    /**
     * 终端生产企业
     */
    @ApiModelProperty(value = "终端生产企业",required = true)
    private String supplier;

    /**
     * 前装证明
     */
    @ApiModelProperty(value = "前装证明",required = true)
    private String frontMaterialsUrl;

    /**
     * 北斗终端核心零部件材料
     */
    @ApiModelProperty(value = "北斗终端核心零部件材料",required = true)
    private String bdtccMaterialsUrl;

    /**
     * 性能证明材料
     */
    @ApiModelProperty(value = "性能证明材料",required = true)
    private String psMaterialsUrl;

    /**
     * 性能指标说明
     */
    @ApiModelProperty(value = "性能指标说明",required = true)
    private String psIndexExplain;

    /**
     * 价格证明材料
     */
    @ApiModelProperty(value = "价格证明材料",required = true)
    private String priceMaterialsUrl;

    /**
     * 田间试验检测报告
     */
    @ApiModelProperty(value = "田间试验检测报告",required = false)
    private String ftReportUrl;

    /**
     * The material references are plain strings; nothing here checks that one is a well-formed
     * URL, so a relative path or any other text is kept as is.
     */
    public String getFrontMaterialsUrl() {
        return frontMaterialsUrl;
    }

    public void setFrontMaterialsUrl(String frontMaterialsUrl) {
        this.frontMaterialsUrl = frontMaterialsUrl;
    }

    public String getBdtccMaterialsUrl() {
        return bdtccMaterialsUrl;
    }

    public void setBdtccMaterialsUrl(String bdtccMaterialsUrl) {
        this.bdtccMaterialsUrl = bdtccMaterialsUrl;
    }

    /**
     * The performance explanation is free text that accompanies the performance proof material,
     * and it is the only material field whose name does not mark it as a URL.
     */
    public String getPsIndexExplain() {
        return psIndexExplain;
    }

    public void setPsIndexExplain(String psIndexExplain) {
        this.psIndexExplain = psIndexExplain;
    }

    /**
     * The terminal id is optional in the API docs, so null is an expected value here.
     */
    public String getFmromTerminalId() {
        return fmromTerminalId;
    }

    public void setFmromTerminalId(String fmromTerminalId) {
        this.fmromTerminalId = fmromTerminalId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductModel() {
        return productModel;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public String getPsMaterialsUrl() {
        return psMaterialsUrl;
    }

    public void setPsMaterialsUrl(String psMaterialsUrl) {
        this.psMaterialsUrl = psMaterialsUrl;
    }

    public String getPriceMaterialsUrl() {
        return priceMaterialsUrl;
    }

    public void setPriceMaterialsUrl(String priceMaterialsUrl) {
        this.priceMaterialsUrl = priceMaterialsUrl;
    }

    /**
     * The field-test report is the only material field marked optional, so a null result here is
     * an expected case that callers must handle.
     */
    public String getFtReportUrl() {
        return ftReportUrl;
    }

    public void setFtReportUrl(String ftReportUrl) {
        this.ftReportUrl = ftReportUrl;
    }
}
