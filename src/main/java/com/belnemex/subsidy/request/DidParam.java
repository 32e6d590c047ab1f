/*
 * Request bean pairing a did with a createUid. Only did is marked required, and that mark is
 * Swagger documentation alone, so either field can still arrive null. The setters do not trim.
 */
package com.belnemex.subsidy.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel("终端标识")
public class DidParam implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "平台上传标识号", required = true)
    private String did;

    @ApiModelProperty(value = "用户id")
    private String createUid;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getCreateUid() {
        return createUid;
    }

    public void setCreateUid(String createUid) {
        this.createUid = createUid;
    }
}
