/*
 * Carries paging fields, an enterprise user id, a creation date range as yyyy-MM-dd strings and an
 * order type for a paged key change history query. Every field is marked optional in its Swagger
 * annotation. The setters store values as received, with no trimming, parsing or defaults.
 */
package com.belnemex.subsidy.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 域名密钥变更历史分页查询请求参数
 */
@ApiModel(description = "域名密钥变更历史分页查询请求参数")
public class EnterpriseKeyChgHistoryQueryRequest extends ApiParams {
    /**
     * Fixed version id for this request class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed Integer, so an omitted page reads as null rather than 0; this class sets no default.
     */
    @ApiModelProperty(value = "页码", required = false)
    private Integer page;

    /**
     * Also nullable and unchecked here, so zero or negative sizes are stored as passed.
     */
    @ApiModelProperty(value = "每页条数", required = false)
    private Integer pageSize;

    @ApiModelProperty(value = "所属企业用户Id", required = false)
    private String uid;

    /**
     * Held as text, and no parsing or check that beginTime precedes endTime happens here.
     */
    @ApiModelProperty(value = "创建时间-开始时间(yyyy-MM-dd)", required = false)
    private String beginTime;

    @ApiModelProperty(value = "创建时间-截止时间(yyyy-MM-dd)", required = false)
    private String endTime;

    /**
     * Free-form string; the accepted values are not defined in this class.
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

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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
