/*
 * Carries one terminal product entry, its name, model and producing supplier, for add requests,
 * with Swagger annotations documenting each field. The id is the only field documented as
 * optional, and no field is validated here.
 */
package com.belnemex.subsidy.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 后装作业终端请求参数
 */
@ApiModel(description = "增加后装作业终端请求参数")
public class FmaloTerminalRequest extends ApiParams {
    private static final long serialVersionUID = 1L;
    
    @ApiModelProperty(value = "后装作业终端Id", required = false)
    private String fmaloTerminalId;
    
    @ApiModelProperty(value = "终端产品名称", required = true)
    private String productName;
    
    @ApiModelProperty(value = "终端产品型号", required = true)
    private String productModel;
    
    /**
     * Named supplier here but terminalSupplier in FmaloTerminalInfoRequest, so mapping between the
     * two classes cannot rely on matching field names.
     */
    @ApiModelProperty(value = "终端生产企业", required = true)
    private String supplier;

    public String getFmaloTerminalId() {
        return fmaloTerminalId;
    }

    public void setFmaloTerminalId(String fmaloTerminalId) {
        this.fmaloTerminalId = fmaloTerminalId;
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

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }
}
