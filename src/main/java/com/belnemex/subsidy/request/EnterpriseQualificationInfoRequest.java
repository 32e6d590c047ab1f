/*
 * Request body for saving an enterprise's qualification record. It holds four material URLs
 * (investment commitment, investment proof, platform-in-use proof and data-return commitment), the
 * creator id and a review status, plus the inherited ApiParams header block. Every value is a
 * string and the class does no checking, so the required flags and status codes are documentation
 * only.
 */
package com.belnemex.subsidy.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel(description = "企业资质保存请求参数")
public class EnterpriseQualificationInfoRequest extends ApiParams implements Serializable{
	
	private static final long serialVersionUID = 3572867303356401169L;
	/**
	 * Marked optional, so a request may arrive without an id. How a missing id is handled depends
	 * on the code that reads it.
	 */
	@ApiModelProperty(value = "企业资质ID",required = false)
	private String enterpriseQualificationId;//*企业资质ID
	@ApiModelProperty(value = "投资承诺书",required = true)
	private String icMaterialsUrl;//*投资承诺书
	@ApiModelProperty(value = "投资证明",required = true)
	private String investMaterialsUrl;//*投资证明
	@ApiModelProperty(value = "平台在用证明",required = true)
	private String piuMaterialsUrl;//*平台在用证明
	@ApiModelProperty(value = "项目建设及后评价期数据回传承诺书",required = true)
	private String pcedrcMaterialsUrl;//*项目建设及后评价期数据回传承诺书
	@ApiModelProperty(value = "创建人ID",required = false)
	private String createUid;//*创建人ID
	/**
	 * Holds the status as a string code: "0" unreviewed, "1" approved, "2" under review, "3"
	 * rejected. Any other string is stored unchanged.
	 */
	@ApiModelProperty(value = "审核状态 0.未审核 1.审核通过 2.审核中 3.驳回",required = false)
	private String reviewStatus; //*审核状态
	
	
	
	
	public String getEnterpriseQualificationId() {
		return enterpriseQualificationId;
	}
	public void setEnterpriseQualificationId(String enterpriseQualificationId) {
		this.enterpriseQualificationId = enterpriseQualificationId;
	}
	public String getIcMaterialsUrl() {
		return icMaterialsUrl;
	}
	public void setIcMaterialsUrl(String icMaterialsUrl) {
		this.icMaterialsUrl = icMaterialsUrl;
	}
	public String getInvestMaterialsUrl() {
		return investMaterialsUrl;
	}
	public void setInvestMaterialsUrl(String investMaterialsUrl) {
		this.investMaterialsUrl = investMaterialsUrl;
	}
	public String getPiuMaterialsUrl() {
		return piuMaterialsUrl;
	}
	public void setPiuMaterialsUrl(String piuMaterialsUrl) {
		this.piuMaterialsUrl = piuMaterialsUrl;
	}
	public String getPcedrcMaterialsUrl() {
		return pcedrcMaterialsUrl;
	}
	public void setPcedrcMaterialsUrl(String pcedrcMaterialsUrl) {
		this.pcedrcMaterialsUrl = pcedrcMaterialsUrl;
	}
	public String getCreateUid() {
		return createUid;
	}
	public void setCreateUid(String createUid) {
		this.createUid = createUid;
	}
	public String getReviewStatus() {
		return reviewStatus;
	}
	public void setReviewStatus(String reviewStatus) {
		this.reviewStatus = reviewStatus;
	}
}
