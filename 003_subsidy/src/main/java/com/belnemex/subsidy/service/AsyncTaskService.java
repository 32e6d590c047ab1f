package com.belnemex.subsidy.service;

import com.belnemex.subsidy.request.ApiParams;
import com.belnemex.subsidy.response.ApiResult;

import java.io.InputStream;

public interface AsyncTaskService {

	/**
	 * Returns void, so callers get no result from this call. getImportFileStatus and
	 * delImportFileStatus take the same taskId.
	 */
	void excuteImportFmromTerminalInfoTask(ApiParams apiParams, String taskId, String headName, String suffixType,
			InputStream inputStream);

	void excuteImportFmapsTerminalInfoTask(ApiParams apiParams, String taskId, String headName, String suffixType,
			InputStream inputStream);

	void excuteImportFmaloTerminalInfoTask(ApiParams apiParams, String taskId, String headName, String suffixType,
			InputStream inputStream);

	ApiResult<?> getImportFileStatus(ApiParams apiParams, String taskId) throws Exception;

	ApiResult<?> delImportFileStatus(ApiParams apiParams, String taskId) throws Exception;

}
