/*
 * Imports three kinds of farm-machinery terminal records (rom, aps and alo) in background pages,
 * each page writing its rows to two databases, registering each terminal in a gateway Redis hash
 * and updating a per-user import-progress JSON in Redis. A caller splits one uploaded file into
 * lists and calls one save method per list with the same totalDataNum and a distinct pageIndex.
 * Every page call of a type shares the same per-user status key and counter key, so progress from
 * parallel pages adds up in one place. Each call hands back a Future whose string reports the
 * page's success or failure.
 */
package com.belnemex.subsidy.service.impl;

import cn.hutool.core.exceptions.ExceptionUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONObject;
import com.belnemex.subsidy.common.Constant;
import com.belnemex.subsidy.common.redis.JedisService;
import com.belnemex.subsidy.dao.TbFmaloTerminalInfoMapper;
import com.belnemex.subsidy.dao.TbFmapsTerminalInfoMapper;
import com.belnemex.subsidy.dao.TbFmromTerminalInfoMapper;
import com.belnemex.subsidy.entity.TbFmaloTerminalInfo;
import com.belnemex.subsidy.entity.TbFmapsTerminalInfo;
import com.belnemex.subsidy.entity.TbFmromTerminalInfo;
import com.belnemex.subsidy.entity.TbTmUser;
import com.belnemex.subsidy.jzny.dao.JznyTbFmaloTerminalInfoMapper;
import com.belnemex.subsidy.jzny.dao.JznyTbFmapsTerminalInfoMapper;
import com.belnemex.subsidy.jzny.dao.JznyTbFmromTerminalInfoMapper;
import com.belnemex.subsidy.service.AsyncSaveService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.scheduling.annotation.Async;
import org.springframework.scheduling.annotation.AsyncResult;
import org.springframework.stereotype.Service;

/**
 * Spring bean whose three public methods have the same shape and differ only in entity type,
 * mapper pair, Redis key constants and gateway terminal type.
 */
@Service
public class AsyncSaveServiceImpl implements AsyncSaveService {

    /**
     * Instance logger, used for the per-page start line and for the aps failure trace.
     */
    private Logger logger = LoggerFactory.getLogger(AsyncSaveServiceImpl.class);

    /**
     * Each terminal type has a pair of mappers, and every chunk is inserted through both mappers
     * of its pair, this one first.
     */
    @Autowired
    TbFmromTerminalInfoMapper tbFmromTerminalInfoMapper;
    @Autowired
    JznyTbFmromTerminalInfoMapper jznyTbFmromTerminalInfoMapper;

    @Autowired
    TbFmapsTerminalInfoMapper tbFmapsTerminalInfoMapper;
    @Autowired
    JznyTbFmapsTerminalInfoMapper jznyTbFmapsTerminalInfoMapper;

    @Autowired
    TbFmaloTerminalInfoMapper tbFmaloTerminalInfoMapper;
    @Autowired
    JznyTbFmaloTerminalInfoMapper jznyTbFmaloTerminalInfoMapper;

    /**
     * Holds the terminal registry hash that the save methods fill per user code; kept apart from
     * the import-status store below.
     */
    @Autowired
    @Qualifier("gatewayJedisService")
    JedisService gatewayJedisService;

    /**
     * Holds the per-user import status JSON and the per-user progress counters.
     */
    @Autowired
    @Qualifier("jedisService")
    private JedisService jedisService;

    /**
     * Runs on Spring's async executor when called through the bean proxy, so the caller gets a
     * Future back at once and collects the outcome later.
     */
    @Async
    @Override
    public Future<String> saveFmromTerminalInfoData(int totalDataNum, List<TbFmromTerminalInfo> tbFmromTerminalInfoList
            , TbTmUser tbTmUser, Map<String, String> mcodeMap, Map<String, String> tcodeMap, int pageIndex) {
        // Reads the status written before this page started; the file name and time are carried
        // over from it.
        String importFileStatusJsonStr = jedisService.get(Constant.SUBSIDY_IMPORTDATA_FMROMTERMINAL + tbTmUser.getId());
        Map<String, String> importFileStatus = new HashMap<>();
        // With no prior status the map starts empty, and the later per-row writes store only the
        // count and ratio keys.
        if(StringUtils.isNotBlank(importFileStatusJsonStr)){
            JSONObject importFileStatusJsonObj = JSONObject.parseObject(importFileStatusJsonStr);
            importFileStatus.put("importFileName",importFileStatusJsonObj.getString("importFileName"));
            importFileStatus.put("importFileTime",importFileStatusJsonObj.getString("importFileTime"));
            // Status "5" and the in-progress message replace whatever status the stored JSON had,
            // and the total comes from the caller.
            importFileStatus.put("importFileStatus","5");
            importFileStatus.put("importFileMsg","农机远程运维终端信息数据写入进行中");
            importFileStatus.put("importFileTotalDataNum",String.valueOf(totalDataNum));
            importFileStatusJsonStr = JSONObject.toJSONString(importFileStatus);
            jedisService.set(Constant.SUBSIDY_IMPORTDATA_FMROMTERMINAL + tbTmUser.getId(),importFileStatusJsonStr,0);
        }

        logger.info("tbFmromTerminalInfo thread id=" + Thread.currentThread().getName() + " 此批数据的段数为:{} 此段数据的数据条数为:{}", pageIndex, tbFmromTerminalInfoList.size());
        // Empty-string result stands when the list is empty, so such a page yields "" rather than
        // a success or failure message.
        AsyncResult<String> result = new AsyncResult<String>("");
        if (null != tbFmromTerminalInfoList && tbFmromTerminalInfoList.size() > 0) {
            try {
                // insert in chunks of currProSum rows
                int currProSum = 1000;
                int listSize = tbFmromTerminalInfoList.size();
                int fori = 0;
                // fori is the last chunk index to try: for 2500 rows it is 2, giving chunks
                // 0-1000, 1000-2000 and 2000-2500; for 800 rows it is 1, but the second pass
                // starts at 1000 and breaks.
                if(currProSum >= listSize){
                    fori = 1;
                }else{
                    fori = listSize / currProSum;
                }
                // Inclusive bound can run one chunk past an exact multiple, e.g. 3000 rows gives
                // fori 3, whose start of 3000 hits the break below.
                for(int i = 0; i <= fori; i++){
                    int listStart = currProSum * i;
                    if(listStart >= listSize){
                        break;
                    }
                    int listEnd = listStart + currProSum;
                    // Clamps the last chunk so subList never runs past the end.
                    if(listEnd > listSize){
                        listEnd = listSize;
                    }
                    // subList is a view over the caller's list, not a copy.
                    List<TbFmromTerminalInfo> subList = tbFmromTerminalInfoList.subList(listStart, listEnd);

                    // Both inserts take the same chunk; if either throws, the remaining chunks are
                    // skipped and the catch builds the failure result, while rows already inserted
                    // stay as written.
                    tbFmromTerminalInfoMapper.insertBatch(subList);
                    jznyTbFmromTerminalInfoMapper.insertBatch(subList);

                    // Per-row work happens only after the chunk's inserts return, so gateway
                    // entries and progress lag the database by at most one chunk.
                    for (TbFmromTerminalInfo tbFmromTerminalInfo : subList) {
                        // A user with an empty code gets no gateway entries, but progress is still
                        // counted.
                        if (StrUtil.isNotEmpty(tbTmUser.getCode())) {
                            // Gateway value is "mainframeCode,terminalType,terminalCode", with the
                            // two codes looked up in the caller's maps by product model, stored
                            // under the device's did.
                            String value = mcodeMap.get(tbFmromTerminalInfo.getMainframeProductModel()) + "," + Constant.GATEWAY_TERMINAL_TYPE_ROM + "," + tcodeMap.get(tbFmromTerminalInfo.getTerminalProductModel());
                            gatewayJedisService.hset(Constant.GATEWAY_TERMINALLIST + tbTmUser.getCode(), tbFmromTerminalInfo.getDid(), value);
                        }
                        // Counter key is per user and shared by every page call of this type, so
                        // the stored count reflects all pages, not just this list.
                        Long importFileCurrDataNum =  jedisService.incy(Constant.SUBSIDY_IMPORTDATA_FMROMTERMINAL_INCY + tbTmUser.getId()) + 1;
                        importFileStatus.put("importFileCurrDataNum", String.valueOf(importFileCurrDataNum));
                        // Percentage of rows written, e.g. current 250 of total 1000 gives 0.25,
                        // times 100 is 25, formatted "#.##" as "25"; 1 of 3 gives "33.33".
                        importFileStatus.put("importFileProDataNumRatio", NumberUtil.decimalFormat("#.##",NumberUtil.mul(String.valueOf(NumberUtil.div(String.valueOf(importFileCurrDataNum),String.valueOf(totalDataNum))),"100")));
                        importFileStatusJsonStr = JSONObject.toJSONString(importFileStatus);
                        // Rewrites the whole status JSON after every row, so a reader polling the
                        // key sees the count move row by row.
                        jedisService.set(Constant.SUBSIDY_IMPORTDATA_FMROMTERMINAL + tbTmUser.getId(),importFileStatusJsonStr,0);
                    }
                }
                // Success message names the worker thread and page so the caller can match Futures
                // to pages.
                result = new AsyncResult<String>("thread id=" + Thread.currentThread().getName() + ",pageIndex=" + pageIndex);
            } catch (Exception e) {
                // Failure is returned in the Future string, with time, thread, page and full stack
                // trace, instead of being thrown.
                result = new AsyncResult<String>("tbFmromTerminalInfo fail,time=" + System.currentTimeMillis()
                        + ",thread id=" + Thread.currentThread().getName() + ",pageIndex=" + pageIndex + ",ExceptionStackTrace=" + ExceptionUtil.stacktraceToString(e));
            }
        }
        return result;
    }

    /**
     * Same flow as the rom method, but for aps terminals with their own status key, counter key,
     * mappers and gateway type.
     */
    @Async
    @Override
    public Future<String> saveFmapsTerminalInfoData(int totalDataNum, List<TbFmapsTerminalInfo> tbFmapsTerminalInfoList
            , TbTmUser tbTmUser, Map<String, String> mcodeMap, Map<String, String> tcodeMap, int pageIndex) {
        // Status key is the aps constant plus user id, kept separate from the rom and alo imports
        // of the same user.
        String importFileStatusJsonStr = jedisService.get(Constant.SUBSIDY_IMPORTDATA_FMAPSTERMINAL + tbTmUser.getId());
        Map<String, String> importFileStatus = new HashMap<>();
        if(StringUtils.isNotBlank(importFileStatusJsonStr)){
            JSONObject importFileStatusJsonObj = JSONObject.parseObject(importFileStatusJsonStr);
            importFileStatus.put("importFileName",importFileStatusJsonObj.getString("importFileName"));
            importFileStatus.put("importFileTime",importFileStatusJsonObj.getString("importFileTime"));
            importFileStatus.put("importFileStatus","5");
            importFileStatus.put("importFileMsg","农机自动驾驶系统终端信息数据写入进行中");
            importFileStatus.put("importFileTotalDataNum",String.valueOf(totalDataNum));
            importFileStatusJsonStr = JSONObject.toJSONString(importFileStatus);
            jedisService.set(Constant.SUBSIDY_IMPORTDATA_FMAPSTERMINAL + tbTmUser.getId(),importFileStatusJsonStr,0);
        }

        logger.info("tbFmapsTerminalInfo thread id=" + Thread.currentThread().getName() + " 此批数据的段数为:{} 此段数据的数据条数为:{}", pageIndex, tbFmapsTerminalInfoList.size());
        AsyncResult<String> result = new AsyncResult<String>("");
        if (null != tbFmapsTerminalInfoList && tbFmapsTerminalInfoList.size() > 0) {
            try {
                // insert in chunks of currProSum rows
                int currProSum = 1000;
                int listSize = tbFmapsTerminalInfoList.size();
                int fori = 0;
                if(currProSum >= listSize){
                    fori = 1;
                }else{
                    fori = listSize / currProSum;
                }
                for(int i = 0; i <= fori; i++){
                    int listStart = currProSum * i;
                    if(listStart >= listSize){
                        break;
                    }
                    int listEnd = listStart + currProSum;
                    if(listEnd > listSize){
                        listEnd = listSize;
                    }
                    List<TbFmapsTerminalInfo> subList = tbFmapsTerminalInfoList.subList(listStart, listEnd);

                    tbFmapsTerminalInfoMapper.insertBatch(subList);
                    jznyTbFmapsTerminalInfoMapper.insertBatch(subList);

                    for (TbFmapsTerminalInfo tbFmapsTerminalInfo : subList) {
                        if (StrUtil.isNotEmpty(tbTmUser.getCode())) {
                            // Value uses the aps terminal type constant in the middle slot.
                            String value = mcodeMap.get(tbFmapsTerminalInfo.getMainframeProductModel()) + "," + Constant.GATEWAY_TERMINAL_TYPE_APS + "," + tcodeMap.get(tbFmapsTerminalInfo.getTerminalProductModel());
                            gatewayJedisService.hset(Constant.GATEWAY_TERMINALLIST + tbTmUser.getCode(), tbFmapsTerminalInfo.getDid(), value);
                        }
                        // Shares the aps counter with every other aps page for this user.
                        Long importFileCurrDataNum = jedisService.incy(Constant.SUBSIDY_IMPORTDATA_FMAPSTERMINAL_INCY + tbTmUser.getId()) + 1;
                        importFileStatus.put("importFileCurrDataNum", String.valueOf(importFileCurrDataNum));
                        importFileStatus.put("importFileProDataNumRatio", NumberUtil.decimalFormat("#.##",NumberUtil.mul(String.valueOf(NumberUtil.div(String.valueOf(importFileCurrDataNum),String.valueOf(totalDataNum))),"100")));
                        importFileStatusJsonStr = JSONObject.toJSONString(importFileStatus);
                        jedisService.set(Constant.SUBSIDY_IMPORTDATA_FMAPSTERMINAL + tbTmUser.getId(),importFileStatusJsonStr,0);
                    }
                }
                // Success string format matches the other two methods.
                result = new AsyncResult<String>("thread id=" + Thread.currentThread().getName() + ",pageIndex=" + pageIndex);
            } catch (Exception e) {
                // Unlike rom and alo, the stack trace goes only to the log, and the returned
                // failure string leaves it out.
                logger.info("thread id=" + Thread.currentThread().getName() + ",pageIndex=" + pageIndex + " Exception:" + ExceptionUtil.stacktraceToString(e));
                result = new AsyncResult<String>("tbFmapsTerminalInfo fail,time=" + System.currentTimeMillis()
                        + ",thread id=" + Thread.currentThread().getName() + ",pageIndex=" + pageIndex);
            }
        }
        return result;
    }

    /**
     * Same flow as the rom method, for alo terminals with their own status key, counter key,
     * mappers and gateway type.
     */
    @Async
    @Override
    public Future<String> saveFmaloTerminalInfoData(int totalDataNum, List<TbFmaloTerminalInfo> tbFmaloTerminalInfoList
            , TbTmUser tbTmUser, Map<String, String> mcodeMap, Map<String, String> tcodeMap, int pageIndex) {
        // Status key is the alo constant plus user id.
        String importFileStatusJsonStr = jedisService.get(Constant.SUBSIDY_IMPORTDATA_FMALOTERMINAL + tbTmUser.getId());
        Map<String, String> importFileStatus = new HashMap<>();
        if(StringUtils.isNotBlank(importFileStatusJsonStr)){
            JSONObject importFileStatusJsonObj = JSONObject.parseObject(importFileStatusJsonStr);
            importFileStatus.put("importFileName",importFileStatusJsonObj.getString("importFileName"));
            importFileStatus.put("importFileTime",importFileStatusJsonObj.getString("importFileTime"));
            importFileStatus.put("importFileStatus","5");
            importFileStatus.put("importFileMsg","后装作业终端信息数据写入进行中");
            importFileStatus.put("importFileTotalDataNum",String.valueOf(totalDataNum));
            importFileStatusJsonStr = JSONObject.toJSONString(importFileStatus);
            jedisService.set(Constant.SUBSIDY_IMPORTDATA_FMALOTERMINAL + tbTmUser.getId(),importFileStatusJsonStr,0);
        }
        logger.info("tbFmaloTerminalInfo thread id=" + Thread.currentThread().getName() + " 此批数据的段数为:{} 此段数据的数据条数为:{}", pageIndex, tbFmaloTerminalInfoList.size());
        AsyncResult<String> result = new AsyncResult<String>("");
        if (null != tbFmaloTerminalInfoList && tbFmaloTerminalInfoList.size() > 0) {
            try {
                // insert in chunks of currProSum rows
                int currProSum = 1000;
                int listSize = tbFmaloTerminalInfoList.size();
                int fori = 0;
                if(currProSum >= listSize){
                    fori = 1;
                }else{
                    fori = listSize / currProSum;
                }
                for(int i = 0; i <= fori; i++){
                    int listStart = currProSum * i;
                    if(listStart >= listSize){
                        break;
                    }
                    int listEnd = listStart + currProSum;
                    if(listEnd > listSize){
                        listEnd = listSize;
                    }
                    List<TbFmaloTerminalInfo> subList = tbFmaloTerminalInfoList.subList(listStart, listEnd);

                    // Primary mapper first, then the jzny mapper, matching the order in the other
                    // two methods.
                    tbFmaloTerminalInfoMapper.insertBatch(subList);
                    jznyTbFmaloTerminalInfoMapper.insertBatch(subList);

                    for (TbFmaloTerminalInfo tbFmaloTerminalInfo : subList) {
                        if (StrUtil.isNotEmpty(tbTmUser.getCode())) {
                            // Value uses the alo terminal type constant in the middle slot.
                            String value = mcodeMap.get(tbFmaloTerminalInfo.getMainframeProductModel()) + "," + Constant.GATEWAY_TERMINAL_TYPE_ALO + "," + tcodeMap.get(tbFmaloTerminalInfo.getTerminalProductModel());
                            gatewayJedisService.hset(Constant.GATEWAY_TERMINALLIST + tbTmUser.getCode(), tbFmaloTerminalInfo.getDid(), value);
                        }
                        // Shares the alo counter with every other alo page for this user.
                        Long importFileCurrDataNum = jedisService.incy(Constant.SUBSIDY_IMPORTDATA_FMALOTERMINAL_INCY + tbTmUser.getId()) + 1;
                        importFileStatus.put("importFileCurrDataNum", String.valueOf(importFileCurrDataNum));
                        importFileStatus.put("importFileProDataNumRatio", NumberUtil.decimalFormat("#.##",NumberUtil.mul(String.valueOf(NumberUtil.div(String.valueOf(importFileCurrDataNum),String.valueOf(totalDataNum))),"100")));
                        importFileStatusJsonStr = JSONObject.toJSONString(importFileStatus);
                        jedisService.set(Constant.SUBSIDY_IMPORTDATA_FMALOTERMINAL + tbTmUser.getId(),importFileStatusJsonStr,0);
                    }
                }
                // Reached only when every chunk and every per-row Redis write finished without an
                // exception.
                result = new AsyncResult<String>("thread id=" + Thread.currentThread().getName() + ",pageIndex=" + pageIndex);
            } catch (Exception e) {
                // Failure string includes the stack trace, as in the rom method.
                result = new AsyncResult<String>("tbFmaloTerminalInfo fail,time=" + System.currentTimeMillis()
                        + ",thread id=" + Thread.currentThread().getName() + ",pageIndex=" + pageIndex + ",ExceptionStackTrace=" + ExceptionUtil.stacktraceToString(e));
            }
        }
        // The returned value is "" for an empty list, otherwise the success or failure message set
        // above.
        return result;
    }

}
