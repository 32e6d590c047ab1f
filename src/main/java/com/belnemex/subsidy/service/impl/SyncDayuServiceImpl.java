/*
 * Builds one delimited text record covering each user that selectAllReviewPass returns, with that
 * user's enterprise key and remote-operation and autonomous-driving terminals, and wraps it in an
 * ApiResult. Within each user, fields are joined by commas, "@" separates the header from the
 * terminals, each terminal ends with "$", and "#" separates users. Trailing separators are trimmed
 * after each user and once more after the loop.
 */
package com.belnemex.subsidy.service.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import com.belnemex.subsidy.common.Constant;
import com.belnemex.subsidy.dao.TbEnterpriseKeyMapper;
import com.belnemex.subsidy.dao.TbFmapsTerminalInfoMapper;
import com.belnemex.subsidy.dao.TbFmromTerminalInfoMapper;
import com.belnemex.subsidy.dao.TbTmUserMapper;
import com.belnemex.subsidy.entity.TbEnterpriseKey;
import com.belnemex.subsidy.entity.TbFmapsTerminalInfo;
import com.belnemex.subsidy.entity.TbFmromTerminalInfo;
import com.belnemex.subsidy.entity.TbTmUser;
import com.belnemex.subsidy.response.ApiResult;
import com.belnemex.subsidy.service.SyncDayuService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @描述: SyncDayuServiceImpl
 */
@Service
public class SyncDayuServiceImpl implements SyncDayuService {
    private Log log = LogFactory.get();

    @Autowired
    TbFmapsTerminalInfoMapper apsInfoMapper;

    @Autowired
    TbFmromTerminalInfoMapper romInfoMapper;
    @Autowired
    TbTmUserMapper userMapper;
    @Autowired
    TbEnterpriseKeyMapper tbEnterpriseKeyMapper;

    @Override
    public ApiResult queryTerminalInfoList(){
        ApiResult apiResult = new ApiResult();

        try {
            StringBuffer resString = new StringBuffer();
            // If this list is empty, both the loop and the final trim are skipped, and no code or
            // data is set on the result here.
            List<TbTmUser> users = userMapper.selectAllReviewPass();

            if (CollUtil.isNotEmpty(users)) {
                for(int i = 0;i < users.size();i++){
                    TbTmUser tbTmUser = users.get(i);
                    String code = tbTmUser.getCode();
                    String appId ="";
                    String token ="";

                    // 查询token
                    List<TbEnterpriseKey> tbEnterpriseKeys = tbEnterpriseKeyMapper.selectByPrimaryCreateUid(tbTmUser.getId());
                    // Only the first key row is used. With no row, token and appId stay empty, so
                    // the header still has four comma fields, for example "Q1,Ent,,".
                    if (CollUtil.isNotEmpty(tbEnterpriseKeys)) {
                        TbEnterpriseKey tbEnterpriseKey = tbEnterpriseKeys.get(0);
                        token =tbEnterpriseKey.getToken();
                        appId =tbEnterpriseKey.getAppId();
                    }

                    resString.append(StrUtil.format("{},{},{},{}",code,tbTmUser.getEnterpriseName(),token,appId));

                    // 终端类型：1.远程运维 2.自动驾驶
                    boolean isNotEmpty =false;

                    List<TbFmromTerminalInfo> roms = romInfoMapper.selectRomInfoByCreateUid(tbTmUser.getId());
                    if (CollUtil.isNotEmpty(roms)) {
                        // The flag ensures "@" is written once per user even when both terminal
                        // lists are present, so ROM and APS entries share one section.
                        if(!isNotEmpty){
                            resString.append("@");
                        }
                        isNotEmpty =true;

                        for (TbFmromTerminalInfo rom : roms) {
                            // Each terminal becomes
                            // "did,engineNumber,mainframeCode,type,terminalCode$", and the type
                            // constant distinguishes ROM entries from APS entries.
                            resString.append(StrUtil.format("{},{},{},{},{}{}",rom.getDid(),rom.getEngineNumber(),rom.getMainframeCode(),Constant.GATEWAY_TERMINAL_TYPE_ROM,rom.getTerminalCode(),"$"));
                        }
                    }

                    List<TbFmapsTerminalInfo> apss = apsInfoMapper.selectApsInfoByCreateUid(tbTmUser.getId());
                    if (CollUtil.isNotEmpty(apss)) {
                        if(!isNotEmpty){
                            resString.append("@");
                        }
                        isNotEmpty =true;

                        for (TbFmapsTerminalInfo aps : apss) {
                            resString.append(StrUtil.format("{},{},{},{},{}{}",aps.getDid(),aps.getEngineNumber(),aps.getMainframeCode(),Constant.GATEWAY_TERMINAL_TYPE_APS,aps.getTerminalCode(),"$"));
                        }
                    }

                    // A user with no terminals ends with "#" straight after the header; otherwise
                    // the last "$" is replaced by "#". With one ROM terminal the user becomes
                    // "Q1,Ent,t,a@d1,e1,m1,T,c1#".
                    if (!isNotEmpty){
                        resString.append("#");
                    }

                    if (isNotEmpty){
                        resString.deleteCharAt(resString.length()-1);
                        resString.append("#");
                    }

                }

                // Drops the "#" after the last user, which always exists here because users is
                // non-empty.
                resString.deleteCharAt(resString.length()-1);
                apiResult.setCode("0");
                apiResult.setReturnData(resString.toString());
            }

            return apiResult;
        } catch (Exception e){
            e.printStackTrace();
            apiResult.setCode("1");
            apiResult.setMessage("fail");
            return apiResult;
        }

    }
}
