/*
 * Paged query filter for remote-operation terminal products by product name, model, review status
 * and creator. Page, pageSize and orderType control paging and order, and the inherited ApiParams
 * header block is included.
 */
package com.belnemex.subsidy.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "农机远程运维终端分页查询请求参数")
public class FmapsTerminalQueryRequest extends ApiParams {
	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "创建人ID",required = false)
	private String createUid;//*创建人ID
	/**
	 * Marked required in the documentation only; nothing here rejects a missing name or model.
	 */
	@ApiModelProperty(value = "产品名称",required = true)
	private String productName;//*产品名称
	@ApiModelProperty(value = "产品型号",required = true)
	private String productModel;//*产品型号
	/**
	 * String codes: "0" pending, "1" approved, "3" rejected. "2" is listed but marked unused.
	 */
	@ApiModelProperty(value = "审核状态 0.待审核 1.审核通过 2.审核中(未使用) 3.驳回",required = true)
	private String reviewStatus; //*审核状态
	@ApiModelProperty(value = "排序类型 asc.正序 desc.倒序",required = false)
	private String orderType="desc";
	/**
	 * Boxed, so an absent page or size stays null instead of 0.
	 */
	@ApiModelProperty(value = "页码",required = false)
	private Integer page;
    @ApiModelProperty(value = "每页条数",required = false)
	private Integer pageSize;
    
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
	public Integer getPageSize() {
		return pageSize;
	}
	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
	 
	 
 
}
