/*
 * Carries the login form read by UserServiceImpl.login: credit code and password, an optional
 * mobile and the image captcha. The captcha key must be the same one earlier sent to
 * UserServiceImpl.securityCode, since the stored answer is looked up under that key.
 */
package com.belnemex.subsidy.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 登录请求参数
 */
@ApiModel(description = "登录请求参数")
public class UserLoginRequest extends ApiParams {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "统一社会信用代码", required = true)
    private String userCode;

    /**
     * Optional; when present, login also requires the account's mobile to match, narrowing the
     * lookup beyond code and password.
     */
    @ApiModelProperty(value = "手机号", required = false)
    private String mobile;

    @ApiModelProperty(value = "密码", required = true)
    private String password;

    /**
     * Must equal the securityCodeKey parameter used when fetching the captcha image, or no stored
     * answer is found.
     */
    @ApiModelProperty(value = "图片验证码标识(与获取验证码时一致)", required = true)
    private String securityCodeKey;

    /**
     * Compared case-insensitively with the stored answer, and the stored answer is deleted on the
     * first attempt, right or wrong.
     */
    @ApiModelProperty(value = "图片验证码", required = true)
    private String securityCode;

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSecurityCodeKey() {
        return securityCodeKey;
    }

    public void setSecurityCodeKey(String securityCodeKey) {
        this.securityCodeKey = securityCodeKey;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }
}
