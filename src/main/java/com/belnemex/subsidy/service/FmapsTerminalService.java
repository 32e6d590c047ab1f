package com.belnemex.subsidy.service;

import com.belnemex.subsidy.request.ApiParams;
import com.belnemex.subsidy.request.FmapsTerminalQueryRequest;
import com.belnemex.subsidy.request.FmapsTerminalRequest;
import com.belnemex.subsidy.request.ReviewRequest;
import com.belnemex.subsidy.response.ApiResult;

/**
 * @ClassName: FmapsTerminalService
 * @Description: FMAPS终端服务
 *
 */
public interface FmapsTerminalService {

	/**
	 * @Title: saveFmapsTerminal
	 * @param request
	 * @return
	 * @return: ApiResult<?>
	 */
	ApiResult<?> saveFmapsTerminal(FmapsTerminalRequest request);


	/**
	 * @Title: delFmapsTerminal
	 * @param params
	 * @param fmapsTerminalIds
	 * @return
	 * @return: ApiResult<?>
	 */
	ApiResult<?> delFmapsTerminal(ApiParams params, String fmapsTerminalIds);


	/**
	 * @Title: queryFmapsTerminal
	 * @param request
	 * @return
	 * @return: ApiResult<?>
	 */
	ApiResult<?> queryFmapsTerminal(FmapsTerminalQueryRequest request);


	/**
	 * @Title: reviewFmapsTerminal
	 * @param request
	 * @return
	 * @return: ApiResult<?>
	 */
	ApiResult<?> reviewFmapsTerminal(ReviewRequest request);


	/**
	 * @Title: queryFmapsTerminalEnt
	 * @return
	 * @return: ApiResult<?>
	 */
	ApiResult<?> queryFmapsTerminalEnt();

	

}
