package com.belnemex.subsidy.service;

import com.belnemex.subsidy.request.BatchInfoSaveRequest;
import com.belnemex.subsidy.request.DataPlatformAccessInfoQueryRequest;
import com.belnemex.subsidy.request.TerminalBatchInfoUpdateRequest;
import com.belnemex.subsidy.request.TerminalReviewStatusUpdateRequest;
import com.belnemex.subsidy.response.ApiResult;

/**
 * @ClassName: DataPlatformAccessService
 * @Description: 数据平台对接服务
 *
 */
public interface DataPlatformAccessService {

    /**
     * @param request
     * @return ApiResult<?>
     * @throws Exception
     * @Title: queryDataPlatformAccessInfo
     * @Description: 查询数据平台对接信息
     */
    ApiResult<?> queryDataPlatformAccessInfo(DataPlatformAccessInfoQueryRequest request) throws Exception;

    /**
     * @param request
     * @return ApiResult<?>
     * @throws Exception
     * @Title: saveBatch
     * @Description: 批次信息保存接口
     */
    ApiResult<?> saveBatch(BatchInfoSaveRequest request) throws Exception;
    
    /**
     * @param request
     * @return ApiResult<?>
     * @throws Exception
     * @Title: updateTerminalReviewStatus
     * @Description: 更新终端校验状态
     */
    ApiResult<?> updateTerminalReviewStatus(TerminalReviewStatusUpdateRequest request) throws Exception;
    
    /**
     * @param request
     * @return ApiResult<?>
     * @throws Exception
     * @Title: updateTerminalBatchInfo
     * @Description: 更新终端批次信息
     */
    ApiResult<?> updateTerminalBatchInfo(TerminalBatchInfoUpdateRequest request) throws Exception;
}
