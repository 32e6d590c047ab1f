/*
 * Carries an optional creator id, the only field, for a subsidy standard information request.
 */
package com.belnemex.subsidy.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * @desc 补助标准信息请求参数
 */
@ApiModel(description = "补助标准信息请求参数")
public class SubsidyStandardInfoRequest extends ApiParams implements Serializable {
    private static final long serialVersionUID = 3644435416466434351L;

    /**
     * 创建人ID
     */
    @ApiModelProperty(value = "创建人ID",required = false)
    private String createUid;

    /**
     * The creator id is marked optional in the docs, so null is an expected result here.
     */
    public String getCreateUid() {
        return createUid;
    }

    public void setCreateUid(String createUid) {
        this.createUid = createUid;
    }
}
