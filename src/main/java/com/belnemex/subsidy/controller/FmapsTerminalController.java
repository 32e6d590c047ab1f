/*
 * Exposes POST endpoints under "api" for managing farm-machinery autopilot terminals: saving,
 * deleting by an id list, paged querying, reviewing, and an enterprise-level query. Every endpoint
 * delegates to FmapsTerminalService and returns its ApiResult. Only the review endpoint catches
 * exceptions, logging the stack trace and answering with the code "1" envelope from errorResult;
 * exceptions from the other endpoints leave this controller uncaught.
 */
package com.belnemex.subsidy.controller;

import cn.hutool.core.exceptions.ExceptionUtil;

import com.belnemex.subsidy.request.ApiParams;
import com.belnemex.subsidy.request.FmapsTerminalQueryRequest;
import com.belnemex.subsidy.request.FmapsTerminalRequest;
import com.belnemex.subsidy.request.ReviewRequest;
import com.belnemex.subsidy.response.ApiResult;
import com.belnemex.subsidy.service.FmapsTerminalService;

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

/**
 * 农机自动驾驶系统管理
 */
@RestController
@RequestMapping("api")
@Api(tags = "农机自动驾驶系统管理")
public class FmapsTerminalController {

    /**
     * Package-private field injection; the endpoints below share this one service instance.
     */
    @Autowired
    FmapsTerminalService fmapsTerminalService;

    private Logger logger = LoggerFactory.getLogger(FmapsTerminalController.class);

    @ApiOperation(value = "保存农机自动驾驶系统", notes = "")
    @RequestMapping(value = "/saveFmapsTerminal", method = RequestMethod.POST)
    @ResponseBody
    public ApiResult<?> saveFmapsTerminal(FmapsTerminalRequest aps) {
        // No try/catch here, so a service exception escapes the controller rather than becoming a
        // code "1" result.
        return fmapsTerminalService.saveFmapsTerminal(aps);
    }

    @ApiOperation(value = "删除农机自动驾驶系统", notes = "删除农机自动驾驶系统")
    @ApiImplicitParams({@ApiImplicitParam(name = "fmapsTerminalIds", value = "农机自动驾驶系统ID组", required = true)})
    @ResponseBody
    @RequestMapping(value = "/delFmapsTerminal", method = RequestMethod.POST)
    public ApiResult<?> delFmapsTerminal(ApiParams params, String fmapsTerminalIds) {
        // The id group is passed on as one raw string; splitting and validating it happen in the
        // service. The required flag in the Swagger annotation documents the parameter but does
        // not enforce it.
        return fmapsTerminalService.delFmapsTerminal(params,fmapsTerminalIds);
    }

    @ApiOperation(value = "农机自动驾驶系统查询分页", notes = "农机自动驾驶系统查询分页")
    @ResponseBody
    @RequestMapping(value = "/queryFmapsTerminal", method = RequestMethod.POST)
    public ApiResult<?> queryFmapsTerminal(FmapsTerminalQueryRequest request) {
        return fmapsTerminalService.queryFmapsTerminal(request);
    }

    @ApiOperation(value = "审核农机自动驾驶系统", notes = "审核农机自动驾驶系统")
    @ResponseBody
    @RequestMapping(value = "/reviewFmapsTerminal", method = RequestMethod.POST)
    public ApiResult<?> reviewFmapsTerminal(ReviewRequest request){
        // This empty envelope is overwritten on both the success and the failure path.
        ApiResult<?> result = new ApiResult<>();
        try {
            result = fmapsTerminalService.reviewFmapsTerminal(request);
        } catch (Exception e){
            // Unlike the qualification endpoints, no user id is logged, because ReviewRequest's
            // head is not read here.
            logger.error("审核农机自动驾驶系统，异常信息:{}", ExceptionUtil.stacktraceToString(e));
            result = errorResult("审核农机自动驾驶系统失败");
        }finally {

        }
        return result;
    }

    @ApiOperation(value = "农机自动驾驶系统企业查询", notes = "农机自动驾驶系统企业查询")
    @ResponseBody
    @RequestMapping(value = "/queryFmapsTerminalEnt", method = RequestMethod.POST)
    public ApiResult<?> queryFmapsTerminalEnt() {
        // Takes no request parameters at all, so the service receives no user context from this
        // endpoint.
        return fmapsTerminalService.queryFmapsTerminalEnt();
    }

    /**
     * Uses the raw ApiResult type so one helper can serve any ApiResult<?> return; code "1"
     * matches the failure convention used by the qualification controller.
     */
    private ApiResult errorResult(String message) {
        ApiResult result = new ApiResult();
        result.setCode("1");
        result.setMessage(message);
        result.setReturnData(null);
        return result;
    }
}
