/*
 * Carries the filters, sort order and paging for a paged lookup of after-market terminal product
 * entries, documented through Swagger annotations. Name and model are flagged required in the
 * docs, yet nothing in this class enforces that, so either may arrive null.
 */
package com.belnemex.subsidy.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 后装作业终端分页查询请求参数
 */
@ApiModel(description = "后装作业终端分页查询请求参数")
public class FmaloTerminalQueryRequest extends ApiParams {
    private static final long serialVersionUID = 1L;
    
    @ApiModelProperty(value = "创建人ID", required = false)
    private String createUid;

    @ApiModelProperty(value = "终端产品名称", required = true)
    private String productName;

    @ApiModelProperty(value = "终端产品型号", required = true)
    private String productModel;

    /**
     * Held as text, so "0", "1", "2" and "3" match as strings; unlike the info query, these codes
     * describe review outcomes rather than validation results.
     */
    @ApiModelProperty(value = "审核状态 0.待审核 1.审核通过 2.审核中(未使用) 3.驳回", required = false)
    private String reviewStatus;

    /**
     * Starts as null, unlike FmaloTerminalInfoQueryRequest where it defaults to "desc", so an
     * omitted sort order reaches callers as null.
     */
    @ApiModelProperty(value = "排序类型 asc.正序 desc.倒序", required = false)
    private String orderType;
    
    /**
     * Page and page size are boxed and have no defaults, so omitted values stay null rather than
     * becoming 0.
     */
    @ApiModelProperty(value = "页码", required = false)
    private Integer page;
    
    @ApiModelProperty(value = "每页条数", required = false)
    private Integer pageSize;

    public String getCreateUid() {
        return createUid;
    }

    public void setCreateUid(String createUid) {
        this.createUid = createUid;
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

    public String getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(String reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
