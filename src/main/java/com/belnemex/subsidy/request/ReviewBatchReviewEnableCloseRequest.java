/*
 * Carries the id of a review batch and the target batch status, 0 to close it or 1 to activate it,
 * for switching that batch off or on.
 */
package com.belnemex.subsidy.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * @desc 审核批次激活/关闭请求参数
 */
@ApiModel(description = "审核批次激活/关闭请求参数")
public class ReviewBatchReviewEnableCloseRequest extends ApiParams implements Serializable {

    /**
     * Version number that Java serialization compares when it reads an instance back; changing it
     * makes earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = 6644757097108081762L;

    /**
     * 审核批次ID
     */
    @ApiModelProperty(value = "审核批次ID",required = true)
    private String reviewBatchId;
    /**
     * 批次状态 0.关闭 1.激活
     */
    @ApiModelProperty(value = "批次状态 0.关闭 1.激活",required = true)
    private String batchStatus;


    public String getReviewBatchId() {
        return reviewBatchId;
    }

    public void setReviewBatchId(String reviewBatchId) {
        this.reviewBatchId = reviewBatchId;
    }

    /**
     * The status is a String; "0" and "1" are the documented values, but nothing here checks it,
     * and the setter applies no transition rule between them.
     */
    public String getBatchStatus() {
        return batchStatus;
    }

    public void setBatchStatus(String batchStatus) {
        this.batchStatus = batchStatus;
    }
}
