/*
 * Holds the parameters for updating terminal batch information: a terminal type code kept as a
 * String, a batch ID and a list of DidParam entries. The accessors store and return fields with no
 * checks, and required = true only marks fields in the Swagger docs; it rejects nothing.
 */
package com.belnemex.subsidy.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel(description = "更新终端批次信息请求参数")
public class TerminalBatchInfoUpdateRequest implements Serializable {

    private static final long serialVersionUID = -2479849519419633607L;

    @ApiModelProperty(value = "终端类型 1.远程运维终端 2.自动驾驶终端", required = true)
    private String terminalType;

    @ApiModelProperty(value = "批次ID", required = true)
    private String batchId;

    @ApiModelProperty(value = "平台上传标识号列表", required = true)
    private List<DidParam> didList;

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public List<DidParam> getDidList() {
        return didList;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getDidList.
     */
    public void setDidList(List<DidParam> didList) {
        this.didList = didList;
    }
}
