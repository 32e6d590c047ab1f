/*
 * Maps terminal-information endpoints under api to FmromTerminalInfoService, AsyncTaskService,
 * PoiOfficeService and DownTemplateUtil. Each handler wraps one call in try/catch and turns any
 * exception into an ApiResult with code "1" and a message, or into a 500 for the template
 * download. Export handlers write the spreadsheet straight into the servlet response and return
 * null once it is committed, so Spring adds no body. Import is handed to AsyncTaskService, and the
 * status calls that follow share the type code "1".
 */
package com.belnemex.subsidy.controller;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.exceptions.ExceptionUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnemex.subsidy.common.sxssfexcel.PoiOfficeService;
import com.belnemex.subsidy.common.util.DownTemplateUtil;
import com.belnemex.subsidy.entity.TbFmromTerminalInfo;
import com.belnemex.subsidy.request.ApiParams;
import com.belnemex.subsidy.request.FmromTerminalInfoQueryRequest;
import com.belnemex.subsidy.request.FmromTerminalInfoRequest;
import com.belnemex.subsidy.response.ApiResult;
import com.belnemex.subsidy.service.AsyncTaskService;
import com.belnemex.subsidy.service.FmromTerminalInfoService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@Api(tags = "农机远程运维终端信息管理")
@RestController
@RequestMapping("api")
public class FmromTerminalInfoController {

	private Logger logger = LoggerFactory.getLogger(FmromTerminalInfoController.class);

	@Autowired
	FmromTerminalInfoService fmromTerminalInfoService;

	@Autowired
	AsyncTaskService asyncTaskService;

	@Autowired
	PoiOfficeService poiOfficeService;

	@ApiOperation(value="保存农机远程运维终端信息", notes="")
	@RequestMapping(value = "/saveFmromTerminalInfo", method = RequestMethod.POST)
	@ResponseBody
	public ApiResult<?> saveFmromTerminalInfo(FmromTerminalInfoRequest romInfo){

		ApiResult<?> result = new ApiResult<>();
		try {
			// Form fields bind into FmromTerminalInfoRequest; saving and any checks happen in the
			// service, whose result is returned as is.
			result = fmromTerminalInfoService.saveFmromTerminalInfo(romInfo);
		} catch (Exception e) {
			logger.error("保存农机远程运维终端信息，异常信息:{}"+ExceptionUtil.stacktraceToString(e));
			result = errorResult("保存农机远程运维终端信息失败");
		} 
		return result;
	}


	@ApiOperation(value="删除农机远程运维终端信息", notes="删除农机远程运维终端信息")
	@ApiImplicitParams({  
		@ApiImplicitParam(name="fmromTerminalInfoIds",value="农机远程运维终端信息ID组",required = true)  
	})  
	@ResponseBody
	@RequestMapping(value = "/delFmromTerminalInfo", method = RequestMethod.POST)  
	public ApiResult<?> delFmromTerminalInfo(ApiParams request,String fmromTerminalInfoIds) {  

		ApiResult<?> result = new ApiResult<>();
		try {
			// The id string is passed to the service unparsed, along with the caller's ApiParams.
			result = fmromTerminalInfoService.delFmromTerminalInfo(request,fmromTerminalInfoIds);
		} catch (Exception e) {
			logger.error("删除农机远程运维终端信息，异常信息:{}"+ExceptionUtil.stacktraceToString(e));
			result = errorResult("删除农机远程运维终端信息失败");
		} 
		return result;
	} 

	@ApiOperation(value="农机远程运维终端信息查询分页", notes="农机远程运维终端信息查询分页")
	@ResponseBody
	@RequestMapping(value = "/queryFmromTerminalInfo", method = RequestMethod.POST)
	public ApiResult<?> queryFmromTerminalInfo(FmromTerminalInfoQueryRequest request) {

		ApiResult<?> result = new ApiResult<>();
		try {
			// The service reads paging and filter fields from the bound request.
			result = fmromTerminalInfoService.queryFmromTerminalInfo(request);
		} catch (Exception e) {
			logger.error("农机远程运维终端信息查询分页，异常信息:{}"+ExceptionUtil.stacktraceToString(e));
			result = errorResult("农机远程运维终端信息查询分页失败");
		} 
		return result;
	}

	@ApiOperation(value="管理员-农机远程运维终端信息导出", notes="管理员-农机远程运维终端信息导出")
	@RequestMapping(value = "/exportFmromTerminalInfo4admin", method = RequestMethod.POST)
	public ApiResult<?> exportFmromTerminalInfo4admin(FmromTerminalInfoQueryRequest request, HttpServletResponse response) {

		ApiResult<?> result = null;
		try {
			// The admin query returns rows as maps rather than entities; unlike
			// exportFmromTerminalInfo, it is not narrowed to the caller's user id here.
			List<Map<String, Object>> tbFmromTerminalInfoList = fmromTerminalInfoService.queryFmromTerminalInfo4admin(request);
			// Round-trips the rows through fastjson because exportFileExcel takes the data as JSON
			// text.
			JSONArray jsonarray = JSONArray.parseArray(JSON.toJSONString(tbFmromTerminalInfoList));
			// The first argument is the export configuration key; it differs from
			// exportFmromTerminalInfo's key, so the two exports use separate column lists.
			result = poiOfficeService.exportFileExcel("fmromTerminalInfo4admin",jsonarray.toString(), "管理员-农机远程运维终端信息导出", response);
		} catch (Exception e) {
			result = new ApiResult<>();
			result.setCode("1");
			result.setMessage("管理员-农机远程运维终端信息导出失败");
			result.setReturnData(null);
			// Logs the user id only when a head is present, since getHead() may be null.
			logger.error("用户:{} 管理员-农机远程运维终端信息导出发生异常，异常信息:{}",request.getHead()!=null?request.getHead().getUserId():null,ExceptionUtil.stacktraceToString(e));
		}
		// 导出成功时文件已写入response, 不再写返回体
		return response.isCommitted() ? null : result;
	}

	@ApiOperation(value="农机远程运维终端信息企业查询", notes="农机远程运维终端信息企业查询")
	@ResponseBody
	@RequestMapping(value = "/queryFmromTerminalInfoEnt", method = RequestMethod.POST)
	public ApiResult<?> queryFmromTerminalInfoEnt() {

		ApiResult<?> result = new ApiResult<>();
		try {
			result = fmromTerminalInfoService.queryFmromTerminalInfoEnt();
		} catch (Exception e) {
			logger.error("农机远程运维终端信息企业查询，异常信息:{}"+ExceptionUtil.stacktraceToString(e));
			result = errorResult("农机远程运维终端信息企业查询失败");
		} 
		return result;
	}

	@ApiOperation(value = "企业查询-管理员-项目补助管理-批次详情", notes = "农机远程运维终端信息企业查询")
	@ResponseBody
	@RequestMapping(value = "/queryFmromTerminalInfoBatchEnt", method = RequestMethod.POST)
	public ApiResult<?> queryFmromTerminalInfoBatchEnt(String batchId) {

		ApiResult<?> result = new ApiResult<>();
		try {
			// batchId binds from the request parameter of that name and is null when absent; the
			// service receives it unchecked.
			result = fmromTerminalInfoService.queryFmromTerminalInfoBatchEnt(batchId);
		} catch (Exception e) {
			logger.error("企业查询，异常信息:{}"+ExceptionUtil.stacktraceToString(e));
			result = errorResult("企业查询失败");
		} 
		return result;
	}

	@ApiOperation(value="农机远程运维终端信息导入模板下载", notes="农机远程运维终端信息导入模板下载")
	@ResponseBody
	@RequestMapping(value = "/downFmromTerminalInfoTemplate", method = RequestMethod.GET)
	public ResponseEntity<byte[]> downFmromTerminalInfoTemplate(HttpServletRequest request) {

		ResponseEntity<byte[]> re = null;
		try {
			// The template key is derived from this mapping's path, so
			// "/downFmromTerminalInfoTemplate" reads key "fmromTerminalInfo"; renaming the path
			// changes the key.
			re = DownTemplateUtil.downTemplate(request);
		} catch (Exception e) {
			logger.error("农机远程运维终端信息导入模板下载发生异常，异常信息:{}",ExceptionUtil.stacktraceToString(e));
			// Any failure, including an unknown key, yields a 500 with an empty body instead of an
			// ApiResult.
			re = new ResponseEntity<>(HttpStatus.INTERNAL_SERVER_ERROR);
		}
		return re;
	}

	@ApiOperation(value="农机远程运维终端信息导入", notes="农机远程运维终端信息导入")
	@ResponseBody
	@RequestMapping(value = "/importFmromTerminalInfo", produces="text/html;charset=UTF-8",method = RequestMethod.POST)
	public String importFmromTerminalInfo(ApiParams request, @RequestParam(value = "execelFile", required = false) MultipartFile execelFile) {

		// execelFile is declared optional, so a request without that part reaches this handler
		// with null.
		ApiResult<?> result = null;
		try {
			// With a null file this throws NullPointerException, which is caught below and
			// answered with code "1".
			String importFileName = execelFile.getOriginalFilename();
			// Records the upload time as text in yyyy-MM-dd HH:mm:ss form, as Hutool's
			// DateUtil.now gives.
			String importFileTime = DateUtil.now();
			// A missing head throws here and ends in the failure reply.
			String importFileUserId = request.getHead().getUserId();
			InputStream is = execelFile.getInputStream();
			// File name, time, user id and the open stream go to the task. The code "0" reply
			// below is built after this call returns and says only that the import is in progress.
			asyncTaskService.excuteImportFmromTerminalInfoTask(request,importFileName,importFileTime,importFileUserId,is);
			result = new ApiResult<>();
			result.setCode("0");
			result.setMessage("农机远程运维终端信息导入进行中");
			result.setReturnData(null);
		} catch (Exception e) {
			result = new ApiResult<>();
			result.setCode("1");
			result.setMessage("农机远程运维终端信息导入失败");
			result.setReturnData(null);
			logger.error("农机远程运维终端信息导入，异常信息:{}"+ExceptionUtil.stacktraceToString(e));
		} 
		// Serialized by fastjson to a string because produces declares text/html, so the body is
		// JSON text sent with that content type.
		return JSONObject.toJSONString(result);
	}

	@ApiOperation(value="获取农机远程运维终端信息导入状态", notes="获取农机远程运维终端信息导入状态")
	@ResponseBody
	@RequestMapping(value = "/getImportFmromTerminalInfoStatus", method = RequestMethod.POST)
	public ApiResult<?> getImportFmromTerminalInfoStatus(ApiParams request) {

		ApiResult<?> result = null;
		try {
			// The "1" selects this import's status records; delImportFmromTerminalInfoStatus
			// passes the same value, and both must change together.
			result = asyncTaskService.getImportFileStatus(request,"1");
		} catch (Exception e) {
			result = new ApiResult<>();
			result.setCode("1");
			result.setMessage("获取农机远程运维终端信息导入状态失败");
			result.setReturnData(null);
			logger.error("用户:{} 获取农机远程运维终端信息导入状态发生异常，异常信息:{}",request.getHead()!=null?request.getHead().getUserId():null,ExceptionUtil.stacktraceToString(e));
		}
		return result;
	}

	@ApiOperation(value="删除农机远程运维终端信息导入状态", notes="删除农机远程运维终端信息导入状态")
	@ResponseBody
	@RequestMapping(value = "/delImportFmromTerminalInfoStatus", method = RequestMethod.POST)
	public ApiResult<?> delImportFmromTerminalInfoStatus(ApiParams request) {

		ApiResult<?> result = null;
		try {
			result = asyncTaskService.delImportFileStatus(request,"1");
		} catch (Exception e) {
			result = new ApiResult<>();
			result.setCode("1");
			result.setMessage("删除农机远程运维终端信息导入状态失败");
			result.setReturnData(null);
			logger.error("用户:{} 删除农机远程运维终端信息导入状态发生异常，异常信息:{}",request.getHead()!=null?request.getHead().getUserId():null,ExceptionUtil.stacktraceToString(e));
		}
		return result;
	}

	@ApiOperation(value="农机远程运维终端信息导出", notes="农机远程运维终端信息导出")
	@RequestMapping(value = "/exportFmromTerminalInfo", method = RequestMethod.POST)
	public ApiResult<?> exportFmromTerminalInfo(ApiParams request, HttpServletResponse response) {

		ApiResult<?> result = null;
		try {
			// Exports only rows whose create uid is the caller's user id; a null head throws here
			// and ends in the failure result.
			List<TbFmromTerminalInfo> tbFmromTerminalInfoList = fmromTerminalInfoService.queryFmromTerminalInfoByCreateUid(request.getHead().getUserId());
			JSONArray jsonarray = JSONArray.parseArray(JSON.toJSONString(tbFmromTerminalInfoList));
			// The key "fmromTerminalInfo" names an export configuration; the same word is this
			// import template's key, held in Cache's separate import map.
			result = poiOfficeService.exportFileExcel("fmromTerminalInfo",jsonarray.toString(), "农机远程运维终端信息导出", response);
		} catch (Exception e) {
			result = new ApiResult<>();
			result.setCode("1");
			result.setMessage("农机远程运维终端信息导出失败");
			result.setReturnData(null);
			logger.error("用户:{} 农机远程运维终端信息导出发生异常，异常信息:{}",request.getHead()!=null?request.getHead().getUserId():null,ExceptionUtil.stacktraceToString(e));
		}
		// 导出成功时文件已写入response, 不再写返回体
		return response.isCommitted() ? null : result;
	}

	/**
	 * Raw-typed twin of DataPlatformAccessController's helper: code "1", the message, null data.
	 */
	private ApiResult errorResult(String message){
		ApiResult result = new ApiResult();
		result.setCode("1");
		result.setMessage(message);
		result.setReturnData(null);
		return result;

	}

}
