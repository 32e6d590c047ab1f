/*
 * Declares the review batch operations: querying the newest, enabled or paged batches, saving a
 * batch, querying by uid, queryReviewBatchEnt, and enabling or closing a batch. Every method
 * returns an ApiResult<?> and declares Exception, so callers must catch or rethrow it.
 */
package com.belnemex.subsidy.service;

import com.belnemex.subsidy.request.ReviewBatchEntQueryRequest;
import com.belnemex.subsidy.request.ReviewBatchInfoRequest;
import com.belnemex.subsidy.request.ReviewBatchQueryByUidRequest;
import com.belnemex.subsidy.request.ReviewBatchQueryRequest;
import com.belnemex.subsidy.request.ReviewBatchReviewEnableCloseRequest;
import com.belnemex.subsidy.response.ApiResult;

/**
 * @ClassName: ReviewBatchService
 * @Description: 审核批次服务
 *
 */
public interface ReviewBatchService {

    /**
     * Takes no arguments, so the implementation alone decides which batch counts as newest.
     */
    ApiResult<?> queryNewReviewBatch() throws Exception;

    ApiResult<?> saveReviewBatch(ReviewBatchInfoRequest request) throws Exception;

    ApiResult<?> queryReviewBatchByUid(ReviewBatchQueryByUidRequest request) throws Exception;

    ApiResult<?> queryReviewBatchListByPage(ReviewBatchQueryRequest request) throws Exception;

    ApiResult<?> queryEnableReviewBatch() throws Exception;


    ApiResult<?> proEnableCloseReviewBatch(ReviewBatchReviewEnableCloseRequest request) throws Exception;

	ApiResult<?> queryReviewBatchEnt(ReviewBatchEntQueryRequest request) throws Exception;
	

}
