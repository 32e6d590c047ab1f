/*
 * Declares three save operations, one per terminal-info entity type. Each returns a
 * Future<String>, so a caller can start several saves and read their String results later through
 * get, which blocks until done.
 */
package com.belnemex.subsidy.service;

import com.belnemex.subsidy.entity.TbFmaloTerminalInfo;
import com.belnemex.subsidy.entity.TbFmapsTerminalInfo;
import com.belnemex.subsidy.entity.TbFmromTerminalInfo;
import com.belnemex.subsidy.entity.TbTmUser;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

public interface AsyncSaveService {

	/**
	 * All three take the same parameters: the list to save, the acting user, two String-to-String
	 * maps, a total count and a page index.
	 */
	Future<String> saveFmromTerminalInfoData(int totalDataNum, List<TbFmromTerminalInfo> fmromTerminalInfoList, TbTmUser user,
			Map<String, String> mcodeMap, Map<String, String> tcodeMap, int pageIndex);

	Future<String> saveFmapsTerminalInfoData(int totalDataNum, List<TbFmapsTerminalInfo> fmapsTerminalInfoList,
			TbTmUser user, Map<String, String> mcodeMap, Map<String, String> tcodeMap,
			int pageIndex);

	Future<String> saveFmaloTerminalInfoData(int totalDataNum, List<TbFmaloTerminalInfo> fmaloTerminalInfoList,
			TbTmUser user, Map<String, String> mcodeMap, Map<String, String> tcodeMap,
			int pageIndex);

}
