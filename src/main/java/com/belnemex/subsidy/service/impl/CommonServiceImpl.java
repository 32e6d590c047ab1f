/*
 * Answers terminal and mainframe lookups by packing the arguments into a string map under fixed
 * keys ("userId", "productModel", "did" or "tid") and handing that map to one of the injected
 * mappers. Three result shapes come back: a single code taken from the first returned row or else
 * an empty string, a list passed through as the mapper produced it, or a Boolean that is true when
 * the mapper's list is non-empty. The combined existence checks run the rom, aps and alo info
 * queries in turn with one shared map. No state is kept between calls apart from the injected
 * mappers.
 */
package com.belnemex.subsidy.service.impl;

import cn.hutool.core.collection.CollUtil;

import com.belnemex.subsidy.dao.TbFmaloTerminalInfoMapper;
import com.belnemex.subsidy.dao.TbFmaloTerminalMapper;
import com.belnemex.subsidy.dao.TbFmapsTerminalInfoMapper;
import com.belnemex.subsidy.dao.TbFmapsTerminalMapper;
import com.belnemex.subsidy.dao.TbFmromTerminalInfoMapper;
import com.belnemex.subsidy.dao.TbFmromTerminalMapper;
import com.belnemex.subsidy.dao.TbMainframeCategoryMapper;
import com.belnemex.subsidy.dao.TbMainframeInfoMapper;
import com.belnemex.subsidy.request.ApiParams;
import com.belnemex.subsidy.response.ApiResult;
import com.belnemex.subsidy.service.CommonService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CommonServiceImpl implements CommonService {

	private Logger logger = LoggerFactory.getLogger(CommonServiceImpl.class);
	
	@Autowired
	private TbMainframeCategoryMapper tbMainframeCategoryMapper;
	
	@Autowired
	private TbFmapsTerminalMapper apsMapper;
	
	@Autowired
	private TbFmromTerminalMapper romMapper;
	
	@Autowired
	private TbFmaloTerminalMapper aloMapper;
	
	@Autowired
	private TbMainframeInfoMapper tbMainframeInfoMapper;
	
	@Autowired
	private TbFmromTerminalInfoMapper tbFmromTerminalInfoMapper;
	
	@Autowired
	private TbFmapsTerminalInfoMapper tbFmapsTerminalInfoMapper;
	
	/**
	 * Same mapper type as aloMapper; this field serves only the product-model existence check,
	 * while aloMapper serves the alo code lookups.
	 */
	@Autowired
	private TbFmaloTerminalMapper tbFmaloTerminalMapper;

	@Autowired
	private TbFmaloTerminalInfoMapper tbFmaloTerminalInfoMapper;

	@Override
	public ApiResult<?> queryMainframeCategory(ApiParams request) throws Exception {
		
		// Code "0" is set on both branches, so callers can tell an empty result apart only by the
		// message, the zero count and the unset return data.
		ApiResult<?> result = new ApiResult<>();
		String msg = "";
		
		// Raw list type: the row type comes from the mapper, and the list is handed to the result
		// unchanged.
		List minframeCategoryList = tbMainframeCategoryMapper.queryMinframeCategoryList();

		// CollUtil.isEmpty treats null as empty, so a null list from the mapper lands in the
		// no-data branch instead of failing on size().
		if (!CollUtil.isEmpty(minframeCategoryList)) {
			result.setCode("0");
			result.setMessage("整机信息品类成功");
			result.setReturnData(minframeCategoryList);
			result.setServiceTime(System.currentTimeMillis());
			result.setTotalDataCount(minframeCategoryList.size());
		} else {
			result.setCode("0");
			result.setMessage("无数据");
			result.setServiceTime(System.currentTimeMillis());
			result.setTotalDataCount(0);
		}
		return result;
	}

	@Override
	public String queryFmapsTerminalCode(String userId, String productModel) {
		String str = "";
		Map<String, String> queryMap = new HashMap<String, String>();
		queryMap.put("userId", userId);
		queryMap.put("productModel", productModel);
		// Several rows may match, but only the first is kept, so which code wins depends on the
		// row order of the mapper query.
		List<String> codes = apsMapper.queryFmapsTerminalCode(queryMap );
		// A null or empty list leaves str as "", so callers get an empty string rather than null
		// when no code exists.
		if (!CollUtil.isEmpty(codes)) {
			str = codes.get(0);
		}
		return str;
	}
	@Override
	public List<Map<String, String>> batchQueryFmapsTerminalCode(String userId) {
		Map<String, String> queryMap = new HashMap<String, String>();
		queryMap.put("userId", userId);
		// Returned exactly as the mapper produced it, with no null check, sorting or copy.
		List<Map<String, String>> codes = apsMapper.batchQueryFmapsTerminalCode(queryMap );
		return codes;
	}

	@Override
	public String queryFmromTerminalCode(String userId, String productModel) {
		String str = "";
		Map<String, String> queryMap = new HashMap<String, String>();
		queryMap.put("userId", userId);
		queryMap.put("productModel", productModel);
		// Same first-row rule as the aps lookup: two matching rows give the first code, none gives
		// "".
		List<String> codes = romMapper.queryFmromTerminalCode(queryMap );
		if (!CollUtil.isEmpty(codes)) {
			str = codes.get(0);
		}
		return str;
	}
	@Override
	public List<Map<String, String>> batchQueryFmromTerminalCode(String userId) {
		Map<String, String> queryMap = new HashMap<String, String>();
		queryMap.put("userId", userId);
		List<Map<String, String>> codes = romMapper.batchQueryFmromTerminalCode(queryMap );
		return codes;
	}

	@Override
	public String queryMainframeInfoCode(String userId, String productModel) throws Exception {
		String str = "";
		Map<String, String> queryMap = new HashMap<String, String>();
		queryMap.put("userId", userId);
		queryMap.put("productModel", productModel);
		// Same first-row rule: of several matching mainframe codes only the first returned one is
		// used.
		List<String> codes = tbMainframeInfoMapper.queryMainframeInfoCode(queryMap );
		if (!CollUtil.isEmpty(codes)) {
			str = codes.get(0);
		}
		return str;
	}
	@Override
	public List<Map<String, String>> batchQueryMainframeInfoCode(String userId) throws Exception {
		Map<String, String> queryMap = new HashMap<String, String>();
		queryMap.put("userId", userId);
		List<Map<String, String>> codes = tbMainframeInfoMapper.batchQueryMainframeInfoCode(queryMap );
		return codes;
	}

	@Override
	public Boolean queryRomTerminalInfoIsExists(String did) throws Exception {
		// Starts false and only ever flips to true, so the boxed result is never null.
		Boolean res = false;
		
		Map<String, String> queryMap = new HashMap<String, String>();
		queryMap.put("did", did);
		
		// Only non-emptiness matters; the returned strings themselves are not read.
		List<String> list = tbFmromTerminalInfoMapper.queryRomTerminalInfoIsExists(queryMap);
		if (!CollUtil.isEmpty(list)) {
			res = true;
		}
		
		return res;
	}

	@Override
	public Boolean queryAllTerminalInfoIsExists(String did) throws Exception {
		Boolean res = false;
		
		Map<String, String> queryMap = new HashMap<String, String>();
		queryMap.put("did", did);
		
		// All three sets are queried even after an earlier hit, and res is only ever set to true,
		// so the result is a logical OR: no rom match, one aps match and no alo match gives true.
		List<String> list = tbFmromTerminalInfoMapper.queryRomTerminalInfoIsExists(queryMap);
		if (!CollUtil.isEmpty(list)) {
			res = true;
		}

		// The same queryMap is reused, so every mapper sees the one did key and nothing else.
		list = tbFmapsTerminalInfoMapper.queryApsTerminalInfoIsExists(queryMap);
		if (!CollUtil.isEmpty(list)) {
			res = true;
		}

		list = tbFmaloTerminalInfoMapper.queryAloTerminalInfoIsExists(queryMap);
		if (!CollUtil.isEmpty(list)) {
			res = true;
		}
		
		return res;
	}

	@Override
	public Boolean queryRomTerminalInfoIsExistsByTid(String tid) throws Exception {
		Boolean res = false;
		
		Map<String, String> queryMap = new HashMap<String, String>();
		// The map carries tid instead of did yet goes to the same mapper query as the did check,
		// so that query receives no did key here.
		queryMap.put("tid", tid);
		
		List<String> list = tbFmromTerminalInfoMapper.queryRomTerminalInfoIsExists(queryMap);
		if (!CollUtil.isEmpty(list)) {
			res = true;
		}
		
		return res;
	}

	@Override
	public Boolean queryAllTerminalInfoIsExistsByTid(String tid) throws Exception {
		Boolean res = false;
		
		Map<String, String> queryMap = new HashMap<String, String>();
		queryMap.put("tid", tid);
		
		// Mirrors the did version: all three sets are queried with one tid-only map, and the
		// result is true if any of them returns a row.
		List<String> list = tbFmromTerminalInfoMapper.queryRomTerminalInfoIsExists(queryMap);
		if (!CollUtil.isEmpty(list)) {
			res = true;
		}

		list = tbFmapsTerminalInfoMapper.queryApsTerminalInfoIsExists(queryMap);
		if (!CollUtil.isEmpty(list)) {
			res = true;
		}

		list = tbFmaloTerminalInfoMapper.queryAloTerminalInfoIsExists(queryMap);
		if (!CollUtil.isEmpty(list)) {
			res = true;
		}
		
		return res;
	}

	@Override
	public List<String> batchQueryRomTerminalInfoDids(String userId) throws Exception {
		List<String> didList = new ArrayList<>();
		Map<String, String> queryMap = new HashMap<String, String>();
		queryMap.put("userId", userId);
		// The caller receives the mapper's list itself, not the ArrayList created above, and no
		// null check is made.
		didList = tbFmromTerminalInfoMapper.batchQueryRomTerminalInfoDids(queryMap);
		
		return didList;
	}

	@Override
	public Boolean queryApsTerminalInfoIsExists(String did) throws Exception {
		Boolean res = false;
		
		Map<String, String> queryMap = new HashMap<String, String>();
		queryMap.put("did", did);
		
		List<String> list = tbFmapsTerminalInfoMapper.queryApsTerminalInfoIsExists(queryMap);
		if (!CollUtil.isEmpty(list)) {
			res = true;
		}
		
		return res;
	}

	@Override
	public Boolean queryApsTerminalInfoIsExistsByTid(String tid) throws Exception {
		Boolean res = false;
		
		Map<String, String> queryMap = new HashMap<String, String>();
		queryMap.put("tid", tid);
		
		List<String> list = tbFmapsTerminalInfoMapper.queryApsTerminalInfoIsExists(queryMap);
		if (!CollUtil.isEmpty(list)) {
			res = true;
		}
		
		return res;
	}

	@Override
	public List<String> batchQueryApsTerminalInfoDids(String userId) throws Exception {
		Map<String, String> queryMap = new HashMap<String, String>();
		queryMap.put("userId", userId);
		// Passed straight through, like the rom did list.
		return tbFmapsTerminalInfoMapper.batchQueryApsTerminalInfoDids(queryMap);
	}

	@Override
	public Boolean queryAloTerminalIsExistsByProductModel(String productModel) throws Exception {
		Boolean res = false;
		
		Map<String, String> queryMap = new HashMap<String, String>();
		// Only productModel is set; no userId narrows this check, unlike the alo code lookup
		// below.
		queryMap.put("productModel", productModel);
		
		List<String> list = tbFmaloTerminalMapper.queryAloTerminalIsExistsByProductModel(queryMap);
		if (!CollUtil.isEmpty(list)) {
			res = true;
		}
		
		return res;
	}

	@Override
	public String queryFmaloTerminalCode(String userId, String productModel) {
		String str = "";
		Map<String, String> queryMap = new HashMap<String, String>();
		queryMap.put("userId", userId);
		queryMap.put("productModel", productModel);
		// First-row rule again: the first returned code, or "" when the list is null or empty.
		List<String> codes = aloMapper.queryFmaloTerminalCode(queryMap );
		if (!CollUtil.isEmpty(codes)) {
			str = codes.get(0);
		}
		return str;
	}

	@Override
	public List<Map<String, String>> batchQueryFmaloTerminalCode(String userId) {
		Map<String, String> queryMap = new HashMap<String, String>();
		queryMap.put("userId", userId);
		// Returned as the mapper produced it, unchanged.
		List<Map<String, String>> codes = aloMapper.batchQueryFmaloTerminalCode(queryMap );
		return codes;
	}

	@Override
	public Boolean queryAloTerminalInfoIsExists(String did) throws Exception {
		Boolean res = false;
		
		Map<String, String> queryMap = new HashMap<String, String>();
		queryMap.put("did", did);
		
		// True as soon as the alo info query returns at least one row for the did.
		List<String> list = tbFmaloTerminalInfoMapper.queryAloTerminalInfoIsExists(queryMap);
		if (!CollUtil.isEmpty(list)) {
			res = true;
		}
		
		return res;
	}

	@Override
	public Boolean queryAloTerminalInfoIsExistsByTid(String tid) throws Exception {
		Boolean res = false;
		
		Map<String, String> queryMap = new HashMap<String, String>();
		queryMap.put("tid", tid);
		
		// A tid-only map sent to the same query as the did check, so that query receives no did
		// key here.
		List<String> list = tbFmaloTerminalInfoMapper.queryAloTerminalInfoIsExists(queryMap);
		if (!CollUtil.isEmpty(list)) {
			res = true;
		}
		
		return res;
	}

}
