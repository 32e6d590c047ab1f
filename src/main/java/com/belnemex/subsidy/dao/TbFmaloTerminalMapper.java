package com.belnemex.subsidy.dao;

import com.github.miemiedev.mybatis.paginator.domain.PageBounds;
import com.github.miemiedev.mybatis.paginator.domain.PageList;
import com.belnemex.subsidy.entity.TbFmaloTerminal;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * Type table mapper for the tb_fmalo_terminal table, with the type and detail split named in the
 * controller. Method names must match statement ids in the XML.
 */
public interface TbFmaloTerminalMapper {
    int insert(TbFmaloTerminal record);

    int insertSelective(TbFmaloTerminal record);

    int deleteByPrimaryKey(String id);

    int updateByPrimaryKeySelective(TbFmaloTerminal record);

    int updateByPrimaryKey(TbFmaloTerminal record);

    Integer updateDelByPrimaryKey(String[] ids);

    /**
     * Returns null when the id has no row.
     */
    TbFmaloTerminal selectByPrimaryKey(String id);

    /**
     * 查询后装作业终端分页
     *
     * @param params
     * @param pageBounds
     * @return
     */
    PageList<Map<String, Object>> queryFmaloTerminal(Map<String, String> params, PageBounds pageBounds);

    /**
     * 查询后装作业终端(按创建人id查询)
     *
     * @param createUid 创建者ID
     * @return
     */
    List<Map<String, Object>> queryFmaloTerminalByCreateUid(@Param("createUid") String createUid);

    /**
     * 查询后装作业终端所属企业
     *
     * @return
     */
    List<Map<String, String>> queryFmaloTerminalEnt();

    /**
     * Returns one row as a column-to-value map. The result is null when nothing matches, and
     * MyBatis throws if the query yields more than one row.
     */
    Map<String,Object> queryFmaloTerminalStat(String id);

    // 后装作业终端类型表  / 根据产品名称和型号查询是否存在， 如果返回为空， 则不存在， 如果不为空， 则存在

    /**
     * @description: :根据类型代码模糊查询
     * @param: [params] productionModel -> %模糊查询%
     *   productionSfrs --> %产品名称类型% + productionModel
     * @return: java.util.List<java.lang.String>
     */
    List<String> queryFmaloTerminalCode(Map<String, String> params);

    // 后装作业终端信息表页面：- > 产品名称加模糊查询， 查询已审核终端
    /**
     * @description: :根据类型代码模糊查询
     * @param: [params] productionModel -> %模糊查询% productionCode
     *   productionSfrs --> %产品名称类型% + productionModel + productionCode
     * @return: java.util.List<java.lang.String>
     */
    List<String> queryFmaloTerminalCodeAll(Map<String, String> params);


    /**
     * @description: :批量查询后装作业终端  终端类型代码模糊查询后的结果
     * @param: [params] productionModel -> %模糊查询% productionCode -> %模糊查询%
     *   productionSfrs --> %产品名称类型%
     * @return: java.util.List<java.util.Map<java.lang.String,java.lang.String>>
     */
    List<Map<String, String>> batchQueryFmaloTerminalCode(Map<String, String> params);

    /**
     * Returns every matching row unpaged. The review-pass filter lives in the SQL, not here.
     */
    List<TbFmaloTerminal> selectAllReviewPass();


    /**
     * @description: :根据类型代码模糊查询
     * @param: [params] productionModel -> %模糊查询% productionCode
     *   productionSfrs --> %产品名称类型% + productionModel
     * @return: java.util.List<java.lang.String>
     */
    List<String> queryAloTerminalIsExistsByProductModel(Map<String, String> params);
}
