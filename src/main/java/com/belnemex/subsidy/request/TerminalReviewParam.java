/*
 * Carries the review outcome for one terminal: its did, a review status code and a failure reason.
 * The status is a String, so callers compare it with "0", "1" or "2" rather than numbers.
 */
package com.belnemex.subsidy.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel("终端校验")
public class TerminalReviewParam implements Serializable {

    /**
     * Fixed so that serialized instances stay readable; changing it makes earlier serialized forms
     * fail to deserialize.
     */
    private static final long serialVersionUID = -1565528389705407241L;

    @ApiModelProperty(value = "平台上传标识号", required = true)
    private String did;

    @ApiModelProperty(value = "校验状态 0.未校验 1.校验通过 2.校验未通过", required = true)
    private String reviewStatus;

    @ApiModelProperty(value = "未通过原因", required = true)
    private String reviewComments;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(String reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public String getReviewComments() {
        return reviewComments;
    }

    public void setReviewComments(String reviewComments) {
        this.reviewComments = reviewComments;
    }
}
