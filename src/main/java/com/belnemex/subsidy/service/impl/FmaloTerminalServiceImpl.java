/*
 * Handles creating, editing, soft deleting, paged querying, reviewing and bulk importing of
 * terminal records, and reports each outcome as an ApiResult whose code is "0" on success and "1"
 * (from errorResult) on failure. Records are kept through aloMapper; approvals and imports also
 * write a copy through jznyAloMapper. An approved record gets a code made of "H", the current
 * yyyyMM and a five-digit serial. The last issued code is cached in Redis under
 * Constant.SUBSIDY_CODE_H, so each approval in the same month continues from it.
 */
package com.belnemex.subsidy.service.impl;

import cn.hutool.core.collection.CollUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.miemiedev.mybatis.paginator.domain.PageBounds;
import com.github.miemiedev.mybatis.paginator.domain.PageList;
import com.belnemex.subsidy.common.Constant;
import com.belnemex.subsidy.common.redis.JedisService;
import com.belnemex.subsidy.common.util.UUIDUtil;
import com.belnemex.subsidy.common.util.Utils;
import com.belnemex.subsidy.dao.TbFmaloTerminalMapper;
import com.belnemex.subsidy.entity.TbFmaloTerminal;
import com.belnemex.subsidy.jzny.dao.JznyTbFmaloTerminalMapper;
import com.belnemex.subsidy.request.ApiParams;
import com.belnemex.subsidy.request.FmaloTerminalQueryRequest;
import com.belnemex.subsidy.request.FmaloTerminalRequest;
import com.belnemex.subsidy.request.ReviewRequest;
import com.belnemex.subsidy.response.ApiResult;
import com.belnemex.subsidy.service.CommonService;
import com.belnemex.subsidy.service.FmaloTerminalService;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@Service
public class FmaloTerminalServiceImpl implements FmaloTerminalService {

	/**
	 * Main terminal table, used by every operation here.
	 */
	@Autowired
	TbFmaloTerminalMapper aloMapper;
	/**
	 * Second table that receives a copy of each approved or imported terminal, keyed by the same
	 * id.
	 */
	@Autowired
	JznyTbFmaloTerminalMapper jznyAloMapper;
	@Autowired
	CommonService commonService;

	/**
	 * Holds the last issued terminal code so that reviewFmaloTerminal can continue the monthly
	 * serial.
	 */
	@Autowired
    @Qualifier("jedisService")
    private JedisService jedisService;

	/** 
	* @description 保存后装作业终端
	*/
	@Override
	public ApiResult<?> saveFmaloTerminal(FmaloTerminalRequest alo, ApiParams params) {
		ApiResult<?> result = new ApiResult<>();
		String userId = params.getHead().getUserId();
		String productName = alo.getProductName();// 产品名称
		String productModel = alo.getProductModel();// 产品型号
		String supplier = alo.getSupplier();// 供应商
		String fmaloTerminalId = alo.getFmaloTerminalId();// ID
		// All four values are required on both create and update; a blank one returns code "1"
		// before any database access.
		if(StringUtils.isBlank(userId)|| StringUtils.isBlank(productName)
				||StringUtils.isBlank(productModel)||StringUtils.isBlank(supplier)){
			return errorResult("请将必填项填写完整");
		}
		//判断产品型号重复
		if (StringUtils.isBlank(fmaloTerminalId)) {
			Map<String, String> queryMap = new HashMap<>();
			queryMap.put("productModel", productModel);
			//按创建人查询
			queryMap.put("userId", userId);
			// Any returned code for this model and creator counts as a duplicate.
			List<String> codeList = aloMapper.queryFmaloTerminalCodeAll(queryMap);
			if (CollUtil.isNotEmpty(codeList)) {
				return errorResult("产品型号已存在");
			}
		}

		try{
			String id="";
			// A blank id means create with a new 32-character id; otherwise the given id is the
			// primary key to update.
			if(StringUtils.isBlank(fmaloTerminalId)){
				id = UUIDUtil.generate32();// ID
			}else{
				id = fmaloTerminalId;
			}
			TbFmaloTerminal tbFmaloTerminal = new TbFmaloTerminal();
			tbFmaloTerminal.setProductName(productName);
			tbFmaloTerminal.setProductModel(productModel);
			tbFmaloTerminal.setSupplier(supplier);
			tbFmaloTerminal.setId(id);
			// These flags are set on update too, so saving an edit returns the record to
			// unreviewed and not deleted.
			tbFmaloTerminal.setDelFlag((byte)0);
			tbFmaloTerminal.setReviewStatus((byte) 0);//审核状态,默认为未审核
			int res = 0;
			if(StringUtils.isBlank(fmaloTerminalId)){
				tbFmaloTerminal.setCreateUid(userId);
				tbFmaloTerminal.setCreateTime(new Date());
				res =  aloMapper.insertSelective(tbFmaloTerminal);
			}else{
				tbFmaloTerminal.setUpdateUid(userId);
				tbFmaloTerminal.setUpdateTime(new Date());
				res =  aloMapper.updateByPrimaryKeySelective(tbFmaloTerminal);
			}

			// Anything other than exactly one affected row, including an update whose id matches
			// nothing, is reported as failure.
			if(res != 1){
                return errorResult("保存后装作业终端失败");
			}
			result.setCode("0");
			result.setMessage("保存后装作业终端成功");
			result.setServiceTime(System.currentTimeMillis());
			result.setTotalDataCount(res);
		}catch(Exception e){
			e.printStackTrace();
			return errorResult("保存后装作业终端失败");
		}
		return result;
	}

	/** 
	* @description 删除后装作业终端
    * @param fmaloTerminalIds 主键逗号拼接字符串
	*/
	@Override
	public ApiResult<?> delFmaloTerminal(ApiParams request, String fmaloTerminalIds) {
		ApiResult<?> result = new ApiResult<>();
		if(fmaloTerminalIds==null || StringUtils.isBlank(fmaloTerminalIds)){
			return errorResult("缺少参数");
		}
		try {
			// The whole string is trimmed and split on commas, so "a,b" marks two rows. Spaces
			// after a comma are not trimmed per id.
			Integer resultInt = aloMapper.updateDelByPrimaryKey(fmaloTerminalIds.trim().split(","));
			// Succeeds if at least one id matched, even when others did not.
			if(resultInt<1){
				return errorResult("删除后装作业终端失败");
			}
			result.setCode("0");
			result.setMessage("删除后装作业终端成功");
			result.setTotalDataCount(resultInt);
		}catch (Exception e){
			e.printStackTrace();
			return errorResult("删除后装作业终端失败");
		}
		return result;
	}

	/** 
	* @description 后装作业终端查询
	*/
	@Override
	public ApiResult<?> queryFmaloTerminal(ApiParams params, FmaloTerminalQueryRequest request) {
		ApiResult<?> result = new ApiResult<>();
		Integer page = request.getPage();
		Integer pageSize = request.getPageSize();
		// A missing page defaults to 0 and a missing size to 20 before building the PageBounds.
		if(page == null){
			page = 0;
		}
		if(pageSize == null){
			pageSize = 20;
		}
		Map<String,String> queryMap = new HashMap<>();
		// Null filters are still put in the map; the mapper query decides how it treats them.
		queryMap.put("createUid", request.getCreateUid());
		queryMap.put("productName",request.getProductName());
		queryMap.put("productModel",request.getProductModel());
		queryMap.put("reviewStatus",request.getReviewStatus());

		//排序
		queryMap.put("orderType",request.getOrderType());// 排序条件为可选项
		
		
		try {
			PageList<Map<String, Object>> fmaloTerminalList = aloMapper.queryFmaloTerminal(queryMap, new PageBounds(page, pageSize));
			
			result.setCode("0");
			result.setMessage("后装作业终端查询分页成功");
			List dataList = new ArrayList<>();
            // Copies the paged rows into a plain list, while the total count comes from the
            // paginator rather than from the page size.
            dataList.addAll(Arrays.asList(fmaloTerminalList.toArray()));
			result.setReturnData(dataList);
			result.setTotalDataCount(fmaloTerminalList.getPaginator().getTotalCount());
		} catch (Exception e) {
			e.printStackTrace();
            return errorResult("后装作业终端查询分页失败");
		}
		return result;
	}
	
	/** 
	* @description 审核后装作业终端
	*/
	@Override
	public synchronized ApiResult<?> reviewFmaloTerminal(ReviewRequest request) {
		ApiResult<?> result = new ApiResult<>();
		String uid = request.getHead() != null ? request.getHead().getUserId() : null;
		String id = request.getId();
		Byte reviewStatus = request.getReviewStatus();
		String reviewComments = request.getReviewComments();
		
		if(StringUtils.isBlank(id)||null == reviewStatus){
			return errorResult("请将必填项填写完整");
		}
		
		TbFmaloTerminal tbFmaloTerminal = aloMapper.selectByPrimaryKey(id);
		if(null == tbFmaloTerminal){
			return errorResult("后装作业终端不存在");
		}
		
		// The default code is the current yyyyMM followed by 00001, used when no code is cached or
		// the cached one is from an earlier month.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
		String format = sdf.format(new Date());
		String code = format + "00001";
		String redisCode = null;
	    if(reviewStatus == 1){
	        // 审核通过获取缓存中的最大编号
            redisCode = jedisService.get(Constant.SUBSIDY_CODE_H);
            // When the cached code starts with the current yyyyMM, the serial is increased by one.
            // For example, that prefix followed by 00007 becomes the prefix followed by 00008.
            if (null != redisCode && redisCode.substring(0, 6).equals(format)) {
                //判断到了下个月编号清零
                BigDecimal bigDecimal = new BigDecimal(redisCode);
                bigDecimal = bigDecimal.add(new BigDecimal(1));
                code = bigDecimal.toString();
            }
	        // 设置终端编码
            tbFmaloTerminal.setCode("H"+code);
	    }
		// A rejection updates only the review fields and leaves any earlier code in place.
		tbFmaloTerminal.setReviewStatus(reviewStatus);
		tbFmaloTerminal.setReviewComments(reviewComments);
		tbFmaloTerminal.setReviewTime(new Date());
		tbFmaloTerminal.setReviewUid(uid);
		int i = aloMapper.updateByPrimaryKeySelective(tbFmaloTerminal);
		if(reviewStatus == 1){
			// 再次审核通过时，替换中间表中已有的同一终端
			jznyAloMapper.deleteByPrimaryKey(tbFmaloTerminal.getId());
			int i1 = jznyAloMapper.insertSelective(tbFmaloTerminal);
            if(i1 != 1){
                // Marks the surrounding Spring transaction for rollback so that the main-table
                // update is undone. This needs an active transaction around the call.
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                return errorResult("审核后装作业终端失败");
            }
		}
		// Checked after the copy, so a failed copy is reported first even when the main update
		// also failed.
		if(i != 1){
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			return errorResult("审核后装作业终端失败");
		}
		result.setCode("0");
		result.setMessage("审核后装作业终端成功");
		result.setServiceTime(System.currentTimeMillis());
		result.setTotalDataCount(i);
		// The cache is advanced only after both writes succeed, so a failed approval does not use
		// up a serial.
		if(reviewStatus == 1 && i == 1){
		//缓存最大编号
            jedisService.set(Constant.SUBSIDY_CODE_H, code, 0);
        }
		return result;
	}

	/**
	 * @description 后装作业终端企业查询
	 */
	@Override
	public ApiResult<?> queryFmaloTerminalEnt() {
		ApiResult<?> result = new ApiResult<>();
		try {
			List< Map<String, String>  > res = aloMapper.queryFmaloTerminalEnt();
			result.setCode("0");
			result.setMessage("后装作业终端企业查询成功");
			List dataList = new ArrayList<>();
			dataList.addAll( res );
			result.setReturnData( dataList );
			result.setTotalDataCount( dataList.size() );
		} catch (Exception e) {
			e.printStackTrace();
			return errorResult("后装作业终端企业查询失败");
		}
		return result;
	}

	/** 
	* @description 后装作业终端导入
	*/
	@Override
	public ApiResult<?> importFmaloTerminal(ApiParams request, ApiResult<?> pageModel) throws Exception {
		ApiResult<?> result = new ApiResult<>();
		// 先定义一个文本信息用于返回客户端
		String message = "";
		String messagef1="";
		String message1="";
		String message4="";
		// 第几行数据有误
		String rowNum="";
		// 第几行数据有误
		String rowNumf1="";
		// 第几行数据有误
		String rowNum1="";
		// 第几行数据有误
		String rowNum4="";
		// Row numbers in messages start at 2 for the first element of the array and go up by one
		// per element.
		int count = 2;
		// 保存后装作业终端信息
		List<TbFmaloTerminal> tbFmaloTerminalList = new ArrayList<TbFmaloTerminal>();
		
		
		// When the parsed upload did not succeed, the else branch reports the rows it returned
		// instead of importing.
		if (pageModel.getCode().equals(Constant.MESSAGE_SUCCESS)) {
			String userId = request.getHead().getUserId();
			// 返回数据 转换成 JSONArray数组对象形式
			JSONArray arr = JSONArray.parseArray(JSON.toJSONString(pageModel.getReturnData()));

			if (arr.size() > 0) {
			// Maps each product model to the row where it first appeared, to find duplicates
			// within the upload.
			Map<String, String> productModelMap = new HashMap<String, String>();
			for (int i = 0; i < arr.size(); i++) {
				JSONObject obj = JSONObject.parseObject(arr.get(i).toString());

				String supplier = obj.getString("supplier");// 供应商
				String productName = obj.getString("productName");// 产品名称
				String productModel = obj.getString("productModel");// 产品型号
				/**
				 *  保存前端导入的配置信息
				 */
				TbFmaloTerminal tbFmaloTerminal = new TbFmaloTerminal();
				try {
					
					// 判断导入的终端产品型号是否重复
					if (productModelMap.get(productModel) != null) {
						String MapCount = productModelMap.get(productModel);
						// The first row of a duplicated model is added only once. With one model
						// at rows 2, 4 and 5, rowNumf1 becomes "2,4," and then "2,4,5,", and the
						// message lists 2,4,5.
						if(!("," + rowNumf1).contains("," + MapCount + ",")){
							rowNumf1 += MapCount + ",";
						}
						rowNumf1 += count + ",";
						messagef1 = rowNumf1.substring(0, rowNumf1.length()-1) + "行:终端产品型号有重复项<br/>";
					} else {
						// 将产品型号放入MAP做判重处理
						productModelMap.put(productModel, String.valueOf(count));
					}
					// 检测产品型号数据库中是否已经存在
					Boolean isExists = commonService.queryAloTerminalIsExistsByProductModel(productModel);
					if (isExists) {
						rowNum1 += count + ",";
						message1 = "表单中第" + rowNum1.substring(0, rowNum1.length()-1) + "行:终端产品型号有重复项;"
								+ Constant.POIOFFICE_IMPORT_DATA_FILE + "<br/>";
					}
					tbFmaloTerminal.setSupplier(supplier);
					tbFmaloTerminal.setProductName(productName);
					tbFmaloTerminal.setProductModel(productModel);
					tbFmaloTerminal.setDelFlag((byte)0);
					tbFmaloTerminal.setReviewStatus((byte) 0);//审核状态,默认为未审核
				} catch (Exception e) {
					e.printStackTrace();
					rowNum4 += count + ",";
					message4 = "表单中第" + rowNum4.substring(0, rowNum4.length()-1) +  "行:发生异常<br/>";
				}

				// The messages build up over the rows, so after the first error no later row is
				// added to the list, even a valid one.
				message = messagef1 + message1 + message4;
				if (StringUtils.isBlank(message)) {
					String id = UUIDUtil.generate32();// ID
			        tbFmaloTerminal.setId(id);
	                tbFmaloTerminal.setCreateUid(userId);
	                tbFmaloTerminal.setCreateTime(new Date());
	                tbFmaloTerminalList.add(tbFmaloTerminal);
				}
				count++;
			}
			} else {
				message = "表单数据为空，数据输入不合规则，请检查数据并修复后重新导入！";
			}
			// Rows are written only if every row passed. Each row is inserted into both tables,
			// and the return counts are not checked.
			if (StringUtils.isBlank(message) && tbFmaloTerminalList.size() == arr.size()) {
				for (TbFmaloTerminal tbFmaloTerminal : tbFmaloTerminalList) {
					aloMapper.insertSelective(tbFmaloTerminal);
					 jznyAloMapper.insertSelective(tbFmaloTerminal);
				}
				message = "success";
			}

		} else {
			List<String> list = (List<String>) pageModel.getReturnData();
			// Joins the failed row numbers returned by the parser, removes the commas, and puts
			// them in front of the parser's own message.
			rowNum = Utils.listToString(list).replaceAll(",", "");
			message =  "表单中第" + rowNum + pageModel.getMessage();
		}

		if (message.equals("success")) {
			result.setCode("0");
			result.setMessage("后装作业终端信息导入成功");
		} else {
			result = errorResult(message);
		}
		return result;
	}

	/**
	 * Shared failure result: code "1", the given message and no data.
	 */
	private ApiResult errorResult(String message) {
		ApiResult result = new ApiResult();
		result.setCode("1");
		result.setMessage(message);
		result.setReturnData(null);
		return result;
	}
}
