/*
 * Exposes host-information operations as POST endpoints under the api prefix: saving, deleting by
 * an ID group, paged querying, reviewing, and an enterprise query. Each handler hands its bound
 * request straight to MainframeInfoService and returns that service's ApiResult unchanged. When
 * the service throws, the handler instead returns an ApiResult with code "1", a fixed Chinese
 * failure message and null data. It also logs the caller's user ID from the request head together
 * with the full stack trace. The controller holds no state of its own beyond the logger and the
 * injected service.
 */
package com.belnemex.subsidy.controller;

import cn.hutool.core.exceptions.ExceptionUtil;

import com.belnemex.subsidy.request.ApiParams;
import com.belnemex.subsidy.request.MainframeInfoQueryRequest;
import com.belnemex.subsidy.request.MainframeInfoRequest;
import com.belnemex.subsidy.request.MainframeInfoReviewRequest;
import com.belnemex.subsidy.response.ApiResult;
import com.belnemex.subsidy.service.MainframeInfoService;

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
 * 主机信息Controller
 */
@Api(tags = "主机信息")
@RestController
@RequestMapping("api")
public class MainframeInfoController {

  /**
   * Used only on the failure path; a successful call writes nothing to this log.
   */
  private Logger logger = LoggerFactory.getLogger(MainframeInfoController.class);

  /**
   * Injected by Spring; every handler delegates to this service, so each endpoint's validation and
   * persistence live there, not in this class.
   */
  @Autowired
  private MainframeInfoService mainframeInfoService;

  /**
   * 保存主机信息
   */
  @ApiOperation(value = "保存主机信息", notes = "保存主机信息")
  @ResponseBody
  @RequestMapping(value = "/saveMainframeInfo", method = RequestMethod.POST)
  public ApiResult<?> saveMainframeInfo(MainframeInfoRequest request) {
    // Starts as null and is returned from the finally block, so the response is either the service
    // result on success or the failure result built in the catch.
    ApiResult<?> result = null;

    try {

      result = this.mainframeInfoService.saveMainframeInfo(request);
    } catch (Exception e) {

      // Code "1" marks failure to the client, and the message differs per operation so the caller
      // can tell which action failed, while the details go only to the log.
      result = new ApiResult<>();
      result.setCode("1");
      result.setMessage("主机信息保存失败");
      result.setReturnData(null);

      // The head check keeps a request sent without a head from raising a second exception while
      // logging; in that case the user ID is logged as null.
      logger.error("用户:{} 主机信息保存发生异常，异常信息:{}",
          request.getHead() != null ? request.getHead().getUserId() : null,
          ExceptionUtil.stacktraceToString(e));
    } finally {
      return result;
    }
  }

  /**
   * 删除主机信息
   */
  @ApiOperation(value = "删除主机信息", notes = "删除主机信息")
  @ApiImplicitParams({
      // The required flag only documents the parameter for Swagger; a missing value still reaches
      // the service as null.
      @ApiImplicitParam(name = "mainframeInfoIds", value = "主机信息ID组", required = true)
  })
  @ResponseBody
  @RequestMapping(value = "/delMainframeInfo", method = RequestMethod.POST)
  public ApiResult<?> delMainframeInfo(ApiParams request, String mainframeInfoIds) {
    ApiResult<?> result = null;

    try {

      // The ID group is passed on as one raw string, without any parsing in this controller.
      result = this.mainframeInfoService.delMainframeInfo(request, mainframeInfoIds);
    } catch (Exception e) {

      result = new ApiResult<>();
      result.setCode("1");
      result.setMessage("主机信息删除失败");
      result.setReturnData(null);

      logger.error("用户:{} 主机信息删除发生异常，异常信息:{}",
          request.getHead() != null ? request.getHead().getUserId() : null,
          ExceptionUtil.stacktraceToString(e));
    } finally {
      return result;
    }
  }

  /**
   * 主机信息查询分页
   */
  @ApiOperation(value = "主机信息查询分页", notes = "主机信息查询分页")
  @ResponseBody
  @RequestMapping(value = "/queryMainframeInfoListByPage", method = RequestMethod.POST)
  public ApiResult<?> queryMainframeInfoListByPage(MainframeInfoQueryRequest request) {
    ApiResult<?> result = null;

    try {

      // Paging values arrive on the query request and are handled by the service; this handler
      // adds no defaults.
      result = this.mainframeInfoService.queryMainframeInfoListByPage(request);
    } catch (Exception e) {

      result = new ApiResult<>();
      result.setCode("1");
      result.setMessage("主机信息查询失败");
      result.setReturnData(null);

      logger.error("用户:{} 主机信息查询发生异常，异常信息:{}",
          request.getHead() != null ? request.getHead().getUserId() : null,
          ExceptionUtil.stacktraceToString(e));
    } finally {
      return result;
    }
  }

  /**
   * 主机信息审核
   */
  @ApiOperation(value = "主机信息审核", notes = "主机信息审核")
  @ResponseBody
  @RequestMapping(value = "/reviewMainframeInfo", method = RequestMethod.POST)
  public ApiResult<?> reviewMainframeInfo(MainframeInfoReviewRequest request) {
    ApiResult<?> result = null;

    try {

      result = this.mainframeInfoService.reviewMainframeInfo(request);
    } catch (Exception e) {

      result = new ApiResult<>();
      result.setCode("1");
      result.setMessage("主机信息审核失败");
      result.setReturnData(null);

      logger.error("用户:{} 主机信息审核发生异常，异常信息:{}",
          request.getHead() != null ? request.getHead().getUserId() : null,
          ExceptionUtil.stacktraceToString(e));
    } finally {
      return result;
    }
  }

  /**
   * 主机信息企业查询
   */
  @ApiOperation(value = "主机信息企业查询", notes = "主机信息企业查询")
  @ResponseBody
  @RequestMapping(value = "/queryMainframeInfoEnt", method = RequestMethod.POST)
  public ApiResult<?> queryMainframeInfoEnt(ApiParams request) {
    ApiResult<?> result = null;

    try {

      result = this.mainframeInfoService.queryMainframeInfoEnt(request);
    } catch (Exception e) {

      result = new ApiResult<>();
      result.setCode("1");
      result.setMessage("主机信息企业查询失败");
      result.setReturnData(null);

      logger.error("用户:{} 主机信息企业查询发生异常，异常信息:{}",
          request.getHead() != null ? request.getHead().getUserId() : null,
          ExceptionUtil.stacktraceToString(e));
    } finally {
      return result;
    }
  }
}
