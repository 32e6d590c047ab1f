/*
 * Request body that carries the enterprise codes to look up as a single comma-separated string,
 * which the service splits into separate codes.
 */
package com.belnemex.subsidy.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

@ApiModel(description = "获取终端信息列表请求参数")
public class TerminalInfoRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(required = true, name = "企业编码列表", example = "Q201912000000032,testcode")
    @NotBlank
    private String enterpriseCodes;

    public String getEnterpriseCodes() {
        return enterpriseCodes;
    }

    public void setEnterpriseCodes(String enterpriseCodes) {
        this.enterpriseCodes = enterpriseCodes;
    }
}
