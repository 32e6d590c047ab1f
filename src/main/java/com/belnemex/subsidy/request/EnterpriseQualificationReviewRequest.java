/*
 * Request body for recording a review decision on one qualification record: its id, the new status
 * code and optional comments, plus the inherited ApiParams header block.
 */
package com.belnemex.subsidy.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel(description = "企业资质审核请求参数")
public class EnterpriseQualificationReviewRequest extends ApiParams implements Serializable{
	
	private static final long serialVersionUID = 1973907414613903066L;
	@ApiModelProperty(value = "企业资质ID",required = true)
	private String enterpriseQualificationId;//*企业资质ID
	
	/**
	 * Uses the same string codes as the saved record, "0" through "3", so approving is "1" and
	 * rejecting is "3". This class does not check the value.
	 */
	@ApiModelProperty(value = "审核状态 0.未审核 1.审核通过 2.审核中 3.驳回",required = true)
	private String reviewStatus;//*审核状态
	
	@ApiModelProperty(value = "审核意见",required = false)
	private String reviewComments;//审核意见
	
	public String getEnterpriseQualificationId() {
		return enterpriseQualificationId;
	}
	public void setEnterpriseQualificationId(String enterpriseQualificationId) {
		this.enterpriseQualificationId = enterpriseQualificationId;
	}
	public String getReviewStatus() {
		return reviewStatus;
	}
	public void setReviewStatus(String reviewStatus) {
		this.reviewStatus = reviewStatus;
	}
	public String getReviewComments() {
		return reviewComments;
	}
	public void setReviewComments(String reviewComments) {
		this.reviewComments = reviewComments;
	}

}
