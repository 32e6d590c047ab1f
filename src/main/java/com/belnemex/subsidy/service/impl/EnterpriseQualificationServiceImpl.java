/*
 * Keeps enterprise qualification records: four material URLs, a creator, and a review status with
 * comments. The save method inserts a new record when no id is given, starting at status 0, and
 * otherwise updates the given record. On update, a submitter can only reset the status to 0. The
 * review method then sets any status with a comment and the reviewer's id. Three read methods
 * return the header user's record, a filtered page of records, or the unfiltered list from
 * queryEnterpriseQualificationEnt. Empty reads still succeed with code "0" and a count of 0.
 */
package com.belnemex.subsidy.service.impl;

import cn.hutool.core.collection.CollUtil;

import com.github.miemiedev.mybatis.paginator.domain.PageBounds;
import com.github.miemiedev.mybatis.paginator.domain.PageList;
import com.belnemex.subsidy.common.util.UUIDUtil;
import com.belnemex.subsidy.dao.TbEnterpriseQualificationMapper;
import com.belnemex.subsidy.entity.TbEnterpriseQualification;
import com.belnemex.subsidy.request.ApiParams;
import com.belnemex.subsidy.request.EnterpriseQualificationInfoRequest;
import com.belnemex.subsidy.request.EnterpriseQualificationQueryRequest;
import com.belnemex.subsidy.request.EnterpriseQualificationReviewRequest;
import com.belnemex.subsidy.response.ApiResult;
import com.belnemex.subsidy.service.EnterpriseQualificationService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EnterpriseQualificationServiceImpl implements EnterpriseQualificationService {
	
	private Logger logger = LoggerFactory.getLogger(EnterpriseQualificationServiceImpl.class);

	@Autowired
	private TbEnterpriseQualificationMapper tbEnterpriseQualificationMapper;

	/**
	 * 保存企业资质
	 */
	@Override
	public ApiResult<?> saveEnterpriseQualification(EnterpriseQualificationInfoRequest request) throws Exception {
		// The save result carries the record id on success and code "1" on failure.
		ApiResult<?> result = new ApiResult<>();

		/** 消息 */
		String msg = "";
		
		/** 结果，1-成功，0-失败 */
		Integer resultInt = 0;
		
		/** 用户id */
		String uid = request.getHead() != null ? request.getHead().getUserId() : null;
		
		// 企业资质id
		String enterpriseQualificationId = request.getEnterpriseQualificationId();
		String icMaterialsUrl = request.getIcMaterialsUrl();
		String investMaterialsUrl = request.getInvestMaterialsUrl();
		String piuMaterialsUrl = request.getPiuMaterialsUrl();
		String pcedrcMaterialsUrl = request.getPcedrcMaterialsUrl();
		// 创建人id
		String createUid = request.getCreateUid();
		// 审核状态
		String reviewStatus = request.getReviewStatus();
		
		TbEnterpriseQualification tbEnterpriseQualification = new TbEnterpriseQualification();
		
		String id = "";
		// A blank id selects the insert path with a new 32-character id; the same blank check is
		// repeated below to pick the audit fields and the mapper call.
		if (StringUtils.isBlank(enterpriseQualificationId)) {
			id = UUIDUtil.generate32();
		} else {
			id = enterpriseQualificationId;
		}

		tbEnterpriseQualification.setId(id);
		tbEnterpriseQualification.setIcMaterialsUrl(icMaterialsUrl);
		tbEnterpriseQualification.setInvestMaterialsUrl(investMaterialsUrl);
		tbEnterpriseQualification.setPiuMaterialsUrl(piuMaterialsUrl);
		tbEnterpriseQualification.setPcedrcMaterialsUrl(pcedrcMaterialsUrl);

		if (StringUtils.isBlank(enterpriseQualificationId)) {
			// On insert, the creator falls back to the header user when the request names none.
			if (StringUtils.isBlank(createUid)) {
				createUid = uid;
			}
			
			tbEnterpriseQualification.setCreateUid(createUid);
			tbEnterpriseQualification.setCreateTime(new Date());
			// Every new record starts at review status 0, whatever reviewStatus the request
			// carries.
			tbEnterpriseQualification.setReviewStatus(Byte.valueOf("0"));
		} else {
			// On update, createUid and createTime stay null, so the selective update leaves the
			// original creation data in place. A null status likewise leaves the stored status
			// unchanged.
			tbEnterpriseQualification.setUpdateUid(uid);
			tbEnterpriseQualification.setUpdateTime(new Date());
			// 提交人只能把资质退回待审核(0)，审核结果由审核接口设置
			tbEnterpriseQualification.setReviewStatus("0".equals(reviewStatus) ? Byte.valueOf(reviewStatus) : null);
		}
		
		if (StringUtils.isBlank(enterpriseQualificationId)) {
			resultInt = tbEnterpriseQualificationMapper.insert(tbEnterpriseQualification);
		} else {
			// An id that matches no row updates 0 rows and gives the failure result.
			resultInt = tbEnterpriseQualificationMapper.updateByPrimaryKeySelective(tbEnterpriseQualification);
		}
		
		if (resultInt == 1) {
			msg = "企业资质保存成功";
			result.setCode("0");
			result.setMessage(msg);

			// The id is returned whether it was generated here or supplied by the caller.
			Map dataMap = new HashMap();
			dataMap.put("enterpriseQualificationId", id);

			result.setReturnMap(dataMap);
			result.setServiceTime(System.currentTimeMillis());
			result.setTotalDataCount(1);
		} else if (resultInt == 0) {
			msg = "企业资质保存失败";
			result.setCode("1");
			result.setMessage(msg);
			result.setReturnData(null);
		}

		return result;
	}

	/**
	 * 根据用户id查询企业资质
	 */
	@Override
	public ApiResult<?> queryEnterpriseQualificationByUid(ApiParams request) throws Exception {
		ApiResult<?> result = new ApiResult<>();

		/** 消息 */
		String msg = "";

		/** 用户id */
		String uid = request.getHead() != null ? request.getHead().getUserId() : null;

		// uid is null when the request has no head; the mapper's result is handed back as the
		// return map.
		Map enterpriseQualificationMap = tbEnterpriseQualificationMapper.queryEnterpriseQualificationByUid(uid);

		// A null or empty map counts as no data, not as an error.
		if (!CollUtil.isEmpty(enterpriseQualificationMap)) {
			result.setCode("0");
			result.setMessage("用户企业资质查询成功");
			result.setReturnMap(enterpriseQualificationMap);
			result.setServiceTime(System.currentTimeMillis());
			result.setTotalDataCount(1);
		} else {
			result.setCode("0");
			result.setMessage("无数据");
			result.setServiceTime(System.currentTimeMillis());
			result.setTotalDataCount(0);
		}
		
		return result;
	}

	/**
	 * 根据分页查询企业资质列表
	 */
	@Override
	public ApiResult<?> queryEnterpriseQualificationListByPage(EnterpriseQualificationQueryRequest request) throws Exception {
		ApiResult<?> result = new ApiResult<>();

		/** 消息 */
		String msg = "";

		// page
		Integer page = request.getPage();
		// pageSize
		Integer pageSize = request.getPageSize();

		// Paging defaults match the key history query: page 0 and 10 rows.
		if (page == null) {
			page = 0;
		}
		if (pageSize == null) {
			pageSize = 10;
		}

		Map<String, String> queryMap = new HashMap<>();
		
		// 企业资质创建人id
		queryMap.put("enterpriseQualificationCreateUid", request.getEnterpriseQualificationCreateUid());
		// 资质审核状态
		queryMap.put("reviewStatus", request.getReviewStatus());
		// 开始时间
		if (StringUtils.isNotBlank(request.getBeginTime())) {
			// As in the key history query, the suffixes make the range cover the whole first and
			// last day.
			queryMap.put("beginTime", request.getBeginTime() + " 00:00:00");
		}
		// 结束时间
		if (StringUtils.isNotBlank(request.getEndTime())) {
			queryMap.put("endTime", request.getEndTime() + " 23:59:59");
		}
		// 排序
		queryMap.put("orderType", request.getOrderType());

		PageList<Map<String, Object>> list = tbEnterpriseQualificationMapper
			.queryEnterpriseQualificationListByPage(queryMap, new PageBounds(page, pageSize));

		if (!CollUtil.isEmpty(list)) {
			List dataList = new ArrayList<>();// 数据列表

			Object[] rows = list.toArray();
			for (Object obj : rows) {
				Map dataMap = (HashMap) obj;
				dataList.add(dataMap);
			}

			result.setCode("0");
			result.setMessage("企业资质查询成功");
			result.setReturnData(dataList);
			result.setServiceTime(System.currentTimeMillis());
			// The total count comes from the paginator and covers all matching rows, not just this
			// page.
			result.setTotalDataCount(list.getPaginator().getTotalCount());
		} else {
			result.setCode("0");
			result.setMessage("无数据");
			result.setServiceTime(System.currentTimeMillis());
			result.setTotalDataCount(0);
		}
		
		return result;
	}

	/**
	 * 审核企业资质
	 */
	@Override
	public ApiResult<?> reviewEnterpriseQualification(EnterpriseQualificationReviewRequest request) throws Exception {
		ApiResult<?> result = new ApiResult<>();

		/** 消息 */
		String msg = "";

		/** 结果，1-成功，0-失败 */
		Integer resultInt = 0;

		/** 用户id */
		String uid = request.getHead() != null ? request.getHead().getUserId() : null;

		// 企业资质id
		String enterpriseQualificationId = request.getEnterpriseQualificationId();
		// 审核状态
		String reviewStatus = request.getReviewStatus();
		// 审核备注
		String reviewComments = request.getReviewComments();

		// Both the record id and the new status are required; either one blank returns code "1"
		// before any write.
		if (StringUtils.isBlank(enterpriseQualificationId) || StringUtils.isBlank(reviewStatus)) {
			msg = "缺少参数";
			result.setCode("1");
			result.setMessage(msg);
			result.setReturnData(null);

			return result;
		}

		TbEnterpriseQualification tbEnterpriseQualification = new TbEnterpriseQualification();

		tbEnterpriseQualification.setId(enterpriseQualificationId);
		// Byte.valueOf parses the text: "2" becomes 2, but non-numeric text or a value outside
		// -128 to 127, such as "300", throws NumberFormatException out of this method.
		tbEnterpriseQualification.setReviewStatus(Byte.valueOf(reviewStatus));
		tbEnterpriseQualification.setReviewComments(reviewComments);
		// The reviewer is the header user and is null when the request has no head.
		tbEnterpriseQualification.setReviewUid(uid);
		tbEnterpriseQualification.setReviewTime(new Date());
		
		// Only the id and the review fields are set, so the selective update leaves the materials
		// and audit data untouched. An unknown id updates 0 rows.
		resultInt = tbEnterpriseQualificationMapper.updateByPrimaryKeySelective(tbEnterpriseQualification);

		if (resultInt == 1) {
			msg = "企业资质审核成功";
			result.setCode("0");
			result.setMessage(msg);
		} else if (resultInt == 0) {
			msg = "企业资质审核失败";
			result.setCode("1");
			result.setMessage(msg);
			result.setReturnData(null);
		}
		
		return result;
	}

	/**
	 * 查询企业资质企业
	 */
	@Override
	public ApiResult<?> queryEnterpriseQualificationEnt(ApiParams request) throws Exception {
		ApiResult<?> result = new ApiResult<>();

		/** 消息 */
		String msg = "";

		// 企业资质企业
		List enterpriseQualificationEntList = tbEnterpriseQualificationMapper.queryEnterpriseQualificationEnt();

		if (!CollUtil.isEmpty(enterpriseQualificationEntList)) {
			result.setCode("0");
			result.setMessage("企业资质企业查询成功");
			result.setReturnData(enterpriseQualificationEntList);
			result.setServiceTime(System.currentTimeMillis());
			result.setTotalDataCount(enterpriseQualificationEntList.size());
		} else {
			result.setCode("0");
			result.setMessage("无数据");
			result.setServiceTime(System.currentTimeMillis());
			result.setTotalDataCount(0);
		}

		return result;
	}

}
