/*
 * Exposes a POST endpoint under api that binds request parameters into SubsidyStandardInfoRequest
 * and hands it to SubsidyStandardService for an enterprise user's subsidy-standard lookup.
 * Exceptions from the service become a failure ApiResult instead of reaching the client.
 */
package com.belnemex.subsidy.controller;

import cn.hutool.core.exceptions.ExceptionUtil;

import com.belnemex.subsidy.request.SubsidyStandardInfoRequest;
import com.belnemex.subsidy.response.ApiResult;
import com.belnemex.subsidy.service.SubsidyStandardService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description : 补助标准
*/
@Api(tags="补助标准")
@RestController
@RequestMapping("api")
public class SubsidyStandardController {

	private Logger logger = LoggerFactory.getLogger(SubsidyStandardController.class);

	@Autowired
	private SubsidyStandardService subsidyStandardService;
	
	@ApiOperation(value ="企业用户补助标准查询", notes="企业用户补助标准查询")
	@ResponseBody
	@RequestMapping(value = "/querySubsidyStandardByUid", method = RequestMethod.POST)
	public ApiResult<?> querySubsidyStandardByUid(SubsidyStandardInfoRequest request){
		ApiResult<?> result = null;
		try{
			result = subsidyStandardService.querySubsidyStandardByUid(request);
		}catch(Exception e){
			// This builds the same failure shape as the statistics endpoint: code "1", a fixed
			// message and null data.
			result = new ApiResult<>();
			result.setCode("1");
			result.setMessage("企业用户补助标准查询失败");
			result.setReturnData(null);
			// The head null check keeps logging from raising a second exception, and the full
			// stack trace is written into the message text as a string.
			logger.error("用户:{} 企业用户补助标准查询发生异常，异常信息:{}", (request.getHead()!=null)?request.getHead().getUserId():null,ExceptionUtil.stacktraceToString(e));	 				
		}finally {
		}
		// On success, the result the service produced is returned unchanged.
		return result;
	}

}
