package com.belnemex.subsidy.service;

import com.belnemex.subsidy.request.ApiParams;
import com.belnemex.subsidy.request.FmromTerminalQueryRequest;
import com.belnemex.subsidy.request.FmromTerminalRequest;
import com.belnemex.subsidy.request.ReviewRequest;
import com.belnemex.subsidy.response.ApiResult;

/** 
 * @ClassName: FmromTerminalService 
 * @Description: FMROM终端服务
 * 
 */
public interface FmromTerminalService {
	
	/**
	 * @Title: saveFmromTerminal 
	 * @param request
	 * @param params
	 * @return
	 * @return: ApiResult<?>
	 */
	ApiResult<?> saveFmromTerminal(FmromTerminalRequest request, ApiParams params);
	
	
	/**
	 * @Title: delFmromTerminal 
	 * @param params
	 * @param fmromTerminalIds
	 * @return
	 * @return: ApiResult<?>
	 */
	ApiResult<?> delFmromTerminal(ApiParams params, String fmromTerminalIds);
	
	/**
	 * @Title: queryFmromTerminal 
	 * @param params
	 * @param request
	 * @return
	 * @return: ApiResult<?>
	 */
	ApiResult<?> queryFmromTerminal(ApiParams params, FmromTerminalQueryRequest request);
	
	
	/**
	 * @Title: queryFmromTerminalEnt 
	 * @return
	 * @return: ApiResult<?>
	 */
	ApiResult<?> queryFmromTerminalEnt();
	
	/**
	 * @Title: reviewFmromTerminal 
	 * @param request
	 * @return
	 * @return: ApiResult<?>
	 */
	ApiResult<?> reviewFmromTerminal(ReviewRequest request);

	

}
