package com.belnemex.subsidy.service;

import com.belnemex.subsidy.pojo.param.CreateTimeParam;
import com.belnemex.subsidy.pojo.param.CreateUidParam;
import com.belnemex.subsidy.request.DidParam;
import com.belnemex.subsidy.pojo.param.UpdateRedisUserInfoParam;
import com.belnemex.subsidy.pojo.result.VehicleDetailInfoResult;
import com.belnemex.subsidy.response.ApiResult;

import java.util.List;

/**
 * @描述: SyncHuiBingService
 */
public interface SyncHuiBingService {

    /**
     * 根据创建者和时间范围查询终端ID
     */
    ApiResult queryDidsByCreateUidAndTime(CreateTimeParam createTimeParam);

    /**
     * 根据终端ID 查询终端详细信息
     */
    ApiResult<List<VehicleDetailInfoResult>> queryVehicleInfoByDid(DidParam didParam);

    /**
     * 查询企业下的所有终端ID列表
     * @param createUidParam
     * @return
     */
    ApiResult<List<String>> queryAllDidsByCreateUid(CreateUidParam createUidParam);

    /**
     * 查询最新的redis用户信息
     * @return
     */
    public ApiResult<String> queryRedisUserInfo();

    /**
     * 更新用户信息到redis系统中
     */
    public ApiResult updateRedisUserInfo(UpdateRedisUserInfoParam param);

    /**
     * 查询所有用户信息
     * @return
     */
    public ApiResult queryAllUserInfo();
}
