/*
 * Carries one admin review decision for an enterprise user, a remote operation-and-maintenance
 * terminal or an automatic driving system, identified by a single id. The id field does not record
 * which of the three kinds it refers to; the status code and optional comment are stored as given.
 */
package com.belnemex.subsidy.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * @Description 管理员权限-审核企业用户/农机远程运维终端/农机自动驾驶系统-请求参数
 */
@ApiModel(description = "管理员权限-审核企业用户/农机远程运维终端/农机自动驾驶系统-请求参数")
public class ReviewRequest extends ApiParams {
    private static final long serialVersionUID = 1L;
    /**
     * 审核 企业用户/农机远程运维终端/农机自动驾驶系统的Id
     */
    @ApiModelProperty(value = "审核 企业用户/农机远程运维终端/农机自动驾驶系统的Id",required = true)
    private String id;

    /**
     * 审核状态 0.待审核 1.审核通过 2.审核中(未使用) 3.驳回
     */
    @ApiModelProperty(value = "审核状态 0.待审核 1.审核通过 2.审核中(未使用) 3.驳回",required = true)
    private Byte reviewStatus;

    /**
     * 审核意见
     */
    @ApiModelProperty(value = "审核意见",required = false)
    private String reviewComments;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The status is a boxed Byte, so it is null when omitted and unboxing it then throws
     * NullPointerException; the documented codes 0 to 3 fit easily in the byte range of -128 to
     * 127.
     */
    public Byte getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(Byte reviewStatus) {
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
