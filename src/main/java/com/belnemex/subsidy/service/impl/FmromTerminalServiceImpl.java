/*
 * Manages terminal product records through a primary mapper: save creates or updates a record,
 * delete flags rows, two queries return a filtered page or a list of suppliers, and review records
 * the reviewer's decision. When a review approves a record, it derives a code from the current
 * month and a counter kept in Redis. It then writes the record, copies it into a second database
 * through another mapper, and stores the new counter only after both writes succeed. Each public
 * method returns an ApiResult with code "0" on success, or code "1" and a message built by
 * errorResult.
 */
package com.belnemex.subsidy.service.impl;

import cn.hutool.core.collection.CollUtil;

import com.github.miemiedev.mybatis.paginator.domain.PageBounds;
import com.github.miemiedev.mybatis.paginator.domain.PageList;
import com.google.gson.Gson;
import com.belnemex.subsidy.common.Constant;
import com.belnemex.subsidy.common.redis.JedisService;
import com.belnemex.subsidy.common.util.UUIDUtil;
import com.belnemex.subsidy.dao.TbFmromTerminalMapper;
import com.belnemex.subsidy.entity.TbFmromTerminal;
import com.belnemex.subsidy.jzny.dao.JznyTbFmromTerminalMapper;
import com.belnemex.subsidy.request.ApiParams;
import com.belnemex.subsidy.request.FmromTerminalQueryRequest;
import com.belnemex.subsidy.request.FmromTerminalRequest;
import com.belnemex.subsidy.request.ReviewRequest;
import com.belnemex.subsidy.response.ApiResult;
import com.belnemex.subsidy.service.FmromTerminalService;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * @title: 农机远程运维终端service实现
 */
@Service
public class FmromTerminalServiceImpl implements FmromTerminalService {
    /**
     * Holds the digits of the last code issued on approval, under the key Constant.SUBSIDY_CODE_T,
     * so the next approval in the same month can continue the sequence.
     */
    @Autowired
    @Qualifier("jedisService")
    private JedisService jedisService;
    private Gson gson = new Gson();
    @Autowired
    TbFmromTerminalMapper romMapper;
    /**
     * Receives a copy of each approved record. Review deletes any existing row with the same id
     * and then inserts the new one.
     */
    @Autowired
    JznyTbFmromTerminalMapper jznyRomMapper;
    private Logger logger = LoggerFactory.getLogger(FmromTerminalServiceImpl.class);


    /**
     * 保存农机远程运维终端
     *
     * @param rom
     * @param params
     * @return
     */
    @Override
    public ApiResult<?> saveFmromTerminal(FmromTerminalRequest rom, ApiParams params) {
        ApiResult<?> result = new ApiResult<>();
        // The user id comes from the request header. It is both a required field and the creator
        // or updater stamped on the row.
        String userId = params.getHead().getUserId();

        String productName = rom.getProductName();//产品名称
        String productModel = rom.getProductModel();//产品型号
        String supplier = rom.getSupplier();//供应商
        String frontMaterialsUrl = rom.getFrontMaterialsUrl();
        String bdtccMaterialsUrl = rom.getBdtccMaterialsUrl();
        String psMaterialsUrl = rom.getPsMaterialsUrl();
        String psIndexExplain = rom.getPsIndexExplain();
        String priceMaterialsUrl = rom.getPriceMaterialsUrl();
        String ftReportUrl = rom.getFtReportUrl();
        String fmromTerminalId = rom.getFmromTerminalId();//如果此项有值,则为更新,反之

        if (StringUtils.isBlank(userId) || StringUtils.isBlank(productName) || StringUtils.isBlank(productModel) || StringUtils.isBlank(supplier)) {
            return errorResult("请将必填项填写完整");
        }
        // Only a create checks for duplicates. It passes the model and the caller's user id, and
        // any returned row rejects the request before an id is generated.
        if (StringUtils.isBlank(fmromTerminalId)) {//为空时为新增
            Map<String, String> queryMap = new HashMap<>();
            queryMap.put("productModel", productModel);
            queryMap.put("userId", userId);
            List<String> codeList = romMapper.queryFmromTerminalCodeAll(queryMap);
            if (CollUtil.isNotEmpty(codeList)) {
                return errorResult("产品型号已存在");
            }
        }

        try {
            String id = "";
            if (StringUtils.isBlank(fmromTerminalId)) {
                //id生成
                id = UUIDUtil.generate32();
            } else {
                id = fmromTerminalId;
            }


            TbFmromTerminal tbFmromTerminal = new TbFmromTerminal();
            tbFmromTerminal.setProductName(productName);
            tbFmromTerminal.setProductModel(productModel);
            tbFmromTerminal.setSupplier(supplier);
            tbFmromTerminal.setFrontMaterialsUrl(frontMaterialsUrl);
            tbFmromTerminal.setBdtccMaterialsUrl(bdtccMaterialsUrl);
            tbFmromTerminal.setPsMaterialsUrl(psMaterialsUrl);
            tbFmromTerminal.setPsIndexExplain(psIndexExplain);
            tbFmromTerminal.setPriceMaterialsUrl(priceMaterialsUrl);
            tbFmromTerminal.setFtReportUrl(ftReportUrl);
            tbFmromTerminal.setId(id);
            // Both paths reset the delete flag and the review status to 0, so an update also
            // clears a logical delete.
            tbFmromTerminal.setDelFlag((byte) 0);
            tbFmromTerminal.setReviewStatus((byte) 0);

            //将基础信息插入数据库
            int res = 0;
            if (StringUtils.isBlank(fmromTerminalId)) {//为空时为新增
                tbFmromTerminal.setCreateUid(userId);
                tbFmromTerminal.setCreateTime(new Date());
                res = romMapper.insertSelective(tbFmromTerminal);
            } else {
                //更改时应该将审核状态改为待审核
                tbFmromTerminal.setUpdateUid(userId);
                tbFmromTerminal.setUpdateTime(new Date());
                // A result other than 1, such as an id that matches no row, is reported as a save
                // failure.
                res = romMapper.updateByPrimaryKeySelective(tbFmromTerminal);
            }
            if (res != 1) {
                return errorResult("保存农机远程运维终端信息失败");
            }

            result.setCode("0");
            result.setMessage("保存农机远程运维终端信息成功");
            result.setServiceTime(System.currentTimeMillis());
            // On success the affected-row count, which is 1 here, is returned as the data count.
            result.setTotalDataCount(res);
        } catch (Exception e) {
            e.printStackTrace();
            return errorResult("保存农机远程运维终端信息失败");
        }
        return result;
    }

    /**
     * 删除农机远程运维终端
     *
     * @param params
     * @param fmromTerminalIds
     * @return
     */
    @Override
    public ApiResult<?> delFmromTerminal(ApiParams params, String fmromTerminalIds) {
        ApiResult<?> result = new ApiResult<>();
        if ((fmromTerminalIds == null) || StringUtils.isBlank(fmromTerminalIds)) {
            return errorResult("缺少参数");
        }

        try {
            //逻辑删除
            Integer resultInt = romMapper.updateDelByPrimaryKey(fmromTerminalIds.trim().split(","));
            // Any count of 1 or more counts as success, even when fewer rows than the ids given
            // were flagged.
            if (resultInt.intValue() < 1) {
                return errorResult("删除农机远程运维终端失败");
            }

            result.setCode("0");
            result.setMessage("删除农机远程运维终端成功");
            result.setTotalDataCount(resultInt);
        } catch (Exception e) {
            e.printStackTrace();
            return errorResult("删除农机远程运维终端失败");
        }
        return result;
    }

    /**
     * 综合信息查询分页查询
     *
     * @param params
     * @param request
     * @return
     */
    @Override
    public ApiResult<?> queryFmromTerminal(ApiParams params, FmromTerminalQueryRequest request) {
        ApiResult<?> result = new ApiResult<>();
        Integer page = request.getPage();
        Integer pageSize = request.getPageSize();
        //判断查询查询字段是为空
        if (page == null) {
            // A missing page number falls back to 0 and a missing page size to 20 before
            // PageBounds is built.
            page = 0;
        }
        if (pageSize == null) {
            pageSize = 20;
        }

        // Filters the caller leaves out are put into the map as null values, and the mapper query
        // receives them as they are.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("createUid", request.getCreateUid());
        queryMap.put("productName", request.getProductName());
        queryMap.put("productModel", request.getProductModel());
        queryMap.put("reviewStatus", request.getReviewStatus());
        queryMap.put("orderType", request.getOrderType());
        try {
            PageList<Map<String, Object>> fmromTerminalList = romMapper.queryFmromTerminal(queryMap, new PageBounds(page, pageSize));

            result.setCode("0");
            result.setMessage("农机远程运维终端查询分页成功");
            List dataList = new ArrayList<>();
            // Copies the paged result into a plain list so that it can be set as the return data.
            dataList.addAll(Arrays.asList(fmromTerminalList.toArray()));
            result.setReturnData(dataList);
            // The count is the total number of matching rows across all pages, not the number of
            // rows in this page.
            result.setTotalDataCount(fmromTerminalList.getPaginator().getTotalCount());
        } catch (Exception e) {
            e.printStackTrace();
            return errorResult("农机远程运维终端查询分页失败");
        }
        return result;
    }

    /**
     * 农机远程运维终端企业查询
     *
     * @return
     */
    @Override
    public ApiResult<?> queryFmromTerminalEnt() {
        ApiResult<?> result = new ApiResult<>();

        try {
            List<Map<String, String>> res = romMapper.queryFmromTerminalEnt();

            result.setCode("0");
            result.setMessage("农机远程运维终端企业查询成功");
            List dataList = new ArrayList<>();
            dataList.addAll(res);
            result.setReturnData(dataList);
            // Here the count is simply the number of supplier rows returned.
            result.setTotalDataCount(dataList.size());
        } catch (Exception e) {
            e.printStackTrace();
            return errorResult("农机远程运维终端企业查询失败");
        }
        return result;
    }

    /**
     * Synchronized so that two reviews in the same service instance cannot read the same Redis
     * counter and issue the same code.
     */
    @Override
    public synchronized ApiResult<?> reviewFmromTerminal(ReviewRequest request) {
        ApiResult<?> result = new ApiResult<>();

        // A request without a header is still reviewed, and the reviewer id stays null.
        String uid = request.getHead() != null ? request.getHead().getUserId() : null;

        String id = request.getId();

        Byte reviewStatus = request.getReviewStatus();
        String reviewComments = request.getReviewComments();

        if (StringUtils.isBlank(id)
                || null == reviewStatus) {
            return errorResult("请将必填项填写完整");
        }

        // Loads the full row so that both the update and the copy into the second database carry
        // every column.
        TbFmromTerminal tbFmromTerminal = romMapper.selectByPrimaryKey(id);
        if (null == tbFmromTerminal) {
            return errorResult("农机远程运维终端不存在");
        }

        //终端编号: yyyyMM + 5位序号, 当月在redis中的上一个编号基础上加1
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
        String format = sdf.format(new Date());
        // The month-only default is used when Redis is empty or holds a code from another month.
        // For example, a stored value of the current month followed by 00041 becomes the month
        // followed by 00042. After 99999 the addition carries into the month digits.
        String code = format + "00001";
        // The code is computed for every status but is only applied, and later stored, when the
        // status is 1, meaning approved.
        if (reviewStatus == 1) {
            String redisCode = jedisService.get(Constant.SUBSIDY_CODE_T);
            if (null != redisCode && redisCode.substring(0, 6).equals(format)) {
                BigDecimal bigDecimal = new BigDecimal(redisCode);
                bigDecimal = bigDecimal.add(new BigDecimal(1));
                code = bigDecimal.toString();
            }
            // The database code gets a "T" prefix, while Redis keeps only the digits so that
            // BigDecimal can parse them on the next approval.
            tbFmromTerminal.setCode("T" + code);
        }
        tbFmromTerminal.setReviewStatus(reviewStatus);
        tbFmromTerminal.setReviewComments(reviewComments);
        tbFmromTerminal.setReviewTime(new Date());
        tbFmromTerminal.setReviewUid(uid);

        int i = romMapper.updateByPrimaryKeySelective(tbFmromTerminal);

        if (reviewStatus == 1) {
            //通过时,同步写入jzny库
            // 再次审核通过时，替换中间表中已有的同一终端
            jznyRomMapper.deleteByPrimaryKey(id);
            // If the copy is not inserted, the surrounding Spring transaction is marked
            // rollback-only, which requires this call to run inside an active transaction.
            int i1 = jznyRomMapper.insertSelective(tbFmromTerminal);
            if (i1 != 1) {
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                return errorResult("审核农机远程运维终端失败");
            }
        }
        // The primary update is checked only after the copy step, so a failed primary update also
        // rolls back the copy through the same transaction.
        if (i != 1) {
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return errorResult("审核农机远程运维终端失败");
        }
        result.setCode("0");
        result.setMessage("审核农机远程运维终端成功");
        result.setServiceTime(System.currentTimeMillis());
        result.setTotalDataCount(i);
        // Redis is written last, after both database writes have passed their checks, so a failed
        // or rejected review does not use up a sequence number. This write is not part of the
        // database transaction.
        if (reviewStatus == 1 && i == 1) {
            jedisService.set(Constant.SUBSIDY_CODE_T, code, 0);
        }

        return result;
    }

    /**
     * 错误和0值返回
     *
     * @param message
     * @return
     */
    private ApiResult errorResult(String message) {
        // Error results carry code "1", the message and null data. The service time and the data
        // count are left unset.
        ApiResult result = new ApiResult();
        result.setCode("1");
        result.setMessage(message);
        result.setReturnData(null);
        return result;
    }

}
