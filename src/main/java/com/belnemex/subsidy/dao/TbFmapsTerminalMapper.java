package com.belnemex.subsidy.dao;

import com.github.miemiedev.mybatis.paginator.domain.PageBounds;
import com.github.miemiedev.mybatis.paginator.domain.PageList;
import com.belnemex.subsidy.entity.TbFmapsTerminal;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * Type table mapper for tb_fmaps_terminal. Method names are the XML statement ids.
 */
public interface TbFmapsTerminalMapper {
    int deleteByPrimaryKey(String id);

    int insert(TbFmapsTerminal record);

    int insertSelective(TbFmapsTerminal record);

    /**
     * Returns null when the id has no row.
     */
    TbFmapsTerminal selectByPrimaryKey(String id);

    /**
     * 查询自动驾驶系统终端分页
     *
     * @param params
     * @param pageBounds
     * @return
     */
    PageList<Map<String, Object>> queryFmapsTerminal(Map<String, String> params, PageBounds pageBounds);

    /**
     * 查询自动驾驶系统终端(按创建人id查询)
     *
     * @param createUid 创建者ID
     * @return
     */
    List<Map<String, Object>> queryFmapsTerminalByCreateUid(@Param("createUid") String createUid);

    int updateByPrimaryKeySelective(TbFmapsTerminal record);

    int updateByPrimaryKey(TbFmapsTerminal record);

    Integer updateDelByPrimaryKey(String[] ids);

    /**
     * 查询自动驾驶系统终端所属企业
     * @return
     */
    List<Map<String, String>> queryFmapsTerminalEnt();

    /**
     * Single-row map keyed by the SQL column names or aliases. It is null on no match, and MyBatis
     * throws on more than one row.
     */
    Map<String,Object> queryFmapsTerminalStat(String id);

    // 自动驾驶系统终端类型表  / 根据产品名称和型号查询是否存在， 如果返回为空， 则不存在， 如果不为空， 则存在

    /**
     * @description: :根据类型代码模糊查询
     * @param: [params] productionModel -> %模糊查询%
     *   productionSfrs --> %产品名称类型% + productionModel
     * @return: java.util.List<java.lang.String>
     */
    List<String> queryFmapsTerminalCode(Map<String, String> params);

    // 自动驾驶系统终端信息表页面:- > 产品名称加模糊查询， 查询已审核终端
    /**
     * @description: :根据类型代码模糊查询
     * @param: [params] productionModel -> %模糊查询% productionCode
     *   productionSfrs --> %产品名称类型% + productionModel + productionCode
     * @return: java.util.List<java.lang.String>
     */
    List<String> queryFmapsTerminalCodeAll(Map<String, String> params);



    /**
     * Unpaged list of every row the SQL treats as review-passed.
     */
    List<TbFmapsTerminal> selectAllReviewPass();

    /**
     * @description: :批量查询自动驾驶系统终端  终端类型代码模糊查询后的结果
     * @param: [params] productionModel -> %模糊查询% productionCode -> %模糊查询%
     *   productionSfrs --> %产品名称类型%
     * @return: java.util.List<java.util.Map<java.lang.String,java.lang.String>>
     */
    List<Map<String, String>> batchQueryFmapsTerminalCode(Map<String, String> params);



}
