/*
 * Exposes POST and GET endpoints under "api" for terminal info records: save, delete, paged and
 * enterprise queries, Excel export, import template download, file import, and reading or clearing
 * import status. Each handler delegates to FmapsTerminalInfoService, AsyncTaskService,
 * PoiOfficeService or DownTemplateUtil. Each call is wrapped in try/catch/finally, so a failure
 * becomes an ApiResult with code "1" and a fixed message rather than an exception. Exports turn
 * service rows into a JSON array string that PoiOfficeService writes to the HTTP response. Imports
 * pass the uploaded stream to the async task service, whose status is later read or deleted under
 * the key "2".
 */
package com.belnemex.subsidy.controller;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.exceptions.ExceptionUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnemex.subsidy.common.sxssfexcel.PoiOfficeService;
import com.belnemex.subsidy.common.util.DownTemplateUtil;
import com.belnemex.subsidy.entity.TbFmapsTerminalInfo;
import com.belnemex.subsidy.request.ApiParams;
import com.belnemex.subsidy.request.FmapsTerminalInfoQueryRequest;
import com.belnemex.subsidy.request.FmapsTerminalInfoRequest;
import com.belnemex.subsidy.response.ApiResult;
import com.belnemex.subsidy.service.AsyncTaskService;
import com.belnemex.subsidy.service.FmapsTerminalInfoService;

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

/**
 * <p>
 * 农机自动驾驶系统终端信息表 前端控制器
 * </p>
 *
 */
@Api(tags = "农机自动驾驶系统终端信息管理")
@RestController
@RequestMapping("api")
public class FmapsTerminalInfoController {
	private Logger logger = LoggerFactory.getLogger(FmapsTerminalInfoController.class);

	/**
	 * Field-injected by Spring; handles the CRUD and query operations for terminal info.
	 */
	@Autowired
	FmapsTerminalInfoService fmapsTerminalInfoService;

	/**
	 * Runs the import task and holds import status, keyed by the request and a type string.
	 */
	@Autowired
	AsyncTaskService asyncTaskService;

	/**
	 * Writes Excel exports straight into the HttpServletResponse.
	 */
	@Autowired
	PoiOfficeService poiOfficeService;

	/**
	 * 保存农机自动驾驶系统终端信息
	 * 
	 * @param apsInfo 终端信息
	 * @return ApiResult
	 */
	@ApiOperation(value = "保存农机自动驾驶系统终端信息", notes = "")
	@RequestMapping(value = "/saveFmapsTerminalInfo", method = RequestMethod.POST)
	@ResponseBody
	public ApiResult<?> saveFmapsTerminalInfo(FmapsTerminalInfoRequest apsInfo) {
		// This placeholder is always replaced, either by the service result or by errorResult in
		// the catch.
		ApiResult<?> result = new ApiResult<>();
		try {
			result = fmapsTerminalInfoService.saveFmapsTerminalInfo(apsInfo);
		} catch (Exception e) {
			logger.error("保存农机自动驾驶系统终端信息，异常信息:{}" + ExceptionUtil.stacktraceToString(e));
			result = errorResult("保存农机自动驾驶系统终端信息失败");
		} finally {
			// A return inside finally discards any exception still in flight, including one raised
			// in the catch block, so the caller always gets an ApiResult.
			return result;
		}
	}

	/**
	 * 删除农机自动驾驶系统终端信息
	 *
	 */
	@ApiOperation(value = "删除农机自动驾驶系统终端信息", notes = "删除农机自动驾驶系统终端信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "fmapsTerminalInfoIds", value = "农机自动驾驶系统终端信息ID组", required = true) })
	@ResponseBody
	@RequestMapping(value = "/delFmapsTerminalInfo", method = RequestMethod.POST)
	public ApiResult<?> delFmapsTerminalInfo(ApiParams params, String fmapsTerminalInfoIds) {
		ApiResult<?> result = new ApiResult<>();
		try {
			// The id group string is passed through unchanged; splitting and validation happen in
			// the service.
			result = fmapsTerminalInfoService.delFmapsTerminalInfo(params, fmapsTerminalInfoIds);
		} catch (Exception e) {
			logger.error("删除农机自动驾驶系统终端信息，异常信息:{}" + ExceptionUtil.stacktraceToString(e));
			result = errorResult("删除农机自动驾驶系统终端信息失败");
		} finally {
			return result;
		}
	}

	@ApiOperation(value = "农机自动驾驶系统终端信息查询分页", notes = "农机自动驾驶系统终端信息查询分页")
	@ResponseBody
	@RequestMapping(value = "/queryFmapsTerminalInfo", method = RequestMethod.POST)
	public ApiResult<?> queryFmapsTerminalInfo(FmapsTerminalInfoQueryRequest request) {
		ApiResult<?> result = new ApiResult<>();
		try {
			// Paging parameters travel inside the request object and are read by the service.
			result = fmapsTerminalInfoService.queryFmapsTerminalInfo(request);
		} catch (Exception e) {
			logger.error("农机自动驾驶系统终端信息查询分页，异常信息:{}" + ExceptionUtil.stacktraceToString(e));
			result = errorResult("农机自动驾驶系统终端信息查询分页失败");
		} finally {
			return result;
		}
	}

	@ApiOperation(value = "管理员-农机自动驾驶系统终端信息导出", notes = "管理员-农机自动驾驶系统终端信息导出")
	@RequestMapping(value = "/exportFmapsTerminalInfo4admin", method = RequestMethod.POST)
	public ApiResult<?> exportFmapsTerminalInfo4admin(FmapsTerminalInfoQueryRequest request, HttpServletResponse response) {
		// Stays null only if exportFileExcel itself returns null.
		ApiResult<?> result = null;
		try {
			List<Map<String, Object>> tbFmapsTerminalInfoList = fmapsTerminalInfoService
					.queryFmapsTerminalInfo4admin(request);
			// Serializing the maps and parsing them back yields a JSONArray whose text form is
			// what exportFileExcel takes as its data argument.
			JSONArray jsonarray = JSONArray.parseArray(JSON.toJSONString(tbFmapsTerminalInfoList));
			// The first argument is an export key, distinct from the "fmapsTerminalInfo" key used
			// by the per-user export below.
			result = poiOfficeService.exportFileExcel("fmapsTerminalInfo4admin", jsonarray.toString(),
					"管理员-农机自动驾驶系统终端信息导出", response);
		} catch (Exception e) {
			result = new ApiResult<>();
			result.setCode("1");
			result.setMessage("管理员-农机自动驾驶系统终端信息导出失败");
			result.setReturnData(null);
			// The null check on the head keeps the log call itself from throwing when the request
			// carries no head.
			logger.error("用户:{} 管理员-农机自动驾驶系统终端信息导出发生异常，异常信息:{}",
					(request.getHead() != null ? request.getHead().getUserId() : null),
					ExceptionUtil.stacktraceToString(e));
		} finally {
			// 导出成功时文件已写入response, 不再写返回体
			return response.isCommitted() ? null : result;
		}
	}

	@ApiOperation(value = "农机自动驾驶系统终端信息企业查询", notes = "农机自动驾驶系统终端信息企业查询")
	@ResponseBody
	@RequestMapping(value = "/queryFmapsTerminalInfoEnt", method = RequestMethod.POST)
	public ApiResult<?> queryFmapsTerminalInfoEnt() {
		ApiResult<?> result = new ApiResult<>();
		try {
			// Takes no parameters, so the result does not depend on the caller.
			result = fmapsTerminalInfoService.queryFmapsTerminalInfoEnt();
		} catch (Exception e) {
			logger.error("农机自动驾驶系统终端信息企业查询，异常信息:{}" + ExceptionUtil.stacktraceToString(e));
			result = errorResult("农机自动驾驶系统终端信息企业查询失败");
		} finally {
			return result;
		}
	}

	@ApiOperation(value = "企业查询-管理员-项目补助管理-批次详情", notes = "企业查询-管理员-项目补助管理-批次详情")
	@ResponseBody
	@RequestMapping(value = "/queryFmapsTerminalInfoBatchEnt", method = RequestMethod.POST)
	public ApiResult<?> queryFmapsTerminalInfoBatchEnt(String batchId) {
		ApiResult<?> result = new ApiResult<>();
		try {
			// A null or blank batchId is passed through as is; any handling of it is left to the
			// service.
			result = fmapsTerminalInfoService.queryFmapsTerminalInfoBatchEnt(batchId);
		} catch (Exception e) {
			logger.error("企业查询，异常信息:{}" + ExceptionUtil.stacktraceToString(e));
			result = errorResult("企业查询失败");
		} finally {
			return result;
		}
	}

	@ApiOperation(value = "农机自动驾驶系统终端信息导入模板下载", notes = "农机自动驾驶系统终端信息导入模板下载")
	@ResponseBody
	@RequestMapping(value = "/downFmapsTerminalInfoTemplate", method = RequestMethod.GET)
	public ResponseEntity<byte[]> downFmapsTerminalInfoTemplate(HttpServletRequest request) {
		ResponseEntity<byte[]> re = null;
		try {
			// On success the entity already carries the file bytes and headers for the download.
			re = DownTemplateUtil.downTemplate(request);
		} catch (Exception e) {
			logger.error("农机自动驾驶系统终端信息导入模板下载发生异常，异常信息:{}", ExceptionUtil.stacktraceToString(e));
			// A failure returns a bare 500 status with no body, not an ApiResult, because this
			// endpoint's return type is ResponseEntity<byte[]>.
			re = new ResponseEntity<>(HttpStatus.INTERNAL_SERVER_ERROR);
		} finally {
			return re;
		}
	}

	@ApiOperation(value = "农机自动驾驶系统终端信息导入", notes = "农机自动驾驶系统终端信息导入")
	@ResponseBody
	@RequestMapping(value = "/importFmapsTerminalInfo", produces = "text/html;charset=UTF-8", method = RequestMethod.POST)
	public String importFmapsTerminalInfo(ApiParams request,
			@RequestParam(value = "execelFile", required = false) MultipartFile execelFile) {
		ApiResult<?> result = null;
		try {
			// The file part is optional, so a request without it reaches here with execelFile
			// null; the resulting NullPointerException is caught and reported as an import
			// failure.
			String importFileName = execelFile.getOriginalFilename();
			String importFileTime = DateUtil.now();
			// No null check on the head here; a missing head also ends in the catch branch.
			String importFileUserId = request.getHead().getUserId();
			// The controller never closes this stream; it is handed to the task service along with
			// the file name, time and user id.
			InputStream is = execelFile.getInputStream();
			asyncTaskService.excuteImportFmapsTerminalInfoTask(request, importFileName, importFileTime, importFileUserId,
					is);
			// Code "0" only means the task call returned without throwing; the outcome is read
			// later through getImportFmapsTerminalInfoStatus.
			result = new ApiResult<>();
			result.setCode("0");
			result.setMessage("农机自动驾驶系统终端信息导入进行中");
			result.setReturnData(null);
		} catch (Exception e) {
			result = new ApiResult<>();
			result.setCode("1");
			result.setMessage("农机自动驾驶系统终端信息导入失败");
			result.setReturnData(null);
			logger.error("农机自动驾驶系统终端信息导入，异常信息:{}" + ExceptionUtil.stacktraceToString(e));
		} finally {
			// The method declares produces text/html, so the result is serialized to a JSON string
			// by hand; both branches assign result, so it is never null here.
			return JSONObject.toJSONString(result);
		}
	}

	@ApiOperation(value = "获取农机自动驾驶系统终端信息导入状态", notes = "获取农机自动驾驶系统终端信息导入状态")
	@ResponseBody
	@RequestMapping(value = "/getImportFmapsTerminalInfoStatus", method = RequestMethod.POST)
	public ApiResult<?> getImportFmapsTerminalInfoStatus(ApiParams request) {
		ApiResult<?> result = null;
		try {
			// The "2" key must match the one used by delImportFmapsTerminalInfoStatus, or the two
			// endpoints would address different status entries.
			result = asyncTaskService.getImportFileStatus(request, "2");
		} catch (Exception e) {
			result = new ApiResult<>();
			result.setCode("1");
			result.setMessage("获取农机自动驾驶系统终端信息导入状态失败");
			result.setReturnData(null);
			logger.error("用户:{} 获取农机自动驾驶系统终端信息导入状态发生异常，异常信息:{}",
					(request.getHead() != null ? request.getHead().getUserId() : null),
					ExceptionUtil.stacktraceToString(e));
		} finally {
			return result;
		}
	}

	@ApiOperation(value = "删除农机自动驾驶系统终端信息导入状态", notes = "删除农机自动驾驶系统终端信息导入状态")
	@ResponseBody
	@RequestMapping(value = "/delImportFmapsTerminalInfoStatus", method = RequestMethod.POST)
	public ApiResult<?> delImportFmapsTerminalInfoStatus(ApiParams request) {
		ApiResult<?> result = null;
		try {
			// This uses the same "2" key as the status query, so it clears the entry that
			// getImportFmapsTerminalInfoStatus reads.
			result = asyncTaskService.delImportFileStatus(request, "2");
		} catch (Exception e) {
			result = new ApiResult<>();
			result.setCode("1");
			result.setMessage("删除农机自动驾驶系统终端信息导入状态失败");
			result.setReturnData(null);
			logger.error("用户:{} 删除农机自动驾驶系统终端信息导入状态发生异常，异常信息:{}",
					(request.getHead() != null ? request.getHead().getUserId() : null),
					ExceptionUtil.stacktraceToString(e));
		} finally {
			return result;
		}
	}

	/**
	 * 农机自动驾驶系统终端信息导出
	 * 
	 * @param request  请求参数
	 * @param response 响应参数
	 * 
	 * @return ApiResult
	 */
	@ApiOperation(value = "农机自动驾驶系统终端信息导出", notes = "农机自动驾驶系统终端信息导出")
	@RequestMapping(value = "/exportFmapsTerminalInfo", method = RequestMethod.POST)
	public ApiResult<?> exportFmapsTerminalInfo(ApiParams request, HttpServletResponse response) {
		ApiResult<?> result = null;
		try {
			// Only records whose creator matches the caller's user id are exported; a missing head
			// throws here and is caught.
			List<TbFmapsTerminalInfo> tbFmapsTerminalInfoList = fmapsTerminalInfoService
					.queryFmapsTerminalInfoByCreateUid(request.getHead().getUserId());
			JSONArray jsonarray = JSONArray.parseArray(JSON.toJSONString(tbFmapsTerminalInfoList));
			result = poiOfficeService.exportFileExcel("fmapsTerminalInfo", jsonarray.toString(),
					"农机自动驾驶系统终端信息导出", response);
		} catch (Exception e) {
			result = new ApiResult<>();
			result.setCode("1");
			result.setMessage("农机自动驾驶系统终端信息导出失败");
			result.setReturnData(null);
			logger.error("用户:{} 农机自动驾驶系统终端信息导出发生异常，异常信息:{}",
					(request.getHead() != null ? request.getHead().getUserId() : null),
					ExceptionUtil.stacktraceToString(e));
		} finally {
			// 导出成功时文件已写入response, 不再写返回体
			return response.isCommitted() ? null : result;
		}
	}

	/**
	 * A raw ApiResult is used so it can be assigned to the ApiResult<?> locals in the simple
	 * handlers; code "1" marks failure, while the import handler uses code "0" for success.
	 */
	private ApiResult errorResult(String message) {
		ApiResult result = new ApiResult();
		result.setCode("1");
		result.setMessage(message);
		result.setReturnData(null);
		return result;
	}

}
