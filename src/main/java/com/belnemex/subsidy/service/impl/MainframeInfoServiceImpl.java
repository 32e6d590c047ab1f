/*
 * Validates and writes mainframe records through TbMainframeInfoMapper, and wraps each outcome in
 * an ApiResult whose code is "0" on success or an empty result and "1" on rejected input or a
 * failed write. Saving either inserts a new row under a fresh id from UUIDUtil.generate32 or
 * updates an existing one; both paths reset the review status to 0. Reviewing writes the review
 * fields. On approval it also issues a sequential "C"-prefixed code, keeps the last value in Redis
 * under Constant.SUBSIDY_CODE_C, and copies the approved row into the table behind
 * JznyTbMainframeInfoMapper. The other methods delete rows by a comma-separated id list and page
 * or list rows for display.
 */
package com.belnemex.subsidy.service.impl;

import cn.hutool.core.collection.CollUtil;

import com.github.miemiedev.mybatis.paginator.domain.PageBounds;
import com.github.miemiedev.mybatis.paginator.domain.PageList;
import com.belnemex.subsidy.common.Constant;
import com.belnemex.subsidy.common.redis.JedisService;
import com.belnemex.subsidy.common.util.UUIDUtil;
import com.belnemex.subsidy.dao.TbMainframeInfoMapper;
import com.belnemex.subsidy.entity.TbMainframeInfo;
import com.belnemex.subsidy.jzny.dao.JznyTbMainframeInfoMapper;
import com.belnemex.subsidy.request.ApiParams;
import com.belnemex.subsidy.request.MainframeInfoQueryRequest;
import com.belnemex.subsidy.request.MainframeInfoRequest;
import com.belnemex.subsidy.request.MainframeInfoReviewRequest;
import com.belnemex.subsidy.response.ApiResult;
import com.belnemex.subsidy.service.MainframeInfoService;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * 主机信息Service接口类--实现类
 */
@Service
public class MainframeInfoServiceImpl implements MainframeInfoService {

	private Logger logger = LoggerFactory.getLogger(MainframeInfoServiceImpl.class);

	@Autowired
	private TbMainframeInfoMapper tbMainframeInfoMapper;

	/**
	 * Receives the copy of each approved row made in reviewMainframeInfo, keyed by the same id as
	 * the main table.
	 */
	@Autowired
	private JznyTbMainframeInfoMapper jznyTbMainframeInfoMapper;

	/**
	 * Holds the last issued review code between calls; only reviewMainframeInfo reads and rewrites
	 * it.
	 */
	@Autowired
	@Qualifier("jedisService")
	private JedisService jedisService;

	@Override
	public ApiResult<?> saveMainframeInfo(MainframeInfoRequest request) throws Exception {
		ApiResult<?> result = new ApiResult<>();
		String msg = "";
		Integer resultInt = 0;
		// Null when the request has no head; the null is then stored as the creator or updater and
		// passed to the duplicate-model lookup.
		String uid = request.getHead() != null ? request.getHead().getUserId() : null; // 当前登录人uid，用以替换createUid或updateUid

		String mainframeInfoId = request.getMainframeInfoId(); // 如果参数mainframeInfoId为空，为保存；不为空，为编辑
		String categoryACode = request.getCategoryACode();
		String categoryAName = request.getCategoryAName();
		String categoryBCode = request.getCategoryBCode();
		String categoryBName = request.getCategoryBName();
		String categoryCCode = request.getCategoryCCode();
		String categoryCName = request.getCategoryCName();
		String productName = request.getProductName();
		String productModel = request.getProductModel();
		String basicParam = request.getBasicParam();
		String materialsUrl = request.getMaterialsUrl();
		String screenshotUrl = request.getScreenshotUrl();

		// Material and screenshot URLs are optional; every other field must be non-blank for both
		// insert and edit, because the edit path writes them all back.
		if (StringUtils.isBlank(categoryACode) || StringUtils.isBlank(categoryAName) || StringUtils.isBlank(categoryBCode)
				|| StringUtils.isBlank(categoryBName) || StringUtils.isBlank(categoryCCode)
				|| StringUtils.isBlank(categoryCName) || StringUtils.isBlank(productName)
				|| StringUtils.isBlank(productModel) || StringUtils.isBlank(basicParam)) {
			msg = "缺少参数";
			result.setCode("1");
			result.setMessage(msg);
			result.setReturnData(null);
			return result;
		}

		if (StringUtils.isBlank(mainframeInfoId)) { // 如果参数mainframeInfoId为空，为保存；不为空，为编辑
			// 判断型号是否存在
			Map<String, String> queryMap = new HashMap<>();
			// Only new records are checked: the model and current user id go to the mapper, and
			// any returned code means the model is taken, so an edit never runs this test.
			queryMap.put("productModel", productModel);
			queryMap.put("userId", uid);
			List<String> codeList = tbMainframeInfoMapper.queryMainframeInfoCodeAll(queryMap);
			if (CollUtil.isNotEmpty(codeList)) { // 型号存在
				msg = "产品型号已存在";
				result.setCode("1");
				result.setMessage(msg);
				result.setReturnData(null);
				return result;
			}
		}

		TbMainframeInfo tbMainframeInfo = new TbMainframeInfo();
		String id = ""; // 主键
		if (StringUtils.isBlank(mainframeInfoId)) {
			// New records get a generated key; edits reuse the given id, which must match an
			// existing row for the update count to be 1.
			id = UUIDUtil.generate32();
		} else {
			id = mainframeInfoId;
		}

		tbMainframeInfo.setId(id);
		tbMainframeInfo.setCategoryACode(categoryACode);
		tbMainframeInfo.setCategoryAName(categoryAName);
		tbMainframeInfo.setCategoryBCode(categoryBCode);
		tbMainframeInfo.setCategoryBName(categoryBName);
		tbMainframeInfo.setCategoryCCode(categoryCCode);
		tbMainframeInfo.setCategoryCName(categoryCName);
		tbMainframeInfo.setProductName(productName);
		tbMainframeInfo.setProductModel(productModel);
		tbMainframeInfo.setBasicParam(basicParam);
		tbMainframeInfo.setMaterialsUrl(materialsUrl);
		tbMainframeInfo.setScreenshotUrl(screenshotUrl);
		// Inserts stamp only the creator and edits stamp only the updater; the other pair stays
		// null on the entity.
		if (StringUtils.isBlank(mainframeInfoId)) {
			tbMainframeInfo.setCreateUid(uid);
			tbMainframeInfo.setCreateTime(new Date());
		} else {
			tbMainframeInfo.setUpdateUid(uid);
			tbMainframeInfo.setUpdateTime(new Date());
		}
		tbMainframeInfo.setDelFlag(Byte.valueOf("0")); // 删除标识
		// Every save, including an edit of an approved record, puts review status back to 0, so
		// the record goes through review again.
		tbMainframeInfo.setReviewStatus(Byte.valueOf("0")); // 审核结果

		if (StringUtils.isBlank(mainframeInfoId)) {
			resultInt = tbMainframeInfoMapper.insert(tbMainframeInfo);
		} else {
			resultInt = tbMainframeInfoMapper.updateByPrimaryKeySelective(tbMainframeInfo);
		}

		// On success the key goes back in the return map, so a caller that just inserted can
		// address the new record; a count of 0 reports failure.
		if (resultInt == 1) {
			msg = "主机信息保存成功";
			result.setCode("0");
			result.setMessage(msg);
			Map dataMap = new HashMap();
			dataMap.put("mainframeInfoId", id);
			result.setReturnMap(dataMap);
			result.setServiceTime(System.currentTimeMillis());
			result.setTotalDataCount(1);
		} else if (resultInt == 0) {
			msg = "主机信息保存失败";
			result.setCode("1");
			result.setMessage(msg);
			result.setReturnData(null);
		}

		return result;
	}

	@Override
	public ApiResult<?> delMainframeInfo(ApiParams request, String mainframeInfoIds) throws Exception {
		ApiResult<?> result = new ApiResult<>();
		String msg = "";
		Integer resultInt = 0;

		if (StringUtils.isBlank(mainframeInfoIds)) {
			msg = "缺少参数";
			result.setCode("1");
			result.setMessage(msg);
			result.setReturnData(null);
			return result;
		}

		// String.split drops trailing empty pieces, so "a,b," yields two ids, while "a,,b" keeps
		// an empty id between them.
		String[] mainframeInfoIdArr = mainframeInfoIds.split(",");
		resultInt = tbMainframeInfoMapper.updateDelByPrimaryKey(mainframeInfoIdArr);

		// Any positive count is success, so a request for three ids where only one row matched
		// still reports success.
		if (resultInt.intValue() > 0) {
			msg = "主机信息删除成功";
			result.setCode("0");
			result.setMessage(msg);
		} else if (resultInt == 0) {
			msg = "主机信息删除失败";
			result.setCode("1");
			result.setMessage(msg);
			result.setReturnData(null);
		}

		return result;
	}

	@Override
	public ApiResult<?> queryMainframeInfoListByPage(MainframeInfoQueryRequest request) throws Exception {
		ApiResult<?> result = new ApiResult<>();
		String msg = "";

		Integer page = request.getPage(); // 页码
		Integer pageSize = request.getPageSize(); // 每页条数
		// Missing paging values default to page 0 with 10 rows per page.
		if (page == null)
			page = 0;
		if (pageSize == null)
			pageSize = 10;

		Map<String, String> queryMap = new HashMap<>();
		queryMap.put("mainframeInfoCreateUid", request.getMainframeInfoCreateUid());
		queryMap.put("productName", request.getProductName());
		queryMap.put("productModel", request.getProductModel());
		queryMap.put("reviewStatus", request.getReviewStatus());
		// Appending the times makes an inclusive whole-day range, so equal begin and end dates
		// select exactly that one day; filters left null in the request go into the map as null.
		if (StringUtils.isNotBlank(request.getBeginTime())) // 创建时间--开始时间
			queryMap.put("beginTime", request.getBeginTime() + " 00:00:00");
		if (StringUtils.isNotBlank(request.getEndTime())) // 创建时间--截止时间
			queryMap.put("endTime", request.getEndTime() + " 23:59:59");
		queryMap.put("orderType", request.getOrderType()); // 排序顺序

		PageList<Map<String, Object>> mainframeInfoList = tbMainframeInfoMapper.queryMainframeInfoListByPage(queryMap,
				new PageBounds(page, pageSize));

		if (!CollUtil.isEmpty(mainframeInfoList)) {
			List dataList = new ArrayList();
			// Copies the page rows into a plain list for the response.
			for (Object obj : mainframeInfoList.toArray()) {
				Map mainframeInfoMap = (HashMap) obj;
				dataList.add(mainframeInfoMap);
			}

			result.setCode("0");
			result.setMessage("主机信息查询成功");
			result.setReturnData(dataList);
			result.setServiceTime(System.currentTimeMillis());
			// The total is the paginator's count of all matching rows, not this page's size; for
			// example, 23 matches with pageSize 10 give 10 rows here and a total of 23.
			result.setTotalDataCount(mainframeInfoList.getPaginator().getTotalCount());
		} else {
			// An empty page still returns code "0", with no return data set.
			result.setCode("0");
			result.setMessage("无数据");
			result.setServiceTime(System.currentTimeMillis());
			result.setTotalDataCount(0);
		}

		return result;
	}

	@Override
	public synchronized ApiResult<?> reviewMainframeInfo(MainframeInfoReviewRequest request) throws Exception {
		ApiResult<?> result = new ApiResult<>();
		String msg = "";
		Integer resultInt = 0;
		String uid = request.getHead() != null ? request.getHead().getUserId() : null; // 当前登录人uid
		String mainframeInfoId = request.getMainframeInfoId(); // 主机信息ID
		String reviewStatus = request.getReviewStatus(); // 审核结果（1：审核通过）
		String reviewComments = request.getReviewComments(); // 审核意见

		// reviewStatus must also parse as a byte; a non-numeric value makes Byte.valueOf throw
		// NumberFormatException before any write.
		if (StringUtils.isBlank(mainframeInfoId) || StringUtils.isBlank(reviewStatus)) {
			msg = "缺少参数";
			result.setCode("1");
			result.setMessage(msg);
			result.setReturnData(null);
			return result;
		}

		TbMainframeInfo tbMainframeInfo = new TbMainframeInfo();
		tbMainframeInfo.setId(mainframeInfoId);
		tbMainframeInfo.setReviewStatus(Byte.valueOf(reviewStatus));
		tbMainframeInfo.setReviewComments(reviewComments);
		tbMainframeInfo.setReviewUid(uid);
		tbMainframeInfo.setReviewTime(new Date());

		//生成编码
		//获取年月部分
		java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyyMM");
		String format = sdf.format(new Date());
		//默认流水号为00001
		String code=format+"00001";
		//通过传递状态来判断是否是通过操作，通过则执行生成code
		if(Byte.valueOf(reviewStatus) == 1){
			String redisCode = jedisService.get(Constant.SUBSIDY_CODE_C);
			// 判断redis中取出的数据，进而判断是否是本月的第一个号
			if (null != redisCode && redisCode.substring(0, 6).equals(format)) {
				BigDecimal bigDecimal = new BigDecimal(redisCode);
				bigDecimal = bigDecimal.add(new BigDecimal(1));
				code = bigDecimal.toString();
			}
			tbMainframeInfo.setCode("C"+code);
		}
		// A rejection updates only the review fields, because the code stays null on the entity.
		resultInt = tbMainframeInfoMapper.updateByPrimaryKeySelective(tbMainframeInfo);
		//审核通过时同步写入中间表
		if(Byte.valueOf(reviewStatus) == 1){
			// Reads the row back after the update so that the copy carries every column, including
			// the new code.
			TbMainframeInfo selectTbMainframeInfo = tbMainframeInfoMapper.selectByPrimaryKey(tbMainframeInfo.getId());
			// 编辑后再次审核通过时，替换中间表中已有的同一主机
			jznyTbMainframeInfoMapper.deleteByPrimaryKey(tbMainframeInfo.getId());
			int i1 = jznyTbMainframeInfoMapper.insertSelective(selectTbMainframeInfo);
			if(i1!=1){
				// Marks the surrounding Spring transaction rollback-only, so its writes are undone
				// at commit. This needs an active transaction; without one,
				// currentTransactionStatus throws NoTransactionException.
				TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
				msg = "主机信息审核失败";
				result.setCode("1");
				result.setMessage(msg);
				result.setReturnData(null);
				return result;
			}
		}

		if (resultInt == 1) {
			msg = "主机信息审核成功";
			result.setCode("0");
			result.setMessage(msg);
			// redis中设置新的code值
			if(Byte.valueOf(reviewStatus) == 1){
				jedisService.set(Constant.SUBSIDY_CODE_C,code,0);
			}
		} else if (resultInt == 0) {
			msg = "主机信息审核失败";
			result.setCode("1");
			result.setMessage(msg);
			result.setReturnData(null);
		}

		return result;
	}

	@Override
	public ApiResult<?> queryMainframeInfoEnt(ApiParams request) throws Exception {
		ApiResult<?> result = new ApiResult<>();
		String msg = "";

		// No filter is applied; the mapper's whole result is returned, and its size becomes the
		// total count.
		List mainframeInfoEntList = tbMainframeInfoMapper.queryMainframeInfoEnt();

		if (!CollUtil.isEmpty(mainframeInfoEntList)) {

			result.setCode("0");
			result.setMessage("主机信息企业查询成功");
			result.setReturnData(mainframeInfoEntList);
			result.setServiceTime(System.currentTimeMillis());
			result.setTotalDataCount(mainframeInfoEntList.size());
		} else {
			result.setCode("0");
			result.setMessage("无数据");
			result.setServiceTime(System.currentTimeMillis());
			result.setTotalDataCount(0);
		}

		return result;
	}
}
