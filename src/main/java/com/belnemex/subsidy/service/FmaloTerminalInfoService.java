/*
 * Declares the operations callers use on terminal info records: saving, deleting, querying,
 * importing a file and listing by creator, with every method but the last returning an ApiResult.
 */
package com.belnemex.subsidy.service;

import com.belnemex.subsidy.entity.TbFmaloTerminalInfo;
import com.belnemex.subsidy.request.ApiParams;
import com.belnemex.subsidy.request.FmaloTerminalInfoQueryRequest;
import com.belnemex.subsidy.request.FmaloTerminalInfoRequest;
import com.belnemex.subsidy.response.ApiResult;

import java.util.List;

/**
 * This info service declares no queryFmaloTerminalInfo4admin, unlike the Fmrom and Fmaps ones. Its
 * queryFmaloTerminalInfoByCreateUid declares a checked Exception.
 */
public interface FmaloTerminalInfoService {

	ApiResult<?> saveFmaloTerminalInfo(FmaloTerminalInfoRequest request) throws Exception;

	/**
	 * The ids come as a single String rather than a list, and this declaration leaves their format
	 * to implementations.
	 */
	ApiResult<?> delFmaloTerminalInfo(ApiParams apiParams, String fmaloTerminalInfoIds);

	ApiResult<?> queryFmaloTerminalInfo(FmaloTerminalInfoQueryRequest request);

	ApiResult<?> queryFmaloTerminalInfoEnt();

	ApiResult<?> queryFmaloTerminalInfoBatchEnt(String batchId);

	/**
	 * The file comes in as an already built ApiResult, not as a stream.
	 */
	ApiResult<?> importFmaloTerminalInfo(ApiParams apiParams, ApiResult<?> fileResult) throws Exception;

	List<TbFmaloTerminalInfo> queryFmaloTerminalInfoByCreateUid(String createUid) throws Exception;

}
