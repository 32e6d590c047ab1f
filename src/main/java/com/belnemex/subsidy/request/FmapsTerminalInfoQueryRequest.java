/*
 * Paged query filter for autopilot-system terminal records, combined with the inherited ApiParams
 * header block. Each filter is optional. Paging comes from page and pageSize, and ordering comes
 * from orderType. It is Serializable through ApiParams rather than declaring the interface again.
 */
package com.belnemex.subsidy.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "农机自动驾驶系统终端信息分页查询请求参数")
public class FmapsTerminalInfoQueryRequest extends ApiParams {

	private static final long serialVersionUID = 1L;
	
	@ApiModelProperty(value = "创建人ID",required = false)
	private String createUid;//*创建人ID
	/**
	 * Per its annotation, "-1" asks for all batches; any other value names a single batch.
	 */
	@ApiModelProperty(value = "审核批次ID -1为查询所有",required = false)
	private String reviewBatchId;//*审核批次ID
	/**
	 * Defaults to "desc" when the request omits it, but an explicit null passed to setOrderType
	 * replaces the default.
	 */
	@ApiModelProperty(value = "排序类型 asc.正序 desc.倒序",required = false)
	private String orderType="desc";
	/**
	 * Boxed Integer, so a missing page stays null rather than 0 and readers can tell an absent
	 * value from zero.
	 */
	@ApiModelProperty(value = "页码",required = false)
	private Integer page;
    @ApiModelProperty(value = "每页条数",required = false)
	private Integer pageSize;
    @ApiModelProperty(value = "终端生产企业-上一版需求,估计不会用了,暂时保留",required = false)
	private String terminalSupplier;
    @ApiModelProperty(value = "终端类别 普通型自动驾驶系统,星基型自动驾驶系统",required = false)
	private String terminalProductName;
    /**
     * Only "2" (check failed) is documented as a filter value.
     */
    @ApiModelProperty(value = "校验状态 过滤校验失败时使用 2.校验未通过",required = false)
	private String reviewStatus;

    /**
     * Holds either an upload identifier or a host code in one field.
     */
    @ApiModelProperty(value = "平台上传标识号或主机编码",required = false)
	private String didCode;
    
	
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


}
