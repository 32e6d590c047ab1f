package com.belnemex.subsidy.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
* @ClassName: UserForgetPasswordRequest
* @Description: 用户忘记密码请求参数
*
*/
@ApiModel(description = "用户忘记密码请求参数")
public class UserForgetPasswordRequest extends ApiParams {
	
	/**
	 * If ApiParams is Serializable, changing this value makes earlier serialized requests
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;

	
	/** 
	* @Fields mobile : 手机号
	*/
	@ApiModelProperty(value = "手机号",required = true,position = 2)
	private String mobile;
	
	/** 
	* @Fields password : 密码
	*/
	@ApiModelProperty(value = "密码",required = true,position = 2)
	private String password;
	
	/** 
	* @Fields rePwd : 确认密码
	*/
	@ApiModelProperty(value = "确认密码",required = true,position = 2)
	private String rePwd;
	
	/** 
	* @Fields identifyCode : 验证码
	*/
	@ApiModelProperty(value = "验证码",required = true,position = 3)
	private String identifyCode;

	/**
	 * @return the mobile
	 */
	public String getMobile() {
		return mobile;
	}

	/**
	 * @param mobile the mobile to set
	 */
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @param password the password to set
	 */
	public void setPassword(String password) {
		// Stored exactly as received, with no hashing, trimming or length check in this class.
		this.password = password;
	}

	/**
	 * @return the rePwd
	 */
	public String getRePwd() {
		return rePwd;
	}

	/**
	 * @param rePwd the rePwd to set
	 */
	public void setRePwd(String rePwd) {
		// Nothing here compares rePwd with password, so a mismatch passes through this object
		// unchanged. The required flags only document the API.
		this.rePwd = rePwd;
	}

	/**
	 * @return the identifyCode
	 */
	public String getIdentifyCode() {
		return identifyCode;
	}

	/**
	 * @param identifyCode the identifyCode to set
	 */
	public void setIdentifyCode(String identifyCode) {
		this.identifyCode = identifyCode;
	}
	
	
}
