/*
 * Exposes the user-facing REST endpoints under the "api" prefix: SMS verification codes,
 * registration, password reset, an image captcha, login, and admin listing and review of
 * enterprise users. Each handler binds request parameters into a simple value or request object
 * and passes it straight to the injected UserService. The service's ApiResult goes back to the
 * client unchanged. The class keeps no state of its own beyond the service and a logger.
 */
package com.belnemex.subsidy.controller;

import cn.hutool.core.exceptions.ExceptionUtil;

import com.belnemex.subsidy.common.ApiMethod;
import com.belnemex.subsidy.request.ApiParams;
import com.belnemex.subsidy.request.ReviewRequest;
import com.belnemex.subsidy.request.UpdateUserInfoRequest;
import com.belnemex.subsidy.request.UserForgetPasswordRequest;
import com.belnemex.subsidy.request.UserListRequest;
import com.belnemex.subsidy.request.UserLoginRequest;
import com.belnemex.subsidy.request.UserRegistRequest;
import com.belnemex.subsidy.response.ApiResult;
import com.belnemex.subsidy.response.UserLoginResponse;
import com.belnemex.subsidy.service.UserService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 机构用户注册 and 个人用户注册 登录
 */
@RestController
@RequestMapping(value = "api")
@Api(tags = "登录注册，用户管理")
public class UserController {

    /**
     * Field-injected by Spring and shared by every handler; it stays null if the controller is
     * created outside the container.
     */
    @Autowired
    UserService userService;

    /**
     * Used only by the failure path of reviewUser.
     */
    private Log logger = LogFactory.getLog(UserController.class);

    @ApiOperation(value = "注册-发送短信验证码", notes = "发送短信验证码")
    @RequestMapping(value = "/registerIdentifyingCode", method = RequestMethod.POST)
    @ResponseBody
    public ApiResult<?> registerIdentifyingCode(String mobile) {
        // The mobile number arrives as a plain request parameter with no checks here, so a missing
        // parameter reaches the service as null.
        return userService.registerIdentifyingCode(mobile);
    }

    @ApiOperation(value = "注册接口", notes = "注册功能接口")
    @RequestMapping(value = "/register", method = RequestMethod.POST)
    @ResponseBody
    public ApiResult<?> register(UserRegistRequest request) {
        // Form fields are bound onto the request object by property name; any validation happens
        // in the service.
        return userService.register(request);
    }

    @ApiOperation(value = "忘记密码 - 获取验证码", notes = "忘记密码时,点击获取验证码,发送短信验证码")
    @RequestMapping(value = "/forgetPasswordIdentifyCode", method = RequestMethod.POST)
    @ResponseBody
    public ApiResult<?> forgetPasswordIdentifyCode(String mobile) {
        return userService.forgetPasswordIdentifyCode(mobile);
    }

    @ApiOperation(value = "忘记密码接口", notes = "忘记密码功能的接口")
    @RequestMapping(value = "/forgetPassword", method = RequestMethod.POST)
    @ApiMethod
    @ResponseBody
    public ApiResult<?> forgetPassword(UserForgetPasswordRequest request) {
        return userService.forgetPassword(request);
    }

    @ApiOperation(value = "生成验证码", notes = "登录时生成的四位数图片验证码")
    @RequestMapping(value = "/securityCode", method = RequestMethod.GET)
    public void securityCode(HttpServletRequest request, HttpServletResponse response) {
        // Returns void and has no @ResponseBody, so nothing is serialized here; the service writes
        // the captcha image directly into the servlet response.
        userService.securityCode(request, response);
    }

    @ApiOperation(value = "登录接口", notes = "登录功能接口")
    @RequestMapping(value = "/login", method = RequestMethod.POST)
    @ApiMethod
    @ResponseBody
    public ApiResult<UserLoginResponse> login(UserLoginRequest loginRequest, HttpServletRequest request) {
        // The servlet request is passed along with the bound login fields so the service can read
        // request-level state the form does not carry.
        return userService.login(loginRequest, request);
    }


    @ApiOperation(value = "根据id,返回用户名,用户类型和企业名称首字母", notes = "用户类型: 0.普通用户 1.管理员")
    @RequestMapping(value = "/queryUserByUserCode", method = RequestMethod.POST)
    @ResponseBody
    public ApiResult<?> queryUserByUserId(ApiParams params) {
        // The mapped path is queryUserByUserCode even though the method name says UserId; clients
        // must call the mapped path.
        return userService.queryUserByUserId(params);
    }

    @ApiOperation(value = "管理员权限-企业用户管理页面列表查询", notes = "")
    @RequestMapping(value = "/queryUserList", method = RequestMethod.POST)
    @ResponseBody
    public ApiResult<?> queryUserList(UserListRequest request) {
        return userService.queryUserList(request);
    }

    @ApiOperation(value = "管理员权限-审核企业用户", notes = "")
    @RequestMapping(value = "/reviewUser", method = RequestMethod.POST)
    @ResponseBody
    public ApiResult<?> reviewUser(ReviewRequest request) {
        // This is the only endpoint here that catches service exceptions. The others let them
        // propagate out of the controller.
        ApiResult<?> result = new ApiResult<>();
        try {
            // A result the service returns, including its own failure codes, is passed through as
            // is; only a thrown exception reaches the catch block.
            result = userService.reviewUser(request);
        } catch (Exception e) {
            // The full stack trace is flattened to a string with Hutool so it lands in a single
            // log entry.
            logger.error("审核企业用户失败，异常信息:{}" + ExceptionUtil.stacktraceToString(e));
            // The empty result created above is always replaced, either by the service result or
            // by this failure result, so it is never returned as is.
            result = errorResult("审核企业用户失败");
        } finally {
        }
        return result;
    }

    @ApiOperation(value = "被驳回的用户注册回显信息", notes = "被驳回的用户注册回显信息")
    @RequestMapping(value = "/queryRegisterUserInfo", method = RequestMethod.POST)
    @ResponseBody
    public ApiResult<?> queryRegisterUserInfo(ApiParams request) {
        // The generic ApiParams object is handed over as bound, with no field checks in this
        // controller.
        return userService.queryRegisterUserInfo(request);
    }

    @ApiOperation(value = "企业用户审核企业查询", notes = "企业用户审核企业查询")
    @ResponseBody
    @RequestMapping(value = "/queryUserEnt", method = RequestMethod.POST)
    public ApiResult<?> queryUserEnt(String onlyQueryReview) {
        // The flag is passed as a raw string, so how its values are read is left entirely to the
        // service.
        return userService.queryUserEnt(onlyQueryReview);
    }

    @ApiOperation(value = "修改用户信息", notes = "修改用户信息")
    @RequestMapping(value = "/updateUserInfo", method = RequestMethod.POST)
    @ResponseBody
    public ApiResult<?> updateUserInfo(UpdateUserInfoRequest request) {
        // The bound update request is forwarded unchanged, and the service decides which fields to
        // apply.
        return userService.updateUserInfo(request);
    }


    /**
     * Builds the same failure shape the other controllers use: code "1", the given message and
     * null data.
     */
    private ApiResult errorResult(String message) {
        // Each call builds a fresh instance, so one failure result is never shared or mutated by
        // another request.
        ApiResult result = new ApiResult();
        // Code "1" marks the call as failed for the client.
        result.setCode("1");
        result.setMessage(message);
        result.setReturnData(null);
        return result;
    }

}
