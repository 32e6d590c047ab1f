package com.belnemex.subsidy.service;

import com.belnemex.subsidy.request.ApiParams;
import com.belnemex.subsidy.response.ApiResult;

import java.io.InputStream;

public interface AsyncTaskService {

	/**
	 * Returns void, so callers get no result from this call. getImportFileStatus and
	 * delImportFileStatus look up the status it writes by terminal type.
	 */
	void excuteImportFmromTerminalInfoTask(ApiParams apiParams, String importFileName, String importFileTime,
			String importFileUserId, InputStream inputStream);

	void excuteImportFmapsTerminalInfoTask(ApiParams apiParams, String importFileName, String importFileTime,
			String importFileUserId, InputStream inputStream);

	void excuteImportFmaloTerminalInfoTask(ApiParams apiParams, String importFileName, String importFileTime,
			String importFileUserId, InputStream inputStream);

	ApiResult<?> getImportFileStatus(ApiParams apiParams, String terminalType) throws Exception;

	ApiResult<?> delImportFileStatus(ApiParams apiParams, String terminalType) throws Exception;

}
