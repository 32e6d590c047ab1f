/*
 * Request body for adding an autopilot-system terminal product: its id, name, model, producing
 * supplier and the URLs of the material files backing it, plus the inherited ApiParams header
 * block. Three material URLs are marked required and the certification certificate URL is
 * optional. These flags only appear in the generated API documentation, so any enforcement is left
 * to the code reading these getters.
 */
package com.belnemex.subsidy.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "增加农机自动驾驶系统请求参数")
public class FmapsTerminalRequest extends ApiParams {
	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "农机自动驾驶系统Id",required = false)
	private String fmapsTerminalId;//*农机自动驾驶系统Id
	@ApiModelProperty(value = "产品名称",required = true)
	private String productName;//*产品名称
	@ApiModelProperty(value = "产品型号",required = true)
	private String productModel;//*产品型号
	
	@ApiModelProperty(value = "终端生产企业",required = true)
	private String supplier;//*终端生产企业
	/**
	 * The front-installation proof, core-component proof and performance proof each arrive as a
	 * URL string, not as file content.
	 */
	@ApiModelProperty(value = "前装证明",required = true)
	private String frontMaterialsUrl;//*前装证明
	@ApiModelProperty(value = "核心零部件证明材料",required = true)
	private String ccMaterialsUrl;//*核心零部件证明材料
	@ApiModelProperty(value = "性能证明材料",required = true)
	private String psMaterialsUrl;//*性能证明材料

	/**
	 * Optional URL of the smart farm-machinery product certification certificate. It is the only
	 * material field that may be left out.
	 */
	@ApiModelProperty(value = "智能农机产品认证证书",required = false)
	private String otherMaterialsUrl;
	
	public String getSupplier() {
		return supplier;
	}
	public void setSupplier(String supplier) {
		this.supplier = supplier;
	}
	
	public String getFrontMaterialsUrl() {
		return frontMaterialsUrl;
	}
	public void setFrontMaterialsUrl(String frontMaterialsUrl) {
		this.frontMaterialsUrl = frontMaterialsUrl;
	}
	public String getFmapsTerminalId() {
		return fmapsTerminalId;
	}

	public void setFmapsTerminalId(String fmapsTerminalId) {
		this.fmapsTerminalId = fmapsTerminalId;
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
	public String getCcMaterialsUrl() {
		return ccMaterialsUrl;
	}
	public void setCcMaterialsUrl(String ccMaterialsUrl) {
		this.ccMaterialsUrl = ccMaterialsUrl;
	}
	public String getPsMaterialsUrl() {
		return psMaterialsUrl;
	}
	public void setPsMaterialsUrl(String psMaterialsUrl) {
		this.psMaterialsUrl = psMaterialsUrl;
	}

	public String getOtherMaterialsUrl() {
		return otherMaterialsUrl;
	}
	public void setOtherMaterialsUrl(String otherMaterialsUrl) {
		this.otherMaterialsUrl = otherMaterialsUrl;
	}

}
