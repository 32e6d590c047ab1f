/*
 * Handles terminal records (create or edit, bulk delete, paged search, review, and an enterprise
 * list), each call answering with an ApiResult whose code is "0" on success or "1" from
 * errorResult. All reads and writes go through apsMapper. Approval in reviewFmapsTerminal also
 * copies the record through jznyApsMapper inside one transaction. It gives the record a
 * month-prefixed sequential code, and the last issued code is kept in Redis through jedisService.
 */
package com.belnemex.subsidy.service.impl;

import cn.hutool.core.collection.CollUtil;

import com.github.miemiedev.mybatis.paginator.domain.PageBounds;
import com.github.miemiedev.mybatis.paginator.domain.PageList;
import com.google.gson.Gson;
import com.belnemex.subsidy.common.Constant;
import com.belnemex.subsidy.common.redis.JedisService;
import com.belnemex.subsidy.common.util.UUIDUtil;
import com.belnemex.subsidy.dao.TbFmapsTerminalMapper;
import com.belnemex.subsidy.entity.TbFmapsTerminal;
import com.belnemex.subsidy.jzny.dao.JznyTbFmapsTerminalMapper;
import com.belnemex.subsidy.request.ApiParams;
import com.belnemex.subsidy.request.FmapsTerminalQueryRequest;
import com.belnemex.subsidy.request.FmapsTerminalRequest;
import com.belnemex.subsidy.request.ReviewRequest;
import com.belnemex.subsidy.response.ApiResult;
import com.belnemex.subsidy.service.FmapsTerminalService;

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
import org.springframework.transaction.annotation.Transactional;

@Service
public class FmapsTerminalServiceImpl implements FmapsTerminalService {
	/**
	 * Holds the last issued review code, without its "A" prefix, under Constant.SUBSIDY_CODE_A, so
	 * the sequence survives restarts and is shared across calls.
	 */
	@Autowired
    @Qualifier("jedisService")
    private JedisService jedisService;
	
	private Gson gson = new Gson();
	@Autowired
    TbFmapsTerminalMapper apsMapper;
	
	/**
	 * Target of the copy made when a record is approved; written only from reviewFmapsTerminal.
	 */
	@Autowired
	JznyTbFmapsTerminalMapper jznyApsMapper;
	
	
	private Logger logger = LoggerFactory.getLogger(FmapsTerminalServiceImpl.class);
	
	/**
	 * A blank fmapsTerminalId means insert under a new 32-character id with create fields.
	 * Otherwise it is a selective update of that id with update fields. Both paths save the record
	 * with delFlag and reviewStatus at 0.
	 */
	@Override
	public ApiResult<?> saveFmapsTerminal(FmapsTerminalRequest aps) {
		ApiResult<?> result = new ApiResult<>();
		
		String userId = aps.getHead().getUserId();
		String fmapsTerminalId = aps.getFmapsTerminalId();
		String productName = aps.getProductName();
		String productModel = aps.getProductModel();
		String supplier = aps.getSupplier();
		String frontMaterialsUrl = aps.getFrontMaterialsUrl();
		String ccMaterialsUrl = aps.getCcMaterialsUrl();
		String psMaterialsUrl = aps.getPsMaterialsUrl();
		String otherMaterialsUrl = aps.getOtherMaterialsUrl();
		
		if(StringUtils.isBlank(userId) ||
				StringUtils.isBlank(productName) ||
				StringUtils.isBlank(productModel) ||
				StringUtils.isBlank(supplier)){
			return errorResult("请将必填项填写完整");
		}
		
		// The duplicate-model check runs only on insert and only among records matching this user
		// and model, so editing an existing record never rechecks the model.
		if(StringUtils.isBlank(fmapsTerminalId)) {
			Map<String ,String> queryMap = new HashMap<>();
			queryMap.put("productModel", productModel);
			queryMap.put("userId", userId);
			List<String> codeList = apsMapper.queryFmapsTerminalCodeAll(queryMap);
			if(CollUtil.isNotEmpty(codeList)) {
				return errorResult("产品型号已存在");
			}
		}
		
		try {
			String id = "";
			if(StringUtils.isBlank(fmapsTerminalId)) {
				id = UUIDUtil.generate32();
			}else {
				id = fmapsTerminalId;
			}
			TbFmapsTerminal tbFmapsTerminal = new TbFmapsTerminal();
			tbFmapsTerminal.setProductName(productName);
			tbFmapsTerminal.setProductModel(productModel);
			tbFmapsTerminal.setSupplier(supplier);
			tbFmapsTerminal.setFrontMaterialsUrl(frontMaterialsUrl);
			tbFmapsTerminal.setCcMaterialsUrl(ccMaterialsUrl);
			tbFmapsTerminal.setPsMaterialsUrl(psMaterialsUrl);
			tbFmapsTerminal.setOtherMaterialsUrl(otherMaterialsUrl);
			tbFmapsTerminal.setId(id);
			// Review status goes back to 0 on edits too, so an edited record returns to the
			// unreviewed state.
			tbFmapsTerminal.setDelFlag((byte) 0);
			tbFmapsTerminal.setReviewStatus((byte) 0);
			int res = 0;
			if(StringUtils.isBlank(fmapsTerminalId)) {
				tbFmapsTerminal.setCreateUid(userId);
				tbFmapsTerminal.setCreateTime(new Date());
				res = apsMapper.insertSelective(tbFmapsTerminal);
			}else {
				tbFmapsTerminal.setUpdateUid(userId);
				tbFmapsTerminal.setUpdateTime(new Date());
				res = apsMapper.updateByPrimaryKeySelective(tbFmapsTerminal);
			}
			// A count other than 1 covers an update whose id matches no row; it is reported as a
			// save failure rather than an error.
			if(res != 1) {
				return errorResult("保存农机自动驾驶系统失败");
			}
			result.setCode("0");
			result.setMessage("保存农机自动驾驶系统成功");
			result.setServiceTime(System.currentTimeMillis());
			result.setTotalDataCount(res);
		}catch(Exception e) {
			e.printStackTrace();
			return errorResult("保存农机自动驾驶系统失败");
		}
		
		return result;
	}

	/**
	 * Splits the comma-separated ids into an array for one mapper call. Any affected count of 1 or
	 * more is success, so a list where only some ids match still reports success with the matched
	 * count.
	 */
	@Override
	public ApiResult<?> delFmapsTerminal(ApiParams params, String fmapsTerminalIds) {
		ApiResult<?> result = new ApiResult<>();
		if(fmapsTerminalIds == null || StringUtils.isBlank(fmapsTerminalIds)){
			return errorResult("缺少参数");
		}
		try {
			Integer resultInt = apsMapper.updateDelByPrimaryKey(fmapsTerminalIds.trim().split(","));
			if(resultInt<1){
				return errorResult("删除农机自动驾驶系统失败");
			}
			result.setCode("0");
			result.setMessage("删除农机自动驾驶系统成功");
			result.setTotalDataCount(resultInt);
		}catch(Exception e) {
			e.printStackTrace();
			return errorResult("删除农机自动驾驶系统失败");
		}
		return result;
	}

	@Override
	public ApiResult<?> queryFmapsTerminal(FmapsTerminalQueryRequest request) {
		ApiResult<?> result = new ApiResult<>();
		// Missing paging values fall back to page 0 and 20 rows per page.
		Integer page = request.getPage();
        Integer pageSize = request.getPageSize();
        if(page == null) {
        	page = 0;
        }
        if(pageSize == null) {
        	pageSize = 20;
        }
		Map<String ,String> queryMap = new HashMap<>();
		queryMap.put("createUid", request.getCreateUid());
		queryMap.put("productName", request.getProductName());
		queryMap.put("productModel", request.getProductModel());
		queryMap.put("reviewStatus", request.getReviewStatus());
		queryMap.put("orderType", request.getOrderType());
		try {
			// The paginator returns one page of rows plus a paginator whose total count covers
			// every match, so totalDataCount is the full result size, not the page length.
			PageList<Map<String, Object>> fmapsTerminalList = apsMapper.queryFmapsTerminal(queryMap, new PageBounds(page, pageSize));
			
			result.setCode("0");
			result.setMessage("农机自动驾驶系统查询分页成功");
			List dataList = new ArrayList<>();
			dataList.addAll(Arrays.asList(fmapsTerminalList.toArray()));
			result.setReturnData(dataList);
			result.setTotalDataCount(fmapsTerminalList.getPaginator().getTotalCount());
		}catch(Exception e) {
			e.printStackTrace();
			return errorResult("农机自动驾驶系统查询分页失败");
		}
		return result;
	}

	/**
	 * Marked synchronized so two approvals on this instance cannot read the same Redis code and
	 * issue duplicates. Marked transactional so the main update and the copy commit or roll back
	 * together.
	 */
	@Override
	@Transactional
	public synchronized ApiResult<?> reviewFmapsTerminal(ReviewRequest request) {
		ApiResult<?> result = new ApiResult<>();
		String id = request.getId();
		Byte reviewStatus = request.getReviewStatus();
		String reviewComments = request.getReviewComments();
		// A request without a head is still reviewed, with reviewUid left null.
		String uid = (null != request.getHead()) ? request.getHead().getUserId() : null;
		if(StringUtils.isBlank(id) || null == reviewStatus){
			return errorResult("请将必填项填写完整");
		}
		TbFmapsTerminal tbFmapsTerminal = apsMapper.selectByPrimaryKey(id);
		if(null == tbFmapsTerminal){
			return errorResult("农机自动驾驶系统不存在");
		}
		tbFmapsTerminal.setReviewStatus(reviewStatus);
		tbFmapsTerminal.setReviewComments(reviewComments);
		tbFmapsTerminal.setReviewTime(new Date());
		tbFmapsTerminal.setReviewUid(uid);
		
		SimpleDateFormat sdf=new SimpleDateFormat("yyyyMM");
		String format = sdf.format(new Date());
		// Default code for the first approval of a month: the current yyyyMM followed by 00001.
		String code=format+"00001";
		// reviewStatus is a Byte, unboxed here, and only status 1 assigns a code. Other statuses
		// leave the record's loaded code as it was.
		if(reviewStatus == 1) {//审核通过才会赋予唯一编号
			String redisCode = jedisService.get(Constant.SUBSIDY_CODE_A);
			if(null !=redisCode){
				// The stored code continues only if its first six characters match the current
				// month. For example, a stored suffix 00007 in the same month becomes 00008.
				// Otherwise numbering restarts at 00001.
				if(redisCode.substring(0,6).equals(format)){
					BigDecimal bigDecimal=new BigDecimal(redisCode);
					bigDecimal = bigDecimal.add(new BigDecimal(1));
					code = bigDecimal.toString();
				}
			}
			tbFmapsTerminal.setCode("A"+code);
		}
		int updateCount = apsMapper.updateByPrimaryKeySelective(tbFmapsTerminal);
		if(reviewStatus == 1) {//审核通过后同步写入jzny库
			// 再次审核通过时，替换中间表中已有的同一终端
			jznyApsMapper.deleteByPrimaryKey(tbFmapsTerminal.getId());
			int insertCount = jznyApsMapper.insertSelective(tbFmapsTerminal);
			// Failure returns normally instead of throwing, so the transaction must be marked
			// rollback-only by hand. Without that, the main-table update and the delete would
			// commit.
			if(updateCount != 1 || insertCount != 1){
				TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
				return errorResult("审核农机自动驾驶系统失败");
			}
		}
		// For statuses other than 1, only the main-table update decides success.
		if(updateCount != 1){
			return errorResult("审核农机自动驾驶系统失败");
		}
		result.setCode("0");
		result.setMessage("审核农机自动驾驶系统成功");
		result.setServiceTime(System.currentTimeMillis());
		result.setTotalDataCount(updateCount);
		
		// Redis advances only after both writes report success. A failed approval therefore leaves
		// the counter unchanged, and the same code is issued on the next attempt.
		if(reviewStatus == 1 && updateCount == 1){
			jedisService.set(Constant.SUBSIDY_CODE_A, code, 0);
		}
		return result;
	}

	/**
	 * Returns every row from the mapper in one list, with no paging, and totalDataCount equal to
	 * the list size.
	 */
	@Override
	public ApiResult<?> queryFmapsTerminalEnt() {
		ApiResult<?> result = new ApiResult<>();
		try {
			List<Map<String ,String>> res = apsMapper.queryFmapsTerminalEnt(); 
			result.setCode("0");
			result.setMessage("农机自动驾驶系统企业查询成功");
			List dataList = new ArrayList<>();
			dataList.addAll(res);
			result.setReturnData(dataList);
			result.setTotalDataCount(dataList.size());
		}catch(Exception e) {
			e.printStackTrace();
			return errorResult("农机自动驾驶系统企业查询失败");
		}
		return result;
	}

	/**
	 * Uses a raw ApiResult so the one helper can be returned from methods declared to return
	 * ApiResult<?>.
	 */
	private ApiResult errorResult(String message){
		ApiResult result = new ApiResult();
		result.setCode("1");
		result.setMessage(message);
		result.setReturnData(null);
		return result;
	}

}
