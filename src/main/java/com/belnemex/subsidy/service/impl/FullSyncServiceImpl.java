/*
 * Copies rows from one set of MyBatis mappers (the Tb* mappers) into a parallel set (the Jzny*
 * mappers), and fills two kinds of gateway Redis hashes from the same source rows. Each mysqlSync
 * method reads a full list from a source mapper and looks up every row's id in the target. Rows
 * that are missing are inserted; the three *TerminalInfo variants also rewrite rows whose delFlag
 * differs. redisSyncUserToken writes one "token,appId" field per user code, and
 * redisSyncTerminalInfoList first builds in-memory lookup maps and then writes one field per
 * terminal did under a per-user key. Every method catches any exception, prints it, and returns
 * errorResult with code "1"; success returns code "0".
 */
package com.belnemex.subsidy.service.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.belnemex.subsidy.common.Constant;
import com.belnemex.subsidy.common.redis.JedisService;
import com.belnemex.subsidy.dao.TbEnterpriseKeyMapper;
import com.belnemex.subsidy.dao.TbFmaloTerminalInfoMapper;
import com.belnemex.subsidy.dao.TbFmaloTerminalMapper;
import com.belnemex.subsidy.dao.TbFmapsTerminalInfoMapper;
import com.belnemex.subsidy.dao.TbFmapsTerminalMapper;
import com.belnemex.subsidy.dao.TbFmromTerminalInfoMapper;
import com.belnemex.subsidy.dao.TbFmromTerminalMapper;
import com.belnemex.subsidy.dao.TbMainframeInfoMapper;
import com.belnemex.subsidy.dao.TbTmUserMapper;
import com.belnemex.subsidy.entity.TbEnterpriseKey;
import com.belnemex.subsidy.entity.TbFmaloTerminal;
import com.belnemex.subsidy.entity.TbFmaloTerminalInfo;
import com.belnemex.subsidy.entity.TbFmapsTerminal;
import com.belnemex.subsidy.entity.TbFmapsTerminalInfo;
import com.belnemex.subsidy.entity.TbFmromTerminal;
import com.belnemex.subsidy.entity.TbFmromTerminalInfo;
import com.belnemex.subsidy.entity.TbMainframeInfo;
import com.belnemex.subsidy.entity.TbTmUser;
import com.belnemex.subsidy.jzny.dao.JznyTbFmaloTerminalInfoMapper;
import com.belnemex.subsidy.jzny.dao.JznyTbFmaloTerminalMapper;
import com.belnemex.subsidy.jzny.dao.JznyTbFmapsTerminalInfoMapper;
import com.belnemex.subsidy.jzny.dao.JznyTbFmapsTerminalMapper;
import com.belnemex.subsidy.jzny.dao.JznyTbFmromTerminalInfoMapper;
import com.belnemex.subsidy.jzny.dao.JznyTbFmromTerminalMapper;
import com.belnemex.subsidy.jzny.dao.JznyTbMainframeInfoMapper;
import com.belnemex.subsidy.jzny.dao.JznyTbTmUserMapper;
import com.belnemex.subsidy.response.ApiResult;
import com.belnemex.subsidy.service.CommonService;
import com.belnemex.subsidy.service.FullSyncService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * Each source mapper field is paired with a Jzny mapper for the same entity type; the pair is
 * always used together as read-from and write-to.
 */
@Service
public class FullSyncServiceImpl implements FullSyncService {
    /**
     * Source of user rows for mysqlSyncUser, redisSyncUserToken and the uid-to-code map in
     * redisSyncTerminalInfoList.
     */
    @Autowired
    TbTmUserMapper tbTmUserMapper;
    /**
     * Target for mysqlSyncUser; it is only ever read by primary key and inserted into, never
     * updated.
     */
    @Autowired
    JznyTbTmUserMapper jznyTbTmUserMapper;

    /**
     * Source of mainframe rows for both the MySQL copy and the per-user model-to-code map used
     * when building terminal list values.
     */
    @Autowired
    private TbMainframeInfoMapper tbMainframeInfoMapper;
    @Autowired
    private JznyTbMainframeInfoMapper jznyTbMainframeInfoMapper;

    @Autowired
    TbFmromTerminalMapper romMapper;
    @Autowired
    JznyTbFmromTerminalMapper jznyRomMapper;

    @Autowired
    TbFmromTerminalInfoMapper tbFmromTerminalInfoMapper;
    @Autowired
    JznyTbFmromTerminalInfoMapper jznyTbFmromTerminalInfoMapper;

    @Autowired
    TbFmapsTerminalMapper apsMapper;
    @Autowired
    JznyTbFmapsTerminalMapper jznyApsMapper;

    @Autowired
    TbFmapsTerminalInfoMapper tbFmapsTerminalInfoMapper;
    @Autowired
    JznyTbFmapsTerminalInfoMapper jznyTbFmapsTerminalInfoMapper;

    @Autowired
    TbFmaloTerminalMapper aloMapper;
    @Autowired
    JznyTbFmaloTerminalMapper jznyAloMapper;

    @Autowired
    TbFmaloTerminalInfoMapper tbFmaloTerminalInfoMapper;
    @Autowired
    JznyTbFmaloTerminalInfoMapper jznyTbFmaloTerminalInfoMapper;
    /**
     * Looked up by creating user id in redisSyncUserToken; only the first returned key is used.
     */
    @Autowired
    private TbEnterpriseKeyMapper tbEnterpriseKeyMapper;
    @Autowired
    private CommonService commonService;
    /**
     * The qualifier picks the JedisService bean registered as gatewayJedisService, so all Redis
     * writes in this class go to that instance.
     */
    @Autowired
    @Qualifier("gatewayJedisService")
    JedisService gatewayJedisService;


    /**
     * Insert-only copy: a source row whose id already exists in the target is left as it is, even
     * if its other columns changed. Example: source ids A, B, C and target holding B gives inserts
     * for A and C only. Each source row costs one primary-key query on the target.
     */
    @Override
    public ApiResult<?> mysqlSyncUser() {
        // The raw ApiResult is bound to a wildcard type so the same local can be returned as
        // ApiResult<?>.
        ApiResult<?> result = new ApiResult();
        try {
            List<TbTmUser> tbTmUsers = tbTmUserMapper.selectAllReviewPass();
            if (CollUtil.isNotEmpty(tbTmUsers)) {
                for (TbTmUser tbTmUser : tbTmUsers) {
                    TbTmUser jznyUser = jznyTbTmUserMapper.selectByPrimaryKey(tbTmUser.getId());
                    // ObjectUtil.isEmpty is true for null, which is what selectByPrimaryKey yields
                    // for an absent id, so this branch means "not yet in the target".
                    if (ObjectUtil.isEmpty(jznyUser)) {
                        jznyTbTmUserMapper.insertSelective(tbTmUser);
                    }
                }
            }
            // Code "0" marks success; errorResult uses "1", so callers tell the outcomes apart by
            // this field.
            result.setCode("0");
            result.setMessage("同步mysql表-tb_tm_user成功");
            // Only success results carry a service time; errorResult leaves it unset.
            result.setServiceTime(System.currentTimeMillis());
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return this.errorResult("同步mysql表-tb_tm_user失败");
        }
    }

    /**
     * Same insert-only pattern as mysqlSyncUser, applied to mainframe rows.
     */
    @Override
    public ApiResult<?> mysqlSyncMainframeInfo() {
        ApiResult<?> result = new ApiResult();
        try {
            List<TbMainframeInfo> tbMainframeInfos = tbMainframeInfoMapper.selectAllReviewPass();
            if (CollUtil.isNotEmpty(tbMainframeInfos)) {
                for (TbMainframeInfo tbMainframeInfo : tbMainframeInfos) {
                    TbMainframeInfo jznyMainInfo = jznyTbMainframeInfoMapper.selectByPrimaryKey(tbMainframeInfo.getId());
                    if (ObjectUtil.isEmpty(jznyMainInfo)) {
                        jznyTbMainframeInfoMapper.insertSelective(tbMainframeInfo);
                    }
                }
            }
            result.setCode("0");
            result.setMessage("同步mysql-主机信息表-tb_mainframe_info成功");
            result.setServiceTime(System.currentTimeMillis());
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return this.errorResult("同步mysql-主机信息表-tb_mainframe_info失败");
        }
    }

    /**
     * Insert-only copy of the rom terminal-type rows, keyed by id.
     */
    @Override
    public ApiResult<?> mysqlSyncFmromTerminal() {
        ApiResult<?> result = new ApiResult();
        try {
            List<TbFmromTerminal> roms = romMapper.selectAllReviewPass();
            if (CollUtil.isNotEmpty(roms)) {
                for (TbFmromTerminal rom : roms) {
                    TbFmromTerminal jznyRom = jznyRomMapper.selectByPrimaryKey(rom.getId());
                    if (ObjectUtil.isEmpty(jznyRom)) {
                        jznyRomMapper.insertSelective(rom);
                    }
                }
            }
            result.setCode("0");
            result.setMessage("同步mysql-农机远程运维终端(类型)表-tb_fmrom_terminal成功");
            result.setServiceTime(System.currentTimeMillis());
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return this.errorResult("同步mysql-农机远程运维终端(类型)表-tb_fmrom_terminal失败");
        }
    }

    /**
     * Unlike the type tables, this reads every row through selectAll and can also update existing
     * target rows. A source row with a null delFlag throws at the equals call and the whole call
     * ends in the error result.
     */
    @Override
    public ApiResult<?> mysqlSyncFmromTerminalInfo() {
        ApiResult<?> result = new ApiResult();
        try {
            List<TbFmromTerminalInfo> romInfos = tbFmromTerminalInfoMapper.selectAll();
            if (CollUtil.isNotEmpty(romInfos)) {
                for (TbFmromTerminalInfo romInfo : romInfos) {
                    TbFmromTerminalInfo jznyRomInfo = jznyTbFmromTerminalInfoMapper.selectByPrimaryKey(romInfo.getId());
                    if (ObjectUtil.isEmpty(jznyRomInfo)) {
                        jznyTbFmromTerminalInfoMapper.insertSelective(romInfo);
                    } else if (!romInfo.getDelFlag().equals(jznyRomInfo.getDelFlag())) {
                        jznyTbFmromTerminalInfoMapper.updateByPrimaryKeySelective(romInfo);
                    }
                }
            }
            result.setCode("0");
            result.setMessage("同步mysql-农机远程运维终端信息(终端明细)表-tb_fmrom_terminal_info成功");
            result.setServiceTime(System.currentTimeMillis());
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return this.errorResult("同步mysql-农机远程运维终端信息(终端明细)表-tb_fmrom_terminal_info失败");
        }
    }

    /**
     * Insert-only copy of the aps terminal-type rows, same shape as mysqlSyncFmromTerminal.
     */
    @Override
    public ApiResult<?> mysqlSyncFmapsTerminal() {
        ApiResult<?> result = new ApiResult();
        try {
            List<TbFmapsTerminal> apss = apsMapper.selectAllReviewPass();
            if (CollUtil.isNotEmpty(apss)) {
                for (TbFmapsTerminal aps : apss) {
                    TbFmapsTerminal jznyAps = jznyApsMapper.selectByPrimaryKey(aps.getId());
                    if (ObjectUtil.isEmpty(jznyAps)) {
                        jznyApsMapper.insertSelective(aps);
                    }
                }
            }
            result.setCode("0");
            result.setMessage("同步mysql-农机自动驾驶系统终端(类型)表-tb_fmaps_terminal成功");
            result.setServiceTime(System.currentTimeMillis());
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return this.errorResult("同步mysql-农机自动驾驶系统终端(类型)表-tb_fmaps_terminal失败");
        }
    }

    /**
     * Same insert-or-update-on-delFlag logic as mysqlSyncFmromTerminalInfo, applied to aps
     * terminal detail rows.
     */
    @Override
    public ApiResult<?> mysqlSyncFmapsTerminalInfo() {
        ApiResult<?> result = new ApiResult();
        try {
            List<TbFmapsTerminalInfo> apsInfos = tbFmapsTerminalInfoMapper.selectAll();
            if (CollUtil.isNotEmpty(apsInfos)) {
                for (TbFmapsTerminalInfo apsInfo : apsInfos) {
                    TbFmapsTerminalInfo jznyApsInfo = jznyTbFmapsTerminalInfoMapper.selectByPrimaryKey(apsInfo.getId());
                    if (ObjectUtil.isEmpty(jznyApsInfo)) {
                        jznyTbFmapsTerminalInfoMapper.insertSelective(apsInfo);
                    } else if (!apsInfo.getDelFlag().equals(jznyApsInfo.getDelFlag())) {
                        jznyTbFmapsTerminalInfoMapper.updateByPrimaryKeySelective(apsInfo);
                    }
                }
            }
            result.setCode("0");
            result.setMessage("同步mysql-农机自动驾驶系统终端信息(终端明细)表-tb_fmaps_terminal_info成功");
            result.setServiceTime(System.currentTimeMillis());
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return this.errorResult("同步mysql-农机自动驾驶系统终端信息(终端明细)表-tb_fmaps_terminal_info失败");
        }
    }

    /**
     * Insert-only copy of the alo terminal-type rows.
     */
    @Override
    public ApiResult<?> mysqlSyncFmaloTerminal() {
        ApiResult<?> result = new ApiResult();
        try {
            List<TbFmaloTerminal> alos = aloMapper.selectAllReviewPass();
            if (CollUtil.isNotEmpty(alos)) {
                for (TbFmaloTerminal alo : alos) {
                    TbFmaloTerminal jznyAlo = jznyAloMapper.selectByPrimaryKey(alo.getId());
                    if (ObjectUtil.isEmpty(jznyAlo)) {
                        jznyAloMapper.insertSelective(alo);
                    }
                }
            }
            result.setCode("0");
            result.setMessage("同步mysql-后装作业终端(类型)表-tb_fmalo_terminal成功");
            result.setServiceTime(System.currentTimeMillis());
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return this.errorResult("同步mysql-后装作业终端(类型)表-tb_fmalo_terminal失败");
        }
    }

    /**
     * Same insert-or-update-on-delFlag logic, applied to alo terminal detail rows.
     */
    @Override
    public ApiResult<?> mysqlSyncFmaloTerminalInfo() {
        ApiResult<?> result = new ApiResult();
        try {
            List<TbFmaloTerminalInfo> aloInfos = tbFmaloTerminalInfoMapper.selectAll();
            if (CollUtil.isNotEmpty(aloInfos)) {
                for (TbFmaloTerminalInfo aloInfo : aloInfos) {
                    TbFmaloTerminalInfo jznyAloInfo = jznyTbFmaloTerminalInfoMapper.selectByPrimaryKey(aloInfo.getId());
                    if (ObjectUtil.isEmpty(jznyAloInfo)) {
                        jznyTbFmaloTerminalInfoMapper.insertSelective(aloInfo);
                    } else if (!aloInfo.getDelFlag().equals(jznyAloInfo.getDelFlag())) {
                        jznyTbFmaloTerminalInfoMapper.updateByPrimaryKeySelective(aloInfo);
                    }
                }
            }
            result.setCode("0");
            result.setMessage("同步mysql-后装作业终端信息(终端明细)表-tb_fmalo_terminal_info成功");
            result.setServiceTime(System.currentTimeMillis());
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return this.errorResult("同步mysql-后装作业终端信息(终端明细)表-tb_fmalo_terminal_info失败");
        }
    }
    /**
     * 同步 网关redis-用户token信息
     */
    @Override
    public ApiResult<?> redisSyncUserToken() {
        // Fields are only added or overwritten; a user with no enterprise key leaves any field
        // already in the hash untouched, and nothing is deleted.
        ApiResult<?> result = new ApiResult();
        try {
            List<TbTmUser> tbTmUsers = tbTmUserMapper.selectAllReviewPass();
            if(CollUtil.isNotEmpty(tbTmUsers)) {
                for (TbTmUser user : tbTmUsers) {
                    // When a user has several enterprise keys, only index 0 of the returned list
                    // is used, so the choice depends on the order the mapper returns them in.
                    List<TbEnterpriseKey> tbEnterpriseKeys = tbEnterpriseKeyMapper.selectByPrimaryCreateUid(user.getId()); //user id
                    if (CollUtil.isNotEmpty(tbEnterpriseKeys)) {
                        TbEnterpriseKey tbEnterpriseKey = tbEnterpriseKeys.get(0);
                        // The field value joins token and appId with a comma. Example: token "t1"
                        // and appId "a1" give "t1,a1".
                        String value = tbEnterpriseKey.getToken() + "," + tbEnterpriseKey.getAppId();
                        // The field name is the user code, not the id, so two users sharing a code
                        // overwrite each other and the later one in the list wins.
                        gatewayJedisService.hset(Constant.GATEWAY_PLATINFO, user.getCode(), value);
                    }
                }
            }
            result.setCode("0");
            result.setMessage("同步网关redis-企业信息成功");
            result.setServiceTime(System.currentTimeMillis());
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return this.errorResult("同步网关redis-企业信息失败");
        }
    }

    @Override
    public ApiResult<?> redisSyncTerminalInfoList() {
        ApiResult<?> result = new ApiResult();
        try {
            // Maps the creating user id to an inner map from product model to all mainframe codes
            // of that model, joined with "&".
            Map<String, HashMap<String, String>> userMcodeMap = new HashMap<>();
            // 一、主机信息表
            List<TbMainframeInfo> tbMainframeInfos = tbMainframeInfoMapper.selectAllReviewPass();
            if(CollUtil.isNotEmpty(tbMainframeInfos)){
                for (TbMainframeInfo tbMainframeInfo : tbMainframeInfos) {
                    String createUid = tbMainframeInfo.getCreateUid(); //用户id
                    String productModel = tbMainframeInfo.getProductModel(); //产品型号
                    String code = tbMainframeInfo.getCode();//主机码
                    // getOrDefault returns a fresh map that is not yet stored in the outer map,
                    // which is why the put back into userMcodeMap at the end of the loop body is
                    // required.
                    HashMap<String, String> codeMap = userMcodeMap.getOrDefault(createUid, new HashMap<>());
                    String valueCode = codeMap.get(productModel);
                    // Codes of the same user and model accumulate. Example: codes M1 then M2 for
                    // model P give "M1&M2"; a blank existing value is replaced rather than joined.
                    if(StrUtil.isNotBlank(valueCode)){
                        valueCode = valueCode+"&"+code;
                    }else{
                        valueCode = code;
                    }
                    codeMap.put(productModel,valueCode);
                    userMcodeMap.put(createUid,codeMap);
                }
            }

            // Same user-to-model-to-codes structure as userMcodeMap, built from rom terminal-type
            // rows; it is read only for rom detail rows below.
            Map<String, HashMap<String, String>> userTcodeMap = new HashMap<>();
            // 二、（终端rom）终端类型
            List<TbFmromTerminal> tbFmromTerminals = romMapper.selectAllReviewPass();
            if(CollUtil.isNotEmpty(tbFmromTerminals)){
                for (TbFmromTerminal tbFmromTerminal : tbFmromTerminals) {
                    String createUid = tbFmromTerminal.getCreateUid(); //用户id
                    String productModel = tbFmromTerminal.getProductModel(); //产品型号
                    String code = tbFmromTerminal.getCode();//终端码
                    HashMap<String, String> codeMap = userTcodeMap.getOrDefault(createUid, new HashMap<>());
                    String valueCode = codeMap.get(productModel);
                    if(StrUtil.isNotBlank(valueCode)){
                        valueCode = valueCode+"&"+code;
                    }else{
                        valueCode = code;
                    }
                    codeMap.put(productModel,valueCode);
                    userTcodeMap.put(createUid,codeMap);
                }
            }

            // Same structure for aps terminal-type rows; it is read only for aps detail rows.
            Map<String, HashMap<String, String>> userAcodeMap = new HashMap<>();
            // 三、（终端aps）终端类型
            List<TbFmapsTerminal> tbFmapsTerminals = apsMapper.selectAllReviewPass();
            if(CollUtil.isNotEmpty(tbFmapsTerminals)){
                for (TbFmapsTerminal tbFmapsTerminal : tbFmapsTerminals) {
                    String createUid = tbFmapsTerminal.getCreateUid(); //用户id
                    String productModel = tbFmapsTerminal.getProductModel(); //产品型号
                    String code = tbFmapsTerminal.getCode();//终端码
                    HashMap<String, String> codeMap = userAcodeMap.getOrDefault(createUid, new HashMap<>());
                    String valueCode = codeMap.get(productModel);
                    if(StrUtil.isNotBlank(valueCode)){
                        valueCode = valueCode+"&"+code;
                    }else{
                        valueCode = code;
                    }
                    codeMap.put(productModel,valueCode);
                    userAcodeMap.put(createUid,codeMap);
                }
            }

            // Same structure for alo terminal-type rows; it is read only for alo detail rows.
            Map<String, HashMap<String, String>> userHcodeMap = new HashMap<>();
            // 四、（终端alo）终端类型
            List<TbFmaloTerminal> tbFmaloTerminals = aloMapper.selectAllReviewPass();
            if(CollUtil.isNotEmpty(tbFmaloTerminals)){
                for (TbFmaloTerminal tbFmaloTerminal : tbFmaloTerminals) {
                    String createUid = tbFmaloTerminal.getCreateUid(); //用户id
                    String productModel = tbFmaloTerminal.getProductModel(); //产品型号
                    String code = tbFmaloTerminal.getCode();//终端码
                    HashMap<String, String> codeMap = userHcodeMap.getOrDefault(createUid, new HashMap<>());
                    String valueCode = codeMap.get(productModel);
                    if(StrUtil.isNotBlank(valueCode)){
                        valueCode = valueCode+"&"+code;
                    }else{
                        valueCode = code;
                    }
                    codeMap.put(productModel,valueCode);
                    userHcodeMap.put(createUid,codeMap);
                }
            }

            // Translates a creating user id into the user code that forms the Redis key suffix; if
            // ids repeat, the last row wins.
            Map<String, String> uidCodeMap = new HashMap<>();
            //五、用户id-用户code
            List<TbTmUser> tbTmUsers = tbTmUserMapper.selectAllReviewPass();
            if(CollUtil.isNotEmpty(tbTmUsers)){
                for (TbTmUser tbTmUser : tbTmUsers) {
                    uidCodeMap.put(tbTmUser.getId(),tbTmUser.getCode());
                }
            }

            /*key-TERMINAL:LIST:用户编码
              field-终端did
              value-主机码,终端类型,终端码*/
            //六、（终端rom）终端信息表
            List<TbFmromTerminalInfo> tbFmromTerminalInfos = tbFmromTerminalInfoMapper.selectAll();
            // The detail loops run after all lookup maps are complete, since each row needs the
            // mainframe map, its own terminal map and the user-code map.
            if(CollUtil.isNotEmpty(tbFmromTerminalInfos)){
                for (TbFmromTerminalInfo romInfo : tbFmromTerminalInfos) {
                    // Only rows whose delFlag equals byte 0 are written; other rows are skipped,
                    // and any field already in Redis for their did is not removed.
                    if(romInfo.getDelFlag().equals((byte)0)) { //未删除
                        String createUid = romInfo.getCreateUid();//用户id
                        String code = uidCodeMap.get(romInfo.getCreateUid());//用户编码
                        // A row whose mainframe or terminal model has no review-passed code of
                        // this user is skipped, and the run goes on with the next row.
                        String mainframeCode = userMcodeMap.getOrDefault(createUid, new HashMap<>()).get(romInfo.getMainframeProductModel());
                        // The terminal code is looked up in the rom map, keyed by the terminal
                        // product model rather than the mainframe model.
                        String terminalCode = userTcodeMap.getOrDefault(createUid, new HashMap<>()).get(romInfo.getTerminalProductModel());
                        // A user whose id is not in uidCodeMap has no key suffix, so the row is
                        // skipped.
                        if(StrUtil.isNotEmpty(code) && mainframeCode != null && terminalCode != null){
                            // The three parts are comma-joined. Example: mainframe codes "M1&M2",
                            // the rom type constant and terminal code "T1" give "M1&M2,<rom
                            // type>,T1".
                            String value = StrUtil.format("{},{},{}", mainframeCode, Constant.GATEWAY_TERMINAL_TYPE_ROM, terminalCode);
                            // One hash per user code, one field per did; an existing field is
                            // overwritten, and a did that also appears in a later section is
                            // overwritten by that section, so the alo section has the last word.
                            gatewayJedisService.hset(Constant.GATEWAY_TERMINALLIST+code,romInfo.getDid(),value);
                        }
                    }
                }
            }
            //七、（终端aps）终端信息表
            List<TbFmapsTerminalInfo> tbFmapsTerminalInfos = tbFmapsTerminalInfoMapper.selectAll();
            if(CollUtil.isNotEmpty(tbFmapsTerminalInfos)){
                for (TbFmapsTerminalInfo apsInfo : tbFmapsTerminalInfos) {
                    if(apsInfo.getDelFlag().equals((byte)0)) { //未删除
                        String createUid = apsInfo.getCreateUid();//用户id
                        String code = uidCodeMap.get(apsInfo.getCreateUid());//用户编码
                        // Mainframe codes come from the same shared map for all three terminal
                        // kinds.
                        String mainframeCode = userMcodeMap.getOrDefault(createUid, new HashMap<>()).get(apsInfo.getMainframeProductModel());
                        // aps detail rows read userAcodeMap, so an aps model is matched only
                        // against aps terminal-type codes.
                        String terminalCode = userAcodeMap.getOrDefault(createUid, new HashMap<>()).get(apsInfo.getTerminalProductModel());
                        if(StrUtil.isNotEmpty(code) && mainframeCode != null && terminalCode != null){
                            // Only the type constant in the middle part differs between the three
                            // sections.
                            String value = StrUtil.format("{},{},{}", mainframeCode, Constant.GATEWAY_TERMINAL_TYPE_APS, terminalCode);
                            gatewayJedisService.hset(Constant.GATEWAY_TERMINALLIST+code,apsInfo.getDid(),value);
                        }
                    }
                }
            }
            //八、（终端alo）终端信息表
            List<TbFmaloTerminalInfo> tbFmaloTerminalInfos = tbFmaloTerminalInfoMapper.selectAll();
            if(CollUtil.isNotEmpty(tbFmaloTerminalInfos)){
                for (TbFmaloTerminalInfo aloInfo : tbFmaloTerminalInfos) {
                    if(aloInfo.getDelFlag().equals((byte)0)) { //未删除
                        String createUid = aloInfo.getCreateUid();//用户id
                        String code = uidCodeMap.get(aloInfo.getCreateUid());//用户编码
                        String mainframeCode = userMcodeMap.getOrDefault(createUid, new HashMap<>()).get(aloInfo.getMainframeProductModel());
                        // alo detail rows read userHcodeMap, the map built from alo terminal-type
                        // rows.
                        String terminalCode = userHcodeMap.getOrDefault(createUid, new HashMap<>()).get(aloInfo.getTerminalProductModel());
                        if(StrUtil.isNotEmpty(code) && mainframeCode != null && terminalCode != null){
                            String value = StrUtil.format("{},{},{}", mainframeCode, Constant.GATEWAY_TERMINAL_TYPE_ALO, terminalCode);
                            gatewayJedisService.hset(Constant.GATEWAY_TERMINALLIST+code,aloInfo.getDid(),value);
                        }
                    }
                }
            }
            // The success message has the same text as the failure message, so only the code field
            // tells the outcome.
            result.setCode("0");
            result.setMessage("同步网关redis-终端列表信息");
            result.setServiceTime(System.currentTimeMillis());
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return this.errorResult("同步网关redis-终端列表信息");
        }
    }
    /**
     * Builds the common failure result: code "1", the given message and null return data; the raw
     * ApiResult type lets it be returned from every ApiResult<?> method.
     */
    private ApiResult errorResult(String message) {
        ApiResult result = new ApiResult();
        result.setCode("1");
        result.setMessage(message);
        result.setReturnData(null);
        return result;
    }
}
