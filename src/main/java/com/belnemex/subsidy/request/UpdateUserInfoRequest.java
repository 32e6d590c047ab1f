/*
 * Carries a profile change for the logged-in user, read by UserServiceImpl.updateUserInfo together
 * with the user id from the inherited request head. The current password is checked against the
 * stored hash before anything changes; contacts and email are trimmed, and blank ones leave the
 * stored values untouched.
 */
package com.belnemex.subsidy.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 更新用户登录信息请求参数
 */
@ApiModel(description = "更新用户登录信息请求参数")
public class UpdateUserInfoRequest extends ApiParams {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "企业联系人", required = false)
    private String contacts;

    @ApiModelProperty(value = "邮箱", required = false)
    private String email;

    /**
     * Required even for a contacts or email change, because updateUserInfo compares its MD5 hash
     * with the stored password first.
     */
    @ApiModelProperty(value = "原密码", required = true)
    private String password;

    /**
     * Optional; when blank the stored password is kept, and when set it must equal rePwd or the
     * update is refused.
     */
    @ApiModelProperty(value = "新密码", required = false)
    private String newPassword;

    @ApiModelProperty(value = "确认新密码", required = false)
    private String rePwd;

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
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

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getRePwd() {
        return rePwd;
    }

    public void setRePwd(String rePwd) {
        this.rePwd = rePwd;
    }
}
