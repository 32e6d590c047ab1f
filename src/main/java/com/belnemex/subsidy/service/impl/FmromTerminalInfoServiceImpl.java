/*
 * Validates, saves, deletes, lists and bulk-imports farm-machinery remote maintenance terminal
 * records for a user, keeping two tables (the TbFmromTerminalInfo mapper and the jzny mapper) in
 * step. Single saves and deletes write both tables and mark the surrounding Spring transaction
 * rollback-only if either write count is off. On success they set or remove a field, keyed by the
 * terminal's did, in a Redis hash named after the user's code on the gateway Redis service. Import
 * checks parsed spreadsheet rows in two passes and hands the records to AsyncSaveService in chunks
 * only if every row passes, then waits on the returned futures. Import progress goes to a per-user
 * key on the other Redis service, and rejected input or failed writes are reported through
 * errorResult with code "1".
 */
package com.belnemex.subsidy.service.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.ReUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.miemiedev.mybatis.paginator.domain.PageBounds;
import com.github.miemiedev.mybatis.paginator.domain.PageList;
import com.belnemex.subsidy.common.Constant;
import com.belnemex.subsidy.common.redis.JedisService;
import com.belnemex.subsidy.common.util.UUIDUtil;
import com.belnemex.subsidy.common.util.Utils;
import com.belnemex.subsidy.dao.TbFmromTerminalInfoMapper;
import com.belnemex.subsidy.dao.TbFmromTerminalMapper;
import com.belnemex.subsidy.dao.TbMainframeInfoMapper;
import com.belnemex.subsidy.dao.TbTmUserMapper;
import com.belnemex.subsidy.entity.TbFmromTerminalInfo;
import com.belnemex.subsidy.entity.TbTmUser;
import com.belnemex.subsidy.jzny.dao.JznyTbFmromTerminalInfoMapper;
import com.belnemex.subsidy.request.ApiParams;
import com.belnemex.subsidy.request.FmromTerminalInfoQueryRequest;
import com.belnemex.subsidy.request.FmromTerminalInfoRequest;
import com.belnemex.subsidy.response.ApiResult;
import com.belnemex.subsidy.service.AsyncSaveService;
import com.belnemex.subsidy.service.CommonService;
import com.belnemex.subsidy.service.FmromTerminalInfoService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@Service
public class FmromTerminalInfoServiceImpl implements FmromTerminalInfoService{

	/**
	 * Used only by the import path, to log the start and end of the multi-threaded write and each
	 * future's result.
	 */
	private Logger logger = LoggerFactory.getLogger(FmromTerminalInfoServiceImpl.class);
			
	@Autowired
	TbFmromTerminalInfoMapper tbFmromTerminalInfoMapper;
	
	/**
	 * Second table that mirrors the primary one: saves and deletes write it with the same entity
	 * or ids, and delete reads review status and owner from it.
	 */
	@Autowired
	JznyTbFmromTerminalInfoMapper jznyTbFmromTerminalInfoMapper;
	
	@Autowired
	CommonService commonService;
	
	@Autowired
    TbTmUserMapper tbTmUserMapper;
	
	/**
	 * Gateway-side Redis: the only store that receives the did to code-string pushes made after a
	 * save and the field removals made after a delete.
	 */
	@Autowired
	@Qualifier("gatewayJedisService")
	JedisService gatewayJedisService;
	
	/**
	 * Redis used only for import progress: a JSON status value and a counter key, both suffixed
	 * with the user id.
	 */
	@Autowired
	@Qualifier("jedisService")
	private JedisService jedisService;
	
	@Autowired
	AsyncSaveService asyncSaveService;
	
	/**
	 * Used after a successful save to fetch every mainframe code for the model and user, which are
	 * joined with "&" for the gateway push.
	 */
	@Autowired
    private TbMainframeInfoMapper tbMainframeInfoMapper;
	
	/**
	 * Used after a successful save to fetch every terminal code for the model and user, joined the
	 * same way as the mainframe codes.
	 */
	@Autowired
    private TbFmromTerminalMapper romMapper;
	
	/**
	 * Creates a record when fmromTerminalInfoId is blank and otherwise updates that id. It checks
	 * required fields, lengths, mobile format, ownership, did/tid uniqueness and that both product
	 * models resolve to codes, in that order, so the first failing check decides the error
	 * message. It then writes both tables and pushes to the gateway hash.
	 */
	@Override
	public ApiResult<?> saveFmromTerminalInfo(FmromTerminalInfoRequest rom) throws Exception{

		ApiResult<?> result = new ApiResult<>();

		//用户id
		String userId = rom.getHead().getUserId();
		//农机车载远程运维终端信息id
		String fmromTerminalInfoId = rom.getFmromTerminalInfoId();
		//终端生产企业
		String terminalSupplier = rom.getTerminalSupplier();
		//终端产品名称
		String terminalProductName = rom.getTerminalProductName();
		//终端产品型号
		String terminalProductModel = rom.getTerminalProductModel();
		//平台上传标识号
		String did = rom.getDid();
		//终端唯一识别号
		String tid = rom.getTid();
		//申领价格（元）
		Double applyPrice = rom.getApplyPrice();
		//补助标准
		String subsidyStandard = rom.getSubsidyStandard();
		//主机产品名称
		String mainframeProductName = rom.getMainframeProductName();
		//主机产品型号
		String mainframeProductModel = rom.getMainframeProductModel();
		//发动机编号
		String engineNumber = rom.getEngineNumber();
		//车架号
		String vin = rom.getVin();
		//用户合作社法人姓名
		String userName = rom.getUserName();
		//手机号(在用)
		String mobile = rom.getMobile();
		//身份证/统一社会信用代码
		String uscCode = rom.getUscCode();
		//用户地址/合作组织地址
		String address = rom.getAddress();
		//销售发票号码
		String invoiceNumber = rom.getInvoiceNumber();
		//销售开票时间
		String invoiceTime = rom.getInvoiceTime();

		//非空验证(用户id、终端生产企业、终端类别、终端产品型号、平台上传标识号、终端唯一识别号、申领价格（元）、补助标准、主机名称、发动机编号、车架号、用户姓名、用户电话、用户地址、销售发票号码、销售开票时间)
		if(StringUtils.isBlank(userId) || StringUtils.isBlank(terminalSupplier) || StringUtils.isBlank(terminalProductName)
				||StringUtils.isBlank(terminalProductModel) || StringUtils.isBlank(did) || StringUtils.isBlank(tid)
				||ObjectUtil.isNull(applyPrice) ||ObjectUtil.isNull(subsidyStandard) || StringUtils.isBlank(mainframeProductName) 
				||StringUtils.isBlank(engineNumber) || StringUtils.isBlank(vin)||StringUtils.isBlank(userName)||StringUtils.isBlank(mobile)
				||StringUtils.isBlank(address) ||StringUtils.isBlank(invoiceNumber) ||StringUtils.isBlank(invoiceTime)||StringUtils.isBlank(mainframeProductModel) ){
			// subsidyStandard and applyPrice are only null-checked here, so an empty
			// subsidyStandard passes; uscCode is the one optional field and is absent from this
			// check.
			return errorResult("请将必填项填写完整");
		}

		//终端生产企业
		if(terminalSupplier.length() > 64){
			return errorResult("终端生产企业过长");
		}

		//终端产品名称
		if(terminalProductName.length() > 64){
			return errorResult("终端类别过长");
		}

		//终端产品型号
		if(terminalProductModel.length() > 64){
			return errorResult("终端产品型号过长");
		}

		//平台上传标识号
		if(did.length() > 32){
			return errorResult("平台上传标识号过长");
		}

		//终端唯一识别号
		if(tid.length() > 128){
			return errorResult("终端唯一识别号过长");
		}

		//补助标准
		if(subsidyStandard.length() > 512){
			return errorResult("补助标准过长");
		}

		//主机产品名称
		if(mainframeProductName.length() > 32){
			return errorResult("主机产品名称过长");
		}

		//主机产品型号
		if(mainframeProductModel.length() > 32){
			return errorResult("主机产品型号过长");
		}

		//发动机编号
		if(engineNumber.length() > 32){
			return errorResult("发动机编号过长");
		}

		//车架号
		if(vin.length() > 32){
			return errorResult("车架号过长");
		}

		//用户姓名
		if(userName.length() > 32){
			return errorResult("用户合作社法人姓名过长");
		}

		//手机号
		if(mobile.length() > 32){
			return errorResult("手机号（在用）过长");
		}

		//正则表达式验证手机号码的合法性
		if (!ReUtil.isMatch(Constant.MOBILE_CHECK, mobile)) {
			return errorResult(StrUtil.format("{}手机号不存在",mobile));
		}

		//身份证/统一社会信用代码（非必填）
		if(uscCode != null && uscCode.length() > 32){
			return errorResult("身份证/统一社会信用代码过长");
		}

		//用户地址/合作组织地址
		if(address.length() > 128){
			return errorResult("用户地址/合作组织地址过长");
		}

		//销售发票号码
		if(invoiceNumber.length() > 128){
			return errorResult("销售发票号码过长");
		}

		//修改时，只查重与原记录不同的平台上传标识号、终端唯一识别号
		TbFmromTerminalInfo old = StringUtils.isBlank(fmromTerminalInfoId) ? null : tbFmromTerminalInfoMapper.selectByPrimaryKey(fmromTerminalInfoId);
		//只能修改自己创建的终端信息
		if(old != null && !userId.equals(old.getCreateUid())){
			return errorResult("保存农机远程运维终端信息失败");
		}

		//根据平台上传标识号查询没删除的信息（存在）
		Boolean isExists = (old == null || !did.equals(old.getDid())) && commonService.queryAllTerminalInfoIsExists(did);

		if(isExists){
			return errorResult("平台上传标识号已存在");
		}

		//根据tid查询没删除的信息（存在）
		isExists = (old == null || !tid.equals(old.getTid())) && commonService.queryAllTerminalInfoIsExistsByTid(tid);

		if(isExists){
			return errorResult("终端唯一识别号已存在");
		}

		String id = "";

		if(StringUtils.isBlank(fmromTerminalInfoId)){
			id = UUIDUtil.generate32();
		}else{
			id = fmromTerminalInfoId;
		}

		TbFmromTerminalInfo tbFmromTerminalInfo=new TbFmromTerminalInfo();

		// This single code only proves the model exists for this user; the value actually pushed
		// to the gateway is rebuilt from the full code list after the write.
		String mainframeInfoCode = commonService.queryMainframeInfoCode(userId,mainframeProductModel);
		if(StrUtil.isNotBlank(mainframeInfoCode)){
			//主机
			tbFmromTerminalInfo.setMainframeCode(mainframeInfoCode);
		}else{
			return errorResult("没有此主机产品");
		}

		String terminalCode = commonService.queryFmromTerminalCode(userId,terminalProductModel);
		if(StrUtil.isNotBlank(terminalCode)){
			//终端
			tbFmromTerminalInfo.setTerminalCode(terminalCode);
		}else{
			return errorResult("没有此终端产品");
		}

		//前端传来的
		//终端生产企业
		tbFmromTerminalInfo.setTerminalSupplier(terminalSupplier);
		//终端产品名称
		tbFmromTerminalInfo.setTerminalProductName(terminalProductName);
		//终端产品型号
		tbFmromTerminalInfo.setTerminalProductModel(terminalProductModel);
		//平台上传标识号
		tbFmromTerminalInfo.setDid(did);
		//终端唯一识别码
		tbFmromTerminalInfo.setTid(tid);
		//申领价格
		tbFmromTerminalInfo.setApplyPrice(applyPrice);
		//补助标准
		tbFmromTerminalInfo.setSubsidyStandard(subsidyStandard);
		//主机产品名称
		tbFmromTerminalInfo.setMainframeProductName(mainframeProductName);
		//主机产品型号
		tbFmromTerminalInfo.setMainframeProductModel(mainframeProductModel);
		//发动机编号
		tbFmromTerminalInfo.setEngineNumber(engineNumber);
		//车架号
		tbFmromTerminalInfo.setVin(vin);	
		//用户姓名
		tbFmromTerminalInfo.setUserName(userName);
		//手机号(在用)
		tbFmromTerminalInfo.setMobile(mobile);
		//身份证/统一社会信用代码
		tbFmromTerminalInfo.setUscCode(uscCode);
		//用户地址/合作组织地址
		tbFmromTerminalInfo.setAddress(address);
		//销售发票号码
		tbFmromTerminalInfo.setInvoiceNumber(invoiceNumber);
		//销售开票时间
		tbFmromTerminalInfo.setInvoiceTime(invoiceTime);	
		//id
		tbFmromTerminalInfo.setId(id);
		//是否已删除（0：未删除，1：已删除）
		tbFmromTerminalInfo.setDelFlag((byte) 0);
		//待审核
		tbFmromTerminalInfo.setReviewStatus((byte) 0);
		//批次号
		tbFmromTerminalInfo.setBatchId("0");

		//保存数据(保存两个表)
		int res = 0;
		// Row count from the jzny table; both it and res must be exactly 1 for the save to count
		// as successful.
		int i = 0;
		// Creator and create time are set only on insert, so the selective update leaves the
		// original creator in place.
		if(StringUtils.isBlank(fmromTerminalInfoId)) {
			//创建人
			tbFmromTerminalInfo.setCreateUid(userId);
			//创建时间
			tbFmromTerminalInfo.setCreateTime(new Date());
			res = tbFmromTerminalInfoMapper.insertSelective(tbFmromTerminalInfo);
			i = jznyTbFmromTerminalInfoMapper.insertSelective(tbFmromTerminalInfo);
		}else {
			//修改人
			tbFmromTerminalInfo.setUpdateUid(userId);
			//修改时间
			tbFmromTerminalInfo.setUpdateTime(new Date());
			res = tbFmromTerminalInfoMapper.updateByPrimaryKeySelective(tbFmromTerminalInfo);
			i = jznyTbFmromTerminalInfoMapper.updateByPrimaryKeySelective(tbFmromTerminalInfo);
		}

		if(res!=1 || i!=1){
			// Requires an active Spring-managed transaction around this call; marking it
			// rollback-only undoes whichever of the two writes did succeed.
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			return errorResult("保存农机远程运维终端信息失败");
		}else{

			StringBuffer mainframeInfoCodeBf = new StringBuffer();

			Map<String,String> queryMap = new HashMap<String, String>();
			queryMap.put("productModel", mainframeProductModel);
			queryMap.put("userId", userId);
			// All codes registered for this model and user, in mapper order; each is followed by
			// "&".
			List<String> codeList = tbMainframeInfoMapper.queryMainframeInfoCode(queryMap);
			if(CollUtil.isNotEmpty(codeList)) {
				for (String code : codeList) {
					mainframeInfoCodeBf.append(code);
					mainframeInfoCodeBf.append("&");
				}
			}
			mainframeInfoCode = mainframeInfoCodeBf.toString();
			// Drops the trailing "&": codes ["A","B"] become "A&B&" and then "A&B".
			mainframeInfoCode = mainframeInfoCode.substring(0,mainframeInfoCode.length()-1);

			StringBuffer terminalCodeBf = new StringBuffer();

			queryMap = new HashMap<String, String>();
			queryMap.put("productModel", terminalProductModel);
			queryMap.put("userId", userId);
			codeList = romMapper.queryFmromTerminalCode(queryMap);
			if(CollUtil.isNotEmpty(codeList)) {
				for (String code : codeList) {
					terminalCodeBf.append(code);
					terminalCodeBf.append("&");
				}
			}
			terminalCode = terminalCodeBf.toString();
			// Same trimming for terminal codes, e.g. ["T1"] becomes "T1".
			terminalCode = terminalCode.substring(0,terminalCode.length()-1);

			//推送
			TbTmUser tbTmUser =  tbTmUserMapper.selectByPrimaryKey(userId);
			// Users without a code skip the push, so the database write stands but the gateway
			// hash is not updated.
			String code = tbTmUser.getCode();
			if(StrUtil.isNotEmpty(code)) {
				// Hash value layout is mainframe codes, terminal type constant and terminal codes,
				// separated by commas, e.g. "A&B,<type>,T1", stored under field did in the hash
				// named by the list prefix plus the user code.
				String value = mainframeInfoCode+","+Constant.GATEWAY_TERMINAL_TYPE_ROM+","+terminalCode;
				gatewayJedisService.hset(Constant.GATEWAY_TERMINALLIST+code, did, value);
			}

			result.setCode("0");
			result.setMessage("保存农机远程运维终端信息成功");
			result.setServiceTime(System.currentTimeMillis());
			result.setTotalDataCount(res);
			return result;
		}
	}

	/**
	 * Logically deletes the comma-separated ids the caller owns whose review status is 0 or 2,
	 * silently skipping the others. It then removes the matching dids from the gateway hash and
	 * reports whether every requested id was deleted.
	 */
	@Override
	public ApiResult<?> delFmromTerminalInfo(ApiParams params, String fmromTerminalInfoIds) {

		ApiResult<?> result = new ApiResult<>();

		//非空验证
		if(fmromTerminalInfoIds == null || StringUtils.isBlank(fmromTerminalInfoIds)){
			return errorResult("缺少参数");
		}

		// Only the whole string is trimmed, so spaces around individual ids after the split are
		// kept and those ids match nothing.
		List<String> ids = Arrays.asList(fmromTerminalInfoIds.trim().split(","));

		ArrayList<String> delIds = new ArrayList<String>();
		ArrayList<String> dids = new ArrayList<String>();
		for (String id : ids) {
			//审核状态为（待审核）或（审核拒绝）的、自己创建的才可以删除
			TbFmromTerminalInfo tbFmromTerminalInfo = jznyTbFmromTerminalInfoMapper.selectByPrimaryKey(id);
			// Unknown ids are skipped without error, but still count in ids.size(), so they make
			// the result look like a partial delete.
			if(tbFmromTerminalInfo == null) {
				continue;
			}
			Byte reviewStatus = tbFmromTerminalInfo.getReviewStatus();
			// Status 0 and 2 are the only deletable states; a null status or another user's record
			// is left out of delIds.
			if( ObjectUtil.isNotNull(reviewStatus) && ( reviewStatus.equals((byte)0) || reviewStatus.equals((byte)2) )
					&& params.getHead().getUserId().equals(tbFmromTerminalInfo.getCreateUid())) {
				delIds.add(id);
				dids.add(tbFmromTerminalInfo.getDid());
			}
		}

		// No eligible id is not treated as an error: code stays "0" with a count of 0.
		if(delIds.size() == 0) {
			result.setCode("0");
			result.setMessage("终端审核中不允许删除");
			result.setTotalDataCount(0);
			return result;
		}
		
		String[] terminalInfoIds = new String[delIds.size()];

		terminalInfoIds = delIds.toArray(terminalInfoIds);

		//删除设备（逻辑删除（0，1））
		Integer resultInt = tbFmromTerminalInfoMapper.updateDelByPrimaryKey(terminalInfoIds);
		Integer jzny = jznyTbFmromTerminalInfoMapper.updateDelByPrimaryKey(terminalInfoIds);
		
		// Each mapper must mark at least one row; the check does not require the count to equal
		// the number of ids.
		if(resultInt < 1 || jzny < 1) {
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			return errorResult("删除农机远程运维终端信息失败");
		}else {
			//推送
			TbTmUser tbTmUser = tbTmUserMapper.selectByPrimaryKey(params.getHead().getUserId());
			String code = tbTmUser.getCode();
			if(StrUtil.isNotEmpty(code)) {
				for (int i = 0; i < terminalInfoIds.length; i++) {
					// Reads the record back from the primary table after the logical delete to get
					// its did for the hash field to remove.
					TbFmromTerminalInfo tbFmromTerminalInfo = tbFmromTerminalInfoMapper.selectByPrimaryKey(terminalInfoIds[i]);
					gatewayJedisService.hdel(Constant.GATEWAY_TERMINALLIST+code, tbFmromTerminalInfo.getDid());
				}
			}

			result.setCode("0");
			// Partial case, e.g. ids "a,b,c" with only a and c eligible: 2 != 3, so the message
			// lists the dids of a and c and says the rest are under review.
			if(delIds.size() != ids.size()) {
				result.setMessage("终端‘"+CollUtil.join(dids, ",")+"’删除成功，其他终端审核中不允许删除");
			}else {
				result.setMessage("删除农机远程运维终端信息成功");
			}
			result.setTotalDataCount(resultInt);
			return result;
		}
	
	}

	/**
	 * Builds a filter map from the request and returns one page of matching rows, with the total
	 * matching count taken from the paginator.
	 */
	@Override
	public ApiResult<?> queryFmromTerminalInfo(FmromTerminalInfoQueryRequest request) {

		ApiResult<?> result = new ApiResult<>();

		//分页参数
		Integer page = request.getPage();
		Integer pageSize = request.getPageSize();

		// Missing paging values default to page 0 and 20 rows per page and are passed unchanged to
		// PageBounds.
		if(page == null) {
			page =0;
		}
		if(pageSize == null) {
			pageSize=20;
		}
		
		Map<String,String> queryMap = new HashMap<String,String>();
		
		queryMap.put("createUid", request.getCreateUid());
		String batchId = request.getReviewBatchId();
		queryMap.put("reviewBatchId", batchId);
		queryMap.put("orderType", request.getOrderType()); //筛选类型
		queryMap.put("terminalSupplier", request.getTerminalSupplier());
		queryMap.put("terminalProductName", request.getTerminalProductName());
		queryMap.put("reviewStatus", request.getReviewStatus());
		queryMap.put("didCode", request.getDidCode());
		
		// A batch id of "-1" is a special filter: it removes the batch condition and sets
		// filterPass instead, leaving the meaning of that flag to the mapper query.
		if(StrUtil.isNotEmpty(batchId) && batchId.equals("-1")) {
			queryMap.put("filterPass", "true");
			queryMap.remove("reviewBatchId");
		}

		//分页数据
		PageList<Map<String, Object>> fmromTerminalList = tbFmromTerminalInfoMapper.queryFmromTerminalInfo(queryMap,new PageBounds(page, pageSize));

		result.setCode("0");
		result.setMessage("农机远程运维终端信息查询分页成功");

		List dataList = new ArrayList<>();
		dataList.addAll(Arrays.asList(fmromTerminalList.toArray()));
		result.setReturnData(dataList);
		result.setTotalDataCount(fmromTerminalList.getPaginator().getTotalCount());

		return result;
	}

	/**
	 * Same filter map and "-1" rule as the paged query, but returns the full unpaged list straight
	 * from the mapper.
	 */
	@Override
	public List<Map<String, Object>> queryFmromTerminalInfo4admin(FmromTerminalInfoQueryRequest request) {
		Map<String,String> queryMap = new HashMap<String,String>();
		
		queryMap.put("createUid", request.getCreateUid());
		String batchId = request.getReviewBatchId();
		queryMap.put("reviewBatchId", batchId);
		queryMap.put("orderType", request.getOrderType()); //筛选类型
		queryMap.put("terminalSupplier", request.getTerminalSupplier());
		queryMap.put("terminalProductName", request.getTerminalProductName());
		queryMap.put("reviewStatus", request.getReviewStatus());
		queryMap.put("didCode", request.getDidCode());
		
		if(StrUtil.isNotEmpty(batchId) && batchId.equals("-1")) {
			queryMap.put("filterPass", "true");
			queryMap.remove("reviewBatchId");
		}

		List<Map<String, Object>> fmromTerminalList = tbFmromTerminalInfoMapper.queryFmromTerminalInfo4admin(queryMap);


		return fmromTerminalList;
	}

	/**
	 * Returns every row from the enterprise query, with the total set to the list size.
	 */
	@Override
	public ApiResult<?> queryFmromTerminalInfoEnt() {
		ApiResult<?> result = new ApiResult<>();

		List<Map<String,String>> res = tbFmromTerminalInfoMapper.queryFmromTerminalInfoEnt();

		result.setCode("0");
		result.setMessage("农机远程运维终端信息企业查询成功");

		List dataList = new ArrayList<>();
		dataList.addAll(res);
		result.setReturnData(dataList);
		result.setTotalDataCount(dataList.size());
		return result;
	}

	/**
	 * Same shape as the enterprise query but limited to the given batch id.
	 */
	@Override
	public ApiResult<?> queryFmromTerminalInfoBatchEnt(String batchId) {
		ApiResult<?> result = new ApiResult<>();
		List<Map<String,String>> res = tbFmromTerminalInfoMapper.queryFmromTerminalInfoBatchEnt(batchId);

		result.setCode("0");
		result.setMessage("企业查询成功");

		List dataList = new ArrayList<>();
		dataList.addAll(res);
		result.setReturnData(dataList);
		result.setTotalDataCount(dataList.size());
		return result;
	}

	/**
	 * Imports spreadsheet rows already parsed into pageModel, provided pageModel carries the
	 * success code. Pass one reports in-file duplicates and over-long fields across all rows; pass
	 * two runs only if pass one found nothing and checks the database and product codes row by
	 * row. Records are saved in parallel only when every row passed, and the literal "success" is
	 * the only message that yields a success result.
	 */
	@Override
	public ApiResult<?> importFmromTerminalInfo(ApiParams request,ApiResult<?> pageModel) throws Exception {

		//RSD农机远程运维终端
		ApiResult<?> result = new ApiResult<>();
		String message = "";
		String messagef1 = "";
		String messagef2 = "";
		String messagef3 = "";
		String message1 = "";
		String message2 = "";
		String message3= "";
		String message4= "";
		String message5= "";
		String rowNum = "";
		String rowNumf1 = "";
		String rowNumf2 = "";
		String rowNumf3 = "";
		String rowNum1 = "";
		String rowNum2 = "";
		String rowNum3 = "";
		String rowNum4 = "";
		String rowNum5 = "";
		String rowNumOther1="";
		String rowNumOther2="";
		String rowNumOther3="";
		String rowNumOther4="";
		String rowNumOther5="";
		String rowNumOther6="";
		String rowNumOther7="";
		String rowNumOther8="";
		String rowNumOther9="";
		String rowNumOther10="";
		String rowNumOther11="";
		String rowNumOther12="";
		String messageOther1="";
		String messageOther2="";
		String messageOther3="";
		String messageOther4="";
		String messageOther5="";
		String messageOther6="";
		String messageOther7="";
		String messageOther8="";
		String messageOther9="";
		String messageOther10="";
		String messageOther11="";
		String messageOther12="";
		String rowNumNew1 = "";
		String rowNumNew2 = "";
		String rowNumNew3 = "";
		String rowNumNew4 = "";
		String messageNew1 = "";
		String messageNew2 = "";
		String messageNew3 = "";
		String messageNew4 = "";
		String rowNumMobileCheck="";
		String messageMobileCheck="";
		
		Map<String,String> mcodeMap = new HashMap<String,String>();
		Map<String,String> tcodeMap = new HashMap<String,String>();

		// Row label used in messages; the first parsed element is reported as row 2 and the
		// counter is reset before the second pass.
		int count = 2; //用于统计第几行
		List<TbFmromTerminalInfo> tbFmromTerminalInfoList = new ArrayList<>();
		// When parsing failed, the else branch at the end turns pageModel's row list and message
		// into the error instead.
		if(pageModel.getCode().equals(Constant.MESSAGE_SUCCESS)){
			String userId = request.getHead().getUserId();
			//Excel解析
			JSONArray arr = JSONArray.parseArray(JSON.toJSONString(pageModel.getReturnData()));
			if(arr.size() > 0) {
				//excel关键参数唯一性验证
				Map<String,String> didMap = new HashMap<String,String>();
				Map<String,String> engineNumberMap = new HashMap<String,String>();
				Map<String,String> vinMap = new HashMap<String,String>();
				Map<String,String> tidMap = new HashMap<String,String>();
				//Excel关键参数唯一性验证
				for (int i = 0; i < arr.size(); i++) {
				JSONObject obj= JSONObject.parseObject(arr.get(i).toString());
					//终端 简称：DID
					String did = obj.getString("did");
					//发动机编号
					String engineNumber = obj.getString("engineNumber");
					//车架号
					String vin = obj.getString("vin");
					//终端生产企业
					String terminalSupplier = obj.getString("terminalSupplier");
					//终端产品名称
					String terminalProductName = obj.getString("terminalProductName");
					//终端产品型号
					String terminalProductModel = obj.getString("terminalProductModel");
					//主机产品名称
					String mainframeProductName = obj.getString("mainframeProductName");
					//主机产品型号
					String mainframeProductModel = obj.getString("mainframeProductModel");
					//用户姓名
					String userName = obj.getString("userName");
					//手机号
					String mobile = obj.getString("mobile");
					//身份证/统一社会信用代码
					String uscCode = obj.getString("uscCode");
					//用户地址/合作组织地址
					String address = obj.getString("address");
					//终端唯一识别号
					String tid = obj.getString("tid");
					//补助标准
					String subsidyStandard = obj.getString("subsidyStandard");
					//销售发票号码
					String invoiceNumber = obj.getString("invoiceNumber");
					//didMap
					if(didMap.get(did) != null){
						// Row where this did first appeared; it is added to the row list once,
						// before the current row.
						String MapCount = didMap.get(did);
						// Wrapping both sides in commas matches whole row numbers only, so row 2
						// is not found inside "12,". Trace: did X on rows 2, 5, 7 gives "2,5," at
						// row 5 and "2,5,7," at row 7, so the message reads "2,5,7行".
						if(!("," + rowNumf1).contains("," + MapCount + ",")){
							rowNumf1 = rowNumf1 + MapCount+",";
						}
						rowNumf1 = rowNumf1 + count + ",";
						messagef1 = rowNumf1.substring(0, rowNumf1.length()-1) + "行:平台上传标识号有重复项<br/>";
					}else{
						didMap.put(did, String.valueOf(count));
					}
					//engineNumberMap
					if(engineNumberMap.get(engineNumber) != null){
						String MapCount = engineNumberMap.get(engineNumber);
						if(!("," + rowNumf2).contains("," + MapCount + ",")){
							rowNumf2 = rowNumf2 + MapCount+",";
						}
						rowNumf2 = rowNumf2 + count + ",";
						messagef2 = rowNumf2.substring(0, rowNumf2.length()-1) +"行:发动机编号有重复项<br/>";
					}else{
						engineNumberMap.put(engineNumber, String.valueOf(count));
					}
					//vinMap
					if(vinMap.get(vin) != null){
						String MapCount = vinMap.get(vin);
						if(!("," + rowNumf3).contains("," + MapCount + ",")){
							rowNumf3 = rowNumf3 + MapCount+",";
						}
						rowNumf3 = rowNumf3 + count + ",";
						messagef3 = rowNumf3.substring(0, rowNumf3.length()-1) + "行:车架号有重复项<br/>";
					}else{
						vinMap.put(vin, String.valueOf(count));
					}
					//tidMap
					if(tidMap.get(tid) != null){
						String MapCount = tidMap.get(tid);
						if(!("," + rowNumNew1).contains("," + MapCount + ",")){
							rowNumNew1 = rowNumNew1 + MapCount+",";
						}
						rowNumNew1 = rowNumNew1 + count + ",";
						messageNew1 = rowNumNew1.substring(0, rowNumNew1.length()-1) + "行:终端唯一识别号有重复项<br/>";
					}else{
						tidMap.put(tid, String.valueOf(count));
					}
					//字段长度校验
					//终端生产企业
					if(terminalSupplier.length() > 64){
						rowNumOther1 = rowNumOther1 + count +",";
						messageOther1 = rowNumOther1.substring(0, rowNumOther1.length()-1) + "行:终端生产企业过长<br/>";
					}
					//终端产品名称
					if(terminalProductName.length() > 64){
						rowNumOther2 = rowNumOther2 + count +",";
						messageOther2 = rowNumOther2.substring(0, rowNumOther2.length()-1) + "行:终端类别过长<br/>";
					}
					//终端产品型号
					if(terminalProductModel.length() > 64){
						rowNumOther3 = rowNumOther3 + count +",";
						messageOther3 = rowNumOther3.substring(0, rowNumOther3.length()-1) + "行:终端产品型号过长<br/>";
					}
					//平台上传标识号
					if(did.length() > 32){
						rowNumOther4 = rowNumOther4 + count +",";
						messageOther4 = rowNumOther4.substring(0, rowNumOther4.length()-1) + "行:平台上传标识号过长<br/>";
					}
					//主机产品名称
					if(mainframeProductName.length() > 64){
						rowNumOther5 = rowNumOther5 + count +",";
						messageOther5 = rowNumOther5.substring(0, rowNumOther5.length()-1) + "行:主机产品名称过长<br/>";
					}
					//主机产品型号
					if(mainframeProductModel.length() > 64){
						rowNumOther6 = rowNumOther6 + count +",";
						messageOther6 = rowNumOther6.substring(0, rowNumOther6.length()-1) + "行:主机产品型号过长<br/>";
					}
					//发动机编号
					if(engineNumber.length() > 32){
						rowNumOther7 = rowNumOther7 + count +",";
						messageOther7 = rowNumOther7.substring(0, rowNumOther7.length()-1) + "行:发动机编号过长<br/>";
					}
					//车架号
					if(vin.length() > 32){
						rowNumOther8 = rowNumOther8 + count +",";
						messageOther8 = rowNumOther8.substring(0, rowNumOther8.length()-1) + "行:车架号过长<br/>";
					}
					//用户姓名
					if(userName.length() > 32){
						rowNumOther9 = rowNumOther9 + count +",";
						messageOther9 = rowNumOther9.substring(0, rowNumOther9.length()-1) + "行:用户合作社法人姓名过长<br/>";
					}
					//手机号
					if(mobile.length() > 32){
						rowNumOther10 = rowNumOther10 + count +",";
						messageOther10 = rowNumOther10.substring(0, rowNumOther10.length()-1) + "行:手机号（在用）过长<br/>";
					}
					//正则表达式验证手机号码的合法性
					if (!ReUtil.isMatch(Constant.MOBILE_CHECK, mobile)) {
						rowNumMobileCheck = rowNumMobileCheck + count +",";
						messageMobileCheck = rowNumMobileCheck.substring(0, rowNumMobileCheck.length()-1) + "行:手机号不存在<br/>";
					}
					//身份证/统一社会信用代码
					if(!(null==uscCode)){
						if(uscCode.length() > 32){
							rowNumOther11 = rowNumOther11 + count +",";
							messageOther11 = rowNumOther11.substring(0, rowNumOther11.length()-1) + "行:身份证/统一社会信用代码过长<br/>";
						}
					}
					//用户地址/合作组织地址
					if(address.length() > 128){
						rowNumOther12 = rowNumOther12 + count +",";
						messageOther12 = rowNumOther12.substring(0, rowNumOther12.length()-1) + "行:用户地址/合作组织地址过长<br/>";
					}
					//终端唯一识别码
					if(tid.length() > 128){
						rowNumNew2 = rowNumNew2 + count +",";
						messageNew2 = rowNumNew2.substring(0, rowNumNew2.length()-1) + "行:终端唯一识别号过长<br/>";
					}
					//补助标准
					if(subsidyStandard.length() > 512){
						rowNumNew3 = rowNumNew3 + count +",";
						messageNew3 = rowNumNew3.substring(0, rowNumNew3.length()-1) + "行:补助标准过长<br/>";
					}
					//销售发票号码
					if(invoiceNumber.length() > 128){
						rowNumNew4 = rowNumNew4 + count +",";
						messageNew4 = rowNumNew4.substring(0, rowNumNew4.length()-1) + "行:销售发票号码过长<br/>";
					}
					// Rebuilt from all message parts after every row, so after the loop it holds
					// every pass-one problem; any non-empty part skips pass two.
					message = messagef1 + messagef2 + messagef3 + messageOther1 + messageOther2 + messageOther3 + messageOther4 + messageOther5 + messageOther6
							+ messageOther7 + messageOther8 + messageOther9 + messageOther10 + messageOther11 + messageOther12 + messageNew1 + messageNew2 + messageNew3 + messageNew4
							+ messageMobileCheck;
					count++;
				}
				
				count = 2; //重置
				//数据保存及拼接错误消息
				if(StringUtils.isBlank(message)){

					//前置信息查询
					List<Map<String, String>> mainCodes = commonService.batchQueryMainframeInfoCode(userId);
					HashMap<String,String> mainCodesMap = new HashMap<String, String>();
					if(CollUtil.isNotEmpty(mainCodes)) {
						for (Map<String, String> mainCode : mainCodes) {
							// Keeps only the last code seen per product model; this single value
							// just marks that the model exists and is stored on the record.
							mainCodesMap.put(mainCode.get("productModel"), mainCode.get("code"));
							
							//同一型号的多个主机编码以&拼接
							String mcode = mcodeMap.get(mainCode.get("productModel"));
							if(StrUtil.isNotBlank(mcode)) {
								// Accumulates all codes per model joined with "&", e.g. model M
								// with codes c1 and c2 gives "c1&c2"; this map is passed to the
								// async save.
								mcode = mcode + "&" + mainCode.get("code");
							}else {
								mcode = mainCode.get("code");
							}
							mcodeMap.put(mainCode.get("productModel"), mcode);
							
						}
					}

					List<Map<String, String>> terminalCodes = commonService.batchQueryFmromTerminalCode(userId);
					HashMap<String,String> terminalCodesMap = new HashMap<String, String>();
					if(CollUtil.isNotEmpty(terminalCodes)) {
						for (Map<String, String> map : terminalCodes) {
							// Same pattern as the mainframe maps: last code per terminal model for
							// the record, all codes joined with "&" in tcodeMap for the async
							// save.
							terminalCodesMap.put(map.get("productModel"), map.get("code"));
							
							//同一型号的多个终端编码以&拼接
							String tcode = tcodeMap.get(map.get("productModel"));
							if(StrUtil.isNotBlank(tcode)) {
								tcode = tcode + "&" +map.get("code");
							}else {
								tcode = map.get("code");
							}
							tcodeMap.put(map.get("productModel"), tcode);
							
						}
					}


					int totalDataNum = arr.size();
					//获取Redis中用户数据导入状态（自动导入进度功能所用）
					String importFileStatusJsonStr = jedisService.get(Constant.SUBSIDY_IMPORTDATA_FMROMTERMINAL + userId);
					Map<String,String> importFileStatus = new HashMap<>();
					// Progress is only updated if a status entry already exists for this user;
					// otherwise importFileStatus stays empty and only the counter fields are
					// written below.
					if (StringUtils.isNotBlank(importFileStatusJsonStr)) {
						JSONObject importFileStatusJsonObj = JSONObject.parseObject(importFileStatusJsonStr);
						importFileStatus.put("importFileName", importFileStatusJsonObj.getString("importFileName"));
						importFileStatus.put("importFileTime", importFileStatusJsonObj.getString("importFileTime"));
						importFileStatus.put("importFileStatus", "4");
						importFileStatus.put("importFileMsg", "农机远程运维终端信息数据有效性校验进行中");
						importFileStatus.put("importFileTotalDataNum", String.valueOf(totalDataNum));
						importFileStatusJsonStr = JSONObject.toJSONString(importFileStatus);
						jedisService.set(Constant.SUBSIDY_IMPORTDATA_FMROMTERMINAL + userId, importFileStatusJsonStr, 0);
					}


					for (int i = 0; i < arr.size(); i++) {
						JSONObject obj= JSONObject.parseObject(arr.get(i).toString());
						String terminalSupplier = obj.getString("terminalSupplier");
						String terminalProductName = obj.getString("terminalProductName");
						String terminalProductModel = obj.getString("terminalProductModel");

						String did = obj.getString("did"); 
						String mainframeProductName = obj.getString("mainframeProductName");
						String mainframeProductModel = obj.getString("mainframeProductModel");
						String engineNumber = obj.getString("engineNumber");
						String vin = obj.getString("vin");
						String userName = obj.getString("userName");
						String mobile = obj.getString("mobile");
						String uscCode = obj.getString("uscCode");
						String address = obj.getString("address");
						String tid = obj.getString("tid");
						String applyPrice = obj.getString("applyPrice");
						String subsidyStandard = obj.getString("subsidyStandard");
						String invoiceNumber = obj.getString("invoiceNumber");
						String invoiceTime = obj.getString("invoiceTime");

						//赋值
						TbFmromTerminalInfo tbFmromTerminalInfo = new TbFmromTerminalInfo();
						try {
							//校验平台上传标识号是否已存在
							Boolean isExists = commonService.queryAllTerminalInfoIsExists(did);
							if(isExists){
								rowNum1 = rowNum1 + count +",";
								message1 = rowNum1.substring(0, rowNum1.length()-1) + "行:平台上传标识号已存在<br/>";
							}
							//终端生产企业
							tbFmromTerminalInfo.setTerminalSupplier(terminalSupplier);
							//终端产品名称
							tbFmromTerminalInfo.setTerminalProductName(terminalProductName);
							//终端产品型号
							tbFmromTerminalInfo.setTerminalProductModel(terminalProductModel);

							String terminalCode = terminalCodesMap.get(terminalProductModel);
							if(StrUtil.isNotBlank(terminalCode)){
								//终端码
								tbFmromTerminalInfo.setTerminalCode(terminalCode);
							}else{
								rowNum2 = rowNum2 + count +",";
								message2 = rowNum2.substring(0, rowNum2.length()-1) + "行:没有此终端产品<br/>";
							}

							//平台上传标识号
							tbFmromTerminalInfo.setDid(did);
							//主机产品名称
							tbFmromTerminalInfo.setMainframeProductName(mainframeProductName);
							//主机产品型号
							tbFmromTerminalInfo.setMainframeProductModel(mainframeProductModel);
							//发动机编号
							tbFmromTerminalInfo.setEngineNumber(engineNumber);

							String mainframeInfoCode = mainCodesMap.get(mainframeProductModel);
							if(StrUtil.isNotBlank(mainframeInfoCode)){
								tbFmromTerminalInfo.setMainframeCode(mainframeInfoCode);
							}else{
								rowNum3 = rowNum3 + count +",";
								message3 = rowNum3.substring(0, rowNum3.length()-1) + "行:没有此主机产品<br/>";
							}

							//车架号
							tbFmromTerminalInfo.setVin(vin);
							//用户姓名
							tbFmromTerminalInfo.setUserName(userName);
							//手机号
							tbFmromTerminalInfo.setMobile(mobile);
							//身份证/统一社会信用代码
							tbFmromTerminalInfo.setUscCode(uscCode);
							//用户地址/合作组织地址
							tbFmromTerminalInfo.setAddress(address);

							//是否删除（0未删除，1已删除，）
							tbFmromTerminalInfo.setDelFlag((byte) 0);
							//审核状态
							tbFmromTerminalInfo.setReviewStatus((byte) 0);
							//批次号
							tbFmromTerminalInfo.setBatchId("0");

							//校验终端唯一识别号是否已存在
							isExists = commonService.queryAllTerminalInfoIsExistsByTid(tid);
							if(isExists){
								rowNum4 = rowNum4 + count +",";
								message4 = rowNum4.substring(0, rowNum4.length()-1) + "行:终端唯一识别号已存在<br/>";
							}
							//终端唯一识别码
							tbFmromTerminalInfo.setTid(tid);
							//申领价格
							tbFmromTerminalInfo.setApplyPrice(Double.valueOf(applyPrice));
							//补助标准
							tbFmromTerminalInfo.setSubsidyStandard(subsidyStandard);
							//销售发票号码
							tbFmromTerminalInfo.setInvoiceNumber(invoiceNumber);
							//销售开票时间
							tbFmromTerminalInfo.setInvoiceTime(invoiceTime);

						} catch (Exception e) {
							e.printStackTrace();
							rowNum5 = rowNum5 + count +",";
							message5 = rowNum5.substring(0, rowNum5.length()-1) + "行:发生异常<br/>";
						}

						// message1 to message5 are never cleared, so after the first failing row
						// every later row also sees a non-blank message and is left out of the
						// list.
						message = message1 + message2 + message3 + message4 + message5;
						if(StringUtils.isBlank(message)){						
							
							//生成id
							String id = UUIDUtil.generate32();
							tbFmromTerminalInfo.setId(id);
							//创建人
							tbFmromTerminalInfo.setCreateUid(userId);
							//创建时间
							tbFmromTerminalInfo.setCreateTime(new Date());
							
							tbFmromTerminalInfoList.add(tbFmromTerminalInfo);
						}
						count++;

						//Redis数据导入进度自增
						Long importFileCurrDataNum = jedisService.incy(Constant.SUBSIDY_IMPORTDATA_FMROMTERMINAL_INCY + userId) + 1L;
						importFileStatus.put("importFileCurrDataNum",String.valueOf(importFileCurrDataNum));
						//importFileProDataNumRatio
						importFileStatus.put("importFileProDataNumRatio", NumberUtil.decimalFormat("#.##", //设置精度
								NumberUtil.mul(String.valueOf(NumberUtil.div(String.valueOf(importFileCurrDataNum), String.valueOf(totalDataNum))),"100")));
						importFileStatusJsonStr = JSONObject.toJSONString(importFileStatus);
						jedisService.set(Constant.SUBSIDY_IMPORTDATA_FMROMTERMINAL + userId, importFileStatusJsonStr, 0);
					}
				}
				//清空数据导入自增值
				jedisService.delete(Constant.SUBSIDY_IMPORTDATA_FMROMTERMINAL_INCY + userId);
			}else{
				message = "本次上传文档数据为空，数据输入不合规则，请检查数据并修复后重新导入！";
			}

			//推送
			TbTmUser tbTmUser =  tbTmUserMapper.selectByPrimaryKey(userId);
			
			// Both conditions are needed because rows after a failure are dropped from the list;
			// together they also guarantee at least one record, so the chunk division below never
			// divides by zero.
			if(StringUtils.isBlank(message) && tbFmromTerminalInfoList.size() == arr.size()) {
				//开启多线程入库
				//线程数量
				int threadSum = 32;
	            //逻辑代码开始时间
	            Long inserOrUpdateBegin = System.currentTimeMillis();
	            logger.info("tbFmromTerminalInfo数据更新开始时间:"+inserOrUpdateBegin);
	           
	            //线程集合
	            List<Future<String>> futureList = new ArrayList<>();
	            //数据集合长度
	            int listSize = tbFmromTerminalInfoList.size();
	            
	            // Never uses more threads than records, so every chunk gets at least one record.
	            if(threadSum > listSize) {
            		//线程数量大于数据长度
            		threadSum = listSize;
            	}
	            
	            for (int i=0;i<threadSum;i++) {
            		// Even chunks of listSize/threadSum records, e.g. 70 records over 32 threads
            		// gives 2 each for threads 0 to 30 (62 records) and the last thread takes
            		// indices 62 to 70, i.e. 8.
            		int listStart = (listSize/threadSum)*i;
            		int listEnd = (listSize/threadSum)*(i+1);
            		if(i == (threadSum-1)){
            			//最后一个线程放，所有剩余数据
            			listEnd = listSize;
            		}
            		// subList is a view over the shared list, so the list must not be changed
            		// while the async saves run.
            		List<TbFmromTerminalInfo> subList = tbFmromTerminalInfoList.subList(listStart,listEnd);
            		// Both code maps and the user go to every chunk; the loop index identifies the
            		// chunk to the async service.
            		futureList.add(asyncSaveService.saveFmromTerminalInfoData(listSize, subList, tbTmUser, mcodeMap, tcodeMap,i));
            	}
	            
	            //调用get() 阻塞主线程，获取多线程结果集
	            for(Future<String> future : futureList) {
					if (null != future) {
						try {
							// Blocks until each chunk finishes, so the method returns only after
							// all writes end. Any chunk whose result starts with the failure
							// prefix, or that throws, turns the whole import into an error even
							// though other chunks may have written rows.
							String str = future.get().toString();
							logger.info("tbFmromTerminalInfo current thread id=" + Thread.currentThread().getName() + ",result=" + str);
							if (str.startsWith("tbFmromTerminalInfo fail")) {
								message = "农机远程运维终端信息数据写入失败";
							}
						} catch (InterruptedException | ExecutionException e) {
							logger.info("tbFmromTerminalInfo线程运行异常！");
							message = "农机远程运维终端信息数据写入失败";
						}
					} else {
						logger.info("tbFmromTerminalInfo线程运行异常！");
						message = "农机远程运维终端信息数据写入失败";
					}
				}
				
				Long inserOrUpdateEnd = System.currentTimeMillis();
	            logger.info("tbFmromTerminalInfo数据更新结束时间:"+ inserOrUpdateEnd +"。此次更新数据花费时间为："+(inserOrUpdateEnd-inserOrUpdateBegin));
	            
				// Blank here means every chunk succeeded; that is the only way message becomes
				// "success".
				message = StringUtils.isBlank(message) ? "success" : message;
			}
			
		} else {
			List<String> list = (List<String>) pageModel.getReturnData();
			// Builds a row list from the returned entries with commas stripped and places it
			// before pageModel's own message.
			rowNum = Utils.listToString(list).replaceAll(",", "");
			message = "本次上传文档中第"+ rowNum + pageModel.getMessage();
		}

		// Any other message, such as row errors, the empty-sheet text or a failed async write,
		// becomes an error result carrying that text.
		if(message.equals("success")){
			result.setCode("0");
			result.setMessage("农机远程运维终端信息导入成功");
		}else{
			result = errorResult(message);
		}

		return result;
	}

	@Override
	public List<TbFmromTerminalInfo> queryFmromTerminalInfoByCreateUid(String createUid) throws Exception {
		// Passes the creator id straight to the mapper with no checks.
		return tbFmromTerminalInfoMapper.queryFmromTerminalInfoByCreateUid(createUid);
	}

	/**
	 *此方法做复用用，仅仅是错误的返回，
	 **/
	private ApiResult errorResult(String message) {
		// Code "1" marks failure; callers return this directly, so the message text is what the
		// client sees.
		ApiResult result = new ApiResult();
        result.setCode("1");
        result.setMessage(message);
        result.setReturnData(null);
        return result;
    }

}
