/*
 * Manages records of automatic-driving terminals fitted to farm machines: single save, soft
 * delete, filtered queries, and bulk import of spreadsheet rows. Every write goes to two mappers,
 * the main one and the jzny one, and if either reports a wrong row count the current Spring
 * transaction is marked rollback-only. After a successful save or delete, a Redis hash on the
 * gateway connection is kept in step: the key is a constant plus the user's code, and each field
 * is a DID. Import validates rows in two passes, writes its progress to Redis under per-user keys,
 * then splits the rows across up to 32 asynchronous save calls and waits on their futures.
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
import com.belnemex.subsidy.dao.TbFmapsTerminalInfoMapper;
import com.belnemex.subsidy.dao.TbFmapsTerminalMapper;
import com.belnemex.subsidy.dao.TbMainframeInfoMapper;
import com.belnemex.subsidy.dao.TbTmUserMapper;
import com.belnemex.subsidy.entity.TbFmapsTerminalInfo;
import com.belnemex.subsidy.entity.TbTmUser;
import com.belnemex.subsidy.jzny.dao.JznyTbFmapsTerminalInfoMapper;
import com.belnemex.subsidy.request.ApiParams;
import com.belnemex.subsidy.request.FmapsTerminalInfoQueryRequest;
import com.belnemex.subsidy.request.FmapsTerminalInfoRequest;
import com.belnemex.subsidy.response.ApiResult;
import com.belnemex.subsidy.service.AsyncSaveService;
import com.belnemex.subsidy.service.CommonService;
import com.belnemex.subsidy.service.FmapsTerminalInfoService;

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
public class FmapsTerminalInfoServiceImpl implements FmapsTerminalInfoService {
	/**
	 * Used only by the import method, to log the timing of the bulk write and the result of each
	 * chunk.
	 */
	private Logger logger = LoggerFactory.getLogger(FmapsTerminalInfoServiceImpl.class);

	@Autowired
	TbFmapsTerminalInfoMapper tbFmapsTerminalInfoMapper;

	@Autowired
	JznyTbFmapsTerminalInfoMapper jznyTbFmapsTerminalInfoMapper;
	
	@Autowired
	CommonService commonService;
	
	@Autowired
	TbTmUserMapper tbTmUserMapper;
	
	/**
	 * Holds the per-user terminal hash that save and delete update; the plain jedisService below
	 * holds import progress.
	 */
	@Autowired
	@Qualifier("gatewayJedisService")
	JedisService gatewayJedisService;
	
	@Autowired
    @Qualifier("jedisService")
	private JedisService jedisService;

	@Autowired
	AsyncSaveService asyncSaveService;

	@Autowired
	private TbMainframeInfoMapper tbMainframeInfoMapper;

	@Autowired
	private TbFmapsTerminalMapper apsMapper;

	/**
	 * 保存终端信息
	 * 
	 * @param apsInfo
	 * @return
	 */
	@Override
	public ApiResult<?> saveFmapsTerminalInfo(FmapsTerminalInfoRequest apsInfo) throws Exception {
		// A blank fmapsTerminalInfoId means insert under a new 32-character id; otherwise the
		// record with that id is updated. Each check returns errorResult at the first failure, so
		// a caller only ever sees one problem per call. The order is required fields, lengths,
		// mobile pattern, ownership, DID duplicate, product lookups, the dual write, then the
		// gateway cache.
		ApiResult<?> result = new ApiResult<>();
		String userId = apsInfo.getHead().getUserId();
		String fmapsTerminalInfoId = apsInfo.getFmapsTerminalInfoId();
		String terminalSupplier = apsInfo.getTerminalSupplier();
		String terminalProductName = apsInfo.getTerminalProductName();
		String terminalProductModel = apsInfo.getTerminalProductModel();
		String did = apsInfo.getDid();
		String tid = apsInfo.getTid();
		String mainframeProductName = apsInfo.getMainframeProductName();
		String mainframeProductModel = apsInfo.getMainframeProductModel();
		String engineNumber = apsInfo.getEngineNumber();
		String vin = apsInfo.getVin();
		String vehicleType = apsInfo.getVehicleType();
		String vehicleBrand = apsInfo.getVehicleBrand();
		String userName = apsInfo.getUserName();
		String mobile = apsInfo.getMobile();
		String uscCode = apsInfo.getUscCode();
		String address = apsInfo.getAddress();
		String invoiceNumber = apsInfo.getInvoiceNumber();
		String invoiceTime = apsInfo.getInvoiceTime();
		Double invoicePrice = apsInfo.getInvoicePrice();
		/** 校验参数信息是否完整 **/
		if (StringUtils.isBlank(userId) || StringUtils.isBlank(terminalSupplier)
				|| StringUtils.isBlank(terminalProductName) || StringUtils.isBlank(terminalProductModel)
				|| StringUtils.isBlank(did) || StringUtils.isBlank(tid) || StringUtils.isBlank(mainframeProductName)
				|| StringUtils.isBlank(engineNumber) || StringUtils.isBlank(vin) || StringUtils.isBlank(vehicleType)
				|| StringUtils.isBlank(vehicleBrand) || StringUtils.isBlank(userName) || StringUtils.isBlank(mobile)
				|| StringUtils.isBlank(uscCode) || StringUtils.isBlank(address) || StringUtils.isBlank(invoiceNumber)
				|| StringUtils.isBlank(invoiceTime) || ObjectUtil.isNull(invoicePrice)
				|| StringUtils.isBlank(mainframeProductModel)) {
			return errorResult("请将必填项填写完整");
		}
		// Length limits are counted in Java chars. A 65-character supplier fails here, while a
		// 64-character one passes.
		if (terminalSupplier.length() > 64) {
			return errorResult("终端生产企业过长");
		}
		if (terminalProductName.length() > 64) {
			return errorResult("终端类别过长");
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
		if (engineNumber.length() > 32) {
			return errorResult("发动机编号过长");
		}
		if (vin.length() > 32) {
			return errorResult("车架号过长");
		}
		if (vehicleType.length() > 128) {
			return errorResult("车辆类型过长");
		}
		if (vehicleBrand.length() > 128) {
			return errorResult("厂牌型号过长");
		}
		if (userName.length() > 32) {
			return errorResult("用户合作社法人姓名过长");
		}
		if (mobile.length() > 32) {
			return errorResult("手机号（在用）过长");
		}
		// ReUtil.isMatch requires the whole mobile string to match Constant.MOBILE_CHECK, not just
		// a part of it.
		if (!ReUtil.isMatch(Constant.MOBILE_CHECK, mobile)) {
			return errorResult(StrUtil.format("{}手机号不存在", mobile));
		}
		if (uscCode.length() > 32) {
			return errorResult("身份证/统一社会信用代码过长");
		}
		if (address.length() > 128) {
			return errorResult("用户地址/合作组织地址过长");
		}
		if (invoiceNumber.length() > 128) {
			return errorResult("销售发票号码过长");
		}
		if (StringUtils.isBlank(userId) || StringUtils.isBlank(terminalSupplier)
				|| StringUtils.isBlank(terminalProductName) || StringUtils.isBlank(terminalProductModel)
				|| StringUtils.isBlank(did) || StringUtils.isBlank(tid) || StringUtils.isBlank(mainframeProductName)
				|| StringUtils.isBlank(engineNumber) || StringUtils.isBlank(vin) || StringUtils.isBlank(vehicleType)
				|| StringUtils.isBlank(vehicleBrand) || StringUtils.isBlank(userName) || StringUtils.isBlank(mobile)
				|| StringUtils.isBlank(uscCode) || StringUtils.isBlank(address) || StringUtils.isBlank(invoiceNumber)
				|| StringUtils.isBlank(invoiceTime) || ObjectUtil.isNull(invoicePrice)
				|| StringUtils.isBlank(mainframeProductModel)) {
			return errorResult("请将必填项填写完整");
		}

        // 判断终端id是否已存在，平台标识号(DID)；修改时只查重与原记录不同的DID
        TbFmapsTerminalInfo old = StringUtils.isBlank(fmapsTerminalInfoId) ? null : tbFmapsTerminalInfoMapper.selectByPrimaryKey(fmapsTerminalInfoId);
        //只能修改自己创建的终端信息
        if (old != null && !userId.equals(old.getCreateUid())) {
            // An ownership mismatch gets the generic save-failure message, so the caller is not
            // told which record owner was found.
            return errorResult("保存农机自动驾驶系统终端信息失败");
        }
        // Short-circuits so that an update keeping its own DID is not reported as a duplicate of
        // itself. If the old DID is "A" and the request DID is "A", no query runs; if the request
        // DID is "B", commonService checks whether "B" exists.
        Boolean isExists = (old == null || !did.equals(old.getDid())) && commonService.queryApsTerminalInfoIsExists(did);
        if (isExists) {
            return errorResult("有重复项");
        }
        // An update reuses the caller's id, so the update call below targets the record loaded as
        // old.
        String id = "";
        if (StringUtils.isBlank(fmapsTerminalInfoId)) {
            id = UUIDUtil.generate32();
        } else {
            id = fmapsTerminalInfoId;
        }
        TbFmapsTerminalInfo tbFmapsTerminalInfo = new TbFmapsTerminalInfo();
        /** 验证主机产品型号是否存在 **/
        String mainframeInfoCode = commonService.queryMainframeInfoCode(userId,mainframeProductModel);
        if (StrUtil.isNotBlank(mainframeInfoCode)) {
            tbFmapsTerminalInfo.setMainframeCode(mainframeInfoCode);
        } else {
            return errorResult("没有此主机产品");
        }
        /** 验证终端产品型号是否存在 **/
        String terminalCode = commonService.queryFmapsTerminalCode(userId,terminalProductModel);
        if (StrUtil.isNotBlank(terminalCode)) {
            tbFmapsTerminalInfo.setTerminalCode(terminalCode);
        } else {
            return errorResult("没有此终端产品");
        }
        // 拼装参数
        tbFmapsTerminalInfo.setTerminalSupplier(terminalSupplier);
        tbFmapsTerminalInfo.setTerminalProductName(terminalProductName);
        tbFmapsTerminalInfo.setTerminalProductModel(terminalProductModel);
        tbFmapsTerminalInfo.setDid(did);
        tbFmapsTerminalInfo.setTid(tid);
        tbFmapsTerminalInfo.setMainframeProductName(mainframeProductName);
        tbFmapsTerminalInfo.setMainframeProductModel(mainframeProductModel);
        tbFmapsTerminalInfo.setEngineNumber(engineNumber);
        tbFmapsTerminalInfo.setVin(vin);
        tbFmapsTerminalInfo.setVehicleType(vehicleType);
        tbFmapsTerminalInfo.setVehicleBrand(vehicleBrand);
        tbFmapsTerminalInfo.setUserName(userName);
        tbFmapsTerminalInfo.setMobile(mobile);
        tbFmapsTerminalInfo.setUscCode(uscCode);
        tbFmapsTerminalInfo.setAddress(address);
        tbFmapsTerminalInfo.setInvoiceNumber(invoiceNumber);
        tbFmapsTerminalInfo.setInvoicePrice(invoicePrice);
        tbFmapsTerminalInfo.setInvoiceTime(invoiceTime);
        tbFmapsTerminalInfo.setId(id);
        // Any save, including an edit, resets review status to 0 and batch to "0". Status 0 is one
        // of the two states in which delFlag-based deletion is allowed.
        tbFmapsTerminalInfo.setDelFlag((byte) 0);
        tbFmapsTerminalInfo.setReviewStatus((byte) 0);
        tbFmapsTerminalInfo.setBatchId("0");
        int res = 0;
		int i = 0;
        // Create fields are set only on insert and update fields only on update. Selective update
        // leaves the create fields in the table unchanged.
        if (StringUtils.isBlank(fmapsTerminalInfoId)) {
            tbFmapsTerminalInfo.setCreateUid(userId);
			tbFmapsTerminalInfo.setCreateTime(new Date());
			res = tbFmapsTerminalInfoMapper.insertSelective(tbFmapsTerminalInfo);
			i = jznyTbFmapsTerminalInfoMapper.insertSelective(tbFmapsTerminalInfo);
        } else {
            tbFmapsTerminalInfo.setUpdateUid(userId);
			tbFmapsTerminalInfo.setUpdateTime(new Date());
			res = tbFmapsTerminalInfoMapper.updateByPrimaryKeySelective(tbFmapsTerminalInfo);
			i = jznyTbFmapsTerminalInfoMapper.updateByPrimaryKeySelective(tbFmapsTerminalInfo);
        }
		// Both tables must report exactly one affected row. Otherwise the surrounding Spring
		// transaction is marked rollback-only, so the write that did succeed is undone as well,
		// and an error result is returned instead of throwing.
		// TransactionAspectSupport.currentTransactionStatus throws if no transaction is active, so
		// this method must run inside one.
		if (res != 1 || i != 1) {
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			return errorResult("保存农机自动驾驶系统终端信息失败");
		} 
		
		// Joins every mainframe code the user has for this model with "&". For codes M1 and M2 the
		// buffer becomes "M1&M2&", and the substring below trims it to "M1&M2".
		StringBuffer mainframeInfoCodeBf = new StringBuffer();
		Map<String, String> queryMap = new HashMap<>();
        queryMap.put("productModel",mainframeProductModel);
        queryMap.put("userId",userId);
		List<String> codeList = tbMainframeInfoMapper.queryMainframeInfoCode(queryMap);
		if (CollUtil.isNotEmpty(codeList)) {
			for (String code : codeList) {
				mainframeInfoCodeBf.append(code);
				mainframeInfoCodeBf.append("&");
			}
		}
		mainframeInfoCode = mainframeInfoCodeBf.toString();
		mainframeInfoCode = mainframeInfoCode.substring(0,mainframeInfoCode.length() - 1);
		
		// Builds the same "&"-joined list for the terminal model, trimmed the same way.
		StringBuffer terminalCodeBf = new StringBuffer();
		queryMap = new HashMap<>();
        queryMap.put("productModel",terminalProductModel);
        queryMap.put("userId",userId);
       codeList = apsMapper.queryFmapsTerminalCode(queryMap);
		if (CollUtil.isNotEmpty(codeList)) {
			for (String code : codeList) {
				terminalCodeBf.append(code);
				terminalCodeBf.append("&");
			}
		}
		terminalCode = terminalCodeBf.toString();
		terminalCode = terminalCode.substring(0,terminalCode.length() - 1);
		
		/** 写入网关缓存 **/
		TbTmUser tbTmUser = tbTmUserMapper.selectByPrimaryKey(userId);
		String code = tbTmUser.getCode();
		if (StrUtil.isNotEmpty(code)) {
			String value = mainframeInfoCode + "," + Constant.GATEWAY_TERMINAL_TYPE_APS + "," + terminalCode;
			gatewayJedisService.hset(Constant.GATEWAY_TERMINALLIST + code, did, value);
		}
        result.setCode("0");
        result.setMessage("保存农机自动驾驶系统终端信息成功");
        result.setServiceTime(System.currentTimeMillis());
        // The total count carries the main mapper's affected-row count, which is 1 on success.
        result.setTotalDataCount(res);
        return result;
    }

	/**
	 * 删除终端信息
	 * 
	 * @param params
	 * @param fmapsTerminalInfoIds
	 * @return
	 */
	@Override
	public ApiResult<?> delFmapsTerminalInfo(ApiParams params, String fmapsTerminalInfoIds) {
		// Takes a comma-separated id list. Ids with no row in the jzny table are skipped silently.
		// A record is eligible only if its review status is 0 or 2 and its creator is the caller;
		// all others are left out without an error.
		ApiResult<?> result = new ApiResult<>();
		if(StrUtil.isBlank(fmapsTerminalInfoIds)){
			return errorResult("缺少参数");
		}
		
		// trim applies to the whole string only, so "a, b" yields the ids "a" and " b", the second
		// with a leading space.
		List<String> ids = Arrays.asList(fmapsTerminalInfoIds.trim().split(","));
		List<String> delIds = new ArrayList<>();
		List<String> dids = new ArrayList<>();
		for(String id:ids){
			TbFmapsTerminalInfo apsInfo = jznyTbFmapsTerminalInfoMapper.selectByPrimaryKey(id);
			if (apsInfo == null) {
				continue;
			}
			Byte reviewStatus = apsInfo.getReviewStatus();
			if(ObjectUtil.isNotNull(reviewStatus) && (reviewStatus.equals((byte) 0)
					|| reviewStatus.equals((byte) 2)) && params.getHead().getUserId().equals(apsInfo.getCreateUid())){
				delIds.add(id);
				dids.add(apsInfo.getDid());
			}
		}
		// When nothing is eligible, the response still uses code "0" with a zero count rather than
		// an errorResult.
		if(delIds.size() == 0){
			result.setCode("0");
	        result.setMessage("终端审核中不允许删除");
	        result.setTotalDataCount(0);
	        return result;
		}
		
		String[] terminalInfoIds = new String[delIds.size()];
		terminalInfoIds = delIds.toArray(terminalInfoIds);
		// Soft-deletes the eligible ids in both tables. The check is only that each updated at
		// least one row, not that each updated all of them, before the transaction is marked
		// rollback-only.
		Integer resultInt = tbFmapsTerminalInfoMapper.updateDelByPrimaryKey(terminalInfoIds);
		Integer jzny = jznyTbFmapsTerminalInfoMapper.updateDelByPrimaryKey(terminalInfoIds);
		if (resultInt < 1 || jzny < 1) {
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			return errorResult("删除农机自动驾驶系统终端信息失败");
		}
		
		/** 从网关缓存删除 **/
		TbTmUser tbTmUser = tbTmUserMapper.selectByPrimaryKey(params.getHead().getUserId());
		String code = tbTmUser.getCode();
		if (StrUtil.isNotEmpty(code)) {
			for (int i = 0; i < terminalInfoIds.length; i++) {
				TbFmapsTerminalInfo tbFmapsTerminalInfo = tbFmapsTerminalInfoMapper.selectByPrimaryKey(terminalInfoIds[i]);
				gatewayJedisService.hdel(Constant.GATEWAY_TERMINALLIST + code, tbFmapsTerminalInfo.getDid());
			}
		}
		
        result.setCode("0");
        result.setTotalDataCount(resultInt);
        // A partial delete names the DIDs that were removed. For ids "a,b,c" with two eligible,
        // the message lists those two DIDs and says the rest are under review.
        if(delIds.size() != ids.size()){
        	result.setMessage("终端‘"+CollUtil.join(dids, ",")+"’删除成功，其他终端审核中不允许删除");
        }else{
        	result.setMessage("删除农机自动驾驶系统终端信息成功");
        }
        return result;
	}

	/**
	 * 查询终端信息(分页)
	 * 
	 * @param request
	 * @return
	 */
	@Override
	public ApiResult<?> queryFmapsTerminalInfo(FmapsTerminalInfoQueryRequest request) {
		// page defaults to 0 and pageSize to 20 before they are handed to PageBounds. Filters that
		// are null are still put in the map and passed to the mapper.
		ApiResult<?> result = new ApiResult<>();
		Integer page = request.getPage();
		Integer pageSize = request.getPageSize();
		if(page == null){
			page = 0;
		}
		if(pageSize == null){
			pageSize = 20;
		}
		Map<String, String> queryMap = new HashMap<>();
		queryMap.put("createUid", request.getCreateUid());
		String reviewBatchId = request.getReviewBatchId();
		queryMap.put("reviewBatchId", request.getReviewBatchId());
		queryMap.put("orderType", request.getOrderType());
		queryMap.put("terminalSupplier", request.getTerminalSupplier());
		queryMap.put("terminalProductName", request.getTerminalProductName());
		queryMap.put("reviewStatus", request.getReviewStatus());
		queryMap.put("didCode", request.getDidCode());
		// A reviewBatchId of "-1" is not a real batch filter. It is replaced by filterPass "true"
		// and the batch key is removed.
		if(StrUtil.isNotEmpty(reviewBatchId) && reviewBatchId.equals("-1")){
			queryMap.put("filterPass", "true");
			queryMap.remove("reviewBatchId");
		}
		
        PageList<Map<String, Object>> fmapsTerminalInfoList = tbFmapsTerminalInfoMapper
                .queryFmapsTerminalInfo(queryMap,new PageBounds(page, pageSize));
        result.setCode("0");
        result.setMessage("农机自动驾驶系统终端信息查询分页成功");
        List dataList =new ArrayList<>();
        // Copies the page into a plain ArrayList. The total count comes from the paginator, so it
        // is the number of matching rows, not the size of this page.
        dataList.addAll(Arrays.asList(fmapsTerminalInfoList.toArray()));
        result.setReturnData(dataList);
        result.setTotalDataCount(fmapsTerminalInfoList.getPaginator().getTotalCount());
        return result;
	}
	
	/**
	 * 查询终端信息(不分页)
	 * 
	 * @return List<Map<String,Object>>
	 */
	@Override
	public List<Map<String, Object>> queryFmapsTerminalInfo4admin(FmapsTerminalInfoQueryRequest request) {
		// Builds the same filter map as the paged query, including the "-1" rule, but returns
		// every matching row. Both methods should be kept in sync.
		Map<String, String> queryMap = new HashMap<>();
		queryMap.put("createUid", request.getCreateUid());
		String reviewBatchId = request.getReviewBatchId();
		queryMap.put("reviewBatchId", request.getReviewBatchId());
		queryMap.put("orderType", request.getOrderType());
		queryMap.put("terminalSupplier", request.getTerminalSupplier());
		queryMap.put("terminalProductName", request.getTerminalProductName());
		queryMap.put("reviewStatus", request.getReviewStatus());
		queryMap.put("didCode", request.getDidCode());
		if(StrUtil.isNotEmpty(reviewBatchId) && reviewBatchId.equals("-1")){
			queryMap.put("filterPass", "true");
			queryMap.remove("reviewBatchId");
		}
		
        List<Map<String, Object>> fmapsTerminalInfoList = tbFmapsTerminalInfoMapper.queryFmapsTerminalInfo4admin(queryMap);
        return fmapsTerminalInfoList;
	}

	/**
	 * 查询企业
	 * 
	 * @return
	 */
	@Override
	public ApiResult<?> queryFmapsTerminalInfoEnt() {
		ApiResult<?> result = new ApiResult<>();
        List<Map<String, String>> res = tbFmapsTerminalInfoMapper.queryFmapsTerminalInfoEnt();
        result.setCode("0");
        result.setMessage("农机自动驾驶系统企业终端信息查询成功");
        List dataList =new ArrayList<>();
        dataList.addAll(res);
        result.setReturnData(dataList);
        result.setTotalDataCount(dataList.size());
        return result;
	}

	@Override
	public ApiResult<?> queryFmapsTerminalInfoBatchEnt(String batchId) {
		ApiResult<?> result = new ApiResult<>();
		// batchId is passed to the mapper unchanged, with no blank check.
		List<Map<String, String>> res = tbFmapsTerminalInfoMapper.queryFmapsTerminalInfoBatchEnt(batchId);
		result.setCode("0");
		result.setMessage("企业查询查询成功");
		List dataList =new ArrayList<>();
		dataList.addAll(res);
		result.setReturnData(dataList);
		result.setTotalDataCount(dataList.size());
		return result;
	}

	/**
	 * 导入终端信息
	 * 
	 * @param request
	 * @param pageModel
	 * @return
	 */
	@Override
	@SuppressWarnings("unchecked")
	public ApiResult<?> importFmapsTerminalInfo(ApiParams request, ApiResult<?> pageModel) throws Exception {
		// pageModel holds the parsed upload. When its code equals Constant.MESSAGE_SUCCESS,
		// returnData is the row array; otherwise returnData is a list of row numbers and its
		// message describes a parse error. Only the literal "success" in message leads to a
		// success result.
		ApiResult<?> result = new ApiResult<>();
		// Each check pairs a rowNum accumulator such as "3,5," with a message rebuilt from it
		// minus the trailing comma. The latest message for a check therefore lists every row that
		// failed it.
		String message = "";
		// 验证上传数据重复
		String messagef1 = "";
		String messagef2 = "";
		String messagef3 = "";
		// 与平台现存数据及产品信息校验
		String message1 = "";
		String message2 = "";
		String message3 = "";
		String message4 = "";
		String message5 = "";
		String rowNum = "";
		String rowNumf1 = "";
		String rowNumf2 = "";
		String rowNumf3 = "";
		String rowNum1 = "";
		String rowNum2 = "";
		String rowNum3 = "";
		String rowNum4 = "";
		String rowNum5 = "";
		// 字符过长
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
		String rowNumNew5 = "";
		String messageNew1 = "";
		String messageNew2 = "";
		String messageNew3 = "";
		String messageNew4 = "";
		String messageNew5 = "";
		String rowNumMobileCheck = "";
		String messageMobileCheck = "";
		Map<String, String> mcodeMap = new HashMap<>();
		Map<String, String> tcodeMap = new HashMap<>();
		// Row numbers in messages start at 2 for the first array element and rise by one per
		// element.
		int count = 2;
		List<TbFmapsTerminalInfo> tbFmapsTerminalInfoList = new ArrayList<>();
		if (pageModel.getCode().equals(Constant.MESSAGE_SUCCESS)) {
			String userId = request.getHead().getUserId();
			JSONArray arr = JSONArray.parseArray(JSON.toJSONString(pageModel.getReturnData()));
			if (arr.size() > 0) {
				// 记录各字段值首次出现的行号
				Map<String, String> didMap = new HashMap<>();
				Map<String, String> engineNumberMap = new HashMap<>();
				Map<String, String> vinMap = new HashMap<>();
				Map<String, String> tidMap = new HashMap<>();
				for (int i = 0; i < arr.size(); i++) {
					JSONObject obj = JSONObject.parseObject(arr.get(i).toString());
					String did = obj.getString("did");
					String engineNumber = obj.getString("engineNumber");
					String vin = obj.getString("vin");
					String terminalSupplier = obj.getString("terminalSupplier");
					String terminalProductName = obj.getString("terminalProductName");
					String terminalProductModel = obj.getString("terminalProductModel");
					String mainframeProductName = obj.getString("mainframeProductName");
					String mainframeProductModel = obj.getString("mainframeProductModel");
					String userName = obj.getString("userName");
					String mobile = obj.getString("mobile");
					String uscCode = obj.getString("uscCode");
					String address = obj.getString("address");
					String tid = obj.getString("tid");
					String vehicleType = obj.getString("vehicleType");
					String vehicleBrand = obj.getString("vehicleBrand");
					String invoiceNumber = obj.getString("invoiceNumber");
					// 上传数据重复校验start
					if (didMap.get(did) != null) {
						String MapCount = didMap.get(did);
						if (!("," + rowNumf1).contains("," + MapCount + ",")) {
							rowNumf1 = rowNumf1 + MapCount + ",";
						}
						rowNumf1 = rowNumf1 + count + ",";
						messagef1 = rowNumf1.substring(0, rowNumf1.length() - 1) + "行:平台上传标识号有重复项<br/>";
					} else {
						didMap.put(did, String.valueOf(count));
					}
					if (engineNumberMap.get(engineNumber) != null) {
						String MapCount = engineNumberMap.get(engineNumber);
						if (!("," + rowNumf2).contains("," + MapCount + ",")) {
							rowNumf2 = rowNumf2 + MapCount + ",";
						}
						rowNumf2 = rowNumf2 + count + ",";
						messagef2 = rowNumf2.substring(0, rowNumf2.length() - 1) + "行:发动机编号有重复项<br/>";
					} else {
						engineNumberMap.put(engineNumber, String.valueOf(count));
					}
					if (vinMap.get(vin) != null) {
						String MapCount = vinMap.get(vin);
						if (!("," + rowNumf3).contains("," + MapCount + ",")) {
							rowNumf3 = rowNumf3 + MapCount + ",";
						}
						rowNumf3 = rowNumf3 + count + ",";
						messagef3 = rowNumf3.substring(0, rowNumf3.length() - 1) + "行:车架号有重复项<br/>";
					} else {
						vinMap.put(vin, String.valueOf(count));
					}
					if (tidMap.get(tid) != null) {
						String MapCount = tidMap.get(tid);
						if (!("," + rowNumNew1).contains("," + MapCount + ",")) {
							rowNumNew1 = rowNumNew1 + MapCount + ",";
						}
						rowNumNew1 = rowNumNew1 + count + ",";
						messageNew1 = rowNumNew1.substring(0, rowNumNew1.length() - 1) + "行:终端唯一识别号有重复项<br/>";
					} else {
						tidMap.put(tid, String.valueOf(count));
					}
					// 上传数据重复校验end
					// 字符过长校验start
					if (terminalSupplier.length() > 64) {
						rowNumOther1 = rowNumOther1 + count + ",";
						messageOther1 = rowNumOther1.substring(0, rowNumOther1.length() - 1) + "行:终端生产企业过长<br/>";
					}
					if (terminalProductName.length() > 64) {
						rowNumOther2 = rowNumOther2 + count + ",";
						messageOther2 = rowNumOther2.substring(0, rowNumOther2.length() - 1) + "行:终端类别过长<br/>";
					}
					if (terminalProductModel.length() > 64) {
						rowNumOther3 = rowNumOther3 + count + ",";
						messageOther3 = rowNumOther3.substring(0, rowNumOther3.length() - 1) + "行:终端产品型号过长<br/>";
					}
					if (did.length() > 32) {
						rowNumOther4 = rowNumOther4 + count + ",";
						messageOther4 = rowNumOther4.substring(0, rowNumOther4.length() - 1) + "行:平台上传标识号过长<br/>";
					}
					if (mainframeProductName.length() > 64) {
						rowNumOther5 = rowNumOther5 + count + ",";
						messageOther5 = rowNumOther5.substring(0, rowNumOther5.length() - 1) + "行:主机产品名称过长<br/>";
					}
					if (mainframeProductModel.length() > 64) {
						rowNumOther6 = rowNumOther6 + count + ",";
						messageOther6 = rowNumOther6.substring(0, rowNumOther6.length() - 1) + "行:主机产品型号过长<br/>";
					}
					if (engineNumber.length() > 32) {
						rowNumOther7 = rowNumOther7 + count + ",";
						messageOther7 = rowNumOther7.substring(0, rowNumOther7.length() - 1) + "行:发动机编号过长<br/>";
					}
					if (vin.length() > 32) {
						rowNumOther8 = rowNumOther8 + count + ",";
						messageOther8 = rowNumOther8.substring(0, rowNumOther8.length() - 1) + "行:车架号过长<br/>";
					}
					if (userName.length() > 32) {
						rowNumOther9 = rowNumOther9 + count + ",";
						messageOther9 = rowNumOther9.substring(0, rowNumOther9.length() - 1)
								+ "行:用户合作社法人姓名过长<br/>";
					}
					if (mobile.length() > 32) {
						rowNumOther10 = rowNumOther10 + count + ",";
						messageOther10 = rowNumOther10.substring(0, rowNumOther10.length() - 1) + "行:手机号（在用）过长<br/>";
					}
					// The same full-string mobile pattern as the single save. Each failing row is
					// listed once.
					if (!ReUtil.isMatch(Constant.MOBILE_CHECK, mobile)) {
						rowNumMobileCheck = rowNumMobileCheck + count + ",";
						messageMobileCheck = rowNumMobileCheck.substring(0, rowNumMobileCheck.length() - 1)
								+ "行:手机号不存在<br/>";
					}
					if (uscCode.length() > 32) {
						rowNumOther11 = rowNumOther11 + count + ",";
						messageOther11 = rowNumOther11.substring(0, rowNumOther11.length() - 1)
								+ "行:身份证/统一社会信用代码过长<br/>";
					}
					if (address.length() > 128) {
						rowNumOther12 = rowNumOther12 + count + ",";
						messageOther12 = rowNumOther12.substring(0, rowNumOther12.length() - 1)
								+ "行:用户地址/合作组织地址过长<br/>";
					}
					if (tid.length() > 128) {
						rowNumNew2 = rowNumNew2 + count + ",";
						messageNew2 = rowNumNew2.substring(0, rowNumNew2.length() - 1) + "行:终端唯一识别号过长<br/>";
					}
					if (vehicleType.length() > 128) {
						rowNumNew3 = rowNumNew3 + count + ",";
						messageNew3 = rowNumNew3.substring(0, rowNumNew3.length() - 1) + "行:车辆类型过长<br/>";
					}
					if (vehicleBrand.length() > 128) {
						rowNumNew4 = rowNumNew4 + count + ",";
						messageNew4 = rowNumNew4.substring(0, rowNumNew4.length() - 1) + "行:厂牌型号过长<br/>";
					}
					if (invoiceNumber.length() > 128) {
						rowNumNew5 = rowNumNew5 + count + ",";
						messageNew5 = rowNumNew5.substring(0, rowNumNew5.length() - 1) + "行:销售发票号码过长<br/>";
					}

					// The combined message is rebuilt after every row. If it is non-blank after
					// the loop, the second pass is skipped entirely and nothing is saved.
					message = messagef1 + messagef2 + messagef3
							+ messageOther1 + messageOther2 + messageOther3 + messageOther4 + messageOther5
							+ messageOther6 + messageOther7 + messageOther8 + messageOther9 + messageOther10
							+ messageOther11 + messageOther12 + messageNew1 + messageNew2 + messageNew3
							+ messageNew4 + messageNew5 + messageMobileCheck;
					// 字符过长校验end
					count = count + 1;
				}
				// Resets the counter so that row numbers in the second pass line up with those in
				// the first.
				count = 2;
				if (StringUtils.isBlank(message)) {
					/** 批量获取主机产品信息 **/
                    List<Map<String,String>> mainCodes = commonService.batchQueryMainframeInfoCode(userId);
					HashMap<String, String> mainCodesMap = new HashMap<>();
					if (CollUtil.isNotEmpty(mainCodes)) {
						for (Map<String,String> mainCode : mainCodes) {
							mainCodesMap.put(mainCode.get("productModel"), mainCode.get("code"));
							String mcode = mcodeMap.get(mainCode.get("productModel"));
	                        if(StrUtil.isNotBlank(mcode)) {
	                            mcode = mcode + "&" + mainCode.get("code");
	                        } else {
	                            mcode = mainCode.get("code");
	                        }
	                        mcodeMap.put(mainCode.get("productModel"), mcode);
						}
					}
					/** 批量获取终端产品信息 **/
					List<Map<String,String>> terminalCodes = commonService.batchQueryFmapsTerminalCode(userId);
					HashMap<String, String> terminalCodesMap = new HashMap<>();
					if (CollUtil.isNotEmpty(terminalCodes)) {
						for (Map<String,String> map : terminalCodes) {
							terminalCodesMap.put(map.get("productModel"), map.get("code"));
							String tcode = tcodeMap.get(map.get("productModel"));
							if (StrUtil.isNotBlank(tcode)) {
								tcode = tcode + "&" + map.get("code");
							} else {
								tcode = map.get("code");
							}
							tcodeMap.put(map.get("productModel"), tcode);
						}
					}

					/*********** 终端信息导入结果缓存 start **************/
					int totalDataNum = arr.size();
					// Progress is updated only if a status JSON already exists under this user's
					// key. The existing file name and time are kept, status becomes "4", and the
					// row total is recorded.
					String importFileStatusJsonStr = jedisService.get(Constant.SUBSIDY_IMPORTDATA_FMAPSTERMINAL + userId);
					Map<String, String> importFileStatus = new HashMap<String, String>();
					if (StringUtils.isNotBlank(importFileStatusJsonStr)) {
						JSONObject importFileStatusJsonObj = JSONObject.parseObject(importFileStatusJsonStr);
						importFileStatus.put("importFileName", importFileStatusJsonObj.getString("importFileName"));
						importFileStatus.put("importFileTime", importFileStatusJsonObj.getString("importFileTime"));
						importFileStatus.put("importFileStatus", "4");
						importFileStatus.put("importFileMsg", "农机自动驾驶系统终端信息数据有效性校验进行中");
						importFileStatus.put("importFileTotalDataNum", String.valueOf(totalDataNum));
						importFileStatusJsonStr = JSONObject.toJSONString(importFileStatus);
						jedisService.set(Constant.SUBSIDY_IMPORTDATA_FMAPSTERMINAL + userId, importFileStatusJsonStr, 0);
					}
					/*********** 终端信息导入结果缓存 end **************/
					
					for (int i = 0; i < arr.size(); i++) {
						JSONObject obj = JSONObject.parseObject(arr.get(i).toString());

						String terminalSupplier = obj.getString("terminalSupplier");
						String terminalProductName = obj.getString("terminalProductName");
						String terminalProductModel = obj.getString("terminalProductModel");
						String did = obj.getString("did");
						String mainframeProductName = obj.getString("mainframeProductName");
						String mainframeProductModel = obj.getString("mainframeProductModel");
						String engineNumber = obj.getString("engineNumber");
						String vin = obj.getString("vin");
						String userName = obj.getString("userName");
						String mobile = obj.getString("mobile");
						String uscCode = obj.getString("uscCode");
						String address = obj.getString("address");
						String tid = obj.getString("tid");
						String vehicleType = obj.getString("vehicleType");
						String vehicleBrand = obj.getString("vehicleBrand");
						String invoiceNumber = obj.getString("invoiceNumber");
						String invoiceTime = obj.getString("invoiceTime");
						String invoicePrice = obj.getString("invoicePrice");
                        TbFmapsTerminalInfo tbFmapsTerminalInfo = new TbFmapsTerminalInfo();
						try {
							// 判断数据库中现存的平台上传标识号重复
                            Boolean isExists = commonService.queryApsTerminalInfoIsExists(did);
                            if (isExists) {
								rowNum1 = rowNum1 + count + ",";
								message1 = rowNum1.substring(0, rowNum1.length() - 1)
										+ "行:平台上传标识号与平台中现存的平台上传标识号有重复项<br/>";
							}
                            tbFmapsTerminalInfo.setTerminalSupplier(terminalSupplier);
                            tbFmapsTerminalInfo.setTerminalProductName(terminalProductName);
                            tbFmapsTerminalInfo.setTerminalProductModel(terminalProductModel);
                            /** 验证终端产品型号是否存在 **/
                            String terminalCode = terminalCodesMap.get(terminalProductModel);
                            if (StrUtil.isNotBlank(terminalCode)) {
                                tbFmapsTerminalInfo.setTerminalCode(terminalCode);
                            } else {
								rowNum2 = rowNum2 + count + ",";
								message2 = rowNum2.substring(0, rowNum2.length() - 1) + "行:没有此终端产品<br/>";
                            }
                            tbFmapsTerminalInfo.setDid(did);
                            tbFmapsTerminalInfo.setMainframeProductName(mainframeProductName);
                            tbFmapsTerminalInfo.setMainframeProductModel(mainframeProductModel);
                            tbFmapsTerminalInfo.setEngineNumber(engineNumber);
                            /** 验证主机产品型号是否存在 **/
                            String mainframeInfoCode = mainCodesMap.get(mainframeProductModel);
                            if (StrUtil.isNotBlank(mainframeInfoCode)) {
                                tbFmapsTerminalInfo.setMainframeCode(mainframeInfoCode);
                            } else {
								rowNum3 = rowNum3 + count + ",";
								message3 = rowNum3.substring(0, rowNum3.length() - 1) + "行:没有此主机产品<br/>";
                            }
                            tbFmapsTerminalInfo.setVin(vin);
                            tbFmapsTerminalInfo.setUserName(userName);
                            tbFmapsTerminalInfo.setMobile(mobile);
                            tbFmapsTerminalInfo.setUscCode(uscCode);
                            tbFmapsTerminalInfo.setAddress(address);
                            tbFmapsTerminalInfo.setDelFlag((byte) 0);
                            tbFmapsTerminalInfo.setReviewStatus((byte) 0);
                            tbFmapsTerminalInfo.setBatchId("0");
                            // 终端唯一识别号
                            isExists = commonService.queryApsTerminalInfoIsExistsByTid(tid);
                            if (isExists) {
                                rowNum4 = rowNum4 + count + ",";
                                message4 = rowNum4.substring(0, rowNum4.length() - 1) + "行:终端唯一识别号与平台中现存的终端唯一识别号有重复项<br/>";
                            }
                            tbFmapsTerminalInfo.setTid(tid);
                            tbFmapsTerminalInfo.setVehicleType(vehicleType);
                            tbFmapsTerminalInfo.setVehicleBrand(vehicleBrand);
                            tbFmapsTerminalInfo.setInvoiceNumber(invoiceNumber);
                            tbFmapsTerminalInfo.setInvoiceTime(invoiceTime);
                            tbFmapsTerminalInfo.setInvoicePrice(Double.valueOf(invoicePrice));
						} catch (Exception e) {
							e.printStackTrace();
							rowNum5 = rowNum5 + count + ",";
							message5 = rowNum5.substring(0, rowNum5.length() - 1) + "行:发生异常<br/>";
						}
						// The message combines the second-pass results so far. Once any row fails,
						// later rows stay out of the list as well, and the size check further down
						// then blocks the save.
						message = message1 + message2 + message3 + message4 + message5;
						if (StringUtils.isBlank(message)) {
                            String id = UUIDUtil.generate32();
                            tbFmapsTerminalInfo.setId(id);
                            tbFmapsTerminalInfo.setCreateUid(userId);
							tbFmapsTerminalInfo.setCreateTime(new Date());
							tbFmapsTerminalInfoList.add(tbFmapsTerminalInfo);
						}
						count = count + 1;

						/*********** 终端信息导入结果缓存 start **************/
						Long importFileCurrDataNum = jedisService.incy(Constant.SUBSIDY_IMPORTDATA_FMAPSTERMINAL_INCY + userId) + 1L;
						importFileStatus.put("importFileCurrDataNum", String.valueOf(importFileCurrDataNum));
						importFileStatus.put("importFileProDataNumRatio",
								NumberUtil.decimalFormat("#.##", NumberUtil.mul(String.valueOf(NumberUtil
										.div(String.valueOf(importFileCurrDataNum), String.valueOf(totalDataNum))),
										"100")));
						importFileStatusJsonStr = JSONObject.toJSONString(importFileStatus);
						jedisService.set(Constant.SUBSIDY_IMPORTDATA_FMAPSTERMINAL + userId, importFileStatusJsonStr, 0);
						/*********** 终端信息导入结果缓存 end **************/
					}
				}
				// The counter key is removed after the passes, whether or not the first pass found
				// errors.
				jedisService.delete(Constant.SUBSIDY_IMPORTDATA_FMAPSTERMINAL_INCY + userId);
			} else {
				message = "本次上传文档数据为空，数据输入不合规则，请检查数据并修复后重新导入！";
			}
			/*********** 多线程批量保存数据 start **************/
			TbTmUser tbTmUser = tbTmUserMapper.selectByPrimaryKey(userId);
			// Saves only when no check produced a message and every uploaded row became an entity.
			if (StringUtils.isBlank(message) && tbFmapsTerminalInfoList.size() == arr.size()) {
				// Uses min(32, rows) chunks of rows/threads each, and the last chunk takes the
				// remainder. With 70 rows, chunks 0 to 30 take 2 rows each (62 rows) and chunk 31
				// takes rows 62 to 70. subList returns views of one backing list, so that list
				// must not be changed while the saves run.
				int threadSum = 32;
				Long inserOrUpdateBegin = System.currentTimeMillis();
				logger.info("tbFmapsTerminalInfo数据更新开始时间:" + inserOrUpdateBegin);
				List<Future<String>> futureList = new ArrayList<>();
				int listSize = tbFmapsTerminalInfoList.size();
				if (threadSum > listSize) {
					threadSum = listSize;
				}
				for (int i = 0; i < threadSum; i++) {
					int listStart = (listSize / threadSum) * i;
					int listEnd = (listSize / threadSum) * (i + 1);
					if (i == threadSum - 1) {
						listEnd = listSize;
					}
					List<TbFmapsTerminalInfo> subList = tbFmapsTerminalInfoList.subList(listStart, listEnd);
					// Each call receives the full row count, its slice, the user, both code maps
					// and its chunk index, and returns a Future.
					futureList.add(asyncSaveService.saveFmapsTerminalInfoData(listSize, subList, tbTmUser, mcodeMap, tcodeMap, i));
				}

				// Waits on every future in turn. A result starting with "tbFmapsTerminalInfo
				// fail", an interrupt or execution exception, or a null future sets the failure
				// message. Failures only change the returned message; this code does not undo any
				// chunk's writes.
				for (Future<String> future : futureList) {
					if (null != future) {
						try {
							String str = future.get().toString();
							logger.info("tbFmapsTerminalInfo current thread id =" + Thread.currentThread().getName()
									+ ",result=" + str);
							if (str.startsWith("tbFmapsTerminalInfo fail")) {
								message = "农机自动驾驶系统终端信息数据写入失败";
							}
						} catch (InterruptedException | ExecutionException e) {
							logger.info("tbFmapsTerminalInfo线程运行异常！");
							message = "农机自动驾驶系统终端信息数据写入失败";
						}
					} else {
						logger.info("tbFmapsTerminalInfo线程运行异常！");
						message = "农机自动驾驶系统终端信息数据写入失败";
					}
				}

				Long inserOrUpdateEnd = System.currentTimeMillis();
				logger.info("tbFmapsTerminalInfo数据更新结束时间:" + inserOrUpdateEnd + "。此次更新数据花费时间为："
						+ (inserOrUpdateEnd - inserOrUpdateBegin));
				// "success" is the sentinel checked below; any collected failure text is kept as
				// it is.
				message = StringUtils.isBlank(message) ? "success" : message;
			}
			/*********** 多线程批量保存数据 end **************/
		} else {
			// Parse-failure branch. The row numbers from returnData are joined by
			// Utils.listToString, commas are stripped from the result, and the text is prefixed to
			// the parser's own message.
			List<String> list = (List<String>) pageModel.getReturnData();
			rowNum = Utils.listToString(list).replaceAll(",", "");
			message = "本次上传文档中第" + rowNum + pageModel.getMessage();
		}
		if (message.equals("success")) {
			result.setCode("0");
			result.setMessage("农机自动驾驶系统终端信息导入成功");
		} else {
			result = this.errorResult(message);
		}
		return result;
	}

	@Override
	public List<TbFmapsTerminalInfo> queryFmapsTerminalInfoByCreateUid(String createUid) {
		return tbFmapsTerminalInfoMapper.queryFmapsTerminalInfoByCreateUid(createUid);
	}

	/**
	 * Code "1" marks failure, and returnData is null. The raw type lets one helper serve every
	 * ApiResult<?> return in this class.
	 */
	private ApiResult errorResult(String message) {
		ApiResult result = new ApiResult<>();
		result.setCode("1");
		result.setMessage(message);
		result.setReturnData(null);
		return result;
	}
}
