/*
 * Names a review batch and a terminal type for a query of the enterprises in that batch; both are
 * strings stored as given with no check.
 */
package com.belnemex.subsidy.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel(description = "审核批次企业查询请求参数")
public class ReviewBatchEntQueryRequest extends ApiParams implements Serializable {

    /**
     * Version number that Java serialization compares when it reads an instance back; changing it
     * makes earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = 108803687296451075L;


    /**
     * 审核批次ID
     */
    @ApiModelProperty(value = "审核批次ID",required = true)
    private String reviewBatchId;
    /**
     * 终端类型 1.远程运维终端 2.自动驾驶终端
     */
    @ApiModelProperty(value = "终端类型 1.远程运维终端 2.自动驾驶终端",required = true)
    private String terminalType;

    public String getReviewBatchId() {
        return reviewBatchId;
    }

    public void setReviewBatchId(String reviewBatchId) {
        this.reviewBatchId = reviewBatchId;
    }

    /**
     * The terminal type is a String code, 1 for a remote operation-and-maintenance terminal and 2
     * for an automatic driving terminal; other values are not rejected here.
     */
    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }
}
