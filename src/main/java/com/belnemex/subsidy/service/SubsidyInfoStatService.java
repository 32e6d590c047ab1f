package com.belnemex.subsidy.service;

import com.belnemex.subsidy.request.ApiParams;
import com.belnemex.subsidy.response.ApiResult;

/**
 * @ClassName: SubsidyInfoStatService
 * @Description: 车辆补贴申领统计服务
 *
 */
public interface SubsidyInfoStatService {

	/**
	 * @Title: querySubsidyInfoStatByUid
	 * @param params
	 * @return
	 * @throws Exception
	 * @return: ApiResult<?>
	 */
	ApiResult<?> querySubsidyInfoStatByUid(ApiParams params) throws Exception;

}
