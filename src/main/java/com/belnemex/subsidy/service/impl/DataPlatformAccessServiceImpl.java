/*
 * Serves data-platform requests: one reads a user's access data and three write review batches or
 * terminal records. Each method builds a new ApiResult, with code "0" for success and "1" for
 * failure. Success responses also carry the server time and a data count. The read method gathers
 * the user's application keys and three terminal lists from separate mappers into one map. The two
 * terminal updates pick a mapper from terminalType and judge success by the affected-row count.
 * Apart from the injected mappers, the methods share no state.
 */
package com.belnemex.subsidy.service.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUtil;

import com.belnemex.subsidy.dao.TbFmaloTerminalMapper;
import com.belnemex.subsidy.dao.TbFmapsTerminalInfoMapper;
import com.belnemex.subsidy.dao.TbFmapsTerminalMapper;
import com.belnemex.subsidy.dao.TbFmromTerminalInfoMapper;
import com.belnemex.subsidy.dao.TbFmromTerminalMapper;
import com.belnemex.subsidy.dao.TbMainframeInfoMapper;
import com.belnemex.subsidy.dao.TbReviewBatchMapper;
import com.belnemex.subsidy.dao.TbTmUserMapper;
import com.belnemex.subsidy.entity.TbReviewBatch;
import com.belnemex.subsidy.request.BatchInfoSaveRequest;
import com.belnemex.subsidy.request.DataPlatformAccessInfoQueryRequest;
import com.belnemex.subsidy.request.DidParam;
import com.belnemex.subsidy.request.TerminalBatchInfoUpdateRequest;
import com.belnemex.subsidy.request.TerminalReviewParam;
import com.belnemex.subsidy.request.TerminalReviewStatusUpdateRequest;
import com.belnemex.subsidy.response.ApiResult;
import com.belnemex.subsidy.service.DataPlatformAccessService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DataPlatformAccessServiceImpl implements DataPlatformAccessService {
	
	private Logger logger = LoggerFactory.getLogger(DataPlatformAccessServiceImpl.class);
	
	@Autowired
	private TbTmUserMapper tbTmUserMapper;
	
	@Autowired
	private TbMainframeInfoMapper tbMainframeInfoMapper;
	
	@Autowired
	private TbFmromTerminalMapper tbFmromTerminalMapper;
	
	@Autowired
	private TbFmapsTerminalMapper tbFmapsTerminalMapper;
	
	@Autowired
	private TbReviewBatchMapper tbReviewBatchMapper;
	
	@Autowired
	private TbFmromTerminalInfoMapper tbFmromTerminalInfoMapper;
	
	@Autowired
	private TbFmapsTerminalInfoMapper tbFmapsTerminalInfoMapper;
	
	@Autowired
	private TbFmaloTerminalMapper tbFmaloTerminalMapper;
	

	@Override
	public ApiResult<?> queryDataPlatformAccessInfo(DataPlatformAccessInfoQueryRequest request) throws Exception {
		ApiResult<?> result = new ApiResult<>();
		String msg = "";
		Integer resultInt = 0;
		
		String uid = request.getHead()!=null?request.getHead().getUserId():null;
		
		String createUid = request.getUid();
		
		// StringUtils.isBlank treats null, empty and whitespace-only values alike, so any of them
		// returns code "1" before any mapper is queried.
		if(StringUtils.isBlank(createUid)) {
			msg = "缺少参数";//必填请求参数为空
			result.setCode("1");
			result.setMessage(msg);
			result.setReturnData(null);
			return result;
		}
		
		// All four queries use the same createUid, and each result list goes into the map under a
		// fixed key that callers read by name.
		List<Map<String, String>> enterpriseKeyList = tbTmUserMapper.queryUserAppIdTokenCodeById(createUid);
		
		List<Map<String, Object>> fmromTerminalList = tbFmromTerminalMapper.queryFmromTerminalByCreateUid(createUid);
		
		List<Map<String, Object>> fmapsTerminalList = tbFmapsTerminalMapper.queryFmapsTerminalByCreateUid(createUid);
		
		List<Map<String, Object>> fmaloTerminalList = tbFmaloTerminalMapper.queryFmaloTerminalByCreateUid(createUid);
		
		Map dataPlatformAccessInfoMap = new HashMap<>();
		dataPlatformAccessInfoMap.put("enterpriseKeyList", enterpriseKeyList);
		dataPlatformAccessInfoMap.put("fmromTerminalList", fmromTerminalList);
		dataPlatformAccessInfoMap.put("fmapsTerminalList", fmapsTerminalList);
		dataPlatformAccessInfoMap.put("fmaloTerminalList", fmaloTerminalList);
		
		
		// Only the outer map is tested, and it has just received four entries, so a user with four
		// empty lists still gets the success message with a count of 1.
		if (!CollUtil.isEmpty(dataPlatformAccessInfoMap)) {
			result.setCode("0");
			result.setMessage("数据平台接入信息查询成功");
			result.setReturnMap(dataPlatformAccessInfoMap);
			result.setServiceTime(System.currentTimeMillis());// 服务器时间
			result.setTotalDataCount(1);
		} else {
			result.setCode("0");
			result.setMessage("无数据");
			result.setServiceTime(System.currentTimeMillis());// 服务器时间
			result.setTotalDataCount(0);
		}
		
		return result;
	}

	@Override
	public ApiResult<?> saveBatch(BatchInfoSaveRequest request) throws Exception {
		ApiResult<?> result = new ApiResult<>();
		Integer resultInt = 0;
		
		//请求参数
		String uid = "2";
		// The batch id comes from the request, so the caller chooses the primary key and gets the
		// same value back in returnMap under "batchId".
		String batchId = request.getBatchId();
		String batchName = request.getBatchName();
		// Order and status are fixed here and do not come from the request; Integer.valueOf("1")
		// stores 1 as the batch order.
		String batchOrder = "1";
		String beginTime = request.getBeginTime();
		String endTime = request.getEndTime();
		String reviewStandard = request.getReviewStandard();
		String createTime = request.getCreateTime();
		String batchStatus = "1";
		
		TbReviewBatch tbReviewBatch = new TbReviewBatch();
		tbReviewBatch.setId(batchId);
		tbReviewBatch.setBatchName(batchName);
		tbReviewBatch.setBatchOrder(Integer.valueOf(batchOrder));
		// Begin and end times must match the date-only pattern, and createTime must also include
		// hour, minute and second; a value in another form makes Hutool throw, and the exception
		// leaves the method through its throws clause.
		tbReviewBatch.setBeginTime(DateUtil.parse(beginTime, "yyyy-MM-dd"));
		tbReviewBatch.setEndTime(DateUtil.parse(endTime, "yyyy-MM-dd"));
		tbReviewBatch.setReviewStandard(reviewStandard);
		tbReviewBatch.setCreateUid(uid);
		tbReviewBatch.setCreateTime(DateUtil.parse(createTime, "yyyy-MM-dd HH:mm:ss"));
		// New batches start with delete flag 0 and batch status 1, both parsed into Byte.
		tbReviewBatch.setDelFlag(Byte.valueOf("0"));
		tbReviewBatch.setBatchStatus(Byte.valueOf(batchStatus));
		
		resultInt = tbReviewBatchMapper.insert(tbReviewBatch);
		
		// Exactly one inserted row counts as success; zero gives code "1", and any other count
		// returns the result with no fields set here.
		if (resultInt == 1) {
			result.setCode("0");
			result.setMessage("批次保存成功");
			Map dataMap = new HashMap<>();
			dataMap.put("batchId", batchId);
			result.setReturnMap(dataMap);
			result.setServiceTime(System.currentTimeMillis());// 服务器时间
			result.setTotalDataCount(1);
		} else if (resultInt == 0) {
			result.setCode("1");
			result.setMessage("批次保存失败");
			result.setReturnData(null);
		}
		
		return result;
	}

	@Override
	public ApiResult<?> updateTerminalReviewStatus(TerminalReviewStatusUpdateRequest request) throws Exception {
		ApiResult<?> result = new ApiResult<>();
		Integer resultInt = 0;
		
		String terminalType = request.getTerminalType();
		
		List<TerminalReviewParam> terminalList = request.getTerminalList();
		
		// Type "1" goes to the Fmrom info mapper and type "2" to the Fmaps info mapper; any other
		// value, including null, runs no update, so resultInt stays 0 and the failure result is
		// returned.
		if ("1".equals(terminalType)) {
			resultInt =	tbFmromTerminalInfoMapper.updateTerminalReviewStatus(terminalList);
		} else if ("2".equals(terminalType)) {
			resultInt =	tbFmapsTerminalInfoMapper.updateTerminalReviewStatus(terminalList);
		}
		
		// Any positive count is success, so if three terminals are sent and one row changes, the
		// call still reports success with count 1 and an empty map.
		if (resultInt > 0) {
			result.setCode("0");
			result.setMessage("更新终端校验状态成功");
			Map dataMap = new HashMap<>();
			result.setReturnMap(dataMap);
			result.setServiceTime(System.currentTimeMillis());// 服务器时间
			result.setTotalDataCount(1);
		} else if (resultInt == 0) {
			result.setCode("1");
			result.setMessage("更新终端校验状态失败");
			result.setReturnData(null);
		}
 		
		return result;
	}

	@Override
	public ApiResult<?> updateTerminalBatchInfo(TerminalBatchInfoUpdateRequest request) throws Exception {
		ApiResult<?> result = new ApiResult<>();
		Integer resultInt = 0;
		String terminalType = request.getTerminalType();
		String batchId = request.getBatchId();
		List<DidParam> didList = request.getDidList();
		
		// Routing by terminalType follows the review-status update: "1" or "2" picks the mapper,
		// and anything else yields the failure result.
		if ("1".equals(terminalType)) {
			// The one batchId from the request is passed with the whole didList to the mapper,
			// which applies it to the listed terminals.
			resultInt =	tbFmromTerminalInfoMapper.updateTerminalBatchInfo(batchId, didList);
		} else if ("2".equals(terminalType)) {
			resultInt =	tbFmapsTerminalInfoMapper.updateTerminalBatchInfo(batchId, didList);
		}
		
		if (resultInt > 0) {
			result.setCode("0");
			result.setMessage("更新终端批次信息成功");
			Map dataMap = new HashMap<>();
			result.setReturnMap(dataMap);
			result.setServiceTime(System.currentTimeMillis());// 服务器时间
			result.setTotalDataCount(1);
		} else if (resultInt == 0) {
			result.setCode("1");
			result.setMessage("更新终端批次信息失败");
			result.setReturnData(null);
		}
 		
		return result;
	}

}
