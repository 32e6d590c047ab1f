package com.belnemex.subsidy.service;

import com.belnemex.subsidy.request.SubsidyStandardInfoRequest;
import com.belnemex.subsidy.response.ApiResult;

/**
 * @ClassName: SubsidyStandardService
 * @Description: 补贴标准信息
 *
 */
public interface SubsidyStandardService {

	/**
	 * @Title: querySubsidyStandardByUid
	 * @param request
	 * @return
	 * @throws Exception
	 * @return: ApiResult<?>
	 */
	ApiResult<?> querySubsidyStandardByUid(SubsidyStandardInfoRequest request) throws Exception;

}
