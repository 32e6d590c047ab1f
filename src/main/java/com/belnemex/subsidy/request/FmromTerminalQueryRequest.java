/*
 * Holds the filters and paging for a paged listing of remote operation-and-maintenance terminals:
 * creator, product name and model, review status, sort direction, page number and page size. Every
 * value is stored exactly as given; the page fields are boxed Integers that stay null when
 * omitted, and no default or range is applied here.
 */
package com.belnemex.subsidy.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * @desc 农机远程运维终端分页查询请求参数
 */
@ApiModel(description = "农机远程运维终端分页查询请求参数")
public class FmromTerminalQueryRequest extends ApiParams {
    private static final long serialVersionUID = 1L;

    /**
     * 创建人ID
     */
    @ApiModelProperty(value = "创建人ID",required = false)
    private String createUid;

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
     * 审核状态 0.待审核 1.审核通过 2.审核中(未使用) 3.驳回
     */
    @ApiModelProperty(value = "审核状态 0.待审核 1.审核通过 2.审核中(未使用) 3.驳回",required = false)
    private String reviewStatus;

    /**
     * 排序类型 asc.正序 desc.倒序
     */
    @ApiModelProperty(value = "排序类型 asc.正序 desc.倒序",required = false)
    private String orderType;

    /**
     * 页码
     */
    @ApiModelProperty(value = "页码",required = false)
    private Integer page;
    /**
     * 每页条数
     */
    @ApiModelProperty(value = "每页条数",required = false)
    private Integer pageSize;

    /**
     * The sort direction is free text; the docs list asc and desc, but this class neither rejects
     * other strings nor normalizes case.
     */
    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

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

    /**
     * The review status is a String code here (0 pending, 1 approved, 2 unused, 3 rejected per the
     * docs), while ReviewRequest carries the same codes as a Byte, so matching the two needs a
     * conversion, for example "1" against the byte 1.
     */
    public String getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(String reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    /**
     * The page number is null when omitted and has no lower bound here, so 0 or a negative value
     * passes through unchanged.
     */
    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    /**
     * The page size is likewise null when omitted, with no upper bound applied in this class.
     */
    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
