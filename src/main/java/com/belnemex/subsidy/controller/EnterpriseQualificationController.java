/*
 * Exposes five POST endpoints under "api" for enterprise qualifications: saving one, looking them
 * up by user, paging through a filtered list, reviewing one, and an enterprise-level query. Each
 * endpoint hands its bound request straight to EnterpriseQualificationService and returns that
 * service's ApiResult unchanged. Any exception is caught in the endpoint and turned into a failure
 * envelope with code "1", a fixed message and no data, and is logged with the requesting user's id
 * and stack trace. The controller keeps no state of its own beyond the injected service and the
 * logger.
 */
package com.belnemex.subsidy.controller;

import cn.hutool.core.exceptions.ExceptionUtil;

import com.belnemex.subsidy.request.ApiParams;
import com.belnemex.subsidy.request.EnterpriseQualificationInfoRequest;
import com.belnemex.subsidy.request.EnterpriseQualificationQueryRequest;
import com.belnemex.subsidy.request.EnterpriseQualificationReviewRequest;
import com.belnemex.subsidy.response.ApiResult;
import com.belnemex.subsidy.service.EnterpriseQualificationService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "企业资质")
@RestController
@RequestMapping("api")
public class EnterpriseQualificationController {
		
	/**
	 * Used only in the catch blocks, so successful calls leave no log entry here.
	 */
	private Logger logger = LoggerFactory.getLogger(EnterpriseQualificationController.class);	
	
	/**
	 * Injected by Spring; every endpoint delegates to this single service, so all business rules
	 * and persistence live behind it.
	 */
	@Autowired
    private EnterpriseQualificationService enterpriseQualificationService;
	
	/**
	 * 保存企业资质
	 */
	@ApiOperation(value = "保存企业资质", notes = "保存企业资质")
	@ResponseBody
    @RequestMapping(value = "/saveEnterpriseQualification", method = RequestMethod.POST)	
	public ApiResult<?> saveEnterpriseQualification(EnterpriseQualificationInfoRequest request) {
		// Replaced in both the try and the catch, so the method returns null only if the service
		// itself returns null.
		ApiResult<?> result = null;
		try {
			result = enterpriseQualificationService.saveEnterpriseQualification(request);
		}catch (Exception e) {
			// Builds a fresh envelope instead of reusing anything from the service, because an
			// exception means no service result exists; code "1" together with the fixed message
			// is how clients see the failure.
			result = new ApiResult<>();
			result.setCode("1");
			result.setMessage("企业资质保存失败");
			result.setReturnData(null);
			// The user id comes from the request head when one was bound and is logged as null
			// otherwise, so a missing head cannot cause a second exception inside the catch.
			// Hutool turns the stack trace into one string so it fits the single {} placeholder.
			logger.error("用户:{} 企业资质保存发生异常，异常信息:{}"
					, request.getHead()!=null?request.getHead().getUserId():null
					, ExceptionUtil.stacktraceToString(e));
		}finally {
		}
		return result;
	}
	
	/**
	 * 用户企业资质查询
	 */
	@ApiOperation(value = "用户企业资质查询", notes = "用户企业资质查询")
	@ResponseBody
    @RequestMapping(value = "/queryEnterpriseQualificationByUid", method = RequestMethod.POST)	
	public ApiResult<?> queryEnterpriseQualificationByUid(ApiParams request) {
		// Same delegate-and-catch pattern as the save endpoint, with the user identified only
		// through the shared ApiParams head.
		ApiResult<?> result = null;
		try {
			result = enterpriseQualificationService.queryEnterpriseQualificationByUid(request);
		}catch (Exception e) {
			result = new ApiResult<>();
			result.setCode("1");
			result.setMessage("用户企业资质查询失败");
			result.setReturnData(null);
			logger.error("用户:{} 用户企业资质查询发生异常，异常信息:{}"
					, request.getHead()!=null?request.getHead().getUserId():null
					, ExceptionUtil.stacktraceToString(e));
		}finally {
		}
		return result;
	}
	
	/**
	 * 企业资质查询分页
	 */
	@ApiOperation(value = "企业资质查询分页", notes = "企业资质查询分页")
	@ResponseBody
    @RequestMapping(value = "/queryEnterpriseQualificationListByPage", method = RequestMethod.POST)	
	public ApiResult<?> queryEnterpriseQualificationListByPage(EnterpriseQualificationQueryRequest request) {
		// Paging and filter values stay inside the query request and are interpreted only by the
		// service.
		ApiResult<?> result = null;
		try {
			result = enterpriseQualificationService.queryEnterpriseQualificationListByPage(request);
		}catch (Exception e) {
			result = new ApiResult<>();
			result.setCode("1");
			result.setMessage("企业资质查询失败");
			result.setReturnData(null);
			logger.error("用户:{} 企业资质查询发生异常，异常信息:{}"
					, request.getHead()!=null?request.getHead().getUserId():null
					, ExceptionUtil.stacktraceToString(e));
		}finally {
		}
		return result;
	}
	
	/**
	 * 企业资质审核
	 */
	@ApiOperation(value = "企业资质审核", notes = "企业资质审核")
	@ResponseBody
	@RequestMapping(value = "/reviewEnterpriseQualification", method = RequestMethod.POST)	
	public ApiResult<?> reviewEnterpriseQualification(EnterpriseQualificationReviewRequest request){
		// The review request reaches the service unchanged; any failure yields code "1" with the
		// review-specific message.
		ApiResult<?> result = null;
		try {
			result = enterpriseQualificationService.reviewEnterpriseQualification(request);
		}catch (Exception e) {
			result = new ApiResult<>();
			result.setCode("1");
			result.setMessage("企业资质审核失败");
			result.setReturnData(null);
			logger.error("用户:{} 企业资质审核发生异常，异常信息:{}"
					, request.getHead()!=null?request.getHead().getUserId():null
					, ExceptionUtil.stacktraceToString(e));
		}finally {
		}
		return result;		
	}
	
	/**
	 * 企业资质企业查询
	 */
	@ApiOperation(value = "企业资质企业查询", notes = "企业资质企业查询")
	@ResponseBody
	@RequestMapping(value = "/queryEnterpriseQualificationEnt", method = RequestMethod.POST)	
	public ApiResult<?> queryEnterpriseQualificationEnt(ApiParams request){
		// Takes the same ApiParams as the by-user lookup but calls a different service query, so
		// the two endpoints differ only in what the service returns.
		ApiResult<?> result = null;
		try {
			result = enterpriseQualificationService.queryEnterpriseQualificationEnt(request);
		}catch (Exception e) {
			result = new ApiResult<>();
			result.setCode("1");
			result.setMessage("企业资质企业查询失败");
			result.setReturnData(null);
			logger.error("用户:{} 企业资质企业查询发生异常，异常信息:{}"
					, request.getHead()!=null?request.getHead().getUserId():null
					, ExceptionUtil.stacktraceToString(e));
		}finally {
		}
		return result;		
	}
		
}
