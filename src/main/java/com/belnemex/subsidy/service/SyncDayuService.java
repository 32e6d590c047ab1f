/*
 * Contract for building the terminal information list, wrapped in an ApiResult.
 */
package com.belnemex.subsidy.service;

import com.belnemex.subsidy.response.ApiResult;

/**
 * @描述: SyncDayuService
 */
public interface SyncDayuService {

    public ApiResult queryTerminalInfoList();

}
