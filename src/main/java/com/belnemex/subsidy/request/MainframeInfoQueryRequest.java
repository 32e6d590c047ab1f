/*
 * Carries the filters for a paged host-machine query, all optional, as a bean whose fields stay
 * null when a caller leaves them out. Paging, owner id, product name and model, review status, a
 * creation date range and a sort hint are passed on as given, since this class neither parses nor
 * validates any of them.
 */
package com.belnemex.subsidy.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 主机信息分页查询请求参数
 */
@ApiModel(description = "主机信息分页查询请求参数")
public class MainframeInfoQueryRequest extends ApiParams {
    private static final long serialVersionUID = 1L;

    /**
     * Boxed Integer, so an absent page arrives as null and the consumer must choose a default.
     */
    @ApiModelProperty(value = "页码", required = false)
    private Integer page;

    @ApiModelProperty(value = "每页条数", required = false)
    private Integer pageSize;

    @ApiModelProperty(value = "所属企业用户Id", required = false)
    private String mainframeInfoCreateUid;

    @ApiModelProperty(value = "产品名称", required = false)
    private String productName;

    @ApiModelProperty(value = "产品型号", required = false)
    private String productModel;

    /**
     * Review status travels as text here, using the codes 0 pending, 1 approved, 2 in review
     * (marked unused) and 3 rejected, while UserLoginResponse carries the same codes as a Byte.
     */
    @ApiModelProperty(value = "审核状态 0.待审核 1.审核通过 2.审核中(未使用) 3.驳回", required = false)
    private String reviewStatus;

    /**
     * Its label asks for yyyy-MM-dd, but the value stays a String and this class does not parse
     * it, so a malformed date passes through unchanged.
     */
    @ApiModelProperty(value = "创建时间-开始时间(yyyy-MM-dd)", required = false)
    private String beginTime;

    @ApiModelProperty(value = "创建时间-截止时间(yyyy-MM-dd)", required = false)
    private String endTime;

    /**
     * Free-form text; nothing here restricts it to particular sort values.
     */
    @ApiModelProperty(value = "排序顺序", required = false)
    private String orderType;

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

    public String getMainframeInfoCreateUid() {
        return mainframeInfoCreateUid;
    }

    public void setMainframeInfoCreateUid(String mainframeInfoCreateUid) {
        this.mainframeInfoCreateUid = mainframeInfoCreateUid;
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

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
