/*
 * Request body for an action on one enterprise key, identified by enterpriseKeyId, with optional
 * creator, changer and enterprise code fields. It extends ApiParams, so it also carries the token,
 * user and enterprise-name header block.
 */
package com.belnemex.subsidy.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel(description = "企业密钥信息请求")
public class EnterpriseKeyInfoRequest extends ApiParams implements Serializable{
	private static final long serialVersionUID = 5275212882551237754L;
	
	@ApiModelProperty(value = "企业密钥ID",required = true)
	private String enterpriseKeyId;//*企业密钥ID
	@ApiModelProperty(value = "创建人ID",required = false)
	private String createUid;//*创建人ID
	@ApiModelProperty(value = "变更人ID",required = false)
	private String chgUid;//*变更人ID
	
	/**
	 * Optional. Per its annotation note, it is only needed when an approval adds the enterprise to
	 * the gateway's redis store.
	 */
	@ApiModelProperty(value = "企业编码", required = false, notes = "用于审核通过时,增加至网关redis")
	private String enterpriseCode;
	
	
	
	public String getEnterpriseCode() {
		return enterpriseCode;
	}

	public void setEnterpriseCode(String enterpriseCode) {
		this.enterpriseCode = enterpriseCode;
	}

	public String getEnterpriseKeyId() {
		return enterpriseKeyId;
	}

	public void setEnterpriseKeyId(String enterpriseKeyId) {
		this.enterpriseKeyId = enterpriseKeyId;
	}

	public String getCreateUid() {
		return createUid;
	}

	public void setCreateUid(String createUid) {
		this.createUid = createUid;
	}

	public String getChgUid() {
		return chgUid;
	}

	public void setChgUid(String chgUid) {
		this.chgUid = chgUid;
	}
}
