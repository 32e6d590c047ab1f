/*
 * Declares save, delete, query, review and import operations on Fmalo terminals, each answering
 * with an ApiResult<?>.
 */
package com.belnemex.subsidy.service;

import com.belnemex.subsidy.request.ApiParams;
import com.belnemex.subsidy.request.FmaloTerminalQueryRequest;
import com.belnemex.subsidy.request.FmaloTerminalRequest;
import com.belnemex.subsidy.request.ReviewRequest;
import com.belnemex.subsidy.response.ApiResult;

public interface FmaloTerminalService {

	ApiResult<?> saveFmaloTerminal(FmaloTerminalRequest request, ApiParams apiParams);

	/**
	 * Takes the ids as a single String, not a list.
	 */
	ApiResult<?> delFmaloTerminal(ApiParams apiParams, String fmaloTerminalIds);

	ApiResult<?> queryFmaloTerminal(ApiParams apiParams, FmaloTerminalQueryRequest request);

	ApiResult<?> reviewFmaloTerminal(ReviewRequest request);

	ApiResult<?> queryFmaloTerminalEnt();

	/**
	 * Takes the ApiResult of an earlier file step rather than the file itself, and may throw any
	 * checked Exception.
	 */
	ApiResult<?> importFmaloTerminal(ApiParams apiParams, ApiResult<?> fileResult) throws Exception;
}
