package com.belnemex.subsidy.dao;

import com.github.miemiedev.mybatis.paginator.domain.PageBounds;
import com.github.miemiedev.mybatis.paginator.domain.PageList;
import com.belnemex.subsidy.entity.TbFmaloTerminalInfo;
import com.belnemex.subsidy.request.DidParam;
import com.belnemex.subsidy.request.TerminalReviewParam;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * MyBatis mapper whose methods bind to XML statements by method name. Renaming a method here needs
 * the matching statement id renamed too.
 */
public interface TbFmaloTerminalInfoMapper {
    /**
     * Returns the number of rows affected, so 0 means no row had this id.
     */
    int deleteByPrimaryKey(String id);

    int insert(TbFmaloTerminalInfo record);

    int insertSelective(TbFmaloTerminalInfo record);
    /**
    * 批量插入
    *
    * @param tbFmaloTerminalInfos
    * @return
    */
    int insertBatch(List<TbFmaloTerminalInfo> tbFmaloTerminalInfos);

    /**
     * A single-row select returns null when no row matches the id. Callers must check before use.
     */
    TbFmaloTerminalInfo selectByPrimaryKey(String id);


    int updateByPrimaryKeySelective(TbFmaloTerminalInfo record);

    int updateByPrimaryKey(TbFmaloTerminalInfo record);

    /**
     * 根据终端ID批量更新批量ID
     * @param batchId
     * @param dids
     */
    int updateBtachIdByDid(String batchId, String dids);

    /**
     * 根据终端ID查询终端是否存在
     *
     * @param params
     * @return
     */
    List<String> queryAloTerminalInfoIsExists(Map<String, String> params);

    /**
     * 批量根据导入的did查询表内是否存在 did冲突
     *
     * @param params
     * @return
     */
    List<String> batchQueryAloTerminalInfoDids(Map<String, String> params);

    /**
     * 批量逻辑删除
     *
     * @param ids
     * @return
     */
    Integer updateDelByPrimaryKey(String[] ids);

    /**
     * 查询后装作业终端信息分页
     *
     * @param params
     * @return
     */
    PageList<Map<String, Object>> queryFmaloTerminalInfo(Map<String, String> params, PageBounds pageBounds);

    /**
     * 查询后装作业终端信息所属企业新增申请中
     *
     * @return
     */
    List<Map<String, String>> queryFmaloTerminalInfoEnt();

    /**
     * @description: :查询后装作业终端信息所属企业编辑申请中
     * @param: [id]
     * @return: java.util.List<java.util.Map<java.lang.String,java.lang.String>>
     */
    List<Map<String, String>> queryFmaloTerminalInfoBatchEnt(@Param("batchId") String batchId);

    /**
     * 批量修改终端审核状态
     * @param list
     * @return
     */
    int updateTerminalReviewStatus(List<TerminalReviewParam> list);

    /**
     * 批量修改终端审核状态根据
     * @param batchId
     * @param list
     * @return
     */
    int updateTerminalBatchInfo(@Param("batchId") String batchId, @Param("didList") List<DidParam> list);

    /**
     * @description: :查询审核通过的所有终端
     * @param: [did]
     * @return: java.util.Map<java.lang.String,java.lang.Object>
     */
    Map<String,Object> queryReviewPassTerminal(String did);

    /**
     * @description: :查询审核未通过的所有终端
     * @param: [did]
     * @return: java.util.Map<java.lang.String,java.lang.Object>
     */
    Map<String,Object> queryReviewUnPassTerminal(String did);

    /**
     * Loads every row of the table at once with no paging, so memory use grows with the table.
     */
    List<TbFmaloTerminalInfo> selectAll();

    List<TbFmaloTerminalInfo> queryFmaloTerminalInfoByCreateUid(String createUid);

    public List<TbFmaloTerminalInfo> selectAloInfoByCreateUid(String createUid);
}
