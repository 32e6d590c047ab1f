/*
 * Carries the registration form read by UserServiceImpl.register, used both for a first
 * registration and for correcting a rejected one. Password and confirmation must match, and
 * identifyCode must equal the SMS code last stored for the mobile by registerIdentifyingCode. A
 * blank userId creates a new account, while a filled one rewrites an existing rejected account and
 * sends it back to pending review.
 */
package com.belnemex.subsidy.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 注册请求参数
 */
@ApiModel(description = "注册请求参数")
public class UserRegistRequest extends ApiParams {
    private static final long serialVersionUID = 1L;

    /**
     * When set, it must name a user whose review status is 3 (rejected); it also lets that user
     * keep their own credit code and mobile past the duplicate checks.
     */
    @ApiModelProperty(value = "被驳回用户重新注册时的用户Id", required = false)
    private String userId;

    /**
     * Must not belong to another account; register rejects a credit code already held by a
     * different user id.
     */
    @ApiModelProperty(value = "统一社会信用代码", required = true)
    private String userCode;

    @ApiModelProperty(value = "企业名称", required = true)
    private String enterpriseName;

    @ApiModelProperty(value = "企业联系人", required = true)
    private String contacts;

    /**
     * Also the redis key for the SMS code, so it must be the same number the code was sent to.
     */
    @ApiModelProperty(value = "手机号", required = true)
    private String mobile;

    /**
     * The only optional field; it is stored as given, including null.
     */
    @ApiModelProperty(value = "邮箱", required = false)
    private String email;

    @ApiModelProperty(value = "密码", required = true)
    private String password;

    @ApiModelProperty(value = "确认密码", required = true)
    private String rePwd;

    /**
     * Checked against redis and deleted only after a successful write, so a failed registration
     * leaves it usable until it expires.
     */
    @ApiModelProperty(value = "短信验证码", required = true)
    private String identifyCode;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRePwd() {
        return rePwd;
    }

    public void setRePwd(String rePwd) {
        this.rePwd = rePwd;
    }

    public String getIdentifyCode() {
        return identifyCode;
    }

    public void setIdentifyCode(String identifyCode) {
        this.identifyCode = identifyCode;
    }
}
