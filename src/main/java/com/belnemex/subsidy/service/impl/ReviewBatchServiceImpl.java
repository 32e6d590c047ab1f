/*
 * Manages review batches for the subsidy service. It reads the latest, active and paged batches
 * and the batches and enterprises tied to a user or batch, creates new batches, and switches a
 * batch between closed and active. Every method builds a fresh ApiResult, delegates all data
 * access to TbReviewBatchMapper, and fills in code, message, payload, service time and count. Code
 * "0" marks success and also empty results, whose message is "无数据"; code "1" marks a failed write.
 * The status strings "0" and "1" drive the write paths, and activating a batch first runs the
 * mapper's argument-less status update before the target batch is touched.
 */
package com.belnemex.subsidy.service.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUtil;

import com.github.miemiedev.mybatis.paginator.domain.PageBounds;
import com.github.miemiedev.mybatis.paginator.domain.PageList;
import com.belnemex.subsidy.common.util.UUIDUtil;
import com.belnemex.subsidy.dao.TbReviewBatchMapper;
import com.belnemex.subsidy.entity.TbReviewBatch;
import com.belnemex.subsidy.request.ReviewBatchEntQueryRequest;
import com.belnemex.subsidy.request.ReviewBatchInfoRequest;
import com.belnemex.subsidy.request.ReviewBatchQueryByUidRequest;
import com.belnemex.subsidy.request.ReviewBatchQueryRequest;
import com.belnemex.subsidy.request.ReviewBatchReviewEnableCloseRequest;
import com.belnemex.subsidy.response.ApiResult;
import com.belnemex.subsidy.service.ReviewBatchService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@Service
public class ReviewBatchServiceImpl implements ReviewBatchService {
    
    private Logger logger = LoggerFactory.getLogger(ReviewBatchServiceImpl.class);
    
    /**
     * Every read and write in this service goes through this mapper; no other data source is used.
     */
    @Autowired
    private TbReviewBatchMapper tbReviewBatchMapper;
    
    @Override
    public ApiResult<?> queryNewReviewBatch() throws Exception {
        
        ApiResult<?> result = new ApiResult<>();
        
        // CollUtil.isNotEmpty treats both null and an empty map as no batch, so the else branch
        // covers a mapper that returns nothing.
        Map<String, Object> reviewBatch = tbReviewBatchMapper.queryNewReviewBatch();
        
        if (CollUtil.isNotEmpty(reviewBatch)) {
            
            result.setReturnMap(reviewBatch);
            
        } else {
            
            // With no stored batch, a default first batch is returned. Its batchOrder is the
            // string "1", the same value saveReviewBatch compares against to skip the prior status
            // update.
            reviewBatch = new HashMap<>();
            reviewBatch.put("batchName", "第1批次");
            reviewBatch.put("batchOrder", "1");
            result.setReturnMap(reviewBatch);
            
        }
        
        result.setCode("0");
        result.setMessage("获取最新审核批次成功");
        result.setServiceTime(System.currentTimeMillis());
        // The count is 1 on both branches because exactly one map is returned.
        result.setTotalDataCount(1);
        
        return result;
        
    }
    
    @Override
    public ApiResult<?> saveReviewBatch(ReviewBatchInfoRequest request) throws Exception {
        
        ApiResult<?> result = new ApiResult<>();
        
        Integer resultInt = 0;
        
        // A request without a head yields a null creator id, which is stored as is.
        String uid = (request.getHead() != null) ? request.getHead().getUserId() : null;
        
        String batchName = request.getBatchName();
        
        String batchOrder = request.getBatchOrder();
        
        String beginTime = request.getBeginTime();
        
        String endTime = request.getEndTime();
        
        String batchStatus = request.getBatchStatus();
        
        TbReviewBatch tbReviewBatch = new TbReviewBatch();
        
        // The 32-character id is generated before any insert so that it can be returned as
        // reviewBatchId on success.
        String id = UUIDUtil.generate32();
        
        tbReviewBatch.setId(id);
        tbReviewBatch.setBatchName(batchName);
        // Integer.valueOf throws NumberFormatException for a null or non-numeric batchOrder, so
        // such input fails before anything is written.
        tbReviewBatch.setBatchOrder(Integer.valueOf(batchOrder));
        tbReviewBatch.setBeginTime(DateUtil.parse(beginTime, "yyyy-MM-dd"));
        tbReviewBatch.setEndTime(DateUtil.parse(endTime, "yyyy-MM-dd"));
        tbReviewBatch.setCreateUid(uid);
        tbReviewBatch.setCreateTime(new Date());
        // New batches always start with delete flag 0.
        tbReviewBatch.setDelFlag(Byte.valueOf("0"));
        // Byte.valueOf also rejects null. A parsable value other than "0" or "1", such as "2", is
        // set on the entity but matches neither branch below, so nothing is inserted and the
        // result comes back without code or message.
        tbReviewBatch.setBatchStatus(Byte.valueOf(batchStatus));
        
        // Status "0" inserts directly and runs no update on other batches.
        if ("0".equals(batchStatus)) {
            
            // insert审核批次信息
            resultInt = tbReviewBatchMapper.insert(tbReviewBatch);
            
            // Only exactly one inserted row counts as success, and the success payload carries
            // just the new id.
            if (resultInt.intValue() == 1) {
                
                result.setCode("0");
                result.setMessage("审核批次保存成功");
                
                Map dataMap = new HashMap();
                dataMap.put("reviewBatchId", id);
                result.setReturnMap(dataMap);
                
                result.setServiceTime(System.currentTimeMillis());
                result.setTotalDataCount(1);
                
            } else if (resultInt.intValue() == 0) {
                
                result.setCode("1");
                result.setMessage("审核批次保存失败");
                result.setReturnData(null);
                
            }
            
        } else if ("1".equals(batchStatus)) {
            
            // This is a string comparison: "1" skips the status update, but "01" would not, even
            // though both parse to order 1.
            if ("1".equals(batchOrder)) {
                
                // insert审核批次信息
                resultInt = tbReviewBatchMapper.insert(tbReviewBatch);
                
                if (resultInt.intValue() == 1) {
                    
                    result.setCode("0");
                    result.setMessage("审核批次保存成功");
                    
                    Map dataMap = new HashMap();
                    dataMap.put("reviewBatchId", id);
                    result.setReturnMap(dataMap);
                    
                    result.setServiceTime(System.currentTimeMillis());
                    result.setTotalDataCount(1);
                    
                } else if (resultInt.intValue() == 0) {
                    
                    result.setCode("1");
                    result.setMessage("审核批次保存失败");
                    result.setReturnData(null);
                }
                
            } else {
                
                // 更新审核批次状态
                resultInt = tbReviewBatchMapper.updateReviewBatchStatus();
                
                // The insert runs only if the preceding argument-less update changed at least one
                // row; when it changed none, nothing is inserted and failure is returned.
                // resultInt is reused, so the checks inside read the insert count.
                if (resultInt.intValue() > 0) {
                    
                    // insert审核批次信息
                    resultInt = tbReviewBatchMapper.insert(tbReviewBatch);
                    
                    if (resultInt.intValue() == 1) {
                        
                        result.setCode("0");
                        result.setMessage("审核批次保存成功");
                        
                        Map dataMap = new HashMap();
                        dataMap.put("reviewBatchId", id);
                        result.setReturnMap(dataMap);
                        
                        result.setServiceTime(System.currentTimeMillis());
                        result.setTotalDataCount(1);
                        
                    } else if (resultInt.intValue() == 0) {
                        
                        result.setCode("1");
                        result.setMessage("审核批次保存失败");
                        result.setReturnData(null);
                        
                    }
                    
                    
                } else if (resultInt.intValue() == 0) {
                    
                    result.setCode("1");
                    result.setMessage("审核批次保存失败");
                    result.setReturnData(null);
                    
                }
            }
        }
        
        return result;
        
    }
    
    @Override
    public ApiResult<?> queryReviewBatchByUid(ReviewBatchQueryByUidRequest request) throws Exception {
        
        ApiResult<?> result = new ApiResult<>();
        
        // A missing head sends a null uid to the mapper.
        String uid = (request.getHead() != null) ? request.getHead().getUserId() : null;
        
        String terminalType = request.getTerminalType();
        
        List reviewBatchList = tbReviewBatchMapper.queryReviewBatchByUid(uid, terminalType);
        
        if (CollUtil.isNotEmpty(reviewBatchList)) {
            
            result.setCode("0");
            result.setMessage("用户审核批次查询成功");
            result.setReturnData(reviewBatchList);
            result.setServiceTime(System.currentTimeMillis());
            // The count equals the list size because this query is not paged.
            result.setTotalDataCount(reviewBatchList.size());
            
        } else {
            
            // An empty result is still code "0", and returnData is left unset rather than set to
            // an empty list.
            result.setCode("0");
            result.setMessage("无数据");
            result.setServiceTime(System.currentTimeMillis());
            result.setTotalDataCount(0);
        }
        
        return result;
        
    }
    
    @Override
    public ApiResult<?> queryReviewBatchListByPage(ReviewBatchQueryRequest request) throws Exception {
        
        ApiResult<?> result = new ApiResult<>();
        
        Integer page = request.getPage();
        
        Integer pageSize = request.getPageSize();
        
        // Defaults are page 0 and size 10 when the client omits them; both values go straight into
        // PageBounds.
        if (page == null) {
            page = 0;
        }
        
        if (pageSize == null) {
            pageSize = 10;
        }
        
        Map<String, String> queryMap = new HashMap<>();
        
        // Null filter values are put into the map as well, so the mapper always receives both
        // keys.
        queryMap.put("batchName", request.getBatchName());
        queryMap.put("orderType", request.getOrderType());
        
        PageList<Map<String, Object>> reviewBatchList = tbReviewBatchMapper.queryReviewBatchListByPage(queryMap, new PageBounds(page, pageSize));
        
        if (CollUtil.isNotEmpty(reviewBatchList)) {
            
            List dataList = new ArrayList();
            
            // Each row is cast to HashMap and copied into a plain list, so a row whose Map type
            // does not extend HashMap would throw ClassCastException.
            for (Object obj : reviewBatchList.toArray()) {
                Map reviewBatchMap = (HashMap) obj;
                dataList.add(reviewBatchMap);
            }
            
            
            result.setCode("0");
            result.setMessage("审核批次查询成功");
            result.setReturnData(dataList);
            result.setServiceTime(System.currentTimeMillis());
            // The total comes from the paginator and covers all rows matching the filters, not
            // just this page. For example, 23 matches with pageSize 10 return 10 rows and a total
            // of 23.
            result.setTotalDataCount(reviewBatchList.getPaginator().getTotalCount());
            
        } else {
            
            result.setCode("0");
            result.setMessage("无数据");
            result.setServiceTime(System.currentTimeMillis());
            result.setTotalDataCount(0);
        }
        
        return result;
        
    }
    
    @Override
    public ApiResult<?> queryEnableReviewBatch() throws Exception {
        
        ApiResult<?> result = new ApiResult<>();
        
        Map<String, Object> reviewBatch = tbReviewBatchMapper.queryEnableReviewBatch();
        
        // A null or empty map means there is no active batch, which is still reported with code
        // "0".
        if (CollUtil.isNotEmpty(reviewBatch)) {
            
            result.setCode("0");
            result.setMessage("查询已激活审核批次成功");
            result.setReturnMap(reviewBatch);
            result.setServiceTime(System.currentTimeMillis());
            result.setTotalDataCount(1);
            
        } else {
            
            result.setCode("0");
            result.setMessage("无数据");
            result.setServiceTime(System.currentTimeMillis());
            result.setTotalDataCount(0);
            
        }
        
        return result;
        
    }
    
    @Override
    public ApiResult<?> proEnableCloseReviewBatch(ReviewBatchReviewEnableCloseRequest request) throws Exception {
        
        ApiResult<?> result = new ApiResult<>();
        
        Integer resultInt = 0;
        
        String reviewBatchId = request.getReviewBatchId();
        
        // A batchStatus other than "0" or "1" updates nothing and returns a result with no code or
        // message.
        String batchStatus = request.getBatchStatus();
        
        // Closing with "0" updates only the target row, and success needs exactly one row changed.
        if ("0".equals(batchStatus)) {
            
            // 更新审核批次状态
            resultInt = tbReviewBatchMapper.updateReviewBatchStatusByPrimaryKey(reviewBatchId, batchStatus);
            
            if (resultInt.intValue() == 1) {
                
                result.setCode("0");
                result.setMessage("审核批次关闭成功");
                
                Map dataMap = new HashMap();
                dataMap.put("reviewBatchId", reviewBatchId);
                result.setReturnMap(dataMap);
                
                result.setServiceTime(System.currentTimeMillis());
                result.setTotalDataCount(1);
                
            } else if (resultInt.intValue() == 0) {
                
                result.setCode("1");
                result.setMessage("审核批次关闭失败");
                result.setReturnData(null);
            }
            
        } else if ("1".equals(batchStatus)) {
            
            // 更新审核批次状态
            resultInt = tbReviewBatchMapper.updateReviewBatchStatus();
            
            // Activating with "1" requires the argument-less update to change at least one row
            // before the target is updated; if it changed none, the target is left untouched and
            // failure is returned.
            if (resultInt.intValue() > 0) {
                
                // 更新审核批次状态
                resultInt = tbReviewBatchMapper.updateReviewBatchStatusByPrimaryKey(reviewBatchId, batchStatus);
                
                // Exactly one row must change. Otherwise the branch below marks the current Spring
                // transaction rollback-only, which needs this method to run inside a managed
                // transaction, or currentTransactionStatus throws NoTransactionException.
                if (resultInt.intValue() == 1) {
                    
                    result.setCode("0");
                    result.setMessage("审核批次激活成功");
                    
                    Map dataMap = new HashMap();
                    dataMap.put("reviewBatchId", reviewBatchId);
                    result.setReturnMap(dataMap);
                    
                    result.setServiceTime(System.currentTimeMillis());
                    result.setTotalDataCount(1);
                    
                } else if (resultInt.intValue() == 0) {
                    
                    // 未找到该批次时，撤销上面对其它批次的关闭
                    TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                    result.setCode("1");
                    result.setMessage("审核批次激活失败");
                    result.setReturnData(null);
                }
                
            } else if (resultInt.intValue() == 0) {
                
                result.setCode("1");
                result.setMessage("审核批次激活失败");
                result.setReturnData(null);
            }
            
        }
        
        return result;
        
    }
    
    @Override
    public ApiResult<?> queryReviewBatchEnt(ReviewBatchEntQueryRequest request) throws Exception {
        
        ApiResult<?> result = new ApiResult<>();
        
        String reviewBatchId = request.getReviewBatchId();
        String terminalType = request.getTerminalType();
        
        // Enterprises of a batch are filtered by batch id and terminal type, and the count is the
        // list size.
        List reviewBatchEntList = tbReviewBatchMapper.queryReviewBatchEnt(reviewBatchId, terminalType);
        
        if (CollUtil.isNotEmpty(reviewBatchEntList)) {
            
            result.setCode("0");
            result.setMessage("审核批次企业查询成功");
            result.setReturnData(reviewBatchEntList);
            result.setServiceTime(System.currentTimeMillis());
            result.setTotalDataCount(reviewBatchEntList.size());
            
        } else {
            
            result.setCode("0");
            result.setMessage("无数据");
            result.setServiceTime(System.currentTimeMillis());
            result.setTotalDataCount(0);
        }
        
        return result;
        
    }
    
}
