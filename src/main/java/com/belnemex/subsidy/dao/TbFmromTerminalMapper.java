package com.belnemex.subsidy.dao;

import com.github.miemiedev.mybatis.paginator.domain.PageBounds;
import com.github.miemiedev.mybatis.paginator.domain.PageList;
import com.belnemex.subsidy.entity.TbFmromTerminal;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * Type table mapper for tb_fmrom_terminal. Methods bind to XML statements by name.
 */
public interface TbFmromTerminalMapper {
    int deleteByPrimaryKey(String id);

    int insert(TbFmromTerminal record);

    int insertSelective(TbFmromTerminal record);

    /**
     * Returns null for an unknown id.
     */
    TbFmromTerminal selectByPrimaryKey(String id);


    /**
     * 查询农机远程运维终端分页
     *
     * @param params
     * @param pageBounds
     * @return
     */
    PageList<Map<String, Object>> queryFmromTerminal(Map<String, String> params, PageBounds pageBounds);

    /**
     * 查询农机远程运维终端(按创建人id查询)
     *
     * @param createUid 创建者ID
     * @return
     */
    List<Map<String, Object>> queryFmromTerminalByCreateUid(@Param("createUid") String createUid);

    /**
     * 查询农机远程运维终端所属企业
     * @return
     */
    List<Map<String, String>> queryFmromTerminalEnt();

    int updateByPrimaryKeySelective(TbFmromTerminal record);

    int updateByPrimaryKey(TbFmromTerminal record);

    Integer updateDelByPrimaryKey(String[] ids);

    /**
     * One row as a column-to-value map. It is null when nothing matches, and MyBatis throws if
     * several rows come back.
     */
    Map<String,Object> queryFmromTerminalStat(String id);

    // 农机远程运维终端类型表  / 根据产品名称和型号查询是否存在， 如果返回为空， 则不存在， 如果不为空， 则存在
    /**
     * @description: :根据类型代码模糊查询
     * @param: [params] productionModel -> %模糊查询%
     *   productionSfrs --> %产品名称类型% + productionModel
     * @return: java.util.List<java.lang.String>
     */
    List<String> queryFmromTerminalCode(Map<String, String> params);

    // 农机远程运维终端信息表页面： - > 产品名称加模糊查询， 查询已审核终端
    /**
     * @description: :根据类型代码模糊查询
     * @param: [params] productionModel -> %模糊查询% productionCode -> %模糊查询%
     *   productionSfrs --> %产品名称类型% + productionModel + productionCode
     * @return: java.util.List<java.lang.String>
     */
    List<String> queryFmromTerminalCodeAll(Map<String, String> params);

    /**
     * @description: :批量查询农机远程运维终端  终端类型代码模糊查询后的结果
     * @param: [params] productionModel -> %模糊查询% productionCode -> %模糊查询%
     *   productionSfrs --> %产品名称类型%
     * @return: java.util.List<java.util.Map<java.lang.String,java.lang.String>>
     */
    List<Map<String, String>> batchQueryFmromTerminalCode(Map<String, String> params);

    /**
     * All review-passed rows at once with no paging. The filter is in the SQL.
     */
    List<TbFmromTerminal> selectAllReviewPass();
}
