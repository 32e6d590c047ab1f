package com.belnemex.subsidy.service;

import com.belnemex.subsidy.request.ApiParams;
import com.belnemex.subsidy.request.ReviewRequest;
import com.belnemex.subsidy.request.UpdateUserInfoRequest;
import com.belnemex.subsidy.request.UserForgetPasswordRequest;
import com.belnemex.subsidy.request.UserListRequest;
import com.belnemex.subsidy.request.UserLoginRequest;
import com.belnemex.subsidy.request.UserRegistRequest;
import com.belnemex.subsidy.response.ApiResult;
import com.belnemex.subsidy.response.UserLoginResponse;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * @ClassName: UserService
 * @Description: 用户服务
 *
 */
public interface UserService {

	/**
	 * @Title: registerIdentifyingCode
	 * @Description: 用户注册页面验证码发送-接口
	 * @param mobile
	 * @return
	 * @return: ApiResult<?>
	 */
	ApiResult<?> registerIdentifyingCode(String mobile);
	
	/**
	 * @Title: register
	 * @Description: 用户注册-接口 
	 * @param userRegistRequest
	 * @return
	 * @return: ApiResult<?>
	 */
	ApiResult<?> register(UserRegistRequest userRegistRequest);
	
	/**
	 * @Title: forgetPasswordIdentifyCode
	 * @Description: 用户忘记密码验证码发送 -接口
	 * @param mobile
	 * @return
	 * @return: ApiResult<?>
	 */
	ApiResult<?> forgetPasswordIdentifyCode(String mobile);
	
	/**
	 * @Title: forgetPassword
	 * @Description: 用户忘记密码-接口
	 * @param userForgetPasswordRequest
	 * @return
	 * @return: ApiResult<?>
	 */
	ApiResult<?> forgetPassword(UserForgetPasswordRequest userForgetPasswordRequest);
	
	/**
	 * @Title: securityCode
	 * @Description: 用户登陆页面安全码生成-接口
	 * @param httpServletRequest
	 * @param httpServletResponse 
	 * @return: void
	 */
	void securityCode(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse);
	
	/**
	 * @Title: login
	 * @Description: 用户登陆-接口
	 * @param userLoginRequest
	 * @param httpServletRequest
	 * @return
	 * @return: ApiResult<UserLoginResponse>
	 */
	ApiResult<UserLoginResponse> login(UserLoginRequest userLoginRequest,HttpServletRequest httpServletRequest);
	
	/**
	 * @Title: queryUserByUserId
	 * @param params
	 * @return
	 * @return: ApiResult<?>
	 */
	ApiResult<?> queryUserByUserId(ApiParams params);

	/**
	 * @Title: queryUserList :  查询用户列表
	 * @param userListRequest :
	 * @return : ApiResult<?> : 
	 */
	ApiResult<?> queryUserList(UserListRequest userListRequest);
	
	
	/**
	 * @Title: reviewUser :  用户审核 
	 * @param reviewRequest :
	 * @return : ApiResult<?> : 
	 */
	ApiResult<?> reviewUser(ReviewRequest reviewRequest) throws Exception;
	
	/**
	 * @Title: queryRegisterUserInfo 
	 * @Description: 用户中心-待审核用户信息查询
	 * @param params
	 * @return
	 * @return: ApiResult<?>
	 */
	ApiResult<?> queryRegisterUserInfo(ApiParams params);
	
	/**
	 * @Title: queryUserEnt 
	 * @Description: 企业资质-首页数据查询
	 * @param onlyQueryReview
	 * @return
	 * @return: ApiResult<?>
	 */
	ApiResult<?> queryUserEnt(String onlyQueryReview);
	
	/**
	 * @Title: updateUserInfo
	 * @Description: 更新用户登录信息
	 * @param updateUserInfoRequest
	 * @return
	 * @return: ApiResult<?>
	 */
	ApiResult<?> updateUserInfo(UpdateUserInfoRequest updateUserInfoRequest);
	
	
	

}
