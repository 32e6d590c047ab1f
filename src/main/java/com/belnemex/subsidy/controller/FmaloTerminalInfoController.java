/*
 * Exposes HTTP endpoints under the api prefix for saving, deleting, paging and querying terminal
 * info records, and for Excel template download, asynchronous import and export. Each handler
 * delegates to FmaloTerminalInfoService, AsyncTaskService or PoiOfficeService inside
 * try/catch/finally, so an Exception is logged and turned into a failure result with code "1"
 * instead of reaching the client. Import only starts a background task and returns at once. The
 * client then polls the import status endpoint and can later delete that status; both calls pass
 * the same "3" argument. Export writes the spreadsheet straight onto the servlet response.
 */
package com.belnemex.subsidy.controller;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.exceptions.ExceptionUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnemex.subsidy.common.sxssfexcel.PoiOfficeService;
import com.belnemex.subsidy.common.util.DownTemplateUtil;
import com.belnemex.subsidy.entity.TbFmaloTerminalInfo;
import com.belnemex.subsidy.request.ApiParams;
import com.belnemex.subsidy.request.FmaloTerminalInfoQueryRequest;
import com.belnemex.subsidy.request.FmaloTerminalInfoRequest;
import com.belnemex.subsidy.response.ApiResult;
import com.belnemex.subsidy.service.AsyncTaskService;
import com.belnemex.subsidy.service.FmaloTerminalInfoService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.io.InputStream;
import java.util.List;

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
 * 后装作业终端信息
 */

@Api(tags = "后装作业终端信息管理")
@RestController
@RequestMapping("api")
public class FmaloTerminalInfoController {

    private Logger logger= LoggerFactory.getLogger(FmaloTerminalInfoController.class);

    /**
     * Handles save, delete, query and the per-user lookup for export; on success its ApiResult
     * goes back to the client unchanged.
     */
    @Autowired
    FmaloTerminalInfoService fmaloTerminalInfoService;

    /**
     * Runs the import in the background and holds the import status that the two status endpoints
     * read and delete.
     */
    @Autowired
    AsyncTaskService asyncTaskService;

    /**
     * Renders the export workbook from JSON text onto the HTTP response.
     */
    @Autowired
    PoiOfficeService poiOfficeService;


    @ApiOperation(value = "保存后装作业终端信息",notes = "")
    @RequestMapping(value = "/saveFmaloTerminalInfo",method = RequestMethod.POST)
    @ResponseBody
    public ApiResult<?> saveFmaloTerminalInfo(FmaloTerminalInfoRequest aloInfo){
    
        // Normally replaced by the service result or an error result. If the call throws an Error
        // rather than an Exception, the catch is skipped and the return in finally hands back this
        // empty result, discarding the Error.
        ApiResult<?> result = new ApiResult<>();
        try {
    
            // aloInfo has no @RequestBody, so Spring binds its fields from request parameters, not
            // from a JSON body.
            result = fmaloTerminalInfoService.saveFmaloTerminalInfo(aloInfo);

        } catch (Exception e) {
            
            logger.error("保存后装作业终端信息，异常信息:{}"+ ExceptionUtil.stacktraceToString(e));

            // Every handler builds the same failure shape: code "1", a fixed message and null
            // data.
            result = errorResult("保存后装作业终端信息失败");

        }finally {

            // Because the return sits in finally, the method returns whichever result was last
            // assigned on either path.
            return result;
        }
    }


    @ApiOperation(value = "删除后装作业终端信息", notes = "删除后装作业终端信息")
    @ApiImplicitParams({
            // The ids arrive as one string and are passed on as-is; the service decides how to
            // split them.
            @ApiImplicitParam(name = "fmaloTerminalInfoIds", value = "后装作业终端信息ID组", required = true)
    })
    @ResponseBody
    @RequestMapping(value = "/delFmaloTerminalInfo", method = RequestMethod.POST)
    public ApiResult<?> delFmaloTerminalInfo(ApiParams request, String fmaloTerminalInfoIds) {

    	ApiResult<?> result = new ApiResult<>();
    	
        try {
        	
            // ApiParams goes along too, so the service sees the caller's request head.
            result = fmaloTerminalInfoService.delFmaloTerminalInfo(request,fmaloTerminalInfoIds);
            
        } catch (Exception e) {
        
            logger.error("删除后装作业终端信息，异常信息:{}"+ ExceptionUtil.stacktraceToString(e));

            result = errorResult("删除后装作业终端信息失败");
        }finally {

            return result;
        }
    }


    @ApiOperation(value = "后装作业终端信息查询分页",notes = "后装作业终端信息查询分页")
    @ResponseBody
    @RequestMapping(value = "/queryFmaloTerminalInfo",method = RequestMethod.POST)
    public ApiResult<?> queryFmaloTerminalInfo(FmaloTerminalInfoQueryRequest request){
    
        ApiResult<?> result = new ApiResult<>();
        try {
    
            // Paging and filter values come only from the bound query request.
            result  = fmaloTerminalInfoService.queryFmaloTerminalInfo(request);

        } catch (Exception e) {
            
            logger.error("后装作业终端信息查询分页，异常信息:{}"+ ExceptionUtil.stacktraceToString(e));

            result = errorResult("后装作业终端信息查询分页失败");

        }finally {

            return result;
        }
    }


    @ApiOperation(value = "后装作业终端信息企业查询",notes = "后装作业终端信息企业查询")
    @ResponseBody
    @RequestMapping(value = "/queryFmaloTerminalInfoEnt",method = RequestMethod.POST)
    public ApiResult<?> queryFmaloTerminalInfoEnt(){
    
        ApiResult<?> result = new ApiResult<>();
        try {
    
            // Takes no input, so the result depends only on what the service reads.
            result  = fmaloTerminalInfoService.queryFmaloTerminalInfoEnt();

        } catch (Exception e) {
            
            logger.error("后装作业终端信息企业查询，异常信息:{}"+ ExceptionUtil.stacktraceToString(e));

            result = errorResult("后装作业终端信息企业查询失败");

        }finally {

            return result;
        }
    }



    @ApiOperation(value = "企业查询-管理员-项目补助管理-批次详情",notes = "后装作业终端信息企业查询")
    @ResponseBody
    @RequestMapping(value = "/queryFmaloTerminalInfoBatchEnt",method = RequestMethod.POST)
    public ApiResult<?> queryFmaloTerminalInfoBatchEnt(String batchId){
    
        ApiResult<?> result = new ApiResult<>();
        try {
    
            // batchId is null when the parameter is absent and is passed on unchanged.
            result  = fmaloTerminalInfoService.queryFmaloTerminalInfoBatchEnt(batchId);

        } catch (Exception e) {
            
            logger.error("企业查询，异常信息:{}"+ ExceptionUtil.stacktraceToString(e));

            result = errorResult("企业查询失败");

        }finally {

            return result;
        }
    }





    @ApiOperation(value = "后装作业终端信息导入模板下载",notes = "后装作业终端信息导入模板下载")
    @ResponseBody
    @RequestMapping(value = "/downFmaloTerminalInfoTemplate",method = RequestMethod.GET)
    public ResponseEntity<byte[]> downFmaloTerminalInfoTemplate(HttpServletRequest request){
    
        ResponseEntity<byte[]> re = null;
        try {
    
            // The utility picks and streams the template based on the incoming request.
            re = DownTemplateUtil.downTemplate(request);

        } catch (Exception e) {
            
            logger.error("后装作业终端信息导入模板下载发生异常，异常信息:{}",ExceptionUtil.stacktraceToString(e));
            // On failure the client gets status 500 with no body and no ApiResult.
            re = new ResponseEntity<>(HttpStatus.INTERNAL_SERVER_ERROR);

        }finally {

            return re;
        }
    }


    @ApiOperation(value = "后装作业终端信息导入",notes = "后装作业终端信息导入")
    @ResponseBody
    @RequestMapping(value = "/importFmaloTerminalInfo",produces = "text/html;charset=UTF-8",method = RequestMethod.POST)
    public String importFmaloTerminalInfo(ApiParams request,@RequestParam(value = "execelFile",required = false)MultipartFile execelFile){
    
        ApiResult<?> result = null;

        try {
    
            String importFileName = execelFile.getOriginalFilename();
            // Hutool's now() gives the current time as a yyyy-MM-dd HH:mm:ss string, recorded with
            // the file name and user.
            String importFileTime = DateUtil.now();
            // A request without a head fails here and takes the same failure path.
            String importFileUserId = request.getHead().getUserId();

            // The stream is not read or closed here; the background task receives it.
            InputStream is = execelFile.getInputStream();
            
            asyncTaskService.excuteImportFmaloTerminalInfoTask(request,importFileName,importFileTime,importFileUserId,is);
            result = new ApiResult<>();
            // Code "0" only means the task was submitted, not that any row was imported. Progress
            // comes from getImportFmaloTerminalInfoStatus.
            result.setCode("0");
            result.setMessage("后装作业终端信息导入进行中");
            result.setReturnData(null);

        } catch (Exception e) {

            result = new ApiResult<>();
            result.setCode("1");
            result.setMessage("后装作业终端信息导入失败");
            result.setReturnData(null);

            logger.error("后装作业终端信息导入，异常信息:{}"+ ExceptionUtil.stacktraceToString(e));

        }finally {

            // Serialized to a JSON string by hand because the mapping declares text/html output.
            // The null data field is left out by fastjson's default settings.
            return  JSONObject.toJSONString(result);

        }
    }



    @ApiOperation(value = "获取后装作业终端信息导入状态",notes = "获取后装作业终端信息导入状态")
    @ResponseBody
    @RequestMapping(value = "/getImportFmaloTerminalInfoStatus",method = RequestMethod.POST)
    public ApiResult<?> getImportFmaloTerminalInfoStatus(ApiParams request){
    
        ApiResult<?> result = null;

        try {
    
            // The "3" key must match the one used when deleting the status, or the two calls would
            // touch different entries.
            result =  asyncTaskService.getImportFileStatus(request,"3");

        } catch (Exception e) {

            result = new ApiResult<>();
            result.setCode("1");
            result.setMessage("获取后装作业终端信息导入状态失败");
            result.setReturnData(null);
            
            // The head is null-checked here so that the logging itself cannot throw inside the
            // catch.
            logger.error("用户:{} 获取后装作业终端信息导入状态发生异常，异常信息:{}",request.getHead()!=null?request.getHead().getUserId():null,ExceptionUtil.stacktraceToString(e));

        }finally {

            return result;
        }

    }

    @ApiOperation(value = "删除后装作业终端信息导入状态",notes = "删除后装作业终端信息导入状态")
    @ResponseBody
    @RequestMapping(value = "/delImportFmaloTerminalInfoStatus",method = RequestMethod.POST)
    public ApiResult<?> delImportFmaloTerminalInfoStatus(ApiParams request){
    
        ApiResult<?> result = null;

        try {
    
            result =  asyncTaskService.delImportFileStatus(request,"3");

        } catch (Exception e) {

            result = new ApiResult<>();
            result.setCode("1");
            result.setMessage("删除后装作业终端信息导入状态失败");
            result.setReturnData(null);

            logger.error("用户:{} 删除后装作业终端信息导入状态发生异常，异常信息:{}",request.getHead()!=null?request.getHead().getUserId():null,ExceptionUtil.stacktraceToString(e));

        }finally {

            return result;
        }

    }

    @ApiOperation(value = "后装作业终端信息导出",notes = "后装作业终端信息导出")
    @RequestMapping(value = "/exportFmaloTerminalInfo",method = RequestMethod.POST)
    public ApiResult<?>  exportFmaloTerminalInfo(ApiParams request, HttpServletResponse response){

        ApiResult<?> result = null;

        try {

            // Only rows created by the calling user's id are exported. A missing head throws here
            // and ends in the catch.
            List<TbFmaloTerminalInfo> tbFmaloTerminalInfoList  = fmaloTerminalInfoService.queryFmaloTerminalInfoByCreateUid(request.getHead().getUserId());
            
            // The entity list is serialized to JSON and reparsed, so the exporter receives plain
            // field-name/value objects rather than entities.
            JSONArray jsonarray = JSONArray.parseArray(JSON.toJSONString(tbFmaloTerminalInfoList));

            // "fmaloTerminalInfo" selects the export layout, and the third argument is the export
            // title.
            result = poiOfficeService.exportFileExcel("fmaloTerminalInfo", jsonarray.toString(), "后装作业终端信息导出", response);

        } catch (Exception e) {

            result = new ApiResult<>();
            result.setCode("1");
            result.setMessage("后装作业终端信息导出失败");
            result.setReturnData(null);
            
            logger.error("用户:{} 后装作业终端信息导出发生异常，异常信息:{}",request.getHead()!=null?request.getHead().getUserId():null,ExceptionUtil.stacktraceToString(e));

        }finally {

            // 导出成功时文件已写入response, 不再写返回体
            return response.isCommitted() ? null : result;
        }
    }

    /**
     * Raw ApiResult, so it can be assigned to any ApiResult<?> variable; it matches the failure
     * results built inline in the import, status and export handlers.
     */
    private ApiResult errorResult(String message){
        ApiResult result = new ApiResult<>();
        result.setCode("1");
        result.setMessage(message);
        result.setReturnData(null);
        return result;
    }
}
