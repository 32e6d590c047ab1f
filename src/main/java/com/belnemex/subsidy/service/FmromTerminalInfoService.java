/*
 * Declares save, delete, query and import operations on Fmrom terminal info, mirroring the Fmaps
 * service method for method.
 */
package com.belnemex.subsidy.service;

import com.belnemex.subsidy.entity.TbFmromTerminalInfo;
import com.belnemex.subsidy.request.ApiParams;
import com.belnemex.subsidy.request.FmromTerminalInfoQueryRequest;
import com.belnemex.subsidy.request.FmromTerminalInfoRequest;
import com.belnemex.subsidy.response.ApiResult;

import java.util.List;
import java.util.Map;

public interface FmromTerminalInfoService {

	ApiResult<?> saveFmromTerminalInfo(FmromTerminalInfoRequest request) throws Exception;

	ApiResult<?> delFmromTerminalInfo(ApiParams apiParams, String fmromTerminalInfoIds);

	/**
	 * Takes only the query request, with no ApiParams, unlike delete and import.
	 */
	ApiResult<?> queryFmromTerminalInfo(FmromTerminalInfoQueryRequest request);

	/**
	 * Returns plain row maps without an ApiResult wrapper.
	 */
	List<Map<String, Object>> queryFmromTerminalInfo4admin(FmromTerminalInfoQueryRequest request);

	ApiResult<?> queryFmromTerminalInfoEnt();

	ApiResult<?> queryFmromTerminalInfoBatchEnt(String batchId);

	ApiResult<?> importFmromTerminalInfo(ApiParams apiParams, ApiResult<?> fileResult) throws Exception;

	/**
	 * Unlike its Fmaps counterpart, this lookup declares a checked Exception, so callers must
	 * catch or rethrow it.
	 */
	List<TbFmromTerminalInfo> queryFmromTerminalInfoByCreateUid(String createUid) throws Exception;

}
