/*
 * Carries one review decision for a host-machine record: the record id, the new review status code
 * and an optional comment, each stored as given with no check.
 */
package com.belnemex.subsidy.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * @desc 主机信息审核请求参数
 */
@ApiModel(description = "主机信息审核请求参数")
public class MainframeInfoReviewRequest extends ApiParams implements Serializable {

    /**
     * Version number that Java serialization compares when it reads an instance back; changing it
     * makes earlier serialized instances unreadable with InvalidClassException.
     */
    private static final long serialVersionUID = 8102533033180673756L;


    /**
     * 主机信息ID
     */
    @ApiModelProperty(value = "主机信息ID",required = true)
    private String mainframeInfoId;
    /**
     * 审核状态 0.未审核 1.审核通过 2.审核中 3.驳回
     */
    @ApiModelProperty(value = "审核状态 0.未审核 1.审核通过 2.审核中 3.驳回",required = true)
    private String reviewStatus;

    /**
     * 审核意见
     */
    @ApiModelProperty(value = "审核意见",required = false)
    private String reviewComments;

    public String getMainframeInfoId() {
        return mainframeInfoId;
    }

    public void setMainframeInfoId(String mainframeInfoId) {
        this.mainframeInfoId = mainframeInfoId;
    }

    /**
     * The status is a String code whose documented values are 0 unreviewed, 1 approved, 2 in
     * review and 3 rejected; nothing here restricts it to those, so a value such as "4" is
     * accepted.
     */
    public String getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(String reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    /**
     * The review comment is optional and stays null when the client sends none.
     */
    public String getReviewComments() {
        return reviewComments;
    }

    public void setReviewComments(String reviewComments) {
        this.reviewComments = reviewComments;
    }
}
