/*
 * Exposes the remote-maintenance terminal operations as POST endpoints under the "api" prefix,
 * each passing its bound request objects straight to FmromTerminalService and returning that
 * service's ApiResult. Save, delete, query and enterprise-query let service exceptions propagate
 * to Spring. Only the review endpoint catches exceptions, logs them and turns them into an error
 * ApiResult.
 */
package com.belnemex.subsidy.controller;

import cn.hutool.core.exceptions.ExceptionUtil;

import com.belnemex.subsidy.request.ApiParams;
import com.belnemex.subsidy.request.FmromTerminalQueryRequest;
import com.belnemex.subsidy.request.FmromTerminalRequest;
import com.belnemex.subsidy.request.ReviewRequest;
import com.belnemex.subsidy.response.ApiResult;
import com.belnemex.subsidy.service.FmromTerminalService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api")
@Api(tags = "农机远程运维终端管理")
public class FmromTerminalController {

    /**
     * Field-injected service that holds the logic behind every endpoint.
     */
    @Autowired
    FmromTerminalService fmromTerminalService;

    private Logger logger = LoggerFactory.getLogger(FmromTerminalController.class);

    /**
     * 保存农机远程运维终端信息
     * @return
     */
    @ApiOperation(value="保存农机远程运维终端信息", notes="")
    @RequestMapping(value = "/saveFmromTerminal", method = RequestMethod.POST)
    @ResponseBody
    public ApiResult<?> saveFmromTerminal(FmromTerminalRequest rom, ApiParams params){
        // Neither argument has @RequestBody, so Spring binds both objects from request parameters
        // or form fields rather than from a JSON body.
        return fmromTerminalService.saveFmromTerminal(rom, params);
    }

    /**
     * 删除农机远程运维终端
     * @param request
     * @param fmromTerminalIds
     * @return
     */
    @ApiOperation(value="删除农机远程运维终端", notes="删除农机远程运维终端")
    @ApiImplicitParams({
            @ApiImplicitParam(name="fmromTerminalIds",value ="农机远程运维终端ID组",required = true)
    })
    @ResponseBody
    @RequestMapping(value = "/delFmromTerminal",method=RequestMethod.POST)
    public ApiResult<?> delFmromTerminal(ApiParams request, String fmromTerminalIds){
        // The IDs arrive as one string; splitting them into individual IDs happens in the service.
        return fmromTerminalService.delFmromTerminal(request, fmromTerminalIds);
    }

    /**
     * 农机远程运维终端查询分页
     * @param params
     * @param request
     * @return
     */
    @ApiOperation(value = "农机远程运维终端查询分页", notes = "农机远程运维终端查询分页")
    @ResponseBody
    @RequestMapping(value = "/queryFmromTerminal",method=RequestMethod.POST)
    public ApiResult<?> queryFmromTerminal(ApiParams params, FmromTerminalQueryRequest request){
        return fmromTerminalService.queryFmromTerminal(params, request);
    }


    /**
     * 农机远程运维终端审核
     * @param request
     * @return
     */
    @ApiOperation(value = "审核农机远程运维终端", notes = "审核农机远程运维终端")
    @ResponseBody
    @RequestMapping(value = "/reviewFmromTerminal",method=RequestMethod.POST)
    public ApiResult<?> reviewFmromTerminal(ReviewRequest request){
        // Both the try and the catch branch assign this result, so the empty instance created here
        // is replaced before the return.
        ApiResult<?> result = new ApiResult<>();
        try{
            result = fmromTerminalService.reviewFmromTerminal(request);
        }catch (Exception e){
            // Logs the full stack trace as a single string so the cause is kept, while the caller
            // gets only a short message.
            logger.error("审核农机远程运维终端，异常信息:{}" + ExceptionUtil.stacktraceToString(e));
            result = this.errorResult("审核农机远程运维终端失败");
        }finally {
            // Returns either the service's result or the error result built in the catch block.
            return result;
        }

    }

    /**
     * 农机远程运维终端企业查询
     * @return
     */
    @ApiOperation(value = "农机远程运维终端企业查询", notes = "农机远程运维终端企业查询")
    @ResponseBody
    @RequestMapping(value = "/queryFmromTerminalEnt",method=RequestMethod.POST)
    public ApiResult<?> queryFmromTerminalEnt(){
        return fmromTerminalService.queryFmromTerminalEnt();
    }

    /**
     * Builds the failure response used by the review endpoint: code "1", the given message and no
     * returnData.
     */
    private ApiResult errorResult(String message) {
        ApiResult result = new ApiResult();
        result.setCode("1");
        result.setMessage(message);
        result.setReturnData(null);
        return result;
    }


}
