/*
 * Serves lookups of device numbers (dids) and vehicle details for enterprise users, and keeps a
 * JSON list of allowed enterprise users in Redis under one key. Each lookup combines two mapper
 * results into one list, rom results first and aps results second. Before the two did-list queries
 * run, the caller's createUid is checked against the userId values that getUserIds reads from the
 * Redis JSON, so a user list must already be stored, for example through updateRedisUserInfo,
 * before those queries can succeed. Validation failures go through errorResult, and exceptions
 * caught inside the try blocks are logged and become code "1" with message "fail".
 */
package com.belnemex.subsidy.service.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.exceptions.ExceptionUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;
import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import com.belnemex.subsidy.common.redis.JedisService;
import com.belnemex.subsidy.dao.TbFmapsTerminalInfoMapper;
import com.belnemex.subsidy.dao.TbFmromTerminalInfoMapper;
import com.belnemex.subsidy.dao.TbTmUserMapper;
import com.belnemex.subsidy.pojo.param.CreateTimeParam;
import com.belnemex.subsidy.pojo.param.CreateUidParam;
import com.belnemex.subsidy.request.DidParam;
import com.belnemex.subsidy.pojo.param.UpdateRedisUserInfoParam;
import com.belnemex.subsidy.pojo.result.VehicleDetailInfoResult;
import com.belnemex.subsidy.response.ApiResult;
import com.belnemex.subsidy.service.SyncHuiBingService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service
public class SyncHuiBingServiceImpl implements SyncHuiBingService {

    private Log log = LogFactory.get();

    @Autowired
    TbFmapsTerminalInfoMapper apsInfoMapper;

    @Autowired
    TbFmromTerminalInfoMapper romInfoMapper;

    @Autowired
    TbTmUserMapper tbTmUserMapper;

    @Autowired
    @Qualifier("jedisService")
    JedisService jedisService;

    /**
     * Redis key whose value is expected to be a JSON object with a "users" array of objects
     * carrying "userId". updateRedisUserInfo writes it, while queryRedisUserInfo and getUserIds
     * read it.
     */
    private String SUBSIDY_BC_USERINFO = "subsidy:bc:userinfo";


    @Override
    public ApiResult<List<String>> queryDidsByCreateUidAndTime(CreateTimeParam param) {
        ApiResult<List<String>> apiResult = new ApiResult<>();
        try {
            String createTime = param.getCreateTime();
            String createUid = param.getCreateUid();

            // The empty-field checks run before any Redis or database access, so bad input never
            // reaches the mappers.
            if (StrUtil.isEmpty(createTime))
                return errorResult("创建时间为空");
            if (StrUtil.isEmpty(createUid))
                return errorResult("创建用户为空");

            // getUserIds throws IllegalStateException when the Redis value cannot be read or
            // parsed. The catch below turns that into a generic "fail" instead of the "empty
            // enterprise info" message.
            List<String> userIds = getUserIds();
            if (CollUtil.isEmpty(userIds))
                return errorResult("redis配置的企业信息为空");
            if (!userIds.contains(createUid))
                return errorResult("创建用户不在redis配置的企业信息中");


            // Any time of day widens to the whole day, from 00:00:00.000 through 23:59:59.999. An
            // unparseable createTime throws and ends in the catch block.
            DateTime parse = DateUtil.parse(createTime);
            DateTime beginTime = DateUtil.beginOfDay(parse);
            DateTime endTime = DateUtil.endOfDay(parse);
            // A did found by both mappers appears twice, because the two lists are only
            // concatenated.
            ArrayList<String> dids = new ArrayList<>();
            List<String> romDids = romInfoMapper.queryDidsByCreateUidAndTime(beginTime, endTime, createUid);
            if (CollUtil.isNotEmpty(romDids))
                dids.addAll(romDids);
            List<String> apsDids = apsInfoMapper.queryDidsByCreateUidAndTime(beginTime, endTime, createUid);
            if (CollUtil.isNotEmpty(apsDids))
                dids.addAll(apsDids);

            apiResult.setReturnData(dids);
        } catch (Exception e) {
            log.error(ExceptionUtil.stacktraceToString(e));
            apiResult.setCode("1");
            apiResult.setMessage("fail");
        }
        return apiResult;
    }


    @Override
    public ApiResult<List<VehicleDetailInfoResult>> queryVehicleInfoByDid(DidParam didParam) {

        ApiResult<List<VehicleDetailInfoResult>> apiResult = new ApiResult<>();
        String did = didParam.getDid();
        String createUid = didParam.getCreateUid();
        // createUid is checked before did, and both checks run outside the try. Unlike the
        // did-list methods, this method checks no Redis membership, so the mappers alone filter by
        // createUid.
        if (StrUtil.isEmpty(createUid))
            return errorResult("用户id为空");

        if (StrUtil.isEmpty(did))
            return errorResult("设备号");

        try {

            ArrayList<VehicleDetailInfoResult> infoRes = new ArrayList<>();
            if (StrUtil.isNotEmpty(did)) {
                // Both mappers receive the same did and createUid, and rom rows come before aps
                // rows in the combined list.
                List<VehicleDetailInfoResult> romRess = romInfoMapper.queryVehicleInfoByDid(did, createUid);
                if (CollUtil.isNotEmpty(romRess))
                    infoRes.addAll(romRess);
                List<VehicleDetailInfoResult> apsRess = apsInfoMapper.queryVehicleInfoByDid(did, createUid);
                if (CollUtil.isNotEmpty(apsRess))
                    infoRes.addAll(apsRess);

            } else {
                apiResult.setCode("0");
                apiResult.setMessage("fail");
                return apiResult;
            }
            apiResult.setCode("0");
            apiResult.setReturnData(infoRes);
            return apiResult;

        } catch (Exception e) {
            log.error(ExceptionUtil.stacktraceToString(e));
            apiResult.setCode("1");
            apiResult.setMessage("fail");
            return apiResult;
        }

    }

    @Override
    public ApiResult<List<String>> queryAllDidsByCreateUid(CreateUidParam param) {
        String createUid = param.getCreateUid();
        // This runs outside the try, so the missing-user message is returned without touching
        // Redis.
        if (StrUtil.isEmpty(createUid))
            return errorResult("创建用户为空");

        ApiResult<List<String>> apiResult = new ApiResult<>();
        try {
            ArrayList<String> dids = new ArrayList<>();

            // Membership is checked against the Redis list, the same way as in
            // queryDidsByCreateUidAndTime. A failed Redis read therefore ends in "fail", not in an
            // empty result.
            List<String> userIds = getUserIds();
            if (CollUtil.isEmpty(userIds))
                return errorResult("redis配置的企业信息为空");
            if (!userIds.contains(createUid))
                return errorResult("创建用户不在redis配置的企业信息中");

            // The query has no time bounds, so it returns every did the user created in either
            // table.
            List<String> romDids = romInfoMapper.queryAllDidsByCreateUid(createUid);
            if (CollUtil.isNotEmpty(romDids))
                dids.addAll(romDids);
            List<String> apsDids = apsInfoMapper.queryAllDidsByCreateUid(createUid);
            if (CollUtil.isNotEmpty(apsDids))
                dids.addAll(apsDids);
            apiResult.setReturnData(dids);
        } catch (Exception e) {
            log.error(ExceptionUtil.stacktraceToString(e));
            apiResult.setCode("1");
            apiResult.setMessage("fail");
        }
        return apiResult;
    }

    @Override
    public ApiResult<String> queryRedisUserInfo() {
        ApiResult<String> result = new ApiResult<>();
        try {
            // The stored JSON string is returned exactly as kept. A missing or empty value gives
            // an error result with message "fail".
            String subsidy_bc_userinfo = jedisService.get(SUBSIDY_BC_USERINFO);
            if (StrUtil.isEmpty(subsidy_bc_userinfo))
                return errorResult("fail");

            result.setCode("0");
            result.setMessage("success");
            result.setReturnData(subsidy_bc_userinfo);
        } catch (Exception e) {
            log.error(ExceptionUtil.stacktraceToString(e));
            result.setCode("1");
            result.setMessage("fail");
        }
        return result;
    }

    @Override
    public ApiResult updateRedisUserInfo(UpdateRedisUserInfoParam param) {

        ApiResult result = new ApiResult();

        try {
            // The string is stored without being checked as JSON. A malformed value only shows up
            // later, when getUserIds fails to parse it and the did-list queries return "fail".
            String users = param.getUsers();
            if (StrUtil.isEmpty(users))
                return errorResult("fail");
            //不过期
            jedisService.set(SUBSIDY_BC_USERINFO, users, 0);
            result.setCode("0");
            result.setMessage("success");
        } catch (Exception e) {
            log.error(ExceptionUtil.stacktraceToString(e));
            result.setCode("1");
            result.setMessage("fail");
        }
        return result;
    }

    @Override
    public ApiResult queryAllUserInfo() {
        ApiResult<String> result = new ApiResult<>();

        try {
            JSONObject jsonObject = new JSONObject();
            // Each row map becomes one JSON object with the same column keys. When there are no
            // rows, the result is "{}" with no "users" key, and storing that would make getUserIds
            // return an empty list.
            List<Map<String, String>> ents = tbTmUserMapper.queryAllEnterpriseUserInfo();
            if (CollUtil.isNotEmpty(ents)) {
                JSONArray users = new JSONArray();
                for (Map<String, String> ent : ents) {
                    JSONObject user = new JSONObject();
                    ent.forEach(new BiConsumer<String, String>() {
                        @Override
                        public void accept(String key, String value) {
                            user.putOnce(key, value);
                        }
                    });
                    users.put(user);
                }
                jsonObject.putOnce("users", users);
            }

            result.setCode("0");
            result.setMessage("success");
            result.setReturnData(jsonObject.toString());
        } catch (Exception e) {
            log.error(ExceptionUtil.stacktraceToString(e));
            result.setCode("1");
            result.setMessage("fail");
        }
        return result;
    }

    private List<String> getUserIds() {
        List<String> result = new ArrayList<>();
        try {
            //获取redis中存储的所有企业信息
            String subsidy_bc_userinfo = jedisService.get(SUBSIDY_BC_USERINFO);
            // An object without a "users" array leaves the result empty. Callers then report the
            // "empty enterprise info" message rather than an error.
            JSONObject userInfoJson = JSONUtil.parseObj(subsidy_bc_userinfo);
            JSONArray users = userInfoJson.getJSONArray("users");
            if (CollUtil.isNotEmpty(users)) {
                for (Object user : users) {
                    // Each element is turned into a JSONObject, and an element without "userId"
                    // adds null to the list.
                    JSONObject userJson = JSONUtil.parseObj(user);
                    //获取userId
                    result.add(userJson.getStr("userId"));
                }
            }
        } catch (Exception e) {
            log.error(ExceptionUtil.stacktraceToString(e));
            // 读取失败不能当作企业信息为空
            throw new IllegalStateException(e);
        }
        return result;
    }

    /**
     * The raw ApiResult type lets this one helper be returned from methods with any generic return
     * type. It always sets code "1" and null data.
     */
    private ApiResult errorResult(String message) {
        ApiResult result = new ApiResult();
        result.setCode("1");
        result.setMessage(message);
        result.setReturnData(null);
        return result;
    }
}
