package com.belnemex.subsidy.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * @ClassName: UserListRequest
 * @Description: 管理员权限--企业用户管理页面列表查询-请求参数
 *
 */
@ApiModel(description = "管理员权限-企业用户管理页面列表查询-请求参数")
public class UserListRequest extends ApiParams{

	private static final long serialVersionUID = 1L;

	/**
	 * @Fields enterpriseName : 企业名称
	 */
	@ApiModelProperty(value = "企业名称",required = true)
	private String enterpriseName;
	
	/**
	 * @Fields contacts : 企业联系人
	 */
	@ApiModelProperty(value = "企业联系人",required = true)
	private String contacts;
	
	/**
	 * @Fields reviewStatus : 审核状态 0.待审核 1.审核通过 2.审核中(未使用) 3.驳回
	 */
	@ApiModelProperty(value = "审核状态 0.待审核 1.审核通过 2.审核中(未使用) 3.驳回",required = false)
	private Byte reviewStatus;
	
	/**
	 * @Fields page : 页码
	 */
	@ApiModelProperty(value = "页码",required = false)
	private Integer page;
	
	/**
	 * @Fields pageSize : 每页条数
	 */
	@ApiModelProperty(value = "每页条数",required = false)
	private Integer pageSize;
	

	/**
	 * @return the reviewStatus
	 */
	public Byte getReviewStatus() {
		// Byte, so an unset status stays null rather than 0 and can be told apart from "0
		// pending". Value 2 is documented as unused.
		return reviewStatus;
	}


	/**
	 * @param reviewStatus the reviewStatus to set
	 */
	public void setReviewStatus(Byte reviewStatus) {
		this.reviewStatus = reviewStatus;
	}


	/**
	 * @return the enterpriseName
	 */
	public String getEnterpriseName() {
		// enterpriseName and contacts are marked required, but the annotation only documents the
		// API, so either may be null here.
		return enterpriseName;
	}

	/**
	 * @param enterpriseName the enterpriseName to set
	 */
	public void setEnterpriseName(String enterpriseName) {
		this.enterpriseName = enterpriseName;
	}

	/**
	 * @return the contacts
	 */
	public String getContacts() {
		return contacts;
	}

	/**
	 * @param contacts the contacts to set
	 */
	public void setContacts(String contacts) {
		this.contacts = contacts;
	}

	/**
	 * @return the page
	 */
	public Integer getPage() {
		// Integer, so an omitted page stays null instead of becoming 0. Readers must handle null
		// before using it.
		return page;
	}

	/**
	 * @param page the page to set
	 */
	public void setPage(Integer page) {
		this.page = page;
	}

	/**
	 * @return the pageSize
	 */
	public Integer getPageSize() {
		// pageSize is likewise null when omitted, and nothing here rejects zero or negative sizes.
		return pageSize;
	}

	/**
	 * @param pageSize the pageSize to set
	 */
	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
	
}
