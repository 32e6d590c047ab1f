/*
 * Carries the filter, sort and paging inputs for a paged lookup of after-market work terminal info
 * records, with Swagger annotations describing each field in the API docs. Every field is
 * documented as optional, and only orderType starts with a value. Filters are plain Strings, so
 * status codes and the all-batches marker travel as text rather than numbers.
 */
package com.belnemex.subsidy.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 后装作业终端信息分页查询请求参数
 */
@ApiModel(description = "后装作业终端信息分页查询请求参数")
public class FmaloTerminalInfoQueryRequest extends ApiParams {
    private static final long serialVersionUID = 1L;
    
    @ApiModelProperty(value = "创建人ID", required = false)
    private String createUid;

    @ApiModelProperty(value = "审核批次ID -1查询所有", required = false)
    private String reviewBatchId;

    /**
     * Defaults to "desc", so a request that omits it still sorts newest-first; an explicit null
     * from a setter removes the default. FmaloTerminalQueryRequest starts its orderType as null
     * instead.
     */
    @ApiModelProperty(value = "排序类型 asc.正序 desc.倒序", required = false)
    private String orderType = "desc";
    
    /**
     * Boxed Integer with no default, so an omitted page stays null rather than 0, and code reading
     * it has to handle null.
     */
    @ApiModelProperty(value = "页码", required = false)
    private Integer page;
    
    /**
     * Also null when omitted; nothing here bounds it, so zero or very large sizes pass through
     * unchanged.
     */
    @ApiModelProperty(value = "每页条数", required = false)
    private Integer pageSize;

    @ApiModelProperty(value = "终端生产企业-上一版需求,估计不会用了,暂时保留", required = false)
    private String terminalSupplier;

    @ApiModelProperty(value = "终端产品名称 后装作业终端", required = false)
    private String terminalProductName;

    /**
     * Held as a String, so "0", "1" and "2" compare as text, and an empty string is a distinct
     * value from null.
     */
    @ApiModelProperty(value = "校验状态 过滤校验失败时使用 0.未校验 1.校验通过 2.校验未通过", required = false)
    private String reviewStatus;

    @ApiModelProperty(value = "平台上传标识号或主机编码", required = false)
    private String didCode;

    public String getCreateUid() {
        return createUid;
    }

    public void setCreateUid(String createUid) {
        this.createUid = createUid;
    }

    public String getReviewBatchId() {
        return reviewBatchId;
    }

    public void setReviewBatchId(String reviewBatchId) {
        this.reviewBatchId = reviewBatchId;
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

    public String getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(String reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public String getDidCode() {
        return didCode;
    }

    public void setDidCode(String didCode) {
        this.didCode = didCode;
    }
}
