/*
 * Holds the fields for saving a review batch: id, name, begin and end time, review standard and
 * creation time. Every value is a plain string, with no parsing or checks here, so date formats
 * are whatever the sender and the reader of these getters agree on. Unlike most request types in
 * this package, it does not extend ApiParams and so carries no header block.
 */
package com.belnemex.subsidy.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel(description = "批次信息保存请求参数")
public class BatchInfoSaveRequest implements Serializable{

	private static final long serialVersionUID = 5673616831129901275L;

	/**
	 * The required flags in these annotations only shape the generated API documentation. Nothing
	 * in this class rejects a missing value.
	 */
	@ApiModelProperty(value = "批次ID",required = true)
	private String batchId;//*批次ID
	@ApiModelProperty(value = "批次名称",required = true)
	private String batchName;//*批次名称
	@ApiModelProperty(value = "开始时间",required = true)
	private String  beginTime;//*开始时间
	@ApiModelProperty(value = "结束时间",required = true)
	private String  endTime;//*结束时间
	@ApiModelProperty(value = "校验标准",required = true)
	private String reviewStandard;//*校验标准
	@ApiModelProperty(value = "创建时间",required = true)
	private String createTime;//*创建时间
	
	public String getBatchId() {
		return batchId;
	}
	public void setBatchId(String batchId) {
		this.batchId = batchId;
	}
	public String getBatchName() {
		return batchName;
	}
	public void setBatchName(String batchName) {
		this.batchName = batchName;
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
	public String getReviewStandard() {
		return reviewStandard;
	}
	public void setReviewStandard(String reviewStandard) {
		this.reviewStandard = reviewStandard;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	
}
