/*
 * Builds one summary for the current user. It runs four statistics queries, one for mainframe
 * records and three for kinds of terminal records, each with the user id. Their result maps are
 * returned side by side under fixed keys.
 */
package com.belnemex.subsidy.service.impl;

import cn.hutool.core.collection.CollUtil;

import com.belnemex.subsidy.dao.TbFmaloTerminalMapper;
import com.belnemex.subsidy.dao.TbFmapsTerminalMapper;
import com.belnemex.subsidy.dao.TbFmromTerminalMapper;
import com.belnemex.subsidy.dao.TbMainframeInfoMapper;
import com.belnemex.subsidy.request.ApiParams;
import com.belnemex.subsidy.response.ApiResult;
import com.belnemex.subsidy.service.SubsidyInfoStatService;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 用户补助信息统计Service接口类--实现类
 */
@Service
public class SubsidyInfoStatServiceImpl implements SubsidyInfoStatService {

	private Logger logger = LoggerFactory.getLogger(SubsidyInfoStatServiceImpl.class);

	@Autowired
	private TbMainframeInfoMapper tbMainframeInfoMapper;

	@Autowired
	private TbFmromTerminalMapper tbFmromTerminalMapper;

	@Autowired
	private TbFmapsTerminalMapper tbFmapsTerminalMapper;

	@Autowired
	private TbFmaloTerminalMapper tbFmaloTerminalMapper;

	@Override
	public ApiResult<?> querySubsidyInfoStatByUid(ApiParams request) throws Exception {
		ApiResult<?> result = new ApiResult<>();
		String msg = "";
		// Null when the request has no head; the null is then passed to each of the four queries.
		String uid = request.getHead() != null ? request.getHead().getUserId() : null; // 当前登录人uid
		Map map1 = tbMainframeInfoMapper.queryMainframeInfoStat(uid);
		Map map2 = tbFmromTerminalMapper.queryFmromTerminalStat(uid);
		Map map3 = tbFmapsTerminalMapper.queryFmapsTerminalStat(uid);
		Map map4 = tbFmaloTerminalMapper.queryFmaloTerminalStat(uid);

		// Each key holds whatever its query returned, including null, so a caller has to check
		// each entry separately.
		Map subsidyInfoStatMap = new HashMap();
		subsidyInfoStatMap.put("mainframeInfoStat", map1);
		subsidyInfoStatMap.put("fmromTerminalStat", map2);
		subsidyInfoStatMap.put("fmapsTerminalStat", map3);
		subsidyInfoStatMap.put("fmaloTerminalStat", map4);

		if (!CollUtil.isEmpty(subsidyInfoStatMap)) {

			result.setCode("0");
			result.setMessage("用户补助信息统计查询成功");
			result.setReturnMap(subsidyInfoStatMap);
			result.setServiceTime(System.currentTimeMillis());
			// The whole summary counts as one record in the total.
			result.setTotalDataCount(1);
		} else {
			result.setCode("0");
			result.setMessage("无数据");
			result.setServiceTime(System.currentTimeMillis());
			result.setTotalDataCount(0);
		}

		return result;
	}
}
