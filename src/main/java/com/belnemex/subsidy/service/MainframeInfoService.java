package com.belnemex.subsidy.service;

import com.belnemex.subsidy.request.ApiParams;
import com.belnemex.subsidy.request.MainframeInfoQueryRequest;
import com.belnemex.subsidy.request.MainframeInfoRequest;
import com.belnemex.subsidy.request.MainframeInfoReviewRequest;
import com.belnemex.subsidy.response.ApiResult;

/**
 * @ClassName: MainframeInfoService
 * @Description: 主机数据中心服务
 *
 */
public interface MainframeInfoService {

	/**
	 * @Title: saveMainframeInfo
	 * @param request
	 * @return
	 * @throws Exception
	 * @return: ApiResult<?>
	 */
	ApiResult<?> saveMainframeInfo(MainframeInfoRequest request) throws Exception;

	/**
	 * @Title: delMainframeInfo
	 * @param params
	 * @param mainframeInfoIds
	 * @return
	 * @throws Exception
	 * @return: ApiResult<?>
	 */
	ApiResult<?> delMainframeInfo(ApiParams params, String mainframeInfoIds) throws Exception;
	

	/**
	 * @Title: queryMainframeInfoListByPage
	 * @param request
	 * @return
	 * @throws Exception
	 * @return: ApiResult<?>
	 */
	ApiResult<?> queryMainframeInfoListByPage(MainframeInfoQueryRequest request) throws Exception;

	/**
	 * @Title: reviewMainframeInfo
	 * @param request
	 * @return
	 * @throws Exception
	 * @return: ApiResult<?>
	 */
	ApiResult<?> reviewMainframeInfo(MainframeInfoReviewRequest request) throws Exception;

	/**
	 * @Title: queryMainframeInfoEnt
	 * @param params
	 * @return
	 * @throws Exception
	 * @return: ApiResult<?>
	 */
	ApiResult<?> queryMainframeInfoEnt(ApiParams params) throws Exception;

}
