/*
 * Carries only a terminal type code, 1 for a remote operation-and-maintenance terminal and 2 for
 * an automatic driving terminal, for a query of review batches by user.
 */
package com.belnemex.subsidy.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * @desc 用户审核批次查询请求参数
 */
@ApiModel(description = "用户审核批次查询请求参数")
public class ReviewBatchQueryByUidRequest extends ApiParams implements Serializable {
    private static final long serialVersionUID = -1682842588234406243L;

    /**
     * 终端类型 1.远程运维终端 2.自动驾驶终端
     */
    @ApiModelProperty(value = "终端类型 1.远程运维终端 2.自动驾驶终端",required = true)
    private String terminalType;

    /**
     * The code is marked required in the docs, but nothing here enforces it, so it is null when
     * omitted.
     */
    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }
}
