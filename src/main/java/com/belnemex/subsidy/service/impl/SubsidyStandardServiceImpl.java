/*
 * Builds a user's subsidy standard view by asking two terminal mappers, rom and aps, for that
 * user's terminals that passed and that failed review, then nesting the four results in one map
 * returned as a single ApiResult.
 */
package com.belnemex.subsidy.service.impl;

import com.belnemex.subsidy.dao.TbFmapsTerminalInfoMapper;
import com.belnemex.subsidy.dao.TbFmromTerminalInfoMapper;
import com.belnemex.subsidy.request.SubsidyStandardInfoRequest;
import com.belnemex.subsidy.response.ApiResult;
import com.belnemex.subsidy.service.SubsidyStandardService;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 补助标准
 **/
@Service
public class SubsidyStandardServiceImpl implements SubsidyStandardService {
    
    private Logger logger = LoggerFactory.getLogger(SubsidyStandardServiceImpl.class);
    
    @Autowired
    private TbFmromTerminalInfoMapper tbFmromTerminalInfoMapper;
    
    @Autowired
    private TbFmapsTerminalInfoMapper tbFmapsTerminalInfoMapper;
    
    @Override
    public ApiResult<?> querySubsidyStandardByUid(SubsidyStandardInfoRequest request) throws Exception {
        
        ApiResult<?> result = new ApiResult<>();
        
        Map<String, Object> subsidyStandard = new HashMap<>();
        
        // 查询审核通过的rom、aps终端
        Map<String, Object> reviewPassTerminal = new HashMap<>();
        // Both mappers are queried with the same createUid taken from the request body, not a
        // request head. Each result is stored under "rom" or "aps" whatever it contains, null
        // included.
        reviewPassTerminal.put("rom", tbFmromTerminalInfoMapper.queryReviewPassTerminal(request.getCreateUid()));
        reviewPassTerminal.put("aps", tbFmapsTerminalInfoMapper.queryReviewPassTerminal(request.getCreateUid()));
        
        // 查询审核未通过的rom、aps终端
        Map<String, Object> reviewUnPassTerminal = new HashMap();
        reviewUnPassTerminal.put("rom", tbFmromTerminalInfoMapper.queryReviewUnPassTerminal(request.getCreateUid()));
        reviewUnPassTerminal.put("aps", tbFmapsTerminalInfoMapper.queryReviewUnPassTerminal(request.getCreateUid()));
        
        // The result has the shape reviewPassTerminal and reviewUnPassTerminal, each holding rom
        // and aps entries.
        subsidyStandard.put("reviewPassTerminal", reviewPassTerminal);
        subsidyStandard.put("reviewUnPassTerminal", reviewUnPassTerminal);
        
        result.setCode("0");
        result.setMessage("企业用户补助标准查询成功");
        result.setReturnMap(subsidyStandard);
        result.setServiceTime(System.currentTimeMillis());
        // Code is "0" and the count is 1 even when every list is empty, because one composite map
        // is always returned.
        result.setTotalDataCount(1);
        
        return result;
        
    }
    
}
