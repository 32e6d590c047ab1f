package com.belnemex.subsidy.service;

import com.belnemex.subsidy.request.EnterpriseKeyChgHistoryQueryRequest;
import com.belnemex.subsidy.request.EnterpriseKeyInfoRequest;
import com.belnemex.subsidy.response.ApiResult;

/**
 * @ClassName: EnterpriseKeyService
 * @Description: 企业数字证书服务
 *
 */

public interface EnterpriseKeyService {

	/**
	 * @Title: saveEnterpriseKey
	 * @param request
	 * @return
	 * @throws Exception
	 * @return: ApiResult<?>
	 */
	ApiResult<?> saveEnterpriseKey(EnterpriseKeyInfoRequest request) throws Exception;


	/**
	 * @Title: updateEnterpriseKey
	 * @param request
	 * @return
	 * @throws Exception
	 * @return: ApiResult<?>
	 */
	ApiResult<?> updateEnterpriseKey(EnterpriseKeyInfoRequest request) throws Exception;


	/**
	 * @Title: queryEnterpriseKeyChgHistoryListByPage
	 * @param request
	 * @return
	 * @throws Exception
	 * @return: ApiResult<?>
	 */
	ApiResult<?> queryEnterpriseKeyChgHistoryListByPage(EnterpriseKeyChgHistoryQueryRequest request) throws Exception;
	

}
