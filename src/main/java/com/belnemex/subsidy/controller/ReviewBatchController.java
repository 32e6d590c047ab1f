/*
 * Exposes review-batch operations as POST endpoints under the api prefix: fetching the newest and
 * the enabled batches, saving a batch, querying batches by user, paged querying, enabling or
 * closing a batch, and querying a batch's enterprises. Every handler delegates to
 * ReviewBatchService and returns its ApiResult as is. On any Exception it instead returns code "1"
 * with a per-operation message and null data, and logs the head's user ID with the stack trace.
 * Two handlers accept ApiParams only for that log line and call the service with no arguments.
 */
package com.belnemex.subsidy.controller;

import cn.hutool.core.exceptions.ExceptionUtil;

import com.belnemex.subsidy.request.ApiParams;
import com.belnemex.subsidy.request.ReviewBatchEntQueryRequest;
import com.belnemex.subsidy.request.ReviewBatchInfoRequest;
import com.belnemex.subsidy.request.ReviewBatchQueryByUidRequest;
import com.belnemex.subsidy.request.ReviewBatchQueryRequest;
import com.belnemex.subsidy.request.ReviewBatchReviewEnableCloseRequest;
import com.belnemex.subsidy.response.ApiResult;
import com.belnemex.subsidy.service.ReviewBatchService;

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
 * 审核批次Controller
 */
@Api(tags = "审核批次")
@RestController
@RequestMapping("api")
public class ReviewBatchController {

  /**
   * Instance logger for failure logging; the controller is a Spring bean, so one logger serves all
   * requests.
   */
  private Logger logger = LoggerFactory.getLogger(ReviewBatchController.class);

  /**
   * Field-injected; each handler's behavior beyond error wrapping comes from this service.
   */
  @Autowired
  private ReviewBatchService reviewBatchService;

  /**
   * 获取最新审核批次
   */
  @ApiOperation(value = "获取最新审核批次", notes = "获取最新审核批次")
  @ResponseBody
  @RequestMapping(value = "/queryNewReviewBatch", method = RequestMethod.POST)
  public ApiResult<?> queryNewReviewBatch(ApiParams request) {
    // Null until the service returns; the finally block returns whatever is held here, either the
    // service result or the failure result from the catch.
    ApiResult<?> result = null;

    try {

      // The service call takes no arguments, so the bound request is used only to name the user if
      // this call fails.
      result = this.reviewBatchService.queryNewReviewBatch();
    } catch (Exception e) {

      // A fresh failure result is built for each error; code "1" tells the client the operation
      // failed, and returnData is cleared to null.
      result = new ApiResult<>();
      result.setCode("1");
      result.setMessage("获取最新审核批次失败");
      result.setReturnData(null);

      // Reading the head defensively keeps a request without a head from throwing inside the
      // catch; the user ID is then logged as null.
      logger.error("用户:{} 获取最新审核批次发生异常，异常信息:{}",
          request.getHead() != null ? request.getHead().getUserId() : null,
          ExceptionUtil.stacktraceToString(e));
    } finally {
      return result;
    }
  }

  /**
   * 保存审核批次
   */
  @ApiOperation(value = "保存审核批次", notes = "保存审核批次")
  @ResponseBody
  @RequestMapping(value = "/saveReviewBatch", method = RequestMethod.POST)
  public ApiResult<?> saveReviewBatch(ReviewBatchInfoRequest request) {
    ApiResult<?> result = null;

    try {

      // The whole batch request is forwarded; any field checks happen in the service and surface
      // here only as a thrown exception or as the service's own result code.
      result = this.reviewBatchService.saveReviewBatch(request);
    } catch (Exception e) {

      result = new ApiResult<>();
      result.setCode("1");
      result.setMessage("审核批次保存失败");
      result.setReturnData(null);

      logger.error("用户:{} 审核批次保存发生异常，异常信息:{}",
          request.getHead() != null ? request.getHead().getUserId() : null,
          ExceptionUtil.stacktraceToString(e));
    } finally {
      return result;
    }
  }

  /**
   * 用户审核批次查询
   */
  @ApiOperation(value = "用户审核批次查询", notes = "用户审核批次查询")
  @ResponseBody
  @RequestMapping(value = "/queryReviewBatchByUid", method = RequestMethod.POST)
  public ApiResult<?> queryReviewBatchByUid(ReviewBatchQueryByUidRequest request) {
    ApiResult<?> result = null;

    try {

      result = this.reviewBatchService.queryReviewBatchByUid(request);
    } catch (Exception e) {

      result = new ApiResult<>();
      result.setCode("1");
      result.setMessage("用户审核批次查询失败");
      result.setReturnData(null);

      logger.error("用户:{} 用户审核批次查询发生异常，异常信息:{}",
          request.getHead() != null ? request.getHead().getUserId() : null,
          ExceptionUtil.stacktraceToString(e));
    } finally {
      return result;
    }
  }

  /**
   * 审核批次查询分页
   */
  @ApiOperation(value = "审核批次查询分页", notes = "审核批次查询分页")
  @ResponseBody
  @RequestMapping(value = "/queryReviewBatchListByPage", method = RequestMethod.POST)
  public ApiResult<?> queryReviewBatchListByPage(ReviewBatchQueryRequest request) {
    ApiResult<?> result = null;

    try {

      // Paging and filters travel inside the query request; this handler passes them through
      // without defaults.
      result = this.reviewBatchService.queryReviewBatchListByPage(request);
    } catch (Exception e) {

      result = new ApiResult<>();
      result.setCode("1");
      result.setMessage("审核批次查询失败");
      result.setReturnData(null);

      logger.error("用户:{} 审核批次查询发生异常，异常信息:{}",
          request.getHead() != null ? request.getHead().getUserId() : null,
          ExceptionUtil.stacktraceToString(e));
    } finally {
      return result;
    }
  }

  /**
   * 查询已激活审核批次
   */
  @ApiOperation(value = "查询已激活审核批次", notes = "查询已激活审核批次")
  @ResponseBody
  @RequestMapping(value = "/queryEnableReviewBatch", method = RequestMethod.POST)
  public ApiResult<?> queryEnableReviewBatch(ApiParams request) {
    ApiResult<?> result = null;

    try {

      // Like the newest-batch query, this call ignores the bound request, which feeds only the
      // error log.
      result = this.reviewBatchService.queryEnableReviewBatch();
    } catch (Exception e) {

      result = new ApiResult<>();
      result.setCode("1");
      result.setMessage("查询已激活审核批次失败");
      result.setReturnData(null);

      logger.error("用户:{} 查询已激活审核批次发生异常，异常信息:{}",
          request.getHead() != null ? request.getHead().getUserId() : null,
          ExceptionUtil.stacktraceToString(e));
    } finally {
      return result;
    }
  }

  /**
   * 审核批次激活/关闭
   */
  @ApiOperation(value = "审核批次激活/关闭", notes = "审核批次激活/关闭")
  @ResponseBody
  @RequestMapping(value = "/proEnableCloseReviewBatch", method = RequestMethod.POST)
  public ApiResult<?> proEnableCloseReviewBatch(ReviewBatchReviewEnableCloseRequest request) {
    ApiResult<?> result = null;

    try {

      // A single endpoint covers both enabling and closing; the service decides which action runs
      // from the request.
      result = this.reviewBatchService.proEnableCloseReviewBatch(request);
    } catch (Exception e) {

      result = new ApiResult<>();
      result.setCode("1");
      result.setMessage("审核批次激活/关闭失败");
      result.setReturnData(null);

      logger.error("用户:{} 审核批次激活/关闭发生异常，异常信息:{}",
          request.getHead() != null ? request.getHead().getUserId() : null,
          ExceptionUtil.stacktraceToString(e));
    } finally {
      return result;
    }
  }

  /**
   * 审核批次企业查询
   */
  @ApiOperation(value = "审核批次企业查询", notes = "审核批次企业查询")
  @ResponseBody
  @RequestMapping(value = "/queryReviewBatchEnt", method = RequestMethod.POST)
  public ApiResult<?> queryReviewBatchEnt(ReviewBatchEntQueryRequest request) {
    ApiResult<?> result = null;

    try {

      // The enterprise query request is forwarded unchanged, and a failure returns code "1" with
      // the enterprise-query message.
      result = this.reviewBatchService.queryReviewBatchEnt(request);
    } catch (Exception e) {

      result = new ApiResult<>();
      result.setCode("1");
      result.setMessage("审核批次企业查询失败");
      result.setReturnData(null);

      logger.error("用户:{} 审核批次企业查询发生异常，异常信息:{}",
          request.getHead() != null ? request.getHead().getUserId() : null,
          ExceptionUtil.stacktraceToString(e));
    } finally {
      return result;
    }
  }
}
