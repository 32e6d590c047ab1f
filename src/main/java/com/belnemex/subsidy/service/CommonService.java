/*
 * Declares the lookups of a subsidy service over a mainframe category list and over parallel sets
 * of terminal records (mainframe info, Fmaps, Fmrom, Fmalo). Code lookups take a userId with a
 * productModel and yield one code. Batch variants take only a userId and yield rows. Existence
 * checks take a did or a tid and yield a Boolean.
 */
package com.belnemex.subsidy.service;

import com.belnemex.subsidy.request.ApiParams;
import com.belnemex.subsidy.response.ApiResult;

import java.util.List;
import java.util.Map;

public interface CommonService {
	/**
	 * 查询整机信息品类
	 */
	public ApiResult<?> queryMainframeCategory(ApiParams request) throws Exception;
	
	
	/**
	 * The implementation returns an empty string, not null, when no code matches.
	 */
	public String queryFmapsTerminalCode(String userId,String productModel);
	
	public List<Map<String, String>> batchQueryFmapsTerminalCode(String userId);
	
	public String queryFmromTerminalCode(String userId,String productModel);
	
	public List<Map<String, String>> batchQueryFmromTerminalCode(String userId);
	
	
	public String queryMainframeInfoCode(String userId,String productModel) throws Exception;
	
	public List<Map<String, String>> batchQueryMainframeInfoCode(String userId) throws Exception;
	
	/**
	 * True when the did is found in any of the rom, aps or alo info records, not only in one of
	 * them.
	 */
	public Boolean queryAllTerminalInfoIsExists(String did) throws Exception;
	
	public Boolean queryRomTerminalInfoIsExists(String did) throws Exception;

	public Boolean queryRomTerminalInfoIsExistsByTid(String tid) throws Exception;

	public Boolean queryAllTerminalInfoIsExistsByTid(String tid) throws Exception;
	
	List<String> batchQueryRomTerminalInfoDids(String userId) throws Exception;
	
	public Boolean queryApsTerminalInfoIsExists(String did) throws Exception;

	public Boolean queryApsTerminalInfoIsExistsByTid(String tid) throws Exception;
	
	public List<String> batchQueryApsTerminalInfoDids(String userId) throws Exception;

	public Boolean queryAloTerminalIsExistsByProductModel(String productModel) throws Exception;
	
	public String queryFmaloTerminalCode(String userId,String productModel);
	
	public List<Map<String, String>> batchQueryFmaloTerminalCode(String userId);
	
	public Boolean queryAloTerminalInfoIsExists(String did) throws Exception;
	
	public Boolean queryAloTerminalInfoIsExistsByTid(String tid) throws Exception;
}
