/*
 * Serves POST endpoints under "api" to save, delete, page through, review and import terminals,
 * and to list their enterprises. Most endpoints pass the bound request objects straight to
 * FmaloTerminalService and return its ApiResult unchanged. The review and import endpoints wrap
 * the work in try/catch, so any Exception is logged and becomes a failure result with code "1".
 * Import first parses the uploaded spreadsheet with PoiOfficeService under the name
 * "fmaloTerminal", then hands the parsed ApiResult to the service, and returns the outcome as a
 * JSON string.
 */
package com.belnemex.subsidy.controller;

import cn.hutool.core.exceptions.ExceptionUtil;

import com.alibaba.fastjson.JSONObject;
import com.belnemex.subsidy.common.sxssfexcel.PoiOfficeService;
import com.belnemex.subsidy.request.ApiParams;
import com.belnemex.subsidy.request.FmaloTerminalQueryRequest;
import com.belnemex.subsidy.request.FmaloTerminalRequest;
import com.belnemex.subsidy.request.ReviewRequest;
import com.belnemex.subsidy.response.ApiResult;
import com.belnemex.subsidy.service.FmaloTerminalService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
* @功能:后装作业终端控制类
*/
@RestController
@RequestMapping("api")
@Api(tags = "后装作业终端管理")
public class FmaloTerminalController {
	/**
	 * Used only by the review and import error paths to record full stack traces.
	 */
	private Logger logger = LoggerFactory.getLogger(FmaloTerminalController.class);
    @Autowired
    FmaloTerminalService fmaloTerminalService;
 
    @Autowired  
    private PoiOfficeService poiOfficeService;

    
    @ApiOperation(value = "保存后装作业终端", notes = "保存后装作业终端")
    @RequestMapping(value = "/saveFmaloTerminal",method = RequestMethod.POST)
    @ResponseBody
	public ApiResult<?> saveFmaloTerminal(FmaloTerminalRequest alo,ApiParams  params){
		return fmaloTerminalService.saveFmaloTerminal(alo,params);
	}
    
    @ApiOperation(value = "删除后装作业终端", notes = "删除后装作业终端")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "fmaloTerminalIds", value = "后装作业终端ID组", required = true),


    })
    @ResponseBody
    @RequestMapping(value = "/delFmaloTerminal",method = RequestMethod.POST)
    public ApiResult<?> delFmaloTerminal(ApiParams  request,String  fmaloTerminalIds) {
		// The IDs arrive as one string, and any splitting into separate IDs is left to the
		// service.
		return fmaloTerminalService.delFmaloTerminal(request,fmaloTerminalIds);
    }
    
	@ApiOperation(value = "后装作业终端查询分页", notes = "后装作业终端查询分页")
	@ResponseBody
	@RequestMapping(value = "/queryFmaloTerminal", method = RequestMethod.POST)
	public ApiResult<?> queryFmaloTerminal(ApiParams params,FmaloTerminalQueryRequest request) {
		return fmaloTerminalService.queryFmaloTerminal(params, request);
	}
	
	
	@ApiOperation(value = "审核后装作业终端", notes = "审核后装作业终端")
	@ResponseBody
	@RequestMapping(value = "/reviewFmaloTerminal", method = RequestMethod.POST)
	public ApiResult<?> reviewFmaloTerminal( ReviewRequest request) {
		// Starting with an empty result means the finally block always has an object to return.
		ApiResult<?> result = new ApiResult();
		try {
			 result = fmaloTerminalService.reviewFmaloTerminal(request);
		}catch (Exception e) {
			 logger.error("审核后装作业终端，异常信息:{}"+ ExceptionUtil.stacktraceToString(e));
			 // Callers get a generic failure message, and the exception detail goes only to the
			 // log.
			 result = errorResult("审核后装作业终端失败");
		}finally {
			return result;
		}
	}

	@ApiOperation(value = "后装作业终端企业查询", notes = "后装作业终端企业查询")
	@ResponseBody
	@RequestMapping(value = "/queryFmaloTerminalEnt", method = RequestMethod.POST)
	public ApiResult<?> queryFmaloTerminalEnt() {
		return fmaloTerminalService.queryFmaloTerminalEnt();
	}
	@ApiOperation(value = "后装作业终端导入", notes = "后装作业终端导入")
	@ResponseBody
	@RequestMapping(value = "/importFmaloTerminal", produces = "text/html;charset=UTF-8", method = RequestMethod.POST)
	public String importFmaloTerminal( ApiParams  request,
			@RequestParam(value = "execelFile", required = false) MultipartFile execelFile) {
		// If no file is uploaded (the parameter is optional), getInputStream throws
		// NullPointerException, which the catch below turns into the import-failure result.
		ApiResult<?> result = null;
		try {
	            InputStream is = execelFile.getInputStream();
	            // Parsing happens before the service call, so a malformed file stops the import
	            // before the service sees any data.
	            ApiResult<?> pageModel = poiOfficeService.importFileExcel("fmaloTerminal", is); 
	            result = fmaloTerminalService.importFmaloTerminal(request,pageModel);
	    } catch (Exception e) {
	    	result = new ApiResult<>();
			result.setCode("1");
			result.setMessage("后装作业终端导入失败");
			result.setReturnData(null);
			logger.error("后装作业终端导入，异常信息:{}"+ ExceptionUtil.stacktraceToString(e));
		} finally {
			// The result is serialized by hand because the endpoint declares a text/html response,
			// not JSON.
			return JSONObject.toJSONString(result);
		}
		
	}
	/**
	 * Builds the shared failure shape, with code "1", the given message and no return data.
	 */
	private ApiResult errorResult(String message) {
		ApiResult result =new ApiResult();
		result.setCode("1");
		result.setMessage(message);
		result.setReturnData(null);
		return result;
	}

}
