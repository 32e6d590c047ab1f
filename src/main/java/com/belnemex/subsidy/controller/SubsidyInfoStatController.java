/*
 * Exposes a POST endpoint under api that binds request parameters into ApiParams, passes them to
 * SubsidyInfoStatService for a per-user subsidy statistics lookup, and returns the service's
 * ApiResult. Any exception from the service is caught here and turned into a failure result, so it
 * does not propagate to the client.
 */
package com.belnemex.subsidy.controller;

import cn.hutool.core.exceptions.ExceptionUtil;

import com.belnemex.subsidy.request.ApiParams;
import com.belnemex.subsidy.response.ApiResult;
import com.belnemex.subsidy.service.SubsidyInfoStatService;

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
 * @Description : 用户补助信息统计表 controller
*/
@Api(tags="补助信息统计")
@RestController
@RequestMapping("api")
public class SubsidyInfoStatController {

	private Logger logger = LoggerFactory.getLogger(SubsidyInfoStatController.class);

	@Autowired
	private SubsidyInfoStatService subsidyInfoStatService;
	
	@ApiOperation(value ="用户补助信息统计查询", notes="用户补助信息统计查询")
	@ResponseBody
	@RequestMapping(value = "/querySubsidyInfoStatByUid", method = RequestMethod.POST)
	public ApiResult<?> querySubsidyInfoStatByUid(ApiParams request){
		ApiResult<?> result = null;
		try{
			result = subsidyInfoStatService.querySubsidyInfoStatByUid(request);
		}catch(Exception e){
			// On failure the response has code "1", a fixed message and no data, so callers get a
			// normal body rather than an error status.
			result = new ApiResult<>();
			result.setCode("1");
			result.setMessage("用户补助信息统计查询失败");
			result.setReturnData(null);
			// The user id is read from the request head only when a head is present, so a missing
			// head logs null instead of throwing inside the handler.
			logger.error("用户:{} 用户补助信息统计查询发生异常，异常信息:{}", (request.getHead()!=null)?request.getHead().getUserId():null,ExceptionUtil.stacktraceToString(e));	 				
		}finally {
		}
		return result;
	}
}
