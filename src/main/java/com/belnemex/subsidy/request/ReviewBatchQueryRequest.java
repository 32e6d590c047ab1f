/*
 * Holds an optional batch-name filter, a sort direction and paging for a paged list of review
 * batches. Every field is optional in the docs, so an empty request leaves all four null, and this
 * class supplies no defaults.
 */
package com.belnemex.subsidy.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * @desc 审核批次查询请求参数
 */
@ApiModel(description = "审核批次查询请求参数")
public class ReviewBatchQueryRequest extends ApiParams implements Serializable {

    /**
     * Version number that Java serialization compares when it reads an instance back; changing it
     * makes earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = 7380533051544566146L;

    /**
     * 批次名称
     */
    @ApiModelProperty(value = "批次名称",required = false)
    private String batchName;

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
    public String getBatchName() {
        return batchName;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    /**
     * The sort direction is free text; asc and desc are documented, but other strings are neither
     * rejected nor normalized here.
     */
    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * The page number is a boxed Integer that is null when omitted; unboxing it without a check
     * throws NullPointerException.
     */
    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    /**
     * The page size has no upper bound here, so a very large value passes through unchanged.
     */
    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
