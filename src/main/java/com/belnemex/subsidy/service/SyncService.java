/*
 * Contract for looking up terminal details for a list of enterprise codes, with the result wrapped
 * in an ApiResult.
 */
package com.belnemex.subsidy.service;

import com.belnemex.subsidy.response.ApiResult;
import com.belnemex.subsidy.request.TerminalInfoRequest;

public interface SyncService {
    public ApiResult queryTerminalInfoList(TerminalInfoRequest request);
}
