/*
 * Answers a terminal-info query by splitting the requested enterprise codes and checking each one
 * against an optional allow-list read from a classpath JSON file. For each code it appends one
 * '#'-terminated segment to a single string. For a permitted, registered code, that segment lists
 * the user's ROM and then APS terminals, each ending in '$'. Any exception discards the partial
 * string and returns code "1" with message "fail".
 */
package com.belnemex.subsidy.service.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.io.resource.ResourceUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;
import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import com.belnemex.subsidy.common.Constant;
import com.belnemex.subsidy.dao.TbFmapsTerminalInfoMapper;
import com.belnemex.subsidy.dao.TbFmromTerminalInfoMapper;
import com.belnemex.subsidy.dao.TbTmUserMapper;
import com.belnemex.subsidy.entity.TbFmapsTerminalInfo;
import com.belnemex.subsidy.entity.TbFmromTerminalInfo;
import com.belnemex.subsidy.entity.TbTmUser;
import com.belnemex.subsidy.response.ApiResult;
import com.belnemex.subsidy.request.TerminalInfoRequest;
import com.belnemex.subsidy.service.SyncService;

import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SyncServiceImpl implements SyncService {

    private Log log = LogFactory.get();

    @Autowired
    TbFmapsTerminalInfoMapper apsInfoMapper;

    @Autowired
    TbFmromTerminalInfoMapper romInfoMapper;

    @Autowired
    TbTmUserMapper userMapper;

    //返回格式：企业编码,企业名称@DID,发动机号,主机编码,类型(1-ROM 2-APS),终端编码$...#
    @Override
    public ApiResult queryTerminalInfoList(TerminalInfoRequest request) {
        ApiResult apiResult = new ApiResult();
        try {
            // The allow-list file is read and parsed on every call, with no caching.
            String codesJsonString = ResourceUtil.readUtf8Str("filterCodes.json");
            Boolean filterCode = false;
            JSONObject filterCodesJson = JSONUtil.parseObj(codesJsonString);
            // Filtering is on only for "1"; "0" or any other value leaves every code queryable. A
            // missing key makes getStr return null, so equals throws and the call ends in the
            // failure result.
            if(filterCodesJson.getStr("filterCodes").equals("0")){
                filterCode = false;
            }else if(filterCodesJson.getStr("filterCodes").equals("1")){
                filterCode = true;
            }
            // split drops trailing empty strings: "A,B," gives ["A","B"], while "," gives an empty
            // list, which later makes the final deleteCharAt fail.
            List<String> enterpriseCodes = Arrays.asList(request.getEnterpriseCodes().split(","));
            StringBuffer resString = new StringBuffer();
            for (String code : enterpriseCodes) {
                Boolean canQuery = false;
                if(filterCode){
                    JSONArray codesJsonArrays = filterCodesJson.getJSONArray("codes");
                    for (Object codesJson : codesJsonArrays) {
                        JSONObject jsonObject = JSONUtil.parseObj(codesJson);
                        // The scan does not stop at a match; a code is queryable when any entry's
                        // "code" equals it exactly.
                        if(jsonObject.getStr("code").equals(code)) {
                            canQuery = true;
                        }
                    }
                }else {
                    canQuery = true;
                }
                if(canQuery){
                    TbTmUser tbTmUser =  userMapper.selectByCode(code);
                    if(null != tbTmUser){
                        resString.append(StrUtil.format("{},{}", code,tbTmUser.getEnterpriseName()));
                        // Tracks whether any terminal was written, so '@' is added once before the
                        // first terminal, whether that terminal is a ROM or an APS.
                        boolean isNotEmpty = false;
                        List<TbFmromTerminalInfo> roms = romInfoMapper.selectRomInfoByCreateUid(tbTmUser.getId());
                        if(CollUtil.isNotEmpty(roms)){
                            if(!isNotEmpty){
                                resString.append("@");
                            }
                            isNotEmpty = true;
                            for (TbFmromTerminalInfo rom : roms) {
                                resString.append(StrUtil.format("{},{},{},{},{}{}",rom.getDid(), rom.getEngineNumber(),
                                        rom.getMainframeCode(),Constant.GATEWAY_TERMINAL_TYPE_ROM,rom.getTerminalCode(), "$"));
                            }
                        }
                        List<TbFmapsTerminalInfo> apss = apsInfoMapper.selectApsInfoByCreateUid(tbTmUser.getId());
                        if(CollUtil.isNotEmpty(apss)){
                            if(!isNotEmpty){
                                resString.append("@");
                            }
                            isNotEmpty = true;
                            for (TbFmapsTerminalInfo aps : apss) {
                                resString.append(StrUtil.format("{},{},{},{},{}{}", aps.getDid(), aps.getEngineNumber(),
                                        aps.getMainframeCode(),Constant.GATEWAY_TERMINAL_TYPE_APS,aps.getTerminalCode(),"$"));
                            }
                        }
                        // Removes the '$' after the last terminal: "Q1,Name@d,e,m,1,t$" becomes
                        // "Q1,Name@d,e,m,1,t" before '#'. A user with no terminals has nothing
                        // after the name, so nothing is removed.
                        if(isNotEmpty){
                            resString.deleteCharAt(resString.length() - 1);
                        }
                        resString.append("#");
                    }else {//企业未注册或未审核通过
                        resString.append(StrUtil.format("{},{}{}", code,"未注册或未审核","#"));
                    }
                }else {//紧急情况需要筛选的企业，直接返回已无权限
                    resString.append(StrUtil.format("{},{}{}",code,"无权限,请联系示例科技配置","#"));
                }
            }
            // Drops the final '#'. For example, "Q1,X", where Q1 has one ROM and X is
            // unregistered, ends as "Q1,Name@d,e,m,<ROM type>,t#X,未注册或未审核". An empty buffer makes
            // the index -1, which throws into the catch below.
            resString.deleteCharAt(resString.length() - 1);
            apiResult.setCode("0");
            apiResult.setReturnData(resString.toString());
            return  apiResult;
        }catch (Exception exception){
            exception.printStackTrace();
            apiResult.setCode("1");
            apiResult.setMessage("fail");
            return apiResult;
        }

    }
}
