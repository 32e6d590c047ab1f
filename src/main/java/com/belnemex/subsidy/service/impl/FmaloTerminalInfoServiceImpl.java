/*
 * Manages after-installed work-terminal records for a user: single save with validation, soft
 * delete, paged and grouped queries, and bulk import of rows that were parsed earlier. Every write
 * goes through two mappers, the primary table and a jzny copy. When either row count is wrong, the
 * current Spring transaction is marked rollback-only. After a save or delete succeeds, the gateway
 * Redis hash named by the user's code is updated; it maps each did to its mainframe codes,
 * terminal type and terminal codes. Import checks rows in two passes, reports progress in the
 * subsidy Redis, and hands the records to an async save service in up to 32 slices.
 */
package com.belnemex.subsidy.service.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.ReUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.miemiedev.mybatis.paginator.domain.PageBounds;
import com.github.miemiedev.mybatis.paginator.domain.PageList;
import com.belnemex.subsidy.common.Constant;
import com.belnemex.subsidy.common.redis.JedisService;
import com.belnemex.subsidy.common.util.UUIDUtil;
import com.belnemex.subsidy.common.util.Utils;
import com.belnemex.subsidy.dao.TbFmaloTerminalInfoMapper;
import com.belnemex.subsidy.dao.TbFmaloTerminalMapper;
import com.belnemex.subsidy.dao.TbMainframeInfoMapper;
import com.belnemex.subsidy.dao.TbTmUserMapper;
import com.belnemex.subsidy.entity.TbFmaloTerminalInfo;
import com.belnemex.subsidy.entity.TbTmUser;
import com.belnemex.subsidy.jzny.dao.JznyTbFmaloTerminalInfoMapper;
import com.belnemex.subsidy.request.ApiParams;
import com.belnemex.subsidy.request.FmaloTerminalInfoQueryRequest;
import com.belnemex.subsidy.request.FmaloTerminalInfoRequest;
import com.belnemex.subsidy.response.ApiResult;
import com.belnemex.subsidy.service.AsyncSaveService;
import com.belnemex.subsidy.service.CommonService;
import com.belnemex.subsidy.service.FmaloTerminalInfoService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@Service
public class FmaloTerminalInfoServiceImpl implements FmaloTerminalInfoService {
    /**
     * Used only by the import path, to log timing and the result of each asynchronous save slice.
     */
    private Logger logger = LoggerFactory.getLogger(FmaloTerminalInfoServiceImpl.class);

    /**
     * Primary table mapper; each insert, update and soft delete through it is repeated through the
     * jzny mapper below, and both counts must be right for the change to stand.
     */
    @Autowired
    TbFmaloTerminalInfoMapper tbFmaloTerminalInfoMapper;

    /**
     * Second copy of the same records; delete reads ownership and review status from this copy,
     * not from the primary table.
     */
    @Autowired JznyTbFmaloTerminalInfoMapper jznyTbFmaloTerminalInfoMapper;

    /**
     * Supplies the did/tid existence checks across all terminal info and the per-user mainframe
     * and terminal code lookups used by save and import.
     */
    @Autowired
    CommonService commonService;

    /**
     * Loaded for the user's code, which names the gateway Redis hash; an empty code skips gateway
     * sync.
     */
    @Autowired
    TbTmUserMapper tbTmUserMapper;

    /** Gateway业务数据通讯 */
    @Autowired
    @Qualifier("gatewayJedisService")
    JedisService gatewayJedisService;

    /** subsidy业务数据通讯 */
    @Autowired
    @Qualifier("jedisService")
    private JedisService jedisService;

    /**
     * Takes slices of import records and returns one Future per slice; a result starting with
     * "tbFmaloTerminalInfo fail" marks that slice as failed.
     */
    @Autowired
    AsyncSaveService asyncSaveService;

    /**
     * Queried after a save to collect every mainframe code for the model, joined with &, for the
     * gateway value.
     */
    @Autowired
    private TbMainframeInfoMapper tbMainframeInfoMapper;

    /**
     * Queried after a save to collect every terminal code for the model, joined with &, for the
     * gateway value.
     */
    @Autowired
    private TbFmaloTerminalMapper aloMapper;

    /**
     * Creates a record when fmaloTerminalInfoId is blank and otherwise updates that id. The order
     * is: required fields, length limits, mobile pattern, ownership, did/tid uniqueness, product
     * code lookups, then the two writes and gateway sync. Each failed check returns code "1"
     * before anything is written. The method must run inside a Spring-managed transaction, because
     * the failure branch calls currentTransactionStatus(), which throws when there is none.
     */
    @Override
    public ApiResult<?> saveFmaloTerminalInfo(FmaloTerminalInfoRequest alo)
            throws Exception {
        ApiResult<?> result = new ApiResult<>();

        String userId = alo.getHead().getUserId();
        String fmaloTerminalInfoId = alo.getFmaloTerminalInfoId();// 终端信息id
        String terminalSupplier = alo.getTerminalSupplier();// 终端生产企业,
        String terminalProductName = alo.getTerminalProductName();// 终端产品名称,
        String terminalProductModel = alo.getTerminalProductModel();// 终端产品型号,
        String did = alo.getDid();// 平台上传标识号,
        String tid = alo.getTid();// 终端唯一识别号,
        String mainframeProductName = alo.getMainframeProductName();// 主机产品名称,
        String mainframeProductModel = alo.getMainframeProductModel();// 主机产品型号,
        String factoryNumber = alo.getFactoryNumber();// 出厂编号,
        String engineNumber = alo.getEngineNumber();// 发动机编号,
        String vin = alo.getVin();// 车架号,
        String userName = alo.getUserName();// 用户姓名/合作社法人,
        String userIdNumber = alo.getUserIdNumber();// 购机者身份证号,
        String mobile = alo.getMobile();// 购机者手机号,
        String uscCode = alo.getUscCode();// 购机者企业社会信用代码
        String address = alo.getAddress();// 地址

        // uscCode is the only optional field; all others must be non-blank (not null, empty or
        // whitespace only), so the length checks below can call length() without null checks.
        if (StringUtils.isBlank(userId) || StringUtils.isBlank(terminalSupplier) || StringUtils.isBlank(terminalProductName)
                || StringUtils.isBlank(terminalProductModel) || StringUtils.isBlank(did) || StringUtils.isBlank(tid)
                || StringUtils.isBlank(mainframeProductName) || StringUtils.isBlank(mainframeProductModel)
                || StringUtils.isBlank(factoryNumber)
                || StringUtils.isBlank(engineNumber) || StringUtils.isBlank(vin) || StringUtils.isBlank(userName)
                || StringUtils.isBlank(userIdNumber) || StringUtils.isBlank(mobile) || StringUtils.isBlank(address)) {
            return errorResult("请将必填项填写完整");
        }

        // Limits differ by field: 64 for supplier, product name and model, 32 for did, and 128 for
        // tid and address. A 33-character did is rejected below.
        if (terminalSupplier.length() > 64) {
            return errorResult("终端生产企业过长");
        }
        if (terminalProductName.length() > 64) {
            return errorResult("终端产品名称过长");
        }
        if (terminalProductModel.length() > 64) {
            return errorResult("终端产品型号过长");
        }
        if (did.length() > 32) {
            return errorResult("平台上传标识号过长");
        }
        if (tid.length() > 128) {
            return errorResult("终端唯一识别号过长");
        }

        if (mainframeProductName.length() > 32) {
            return errorResult("主机产品名称过长");
        }
        if (mainframeProductModel.length() > 32) {
            return errorResult("主机产品型号过长");
        }
        if (factoryNumber.length() > 64) {
            return errorResult("出厂编号过长");
        }
        if (engineNumber.length() > 32) {
            return errorResult("发动机编号过长");
        }
        if (vin.length() > 32) {
            return errorResult("车架号过长");
        }
        if (userName.length() > 32) {
            return errorResult("用户姓名/合作社法人过长");
        }
        if (userIdNumber.length() > 32) {
            return errorResult("购机者身份证号过长");
        }
        if (mobile.length() > 32) {
            return errorResult("手机号过长");
        } else {
            // Reached only for mobiles of at most 32 characters; the number is echoed in the error
            // text.
            if (!ReUtil.isMatch(Constant.MOBILE_CHECK, mobile)) {
                return errorResult(StrUtil.format("{}手机号不存在", mobile));
            }
        }
        // Null is allowed for uscCode, so only a non-null value is length-checked.
        if (uscCode != null && uscCode.length() > 32) {
            return errorResult("统一社会信用代码过长");
        }
        if (address.length() > 128) {
            return errorResult("地址过长");
        }

        //修改时，只查重与原记录不同的平台上传标识号、终端唯一识别号
        TbFmaloTerminalInfo old = StringUtils.isBlank(fmaloTerminalInfoId) ? null : tbFmaloTerminalInfoMapper.selectByPrimaryKey(fmaloTerminalInfoId);
        //只能修改自己创建的终端信息
        if (old != null && !userId.equals(old.getCreateUid())) {
            // A record owned by another user gets the same message as a failed write.
            return errorResult("保存后装作业终端信息失败");
        }

        //判断平台上传标识号是否存在
        Boolean isExists = (old == null || !did.equals(old.getDid())) && commonService.queryAllTerminalInfoIsExists(did);

        // On update, an unchanged did short-circuits the && so the record does not collide with
        // itself; a new or changed did is checked against all terminal info.
        if (isExists) {
            return errorResult("平台上传标识号已存在");
        }
        //判断终端唯一识别号是否存在
        isExists = (old == null || !tid.equals(old.getTid())) && commonService.queryAllTerminalInfoIsExistsByTid(tid);

        // Same rule for tid: if an edit keeps tid T, no lookup is made; if it changes T to T2, T2
        // is queried.
        if (isExists) {
            return errorResult("终端唯一识别号已存在");
        }

        String id = "";
        // A new record gets a generated 32-character id; an update keeps the caller's id, which
        // the update statements use as the key.
        if (StringUtils.isBlank(fmaloTerminalInfoId)) {
            id = UUIDUtil.generate32();
        } else {
            id = fmaloTerminalInfoId;
        }

        TbFmaloTerminalInfo tbFmaloTerminalInfo = new TbFmaloTerminalInfo();

        //判断是否存在此主机产品
        String mainframeInfoCode = commonService.queryMainframeInfoCode(userId, mainframeProductModel);
        // Only the single code returned for this user and model is stored on the record; the
        // gateway value below collects every code for the model.
        if (StrUtil.isNotBlank(mainframeInfoCode)) {
            tbFmaloTerminalInfo.setMainframeCode(mainframeInfoCode);
        } else {
            return errorResult("没有此主机产品");
        }

        //判断是否存在此终端产品
        String terminalCode = commonService.queryFmaloTerminalCode(userId, terminalProductModel);
        // This lookup runs after the mainframe one, so a request missing both products reports
        // only the mainframe error.
        if (StrUtil.isNotBlank(terminalCode)) {
            tbFmaloTerminalInfo.setTerminalCode(terminalCode);
        } else {
            return errorResult("没有此终端产品");
        }

        //set其他属性
        tbFmaloTerminalInfo.setTerminalSupplier(terminalSupplier);
        tbFmaloTerminalInfo.setTerminalProductName(terminalProductName);
        tbFmaloTerminalInfo.setTerminalProductModel(terminalProductModel);
        tbFmaloTerminalInfo.setDid(did);
        tbFmaloTerminalInfo.setTid(tid);
        tbFmaloTerminalInfo.setMainframeProductName(mainframeProductName);
        tbFmaloTerminalInfo.setMainframeProductModel(mainframeProductModel);
        tbFmaloTerminalInfo.setFactoryNumber(factoryNumber);
        tbFmaloTerminalInfo.setEngineNumber(engineNumber);
        tbFmaloTerminalInfo.setVin(vin);
        tbFmaloTerminalInfo.setUserName(userName);
        tbFmaloTerminalInfo.setUserIdNumber(userIdNumber);
        tbFmaloTerminalInfo.setMobile(mobile);
        tbFmaloTerminalInfo.setUscCode(uscCode);
        tbFmaloTerminalInfo.setAddress(address);

        tbFmaloTerminalInfo.setId(id);
        // Both new and edited records are set to not deleted, review status 0 and batch "0", so an
        // edit of a reviewed record puts its status back to 0.
        tbFmaloTerminalInfo.setDelFlag((byte) 0);
        tbFmaloTerminalInfo.setReviewStatus((byte) 0);
        tbFmaloTerminalInfo.setBatchId("0");

        int res = 0;
        int i = 0;
        // createUid/createTime are set only on insert and updateUid/updateTime only on update; the
        // selective statements write non-null fields, so the other pair is left as stored.
        if (StringUtils.isBlank(fmaloTerminalInfoId)) {
            tbFmaloTerminalInfo.setCreateUid(userId);
            tbFmaloTerminalInfo.setCreateTime(new Date());
            res = tbFmaloTerminalInfoMapper.insertSelective(tbFmaloTerminalInfo);
            i = jznyTbFmaloTerminalInfoMapper.insertSelective(tbFmaloTerminalInfo);
        } else {
            tbFmaloTerminalInfo.setUpdateUid(userId);
            tbFmaloTerminalInfo.setUpdateTime(new Date());
            res = tbFmaloTerminalInfoMapper.updateByPrimaryKeySelective(tbFmaloTerminalInfo);
            i = jznyTbFmaloTerminalInfoMapper.updateByPrimaryKeySelective(tbFmaloTerminalInfo);
        }

        // Both mappers must report exactly one row. Any other count marks the transaction
        // rollback-only, so neither write is kept, and an error is returned.
        if (res == 1 && i == 1) {

            //后装作业终端信息同步到gateway
            //主机
            StringBuffer mainframeInfoCodeBf = new StringBuffer();
            Map<String, String> queryMap = new HashMap<>();
            queryMap.put("productModel", mainframeProductModel);
            queryMap.put("userId", userId);
            List<String> codeList = tbMainframeInfoMapper.queryMainframeInfoCode(queryMap);
            if (CollUtil.isNotEmpty(codeList)) {
                for (String code : codeList) {
                    mainframeInfoCodeBf.append(code);
                    mainframeInfoCodeBf.append("&");
                }
            }
            mainframeInfoCode = mainframeInfoCodeBf.toString();
            mainframeInfoCode = mainframeInfoCode.substring(0, mainframeInfoCode.length() - 1);
            //终端元素
            StringBuffer terminalCodeBf = new StringBuffer();
            queryMap = new HashMap<>();
            queryMap.put("productModel", terminalProductModel);
            queryMap.put("userId", userId);
            codeList = aloMapper.queryFmaloTerminalCode(queryMap);
            if (CollUtil.isNotEmpty(codeList)) {
                for (String code : codeList) {
                    terminalCodeBf.append(code);
                    terminalCodeBf.append("&");
                }
            }
            terminalCode = terminalCodeBf.toString();
            terminalCode = terminalCode.substring(0, terminalCode.length() - 1);

            // The hash key is GATEWAY_TERMINALLIST plus the user's code and the field is the did.
            // The value joins mainframe codes, the GATEWAY_TERMINAL_TYPE_ALO constant and terminal
            // codes with commas, e.g. "m1&m2,TYPE,t1".
            TbTmUser tbTmUser = tbTmUserMapper.selectByPrimaryKey(userId);
            String code = tbTmUser.getCode();
            // An empty user code skips gateway sync, but the save itself still reports success.
            if (StrUtil.isNotEmpty(code)) {
                String value = mainframeInfoCode + "," + Constant.GATEWAY_TERMINAL_TYPE_ALO + "," + terminalCode;
                gatewayJedisService.hset(Constant.GATEWAY_TERMINALLIST + code, did, value);
            }
            result.setCode("0");
            result.setMessage("保存后装作业终端信息成功");
            result.setServiceTime(System.currentTimeMillis());
            // totalDataCount carries the primary mapper's row count, which is 1 on this path.
            result.setTotalDataCount(res);
        } else {
            // currentTransactionStatus() needs an active Spring-managed transaction and throws
            // without one.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            result = errorResult("保存后装作业终端信息失败");
        }
        return result;
    }

    /**
     * Soft-deletes a comma-separated list of ids. An id is kept only if its jzny record has review
     * status 0 or 2 and was created by the caller. If none qualify, the result still has code "0"
     * and a message saying terminals under review cannot be deleted. Otherwise both mappers'
     * delete updates run, a failure in either rolls back, and each deleted did is removed from the
     * user's gateway hash.
     */
    @Override
    public ApiResult<?> delFmaloTerminalInfo(ApiParams params, String fmaloTerminalInfoIds) {
        ApiResult<?> result = new ApiResult<>();

        if (fmaloTerminalInfoIds == null || StringUtils.isBlank(fmaloTerminalInfoIds)) {
            return errorResult("缺少参数");
        }

        // Example: "a,b,c" gives three ids, each looked up separately below.
        List<String> ids = Arrays.asList(fmaloTerminalInfoIds.trim().split(","));
        ArrayList<String> delIds = new ArrayList<>();
        // Holds the did of each deletable id in the same order, for the partial-success message.
        ArrayList<String> dids = new ArrayList<>();
        /**
         * 审核状态为0或2的、自己创建的终端才能删除，其他不让删除
         */
        for (String id : ids) {
            // Ids with no record in the jzny copy are skipped and do not count as deleted.
            final TbFmaloTerminalInfo tbFmaloTerminalInfo = jznyTbFmaloTerminalInfoMapper.selectByPrimaryKey(id);
            if (tbFmaloTerminalInfo == null) {
                continue;
            }
            Byte reviewStatus = tbFmaloTerminalInfo.getReviewStatus();
            // A null review status blocks deletion, as does any value other than 0 and 2.
            if (ObjectUtil.isNotNull(reviewStatus) && (reviewStatus.equals((byte) 0) || reviewStatus.equals((byte) 2))
                    && params.getHead().getUserId().equals(tbFmaloTerminalInfo.getCreateUid())) {
                delIds.add(id);
                dids.add(tbFmaloTerminalInfo.getDid());
            }
        }
        // Returns before any write, so no rollback is needed.
        if (delIds.size() == 0) {
            result.setCode("0");
            result.setMessage("终端审核中不允许删除");
            result.setTotalDataCount(0);
            return result;
        }

        // The mappers take a String[]; toArray fills the pre-sized array.
        String[] terminalInfoIds = new String[delIds.size()];
        terminalInfoIds = delIds.toArray(terminalInfoIds);

        Integer resultInt = tbFmaloTerminalInfoMapper.updateDelByPrimaryKey(terminalInfoIds);
        Integer jzny = jznyTbFmaloTerminalInfoMapper.updateDelByPrimaryKey(terminalInfoIds);


        // A count below 1 from either table rolls both back; a count at least 1 but below
        // delIds.size() is accepted.
        if (resultInt < 1 || jzny < 1) {
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            result = errorResult("删除后装作业终端信息失败");
            return result;
        }

        //同步到gateway
        TbTmUser tbTmUser = tbTmUserMapper.selectByPrimaryKey(params.getHead().getUserId());
        // An empty user code skips gateway removal, but the soft delete still stands.
        String code = tbTmUser.getCode();
        if (StrUtil.isNotEmpty(code)) {
            // Re-reads each deleted row from the primary table to get its did for hdel, relying on
            // selectByPrimaryKey still returning soft-deleted rows.
            for (int i = 0; i < terminalInfoIds.length; i++) {
                TbFmaloTerminalInfo tbFmaloTerminalInfo = tbFmaloTerminalInfoMapper.selectByPrimaryKey(terminalInfoIds[i]);
                gatewayJedisService.hdel(Constant.GATEWAY_TERMINALLIST + code, tbFmaloTerminalInfo.getDid());
            }
        }
        result.setCode("0");

        // When fewer ids were deletable than requested, the message names the deleted dids.
        // Example: 3 requested, 2 deleted with dids d1 and d2, gives "终端‘d1,d2’删除成功，其他终端审核中不允许删除".
        if (delIds.size() != ids.size()) {
            result.setMessage("终端‘" + CollUtil.join(dids, ",") + "’删除成功，其他终端审核中不允许删除");
        } else {
            result.setMessage("删除后装作业终端信息成功");
        }

        // Reports the primary table's updated row count.
        result.setTotalDataCount(resultInt);
        return result;
    }


    /**
     * Pages terminal info by the request's filters. A null page becomes 0 and a null pageSize
     * becomes 20, and both go to the paginator's PageBounds. Filter values are passed as they are,
     * nulls included, for the mapper to handle.
     */
    @Override
    public ApiResult<?> queryFmaloTerminalInfo(FmaloTerminalInfoQueryRequest request) {

        ApiResult<?> result = new ApiResult<>();

        Integer page = request.getPage();
        Integer pageSize = request.getPageSize();

        if (page == null) {
            page = 0;
        }
        if (pageSize == null) {
            pageSize = 20;
        }

        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("createUid", request.getCreateUid());
        String reviewBatchId = request.getReviewBatchId();
        queryMap.put("reviewBatchId", reviewBatchId);
        queryMap.put("orderType", request.getOrderType());//排序类型
        queryMap.put("terminalSupplier", request.getTerminalSupplier());//终端企业
        queryMap.put("terminalProductName", request.getTerminalProductName());//终端产品名称
        queryMap.put("reviewStatus", request.getReviewStatus());//审核状态

        queryMap.put("didCode",request.getDidCode());

        // The batch id "-1" is replaced by filterPass=true and the reviewBatchId filter is
        // removed, so the mapper receives one of the two and never both.
        if (StrUtil.isNotEmpty(reviewBatchId) && reviewBatchId.equals("-1")) {
            queryMap.put("filterPass", "true");
            queryMap.remove("reviewBatchId");
        }

        PageList<Map<String, Object>> fmaloTerminalList = tbFmaloTerminalInfoMapper.queryFmaloTerminalInfo(queryMap, new PageBounds(page, pageSize));

        result.setCode("0");
        result.setMessage("后装作业终端信息查询分页成功");

        // The page is copied into a plain ArrayList for returnData. The total comes from the
        // paginator, so it is the full match count, not this page's size.
        List dataList = new ArrayList<>();
        dataList.addAll(Arrays.asList(fmaloTerminalList.toArray()));

        result.setReturnData(dataList);
        result.setTotalDataCount(fmaloTerminalList.getPaginator().getTotalCount());
        return result;
    }

    /**
     * Returns the mapper's enterprise rows without paging; totalDataCount equals the row count.
     */
    @Override
    public ApiResult<?> queryFmaloTerminalInfoEnt() {

        ApiResult<?> result = new ApiResult<>();

        List<Map<String, String>> res = tbFmaloTerminalInfoMapper.queryFmaloTerminalInfoEnt();
        result.setCode("0");
        result.setMessage("后装作业终端信息企业查询成功");

        List dataList = new ArrayList<>();
        dataList.addAll(res);

        result.setReturnData(dataList);
        result.setTotalDataCount(dataList.size());
        return result;
    }

    /**
     * Like queryFmaloTerminalInfoEnt but limited to one batch id; an empty result still returns
     * code "0" with count 0.
     */
    @Override
    public ApiResult<?> queryFmaloTerminalInfoBatchEnt(String batchId) {

        ApiResult<?> result = new ApiResult<>();

        List<Map<String, String>> res = tbFmaloTerminalInfoMapper.queryFmaloTerminalInfoBatchEnt(batchId);
        result.setCode("0");
        result.setMessage("企业查询成功");

        List dataList = new ArrayList<>();
        dataList.addAll(res);

        result.setReturnData(dataList);
        result.setTotalDataCount(dataList.size());
        return result;
    }

    /**
     * 后装作业终端信息导入
     *
     * @param request
     * @param pageModel
     * @return
     * @throws Exception
     */
    @Override
    public ApiResult<?> importFmaloTerminalInfo(ApiParams request, ApiResult<?> pageModel) throws Exception {

        // pageModel is the parsed upload. When its code is MESSAGE_SUCCESS, returnData holds the
        // rows; otherwise it holds row numbers and an error message. Each rowNum/message pair
        // below collects errors of one kind: rowNum is a comma-terminated list such as "3,7,", and
        // message is that list without its last comma plus the error text.
        ApiResult<?> result = new ApiResult<>();
        String message = "";
        String messagef1 = "";
        String messagef2 = "";
        String messagef3 = "";
        String messagef4 = "";
        String message1 = "";
        String message2 = "";
        String message3 = "";
        String message4 = "";
        String message5 = "";
        String rowNum = "";
        String rowNumf1 = "";
        String rowNumf2 = "";
        String rowNumf3 = "";
        String rowNumf4 = "";
        String rowNum1 = "";
        String rowNum2 = "";
        String rowNum3 = "";
        String rowNum4 = "";
        String rowNum5 = "";

        String rowNumOther1 = "";
        String rowNumOther2 = "";
        String rowNumOther3 = "";
        String rowNumOther4 = "";
        String rowNumOther5 = "";
        String rowNumOther6 = "";
        String rowNumOther7 = "";
        String rowNumOther8 = "";
        String rowNumOther9 = "";
        String rowNumOther10 = "";
        String rowNumOther11 = "";
        String rowNumOther12 = "";
        String messageOther1 = "";
        String messageOther2 = "";
        String messageOther3 = "";
        String messageOther4 = "";
        String messageOther5 = "";
        String messageOther6 = "";
        String messageOther7 = "";
        String messageOther8 = "";
        String messageOther9 = "";
        String messageOther10 = "";
        String messageOther11 = "";
        String messageOther12 = "";

        String rowNumNew1 = "";
        String rowNumNew2 = "";
        String rowNumNew3 = "";
        String rowNumNew4 = "";
        String messageNew1 = "";
        String messageNew2 = "";
        String messageNew3 = "";
        String messageNew4 = "";

        String rowNumMobileCheck = "";
        String messageMobileCheck = "";

        // Maps each productModel to all of its codes joined by &; filled after validation and
        // passed to the async save.
        Map<String, String> mcodeMap = new HashMap<>();
        Map<String, String> tcodeMap = new HashMap<>();
        // Row number used in messages: the first record is reported as row 2, and count is reset
        // to 2 before the second pass.
        int count = 2;
        // Filled only with rows that pass the second pass; the save runs only if it ends with one
        // record per input row.
        List<TbFmaloTerminalInfo> tbFmaloTerminalInfoList = new ArrayList<>();
        if (pageModel.getCode().equals(Constant.MESSAGE_SUCCESS)) {

            String userId = request.getHead().getUserId();

            // Round-trips returnData through JSON so each element can be read as a JSONObject by
            // field name.
            JSONArray arr = JSONArray.parseArray(JSON.toJSONString(pageModel.getReturnData()));
            if (arr.size() > 0) {

                // Each map holds value -> first row number seen; duplicates are detected within
                // this upload, not against the database.
                Map<String, String> didMap = new HashMap<>();//平台上传标识号判重
                Map<String, String> factoryNumberMap = new HashMap<>();//出厂编号判重
                Map<String, String> engineNumberMap = new HashMap<>();//发动机编号判重
                Map<String, String> vinMap = new HashMap<>();//车架号判重
                Map<String, String> tidMap = new HashMap<>();//终端唯一识别号判重

                for (int i = 0; i < arr.size(); i++) {
                    JSONObject obj = JSONObject.parseObject(arr.get(i).toString());

                    String did = obj.getString("did");// 平台上传标识号,
                    String factoryNumber = obj.getString("factoryNumber");// 出厂编号,
                    String engineNumber = obj.getString("engineNumber");// 发动机编号,
                    String vin = obj.getString("vin");// 车架号,
                    String terminalSupplier = obj.getString("terminalSupplier");// 终端生产企业,
                    String terminalProductName = obj.getString("terminalProductName");// 终端产品名称,
                    String terminalProductModel = obj.getString("terminalProductModel");// 终端产品型号,
                    String mainframeProductName = obj.getString("mainframeProductName");// 主机产品名称,
                    String mainframeProductModel = obj.getString("mainframeProductModel");// 主机产品型号,
                    String userName = obj.getString("userName");// 用户姓名/合作社法人,
                    String userIdNumber = obj.getString("userIdNumber");// 购机者身份证号,
                    String mobile = obj.getString("mobile");// 购机者手机号,
                    String uscCode = obj.getString("uscCode");// 购机企业统一社会信用代码
                    String address = obj.getString("address");// 地址
                    String tid = obj.getString("tid");// 终端唯一识别号


                    //判断从页面导入文档中所填写的平台上传标识号是否重复
                    if (didMap.get(did) != null) {
                        String MapCount = didMap.get(did);
                        if (!("," + rowNumf1).contains("," + MapCount + ",")) {
                            rowNumf1 += MapCount + ",";
                        }
                        rowNumf1 += count + ",";
                        messagef1 = rowNumf1.substring(0, rowNumf1.length() - 1) + "行:平台上传标识号有重复项<br/>";
                    } else {
                        didMap.put(did, String.valueOf(count));
                    }

                    //判断从页面导入文档中所填写的出厂编号是否重复
                    if (factoryNumberMap.get(factoryNumber) != null) {
                        String MapCount = factoryNumberMap.get(factoryNumber);
                        if (!("," + rowNumf2).contains("," + MapCount + ",")) {
                            rowNumf2 += MapCount + ",";
                        }
                        rowNumf2 += count + ",";
                        messagef2 = rowNumf2.substring(0, rowNumf2.length() - 1) + "行:出厂编号有重复项<br/>";
                    } else {
                        factoryNumberMap.put(factoryNumber, String.valueOf(count));
                    }

                    //判断从页面导入文档中所填写的发动机编号是否重复
                    if (engineNumberMap.get(engineNumber) != null) {
                        String MapCount = engineNumberMap.get(engineNumber);
                        if (!("," + rowNumf3).contains("," + MapCount + ",")) {
                            rowNumf3 += MapCount + ",";
                        }
                        rowNumf3 += count + ",";
                        messagef3 = rowNumf3.substring(0, rowNumf3.length() - 1) + "行:发动机编号有重复项<br/>";
                    } else {
                        engineNumberMap.put(engineNumber, String.valueOf(count));
                    }

                    //判断从页面导入文档中所填写的车架号是否重复
                    if (vinMap.get(vin) != null) {
                        String MapCount = vinMap.get(vin);
                        if (!("," + rowNumf4).contains("," + MapCount + ",")) {
                            rowNumf4 += MapCount + ",";
                        }
                        rowNumf4 += count + ",";
                        messagef4 = rowNumf4.substring(0, rowNumf4.length() - 1) + "行:车架号有重复项<br/>";
                    } else {
                        vinMap.put(vin, String.valueOf(count));
                    }

                    //判断从页面导入文档中所填写的终端唯一识别号是否重复
                    if (tidMap.get(tid) != null) {
                        String MapCount = tidMap.get(tid);
                        if (!("," + rowNumNew1).contains("," + MapCount + ",")) {
                            rowNumNew1 += MapCount + ",";
                        }
                        rowNumNew1 += count + ",";
                        messageNew1 = rowNumNew1.substring(0, rowNumNew1.length() - 1) + "行:终端唯一识别号有重复项<br/>";
                    } else {
                        tidMap.put(tid, String.valueOf(count));
                    }

                    //判断从页面导入文档中所填写的每行数据的终端生产企业是否超长
                    if (terminalSupplier.length() > 64) {
                        rowNumOther1 += count + ",";
                        messageOther1 = rowNumOther1.substring(0, rowNumOther1.length() - 1) + "行:终端生产企业过长<br/>";
                    }

                    //判断从页面导入文档中所填写的每行数据的终端产品名称是否超长
                    if (terminalProductName.length() > 64) {
                        rowNumOther2 += count + ",";
                        messageOther2 = rowNumOther2.substring(0, rowNumOther2.length() - 1) + "行:终端产品名称过长<br/>";
                    }

                    //判断从页面导入文档中所填写的每行数据的终端产品型号是否超长
                    if (terminalProductModel.length() > 64) {
                        rowNumOther3 += count + ",";
                        messageOther3 = rowNumOther3.substring(0, rowNumOther3.length() - 1) + "行:终端产品型号过长<br/>";
                    }
                    //判断从页面导入文档中所填写的每行数据的平台上传标识号是否超长
                    if (did.length() > 32) {
                        rowNumOther4 += count + ",";
                        messageOther4 = rowNumOther4.substring(0, rowNumOther4.length() - 1) + "行:平台上传标识号过长<br/>";
                    }
                    //判断从页面导入文档中所填写的每行数据的主机产品名称是否超长
                    if (mainframeProductName.length() > 64) {
                        rowNumOther5 += count + ",";
                        messageOther5 = rowNumOther5.substring(0, rowNumOther5.length() - 1) + "行:主机产品名称过长<br/>";
                    }
                    //判断从页面导入文档中所填写的每行数据的手机号格式是否正确
                    if (!ReUtil.isMatch(Constant.MOBILE_CHECK, mobile)) {
                        rowNumMobileCheck += count + ",";
                        messageMobileCheck = rowNumMobileCheck.substring(0, rowNumMobileCheck.length() - 1) + "行:手机号不存在<br/>";
                    }

                    //判断从页面导入文档中所填写的每行数据的主机产品型号是否超长
                    if (mainframeProductModel.length() > 64) {
                        rowNumOther6 += count + ",";
                        messageOther6 = rowNumOther6.substring(0, rowNumOther6.length() - 1) + "行:主机产品型号过长<br/>";
                    }
                    //判断从页面导入文档中所填写的每行数据的出厂编号是否超长
                    if (factoryNumber.length() > 64) {
                        rowNumNew3 += count + ",";
                        messageNew3 = rowNumNew3.substring(0, rowNumNew3.length() - 1) + "行:出厂编号过长<br/>";
                    }
                    //判断从页面导入文档中所填写的每行数据的发动机编号是否超长
                    if (engineNumber.length() > 32) {
                        rowNumOther7 += count + ",";
                        messageOther7 = rowNumOther7.substring(0, rowNumOther7.length() - 1) + "行:发动机编号过长<br/>";
                    }
                    //判断从页面导入文档中所填写的每行数据的车架号是否超长
                    if (vin.length() > 32) {
                        rowNumOther8 += count + ",";
                        messageOther8 = rowNumOther8.substring(0, rowNumOther8.length() - 1) + "行:车架号过长<br/>";
                    }
                    //判断从页面导入文档中所填写的每行数据的用户姓名/合作社法人是否超长
                    if (userName.length() > 32) {
                        rowNumOther9 += count + ",";
                        messageOther9 = rowNumOther9.substring(0, rowNumOther9.length() - 1) + "行:用户姓名/合作社法人过长<br/>";
                    }
                    //判断从页面导入文档中所填写的每行数据的购机者身份证号是否超长
                    if (userIdNumber.length() > 32) {
                        rowNumNew4 += count + ",";
                        messageNew4 = rowNumNew4.substring(0, rowNumNew4.length() - 1) + "行:购机者身份证号过长<br/>";
                    }
                    //判断从页面导入文档中所填写的每行数据的手机号是否超长
                    if (mobile.length() > 32) {
                        rowNumOther10 += count + ",";
                        messageOther10 = rowNumOther10.substring(0, rowNumOther10.length() - 1) + "行:手机号过长<br/>";
                    }
                    //判断从页面导入文档中所填写的每行数据的购机企业统一社会信用代码是否超长
                    if (null != uscCode && uscCode.length() > 32) {
                        rowNumOther11 += count + ",";
                        messageOther11 = rowNumOther11.substring(0, rowNumOther11.length() - 1) + "行:统一社会信用代码过长<br/>";
                    }
                    //判断从页面导入文档中所填写的每行数据的地址是否超长
                    if (address.length() > 128) {
                        rowNumOther12 += count + ",";
                        messageOther12 = rowNumOther12.substring(0, rowNumOther12.length() - 1) + "行:地址过长<br/>";
                    }
                    //判断从页面导入文档中所填写的每行数据的终端唯一识别号是否超长
                    if (tid.length() > 128) {
                        rowNumNew2 += count + ",";
                        messageNew2 = rowNumNew2.substring(0, rowNumNew2.length() - 1) + "行:终端唯一识别号过长<br/>";
                    }

                    // message is rebuilt from every fragment after each row, so after the loop it
                    // holds all first-pass errors; any text stops the database checks.
                    message = messagef1 + messagef2 + messagef3 + messagef4 + messageOther1 + messageOther2 + messageOther3 +
                            messageOther4 + messageOther5 + messageOther6 + messageOther7 + messageOther8 + messageOther9 +
                            messageOther10 + messageOther11 + messageOther12 + messageNew1 + messageNew2 + messageNew3 + messageNew4 + messageMobileCheck;
                    count++;
                }
                count = 2;

                // The second pass runs only when the first pass found nothing.
                if (StringUtils.isBlank(message)) {

                    // Loads all the user's mainframe codes once instead of per row. mainCodesMap
                    // keeps the last code per model for the record, while mcodeMap joins all of
                    // them: model M with codes c1 then c2 gives M->c2 and M->"c1&c2".
                    List<Map<String, String>> mainCodes = commonService.batchQueryMainframeInfoCode(userId);
                    HashMap<String, String> mainCodesMap = new HashMap<>();
                    if (CollUtil.isNotEmpty(mainCodes)) {
                        for (Map<String, String> mainCode : mainCodes) {
                            mainCodesMap.put(mainCode.get("productModel"), mainCode.get("code"));
                            //封装前置机的主机数据
                            String mcode = mcodeMap.get(mainCode.get("productModel"));
                            if (StrUtil.isNotBlank(mcode)) {
                                mcode = mcode + "&" + mainCode.get("code");
                            } else {
                                mcode = mainCode.get("code");
                            }
                            mcodeMap.put(mainCode.get("productModel"), mcode);
                        }
                    }

                    // Builds the same two maps for terminal codes.
                    List<Map<String, String>> terminalCodes = commonService.batchQueryFmaloTerminalCode(userId);
                    HashMap<String, String> terminalCodesMap = new HashMap<>();
                    if (CollUtil.isNotEmpty(terminalCodes)) {
                        for (Map<String, String> map : terminalCodes) {
                            terminalCodesMap.put(map.get("productModel"), map.get("code"));

                            //封装前置机的终端元素数据
                            String tcode = tcodeMap.get(map.get("productModel"));
                            if (StrUtil.isNotBlank(tcode)) {
                                tcode = tcode + "&" + map.get("code");
                            } else {
                                tcode = map.get("code");
                            }
                            tcodeMap.put(map.get("productModel"), tcode);

                        }
                    }

                    int totalDataNum = arr.size();
                    // Progress is seeded only when a status JSON for this user already exists. It
                    // is rewritten with status "4", the stored file name and time, and the total
                    // row count.
                    String importFileStatusJsonStr = jedisService.get(Constant.SUBSIDY_IMPORTDATA_FMALOTERMINAL + userId);
                    Map<String, String> importFileStatus = new HashMap<>();
                    if (StringUtils.isNotBlank(importFileStatusJsonStr)) {
                        JSONObject importFileStatusJsonObj = JSONObject.parseObject(importFileStatusJsonStr);

                        importFileStatus.put("importFileName", importFileStatusJsonObj.getString("importFileName"));
                        importFileStatus.put("importFileTime", importFileStatusJsonObj.getString("importFileTime"));
                        importFileStatus.put("importFileStatus", "4");
                        importFileStatus.put("importFileMsg", "后装作业终端信息数据有效性校验进行中");
                        importFileStatus.put("importFileTotalDataNum", String.valueOf(totalDataNum));

                        importFileStatusJsonStr = JSONObject.toJSONString(importFileStatus);
                        jedisService.set(Constant.SUBSIDY_IMPORTDATA_FMALOTERMINAL + userId, importFileStatusJsonStr, 0);
                    }
                    // Each row is checked against the database for did and tid existence and
                    // against the preloaded code maps; errors collect by kind as in the first
                    // pass.
                    for (int i = 0; i < arr.size(); i++) {
                        JSONObject obj = JSONObject.parseObject(arr.get(i).toString());
                        String terminalSupplier = obj.getString("terminalSupplier");// 终端生产企业,
                        String terminalProductName = obj.getString("terminalProductName");// 终端产品名称,
                        String terminalProductModel = obj.getString("terminalProductModel");// 终端产品型号,
                        String did = obj.getString("did");// 平台上传标识号,
                        String mainframeProductName = obj.getString("mainframeProductName");// 主机产品名称,
                        String mainframeProductModel = obj.getString("mainframeProductModel");// 主机产品型号,
                        String factoryNumber = obj.getString("factoryNumber");// 出厂编号,
                        String engineNumber = obj.getString("engineNumber");// 发动机编号,
                        String vin = obj.getString("vin");// 车架号,
                        String userName = obj.getString("userName");// 用户姓名/合作社法人,
                        String userIdNumber = obj.getString("userIdNumber");// 购机者身份证号,
                        String mobile = obj.getString("mobile");// 购机者手机号,
                        String uscCode = obj.getString("uscCode");// 统一社会信用代码
                        String address = obj.getString("address");// 地址
                        String tid = obj.getString("tid");// 终端唯一识别号

                        TbFmaloTerminalInfo tbFmaloTerminalInfo = new TbFmaloTerminalInfo();
                        // An exception in a row's checks is recorded as an error for that row
                        // instead of ending the import.
                        try {

                            //判断平台上传标识号是否存在
                            Boolean isExists = commonService.queryAllTerminalInfoIsExists(did);

                            if (isExists) {
                                rowNum1 += count + ",";
                                message1 = rowNum1.substring(0, rowNum1.length() - 1) + "行:平台上传标识号已存在<br/>";
                            }

                            //set所属企业
                            tbFmaloTerminalInfo.setTerminalSupplier(terminalSupplier);
                            //set所属产品
                            tbFmaloTerminalInfo.setTerminalProductName(terminalProductName);
                            //set所属型号
                            tbFmaloTerminalInfo.setTerminalProductModel(terminalProductModel);

                            //判断是否存在此终端产品
                            String terminalCode = terminalCodesMap.get(terminalProductModel);
                            if (StrUtil.isNotBlank(terminalCode)) {
                                tbFmaloTerminalInfo.setTerminalCode(terminalCode);
                            } else {
                                rowNum2 += count + ",";
                                message2 = rowNum2.substring(0, rowNum2.length() - 1) + "行:没有此终端产品<br/>";
                            }

                            //set平台上传标识号
                            tbFmaloTerminalInfo.setDid(did);

                            //set所属主机产品名称
                            tbFmaloTerminalInfo.setMainframeProductName(mainframeProductName);
                            //set所属主机型号
                            tbFmaloTerminalInfo.setMainframeProductModel(mainframeProductModel);
                            //出厂编号
                            tbFmaloTerminalInfo.setFactoryNumber(factoryNumber);
                            //发动机编号
                            tbFmaloTerminalInfo.setEngineNumber(engineNumber);

                            //判断是否存在此主机产品
                            String mainframeInfoCode = mainCodesMap.get(mainframeProductModel);
                            if (StrUtil.isNotBlank(mainframeInfoCode)) {
                                tbFmaloTerminalInfo.setMainframeCode(mainframeInfoCode);
                            } else {

                                rowNum3 += count + ",";
                                message3 = rowNum3.substring(0, rowNum3.length() - 1) + "行:没有此主机产品<br/>";
                            }

                            tbFmaloTerminalInfo.setVin(vin);
                            tbFmaloTerminalInfo.setUserName(userName);
                            tbFmaloTerminalInfo.setUserIdNumber(userIdNumber);
                            tbFmaloTerminalInfo.setMobile(mobile);
                            tbFmaloTerminalInfo.setUscCode(uscCode);
                            tbFmaloTerminalInfo.setAddress(address);

                            tbFmaloTerminalInfo.setDelFlag((byte) 0);
                            tbFmaloTerminalInfo.setReviewStatus((byte) 0);
                            tbFmaloTerminalInfo.setBatchId("0");
                            //判断终端唯一识别号是否存在
                            isExists = commonService.queryAllTerminalInfoIsExistsByTid(tid);

                            if (isExists) {
                                rowNum4 += count + ",";
                                message4 = rowNum4.substring(0, rowNum4.length() - 1) + "行:终端唯一识别号已存在<br/>";
                            }
                            tbFmaloTerminalInfo.setTid(tid);

                        } catch (Exception e) {
                            e.printStackTrace();
                            rowNum5 += count + ",";
                            message5 = rowNum5.substring(0, rowNum5.length() - 1) + "行:发生异常<br/>";
                        }

                        // Once any row fails, message stays non-blank. Later rows are still
                        // checked and counted, but none are added to the list.
                        message = message1 + message2 + message3 + message4 + message5;
                        if (StringUtils.isBlank(message)) {
                            //生成主键ID
                            String id = UUIDUtil.generate32();

                            tbFmaloTerminalInfo.setId(id);
                            tbFmaloTerminalInfo.setCreateUid(userId);
                            tbFmaloTerminalInfo.setCreateTime(new Date());

                            tbFmaloTerminalInfoList.add(tbFmaloTerminalInfo);
                        }
                        count++;


                        // importFileCurrDataNum is the value returned by jedisService.incy plus 1.
                        // The ratio is current/total*100 with up to two decimals, so 3 of 8 gives
                        // "37.5". If no status was seeded above, the map written holds only these
                        // two entries.
                        Long importFileCurrDataNum = jedisService.incy(Constant.SUBSIDY_IMPORTDATA_FMALOTERMINAL_INCY + userId) + 1L;
                        importFileStatus.put("importFileCurrDataNum", String.valueOf(importFileCurrDataNum));
                        importFileStatus.put("importFileProDataNumRatio", NumberUtil.decimalFormat("#.##", NumberUtil.mul(String.valueOf(NumberUtil.div(String.valueOf(importFileCurrDataNum), String.valueOf(totalDataNum))), "100")));
                        importFileStatusJsonStr = JSONObject.toJSONString(importFileStatus);
                        jedisService.set(Constant.SUBSIDY_IMPORTDATA_FMALOTERMINAL + userId, importFileStatusJsonStr, 0);

                    }
                }
                // The progress counter key is removed after the loops, whether or not validation
                // passed.
                jedisService.delete(Constant.SUBSIDY_IMPORTDATA_FMALOTERMINAL_INCY + userId);
            } else {
                // An upload with no rows sets this message, so nothing is saved.
                message = "本次上传文档数据为空，数据输入不合规则，请检查数据并修复后重新导入！";
            }
            // Loaded for the async save, which receives the user along with the code maps.
            TbTmUser tbTmUser = tbTmUserMapper.selectByPrimaryKey(userId);

            // Requires no message and a record for every row.
            if (StringUtils.isBlank(message) && tbFmaloTerminalInfoList.size() == arr.size()) {

                int threadSum = 32;// 多线程数
                Long inserOrUpdateBegin = System.currentTimeMillis();// System.currentTimeMillis()当前时间毫秒数

                logger.info("tbFmaloTerminalInfo数据更新开始时间:" + inserOrUpdateBegin);
                List<Future<String>> futureList = new ArrayList<>();

                // The thread count is capped at the record count, so each slice has at least one
                // record.
                int listSize = tbFmaloTerminalInfoList.size();
                if (threadSum > listSize) {
                    threadSum = listSize;
                }
                for (int i = 0; i < threadSum; i++) {
                    // Each slice is listSize/threadSum wide and the last takes the remainder. With
                    // 70 records and 32 slices, slices 0-30 get 2 each (records 0-61) and slice 31
                    // gets 8 (62-69). subList returns views of the same list, so that list must
                    // not be structurally changed while the tasks run.
                    int listStart = listSize / threadSum * i;
                    int listEnd = listSize / threadSum * (i + 1);
                    if (i == (threadSum - 1)) {
                        listEnd = listSize;
                    }
                    List<TbFmaloTerminalInfo> subList = tbFmaloTerminalInfoList.subList(listStart, listEnd);
                    futureList.add(asyncSaveService.saveFmaloTerminalInfoData(listSize, subList, tbTmUser, mcodeMap, tcodeMap, i));
                }

                // Waits for each slice in order. A fail-prefixed result, an interrupted or failed
                // get, or a null Future sets the write-failure message, and the remaining slices
                // are still awaited.
                for (Future<String> f : futureList) {
                    if (null != f) {
                        try {
                            String ret = f.get().toString();
                            logger.info("tbFmaloTerminalInfo current thread id=" + Thread.currentThread().getName() + ",result="
                                    + ret);
                            if (ret.startsWith("tbFmaloTerminalInfo fail")) {
                                message = "后装作业终端信息数据写入失败";
                            }
                        } catch (InterruptedException | ExecutionException e) {
                            logger.info("tbFmaloTerminalInfo线程运行异常！");
                            message = "后装作业终端信息数据写入失败";
                        }
                    } else {
                        logger.info("tbFmaloTerminalInfo线程运行异常！");
                        message = "后装作业终端信息数据写入失败";
                    }
                }
                Long inserOrUpdateEnd = System.currentTimeMillis();
                logger.info("tbFmaloTerminalInfo数据更新结束时间:" + inserOrUpdateEnd + "。此次更新数据花费时间为："
                        + (inserOrUpdateEnd - inserOrUpdateBegin));

                // An empty message after the writes becomes the "success" marker checked below.
                message = StringUtils.isBlank(message) ? "success" : message;
            }
        } else {
            // On a failed parse, returnData is read as a list of strings. Commas are stripped from
            // the Utils.listToString result, and the row text is placed after "本次上传文档中第" and
            // followed by pageModel's own message.
            List<String> list = (List<String>) pageModel.getReturnData();
            rowNum = Utils.listToString(list).replaceAll(",", "");
            message = "本次上传文档中第" + rowNum + pageModel.getMessage();
        }

        // Only the exact "success" text gives code "0"; any other message, including a validation
        // listing or the empty-upload text, becomes an error result.
        if (message.equals("success")) {
            result.setCode("0");
            result.setMessage("后装作业终端信息导入成功");
        } else {
            result = errorResult(message);
        }
        return result;
    }

    /**
     * Returns the mapper's list for the given creator unchanged.
     */
    @Override
    public List<TbFmaloTerminalInfo> queryFmaloTerminalInfoByCreateUid(String createUid) throws Exception {
        return tbFmaloTerminalInfoMapper.queryFmaloTerminalInfoByCreateUid(createUid);
    }

    /**
     * Every failure in this class returns through here: code "1", the message and null returnData.
     * The raw ApiResult can be returned from methods typed ApiResult<?>.
     */
    private ApiResult errorResult(String message) {
        ApiResult result = new ApiResult();
        result.setCode("1");
        result.setMessage(message);
        result.setReturnData(null);
        return result;
    }
}
