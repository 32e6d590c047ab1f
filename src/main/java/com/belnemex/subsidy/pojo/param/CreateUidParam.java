/*
 * Request bean with a single user id for queries. Unlike the entity beans, its setter stores the
 * value without trimming.
 */
package com.belnemex.subsidy.pojo.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 根据用户id查询请求参数
 */
@ApiModel(description = "根据用户id查询请求参数")
public class CreateUidParam implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * required = true only marks the field in the generated API docs; a null value is still
     * accepted.
     */
    @ApiModelProperty(value = "用户id", required = true)
    private String createUid;

    public String getCreateUid() {
        return createUid;
    }

    public void setCreateUid(String createUid) {
        this.createUid = createUid;
    }
}
