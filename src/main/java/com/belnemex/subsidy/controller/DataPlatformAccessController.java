/*
 * Exposes four POST endpoints under api, each handing its request to DataPlatformAccessService and
 * returning the service's ApiResult unchanged. Any exception is caught, logged with its full stack
 * trace and replaced by a result with code "1", the handler's message and no data, so a failure
 * inside the service reaches the caller as an ApiResult rather than an error status. The three
 * data-platform calls bind JSON bodies via @RequestBody, while queryDataPlatformAccessInfo binds
 * form or query parameters.
 */
package com.belnemex.subsidy.controller;

import cn.hutool.core.exceptions.ExceptionUtil;

import com.belnemex.subsidy.request.BatchInfoSaveRequest;
import com.belnemex.subsidy.request.DataPlatformAccessInfoQueryRequest;
import com.belnemex.subsidy.request.TerminalBatchInfoUpdateRequest;
import com.belnemex.subsidy.request.TerminalReviewStatusUpdateRequest;
import com.belnemex.subsidy.response.ApiResult;
import com.belnemex.subsidy.service.DataPlatformAccessService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 数据平台对接Controller: saveBatch, updateTerminalBatchInfo and updateTerminalReviewStatus are the
 * data platform's calls (JSON bodies, no login); queryDataPlatformAccessInfo is behind the login.
 */
@Api(tags = "数据平台对接")
@RestController
@RequestMapping("api")
public class DataPlatformAccessController {

	private Logger logger = LoggerFactory.getLogger(DataPlatformAccessController.class);

	@Autowired
	private DataPlatformAccessService dataPlatformAccessService;

	/**
	 * 查询数据平台接入信息
	 */
	@ApiOperation(value = "查询数据平台接入信息", notes = "企业的appId、token、编码及终端")
	@ResponseBody
	@RequestMapping(value = "/queryDataPlatformAccessInfo", method = RequestMethod.POST)
	public ApiResult<?> queryDataPlatformAccessInfo(DataPlatformAccessInfoQueryRequest request) {
		ApiResult<?> result = null;
		try {
			result = dataPlatformAccessService.queryDataPlatformAccessInfo(request);
		} catch (Exception e) {
			result = errorResult("数据平台接入信息查询失败");
			// getHead() may be null, so the user id is read only when a head exists; otherwise it
			// logs as null.
			logger.error("用户:{} 数据平台接入信息查询发生异常，异常信息:{}"
					, request.getHead() != null ? request.getHead().getUserId() : null
					, ExceptionUtil.stacktraceToString(e));
		}
		return result;
	}

	/**
	 * 批次信息保存
	 */
	@ApiOperation(value = "批次信息保存", notes = "数据平台调用")
	@ResponseBody
	@RequestMapping(value = "/saveBatch", method = RequestMethod.POST)
	public ApiResult<?> saveBatch(@RequestBody BatchInfoSaveRequest request) {
		ApiResult<?> result = null;
		try {
			// The service result, its success or failure code included, is passed through as is.
			result = dataPlatformAccessService.saveBatch(request);
		} catch (Exception e) {
			result = errorResult("批次保存失败");
			// Logs the batch id from the bound body; it prints as null when the body has none.
			logger.error("批次:{} 批次保存发生异常，异常信息:{}", request.getBatchId(), ExceptionUtil.stacktraceToString(e));
		}
		return result;
	}

	/**
	 * 更新终端校验状态
	 */
	@ApiOperation(value = "更新终端校验状态", notes = "数据平台调用")
	@ResponseBody
	@RequestMapping(value = "/updateTerminalReviewStatus", method = RequestMethod.POST)
	public ApiResult<?> updateTerminalReviewStatus(@RequestBody TerminalReviewStatusUpdateRequest request) {
		ApiResult<?> result = null;
		try {
			result = dataPlatformAccessService.updateTerminalReviewStatus(request);
		} catch (Exception e) {
			result = errorResult("更新终端校验状态失败");
			// No identifier is logged here, only the stack trace.
			logger.error("更新终端校验状态发生异常，异常信息:{}", ExceptionUtil.stacktraceToString(e));
		}
		return result;
	}

	/**
	 * 更新终端批次信息
	 */
	@ApiOperation(value = "更新终端批次信息", notes = "数据平台调用")
	@ResponseBody
	@RequestMapping(value = "/updateTerminalBatchInfo", method = RequestMethod.POST)
	public ApiResult<?> updateTerminalBatchInfo(@RequestBody TerminalBatchInfoUpdateRequest request) {
		ApiResult<?> result = null;
		try {
			result = dataPlatformAccessService.updateTerminalBatchInfo(request);
		} catch (Exception e) {
			result = errorResult("更新终端批次信息失败");
			logger.error("批次:{} 更新终端批次信息发生异常，异常信息:{}", request.getBatchId(), ExceptionUtil.stacktraceToString(e));
		}
		return result;
	}

	/**
	 * Shared failure shape for all four handlers: code "1", the caller's message, null data.
	 * Success codes come from the service, not from here.
	 */
	private ApiResult<?> errorResult(String message) {
		ApiResult<?> result = new ApiResult<>();
		result.setCode("1");
		result.setMessage(message);
		result.setReturnData(null);
		return result;
	}
}
