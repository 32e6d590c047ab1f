/*
 * Extends ApiParams with one uid field for an access-info query. The setter stores the id as
 * given, without trimming, and required = true only marks the field in the generated API docs.
 */
package com.belnemex.subsidy.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 数据平台接入信息查询请求参数
 */
@ApiModel(description = "数据平台接入信息查询请求参数")
public class DataPlatformAccessInfoQueryRequest extends ApiParams {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "企业用户Id", required = true)
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
