/*
 * Returns the result of a successful login to the client, filled in field by field by
 * UserServiceImpl.login from the matched user row and the newly issued token. It is a Serializable
 * bean with no logic, and the review fields let the client see whether the enterprise account is
 * pending, approved or rejected.
 */
package com.belnemex.subsidy.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 登录返回数据
 */
@ApiModel(description = "登录返回数据")
public class UserLoginResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "用户Id", required = false)
    private String userId;

    /**
     * A fresh 32-character id stored in redis under the user id; a later login overwrites it, so
     * only the newest token remains on record.
     */
    @ApiModelProperty(value = "统一认证Token", required = false)
    private String tokenId;

    /**
     * 0 for an enterprise user, 1 for an administrator; new registrations are always created with
     * 0.
     */
    @ApiModelProperty(value = "用户类型 0.企业用户 1.管理员", required = false)
    private Byte userType;

    @ApiModelProperty(value = "企业名称", required = false)
    private String enterpriseName;

    /**
     * A Q-prefixed enterprise code assigned when reviewUser approves the user, so an account never
     * approved there may carry none.
     */
    @ApiModelProperty(value = "企业编码", required = false)
    private String code;

    /**
     * Same status codes as the query requests, but as a Byte; register sets it to 0 and reviewUser
     * writes whatever status it is given.
     */
    @ApiModelProperty(value = "审核状态 0.待审核 1.审核通过 2.审核中(未使用) 3.驳回", required = false)
    private Byte reviewStatus;

    @ApiModelProperty(value = "审核意见", required = false)
    private String reviewComments;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public Byte getUserType() {
        return userType;
    }

    public void setUserType(Byte userType) {
        this.userType = userType;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Byte getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(Byte reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public String getReviewComments() {
        return reviewComments;
    }

    public void setReviewComments(String reviewComments) {
        this.reviewComments = reviewComments;
    }
}
