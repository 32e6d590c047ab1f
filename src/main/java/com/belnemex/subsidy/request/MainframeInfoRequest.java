/*
 * Carries the fields for creating or editing one host-machine record: a three-level category given
 * as code and name pairs, the product name and model, a basic-parameter text and two optional file
 * locations. It is a plain bean with a getter and setter per field, and the required flags in its
 * Swagger annotations are documentation only.
 */
package com.belnemex.subsidy.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 保存主机信息请求参数
 */
@ApiModel(description = "保存主机信息请求参数")
public class MainframeInfoRequest extends ApiParams {
    private static final long serialVersionUID = 1L;

    /**
     * Documented as optional, yet its label says it must be filled when editing, so an empty value
     * is how a caller marks a new record.
     */
    @ApiModelProperty(value = "主机信息Id(编辑时必填)", required = false)
    private String mainframeInfoId;

    /**
     * Levels A, B and C form a category path; each level stores both a code and a display name,
     * and nothing here checks that a name matches its code.
     */
    @ApiModelProperty(value = "一级分类编码", required = true)
    private String categoryACode;

    @ApiModelProperty(value = "一级分类名称", required = true)
    private String categoryAName;

    @ApiModelProperty(value = "二级分类编码", required = true)
    private String categoryBCode;

    @ApiModelProperty(value = "二级分类名称", required = true)
    private String categoryBName;

    @ApiModelProperty(value = "三级分类编码", required = true)
    private String categoryCCode;

    @ApiModelProperty(value = "三级分类名称", required = true)
    private String categoryCName;

    @ApiModelProperty(value = "产品名称", required = true)
    private String productName;

    @ApiModelProperty(value = "产品型号", required = true)
    private String productModel;

    /**
     * A single String, so any structure inside the basic parameters is left to the caller and the
     * consumer to agree on.
     */
    @ApiModelProperty(value = "基本参数", required = true)
    private String basicParam;

    /**
     * Optional location of supporting documents; null when not supplied.
     */
    @ApiModelProperty(value = "证明材料地址", required = false)
    private String materialsUrl;

    /**
     * Optional location of a screenshot; null when not supplied.
     */
    @ApiModelProperty(value = "截图地址", required = false)
    private String screenshotUrl;

    public String getMainframeInfoId() {
        return mainframeInfoId;
    }

    public void setMainframeInfoId(String mainframeInfoId) {
        this.mainframeInfoId = mainframeInfoId;
    }

    public String getCategoryACode() {
        return categoryACode;
    }

    public void setCategoryACode(String categoryACode) {
        this.categoryACode = categoryACode;
    }

    public String getCategoryAName() {
        return categoryAName;
    }

    public void setCategoryAName(String categoryAName) {
        this.categoryAName = categoryAName;
    }

    public String getCategoryBCode() {
        return categoryBCode;
    }

    public void setCategoryBCode(String categoryBCode) {
        this.categoryBCode = categoryBCode;
    }

    public String getCategoryBName() {
        return categoryBName;
    }

    public void setCategoryBName(String categoryBName) {
        this.categoryBName = categoryBName;
    }

    public String getCategoryCCode() {
        return categoryCCode;
    }

    public void setCategoryCCode(String categoryCCode) {
        this.categoryCCode = categoryCCode;
    }

    public String getCategoryCName() {
        return categoryCName;
    }

    public void setCategoryCName(String categoryCName) {
        this.categoryCName = categoryCName;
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

    public String getBasicParam() {
        return basicParam;
    }

    public void setBasicParam(String basicParam) {
        this.basicParam = basicParam;
    }

    public String getMaterialsUrl() {
        return materialsUrl;
    }

    public void setMaterialsUrl(String materialsUrl) {
        this.materialsUrl = materialsUrl;
    }

    public String getScreenshotUrl() {
        return screenshotUrl;
    }

    public void setScreenshotUrl(String screenshotUrl) {
        this.screenshotUrl = screenshotUrl;
    }
}
