package com.belnemex.subsidy.service;

import com.belnemex.subsidy.request.ApiParams;
import com.belnemex.subsidy.request.EnterpriseQualificationInfoRequest;
import com.belnemex.subsidy.request.EnterpriseQualificationQueryRequest;
import com.belnemex.subsidy.request.EnterpriseQualificationReviewRequest;
import com.belnemex.subsidy.response.ApiResult;

/**
 * @ClassName: EnterpriseQualificationService
 * @Description: 企业资质信息服务
 *
 */
public interface EnterpriseQualificationService {

	/**
	 * @Title: saveEnterpriseQualification
	 * @param request
	 * @return
	 * @throws Exception
	 * @return: ApiResult<?>
	 */
	ApiResult<?> saveEnterpriseQualification(EnterpriseQualificationInfoRequest request) throws Exception;
	
	/**
	 * @Title: queryEnterpriseQualificationByUid
	 * @param params
	 * @return
	 * @throws Exception
	 * @return: ApiResult<?>
	 */
	ApiResult<?> queryEnterpriseQualificationByUid(ApiParams params) throws Exception;
	

	/**
	 * @Title: queryEnterpriseQualificationListByPage
	 * @param request
	 * @return
	 * @throws Exception
	 * @return: ApiResult<?>
	 */
	ApiResult<?> queryEnterpriseQualificationListByPage(EnterpriseQualificationQueryRequest request) throws Exception;
	
	
	/**
	 * @Title: reviewEnterpriseQualification
	 * @param request
	 * @return
	 * @throws Exception
	 * @return: ApiResult<?>
	 */
	ApiResult<?> reviewEnterpriseQualification(EnterpriseQualificationReviewRequest request) throws Exception;
	
	/**
	 * @Title: queryEnterpriseQualificationEnt
	 * @Description: 企业用户工作台查询企业资质校验状态-接口
	 * @param params
	 * @return
	 * @throws Exception
	 * @return: ApiResult<?>
	 */
	ApiResult<?> queryEnterpriseQualificationEnt(ApiParams params) throws Exception;
}
