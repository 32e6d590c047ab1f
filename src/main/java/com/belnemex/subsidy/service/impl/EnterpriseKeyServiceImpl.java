/*
 * Issues and resets enterprise credentials, each an app id plus a 32-character token. Every
 * credential is stored through the mappers and published as a "token,appId" string into the Redis
 * hash named by Constant.GATEWAY_PLATINFO. A reset first records the old and new token in a
 * history row, then overwrites the stored token and the hash entry. The history rows can be read
 * back page by page, filtered by user and day range. Results use code "0" for success and "1" for
 * failure.
 */
package com.belnemex.subsidy.service.impl;

import cn.hutool.core.collection.CollUtil;

import com.github.miemiedev.mybatis.paginator.domain.PageBounds;
import com.github.miemiedev.mybatis.paginator.domain.PageList;
import com.belnemex.subsidy.common.Constant;
import com.belnemex.subsidy.common.redis.JedisService;
import com.belnemex.subsidy.common.util.RandomStrUtil;
import com.belnemex.subsidy.common.util.UUIDUtil;
import com.belnemex.subsidy.dao.TbEnterpriseKeyMapper;
import com.belnemex.subsidy.dao.TbTmUserMapper;
import com.belnemex.subsidy.dao.ThEnterpriseKeyChgMapper;
import com.belnemex.subsidy.entity.TbEnterpriseKey;
import com.belnemex.subsidy.entity.TbTmUser;
import com.belnemex.subsidy.entity.ThEnterpriseKeyChg;
import com.belnemex.subsidy.request.EnterpriseKeyChgHistoryQueryRequest;
import com.belnemex.subsidy.request.EnterpriseKeyInfoRequest;
import com.belnemex.subsidy.response.ApiResult;
import com.belnemex.subsidy.service.EnterpriseKeyService;

import java.util.ArrayList;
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

@Service
public class EnterpriseKeyServiceImpl implements EnterpriseKeyService {

	private Logger logger = LoggerFactory.getLogger(EnterpriseKeyServiceImpl.class);
	
	@Autowired
	private TbEnterpriseKeyMapper tbEnterpriseKeyMapper;

	@Autowired
	private ThEnterpriseKeyChgMapper thEnterpriseKeyChgMapper;

	@Autowired
	private TbTmUserMapper tbTmUserMapper;

	@Autowired
	@Qualifier("gatewayJedisService")
	JedisService gatewayJedisService;
	
	/**
	 * 保存企业密钥
	 */
	@Override
	public ApiResult<?> saveEnterpriseKey(EnterpriseKeyInfoRequest request) throws Exception {
		// Each path fills this one result and returns it; ApiResult codes here are "0" for success
		// and "1" for failure.
		ApiResult<?> result = new ApiResult<>();

		/** 消息 */
		String msg = "";

		/** 结果，1-成功，0-失败 */
		Integer resultInt = 0;

		/** 用户id */
		String uid = request.getHead() != null ? request.getHead().getUserId() : null;

		// 创建人id
		String createUid = request.getCreateUid();
		// 企业编码
        String enterpriseCode = request.getEnterpriseCode();

		// Only createUid is checked; enterpriseCode is used as the hash field below without a
		// blank check.
		if (StringUtils.isBlank(createUid)) {
			msg = "缺少参数";
			result.setCode("1");
			result.setMessage(msg);
			result.setReturnData(null);

			return result;
		}

		// 企业应用id
		String appId = RandomStrUtil.getAppId();
		// 令牌
		String token = UUIDUtil.generate32();

		TbEnterpriseKey tbEnterpriseKey = new TbEnterpriseKey();

		tbEnterpriseKey.setId(UUIDUtil.generate32());
		tbEnterpriseKey.setAppId(appId);
		tbEnterpriseKey.setToken(token);
		tbEnterpriseKey.setCreateUid(createUid);
		tbEnterpriseKey.setCreateTime(new Date());

		// insert returns the affected row count, so 1 means the key row was stored.
		resultInt = tbEnterpriseKeyMapper.insert(tbEnterpriseKey);

		// token,appId 组合字符串
		String value  = token + "," + appId;
		// The hash field is the caller's enterpriseCode. A later reset writes under the creator's
		// TbTmUser code, so it replaces this entry only when the two are the same string.
		gatewayJedisService.hset(Constant.GATEWAY_PLATINFO, enterpriseCode, value);

		// Only counts 1 and 0 are handled; any other count leaves the code and message unset.
		if (resultInt == 1) {
			msg = "保存企业密钥成功";
			result.setCode("0");
			result.setMessage(msg);
		} else if (resultInt == 0) {
			msg = "保存企业密钥失败";
			result.setCode("1");
			result.setMessage(msg);
			result.setReturnData(null);
		}
		
		return result;
	}

	/**
	 * 更新企业密钥(企业密钥重置)
	 */
	@Override
	public ApiResult<?> updateEnterpriseKey(EnterpriseKeyInfoRequest request) throws Exception {
		ApiResult<?> result = new ApiResult<>();
		
		/** 消息 */
		String msg = "";

		/** 结果，1-成功，0-失败 */
		Integer resultInt = 0;

		/** 用户id */
		String uid = request.getHead() != null ? request.getHead().getUserId() : null;

		// 企业密钥id
		String enterpriseKeyId = request.getEnterpriseKeyId();
		// 修改人id
		String chgUid = uid;

		if (StringUtils.isBlank(enterpriseKeyId)) {
			msg = "缺少参数";
			result.setCode("1");
			result.setMessage(msg);
			result.setReturnData(null);
			
			return result;
		}

		// 令牌
		String token = UUIDUtil.generate32();

		// Looking the key up first means an unknown id returns a failure before any history row,
		// update or hash write happens.
		TbEnterpriseKey tbEnterpriseKey = tbEnterpriseKeyMapper.selectByPrimaryKey(enterpriseKeyId);
		if (tbEnterpriseKey == null) {
			msg = "更新企业密钥失败";
			result.setCode("1");
			result.setMessage(msg);
			result.setReturnData(null);

			return result;
		}
		// The history row must be built before setToken below, because setTokenOld reads the token
		// still held by the loaded entity.
		ThEnterpriseKeyChg thEnterpriseKeyChg = new ThEnterpriseKeyChg();

		/** 1)企业密钥修改历史对应信息 */
		thEnterpriseKeyChg.setId(UUIDUtil.generate32());
		thEnterpriseKeyChg.setAppId(tbEnterpriseKey.getAppId());
		thEnterpriseKeyChg.setTokenOld(tbEnterpriseKey.getToken());
		thEnterpriseKeyChg.setTokenNew(token);
		// uid records the key's creator, while chgUid is the header user who asked for the reset
		// and may be null.
		thEnterpriseKeyChg.setUid(tbEnterpriseKey.getCreateUid());
		thEnterpriseKeyChg.setChgUid(chgUid);
		thEnterpriseKeyChg.setChgTime(new Date());

		thEnterpriseKeyChgMapper.insert(thEnterpriseKeyChg);

		// 2)企业密钥对应信息
		tbEnterpriseKey.setToken(token);

		// The entity was loaded in full, so the update rewrites it with only the token changed.
		resultInt = tbEnterpriseKeyMapper.updateByPrimaryKeySelective(tbEnterpriseKey);

		String createUid = tbEnterpriseKey.getCreateUid();
		TbTmUser tbTmUser = tbTmUserMapper.selectByPrimaryKey(createUid);
		// The gateway hash field is taken from the creator's user record, not from the request.
		String enterpriseCode = tbTmUser.getCode(); // 使用用户code

		String value  = token + "," + tbEnterpriseKey.getAppId();
		gatewayJedisService.hset(Constant.GATEWAY_PLATINFO, enterpriseCode, value);

		if (resultInt == 1) {
			msg = "更新企业密钥成功";
			result.setCode("0");
			result.setMessage(msg);
		} else if (resultInt == 0) {
			msg = "更新企业密钥失败";
			result.setCode("1");
			result.setMessage(msg);
			result.setReturnData(null);
		}

		return result;
	}

	/**
	 * 根据分页查询企业密钥重置历史列表
	 */
	@Override
	public ApiResult<?> queryEnterpriseKeyChgHistoryListByPage(EnterpriseKeyChgHistoryQueryRequest request) throws Exception {
		ApiResult<?> result = new ApiResult<>();

		/** 消息 */
		String msg = "";

		// page
		Integer page = request.getPage();
		// pageSize
		Integer pageSize = request.getPageSize();

		// Missing paging values default to page 0 and 10 rows, so a request with neither becomes
		// PageBounds(0, 10).
		if (page == null) {
			page = 0;
		}
		if (pageSize == null) {
			pageSize = 10;
		}

		Map<String, String> queryMap = new HashMap<>();

		// 用户id
		queryMap.put("uid", request.getUid());
		// 开始时间
		if (StringUtils.isNotBlank(request.getBeginTime())) {
			// The time suffixes widen the day strings to whole days: beginTime starts at its first
			// second and endTime ends at its last, so both days are included.
			queryMap.put("beginTime", request.getBeginTime() + " 00:00:00");
		}
		// 结束时间
		if (StringUtils.isNotBlank(request.getEndTime())) {
			queryMap.put("endTime", request.getEndTime() + " 23:59:59");
		}
		// 排序
		queryMap.put("orderType", request.getOrderType());

		// The returned PageList holds only the requested page but also carries a paginator whose
		// total count covers all matching rows.
		PageList<Map<String, Object>> list = thEnterpriseKeyChgMapper
			.queryEnterpriseKeyChgHistoryListByPage(queryMap, new PageBounds(page, pageSize));

		if (!CollUtil.isEmpty(list)) {
			List dataList = new ArrayList<>();// 数据列表

			Object[] rows = list.toArray();
			for (Object obj : rows) {
				// Each row is cast to HashMap, so a row of another Map type would throw
				// ClassCastException.
				Map dataMap = (HashMap) obj;
				dataList.add(dataMap);
			}

			result.setCode("0");
			result.setMessage("企业密钥重置历史查询成功");
			result.setReturnData(dataList);
			result.setServiceTime(System.currentTimeMillis());
			// totalDataCount reports every matching row, while returnData holds just this page.
			result.setTotalDataCount(list.getPaginator().getTotalCount());
		} else {
			// An empty page is still a success with code "0", with no data and a total of 0.
			result.setCode("0");
			result.setMessage("无数据");
			result.setServiceTime(System.currentTimeMillis());
			result.setTotalDataCount(0);
		}

		return result;
	}

}
