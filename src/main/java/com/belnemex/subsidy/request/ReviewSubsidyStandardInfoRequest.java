/*
 * Carries a creator id, a terminal type and a review batch id for approving subsidy standard
 * information. All three are marked required in the docs and are stored as strings with no check.
 */
package com.belnemex.subsidy.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel(description = "补助标准审核通过求参数")
public class ReviewSubsidyStandardInfoRequest extends ApiParams implements Serializable {

    /**
     * Version number that Java serialization compares when it reads an instance back; changing it
     * makes earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = 3644435416466434351L;

    /**
     * 创建人ID
     */
    @ApiModelProperty(value = "创建人ID",required = true)
    private String createUid;

    /**
     * 终端类型 1.远程运维终端 2.自动驾驶终端
     */
    @ApiModelProperty(value = "终端类型 1.远程运维终端 2.自动驾驶终端",required = true)
    private String terminalType;

    /**
     * 审核批次ID
     */
    @ApiModelProperty(value = "审核批次Id",required = true)
    private String reviewBatchId;

    public String getCreateUid() {
        return createUid;
    }

    public void setCreateUid(String createUid) {
        this.createUid = createUid;
    }

    /**
     * The terminal type is a String code, 1 for a remote operation-and-maintenance terminal and 2
     * for an automatic driving terminal; other values pass unchecked.
     */
    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public String getReviewBatchId() {
        return reviewBatchId;
    }

    public void setReviewBatchId(String reviewBatchId) {
        this.reviewBatchId = reviewBatchId;
    }
}
