/*
 * Request bean carrying a date string and a user id for a query. Swagger annotations document both
 * fields as required, and the setters store the values without trimming.
 */
package com.belnemex.subsidy.pojo.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 根据用户id和时间查询请求参数
 */
@ApiModel(description = "根据用户id和时间查询请求参数")
public class CreateTimeParam implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The yyyy-MM-dd pattern is documentation only: the setter keeps any string unparsed, and
     * required = true does not reject null at runtime.
     */
    @ApiModelProperty(value = "时间(yyyy-MM-dd)", required = true)
    private String createTime;

    @ApiModelProperty(value = "用户id", required = true)
    private String createUid;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUid() {
        return createUid;
    }

    public void setCreateUid(String createUid) {
        this.createUid = createUid;
    }
}
