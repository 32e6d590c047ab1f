/*
 * Exposes POST endpoints under syncHuiBing so a caller can pull vehicle device numbers and vehicle
 * details, and read or replace enterprise configuration kept in Redis. Each handler binds its JSON
 * body, if it has one, to a parameter object. It then returns the SyncHuiBingService result
 * unchanged, with no checks or mapping of its own. Device numbers from the two list endpoints are
 * the same kind of key that the detail endpoint takes.
 */
package com.belnemex.subsidy.controller;

import com.belnemex.subsidy.pojo.param.CreateTimeParam;
import com.belnemex.subsidy.pojo.param.CreateUidParam;
import com.belnemex.subsidy.request.DidParam;
import com.belnemex.subsidy.pojo.param.UpdateRedisUserInfoParam;
import com.belnemex.subsidy.pojo.result.VehicleDetailInfoResult;
import com.belnemex.subsidy.response.ApiResult;
import com.belnemex.subsidy.service.SyncHuiBingService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * description: 同步车辆信息
 */
@Api(tags = "同步终端信息-用于启明同步车辆")
@RestController
@RequestMapping("syncHuiBing")
public class SyncHuiBingController {

    /**
     * Sole dependency; all business logic, Redis access and error wrapping live behind it.
     */
    @Autowired
    SyncHuiBingService syncHuiBingService;

    /**
     * The notes give no concrete pattern, so the accepted time format is decided entirely by the
     * service.
     */
    @ApiOperation(value = "根据用户id和时间查询当天新增车辆设备号(远程运维,自动驾驶)（启明）", notes = "时间格式")
    @RequestMapping(value = "/queryDidsByCreateUidAndTime", method={RequestMethod.POST})
    @ResponseBody
    public ApiResult<List<String>> queryDidsByCreateUidAndTime(@RequestBody CreateTimeParam param) {
        // With @RequestBody required by default, a missing or unparsable JSON body is rejected by
        // Spring before this call runs.
        return syncHuiBingService.queryDidsByCreateUidAndTime(param);
    }

    @ApiOperation(value = "根据用户Id查询该企业全部车辆设备号(远程运维,自动驾驶)（启明）")
    @RequestMapping(value = "/queryAllDidsByCreateUid", method={RequestMethod.POST})
    @ResponseBody
    public ApiResult<List<String>> queryAllDidsByCreateUid(@RequestBody CreateUidParam param) {
        // Unlike the endpoint above, there is no time filter, so the list covers every device for
        // the user.
        return syncHuiBingService.queryAllDidsByCreateUid(param);
    }

    @ApiOperation(value = "根据设备号和用户id查询车辆详细信息（启明）")
    @RequestMapping(value = "/queryVehicleInfoByDid", method={RequestMethod.POST})
    @ResponseBody
    public ApiResult<List<VehicleDetailInfoResult>> queryVehicleInfoByDid(@RequestBody DidParam didParam) {
        // A list is returned because a single request can match several vehicle records.
        return syncHuiBingService.queryVehicleInfoByDid(didParam);
    }

    @ApiOperation(value = "查询redis配置的企业信息")
    @RequestMapping(value = "/queryRedisUserInfo", method={RequestMethod.POST})
    @ResponseBody
    public ApiResult<String> queryRedisUserInfo() {
        // Takes no body and returns the stored configuration as one string.
        return syncHuiBingService.queryRedisUserInfo();
    }

    @ApiOperation(value = "更新redis配置的企业信息")
    @RequestMapping(value = "/updateRedisUserInfo", method={RequestMethod.POST})
    @ResponseBody
    public ApiResult updateRedisUserInfo(@RequestBody UpdateRedisUserInfoParam param) {
        // Replaces the stored configuration, so the result of queryRedisUserInfo changes after
        // this call. The raw ApiResult carries no typed payload.
        return syncHuiBingService.updateRedisUserInfo(param);
    }

    @ApiOperation(value = "查询申报平台全部已审核通过的企业信息")
    @RequestMapping(value = "/queryAllUserInfo", method={RequestMethod.POST})
    @ResponseBody
    public ApiResult queryAllUserInfo() {
        // Takes no input; filtering to approved enterprises is left to the service.
        return syncHuiBingService.queryAllUserInfo();
    }
}
