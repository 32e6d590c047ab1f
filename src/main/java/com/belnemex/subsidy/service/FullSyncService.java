/*
 * Declares ten no-argument sync operations, each reporting through ApiResult<?>. Eight are named
 * mysqlSync and two redisSync.
 */
package com.belnemex.subsidy.service;

import com.belnemex.subsidy.response.ApiResult;

public interface FullSyncService {

	ApiResult<?> mysqlSyncUser();

	ApiResult<?> mysqlSyncMainframeInfo();

	ApiResult<?> mysqlSyncFmromTerminal();

	ApiResult<?> mysqlSyncFmromTerminalInfo();

	ApiResult<?> mysqlSyncFmapsTerminal();

	ApiResult<?> mysqlSyncFmapsTerminalInfo();

	ApiResult<?> mysqlSyncFmaloTerminal();

	ApiResult<?> mysqlSyncFmaloTerminalInfo();

	ApiResult<?> redisSyncUserToken();

	ApiResult<?> redisSyncTerminalInfoList();
}
