/*
 * Declares save, delete, query and import operations on Fmaps terminal info. Most answer with an
 * ApiResult<?>, while two return plain lists.
 */
package com.belnemex.subsidy.service;

import com.belnemex.subsidy.entity.TbFmapsTerminalInfo;
import com.belnemex.subsidy.request.ApiParams;
import com.belnemex.subsidy.request.FmapsTerminalInfoQueryRequest;
import com.belnemex.subsidy.request.FmapsTerminalInfoRequest;
import com.belnemex.subsidy.response.ApiResult;

import java.util.List;
import java.util.Map;

public interface FmapsTerminalInfoService {

	/**
	 * Unlike the Fmalo save, this one takes no ApiParams and declares a checked Exception.
	 */
	ApiResult<?> saveFmapsTerminalInfo(FmapsTerminalInfoRequest request) throws Exception;

	ApiResult<?> delFmapsTerminalInfo(ApiParams apiParams, String fmapsTerminalInfoIds);

	ApiResult<?> queryFmapsTerminalInfo(FmapsTerminalInfoQueryRequest request);

	/**
	 * Returns raw row maps instead of wrapping them in an ApiResult.
	 */
	List<Map<String, Object>> queryFmapsTerminalInfo4admin(FmapsTerminalInfoQueryRequest request);

	ApiResult<?> queryFmapsTerminalInfoEnt();

	/**
	 * Narrows the ent query to one batch id.
	 */
	ApiResult<?> queryFmapsTerminalInfoBatchEnt(String batchId);

	ApiResult<?> importFmapsTerminalInfo(ApiParams apiParams, ApiResult<?> fileResult) throws Exception;

	/**
	 * Returns entities directly, selected by creator uid.
	 */
	List<TbFmapsTerminalInfo> queryFmapsTerminalInfoByCreateUid(String createUid);

}
