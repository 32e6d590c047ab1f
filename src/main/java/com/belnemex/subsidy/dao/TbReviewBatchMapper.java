package com.belnemex.subsidy.dao;

import com.github.miemiedev.mybatis.paginator.domain.PageBounds;
import com.github.miemiedev.mybatis.paginator.domain.PageList;
import com.belnemex.subsidy.entity.TbReviewBatch;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

//批次
public interface TbReviewBatchMapper {
    /**
     * 通过主键删除数据
     *
     * @param id 主键
     * @return 影响行数
     */
    int deleteByPrimaryKey(String id);

    /**
     * 插入数据
     *
     * @param tbReviewBatch 实例对象
     * @return 影响行数
     */
    int insert(TbReviewBatch tbReviewBatch);

    /**
     * 插入数据
     *
     * @param tbReviewBatch 实例对象
     * @return 影响行数
     */
    int insertSelective(TbReviewBatch tbReviewBatch);

    /**
     * 通过主键查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    TbReviewBatch selectByPrimaryKey(String id);

    /**
     * 修改数据
     *
     * @param tbReviewBatch 实例对象
     * @return 影响行数
     */
    int updateByPrimaryKeySelective(TbReviewBatch tbReviewBatch);

    /**
     * 修改数据
     *
     * @param tbReviewBatch 实例对象
     * @return 影响行数
     */
    int updateByPrimaryKey(TbReviewBatch tbReviewBatch);

    /**
     * A single-map return means more than one matching row raises TooManyResultsException, while
     * no matching row gives null.
     */
    Map<String, Object> queryNewReviewBatch();

    List<Map<String, Object>> queryReviewBatchByUid(@Param("uid") String uid,
                                                    @Param("terminalType") String terminalType);

    PageList<Map<String, Object>> queryReviewBatchListByPage(Map<String,String > parameter,PageBounds bounds);

    Map<String, Object> queryEnableReviewBatch();

    /**
     * Takes no parameters, so the update reaches every row its statement matches, not a single
     * batch.
     */
    int updateReviewBatchStatus();

    int updateReviewBatchStatusByPrimaryKey(@Param("id") String id,@Param("batchStatus") String batchStatus);

    List<Map<String,Object>> queryReviewBatchEnt(@Param("reviewBatchId") String reviewBatchId,
                                                 @Param("terminalType") String terminalType);

}
