package com.belnemex.subsidy.dao;

import com.github.miemiedev.mybatis.paginator.domain.PageBounds;
import com.github.miemiedev.mybatis.paginator.domain.PageList;
import com.belnemex.subsidy.entity.TbMainframeInfo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * Mapper for tb_mainframe_info. Method names are the XML statement ids, so renames must happen on
 * both sides.
 */
public interface TbMainframeInfoMapper {
    int deleteByPrimaryKey(String id);

    int insert(TbMainframeInfo record);

    int insertSelective(TbMainframeInfo record);

    /**
     * Returns null when the id has no row.
     */
    TbMainframeInfo selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(TbMainframeInfo record);

    int updateByPrimaryKey(TbMainframeInfo record);

    /**
     * 批量逻辑删除
     *
     * @param ids
     * @return
     */
    int updateDelByPrimaryKey(String[] ids);

    /**
     * 查询主机信息分页
     *
     * @param params
     * @param pageBounds
     * @return
     */
    PageList<Map<String, Object>> queryMainframeInfoListByPage(Map<String, String> params, PageBounds pageBounds);

    /**
     * 查询主机信息(按创建人id查询)
     *
     * @param createUid 创建者ID
     * @return
     */
    List<Map<String, Object>> queryMainframeInfoListByCreateUid(@Param("createUid") String createUid);

    /**
     * 查询主机信息所属企业
     *
     * @return
     */
    List<Map<String, Object>> queryMainframeInfoEnt();

    /**
     * One row as a map keyed by SQL columns or aliases. It is null on no match, and MyBatis throws
     * on more than one row.
     */
    Map<String,Object> queryMainframeInfoStat(String id);

    // 主机信息表  / 根据产品名称和型号查询是否存在， 如果返回为空， 则不存在， 如果不为空， 则存在
    /**
     * @description: :根据类型代码模糊查询
     * @param: [params] productionBrand -> %模糊查询%
     *
     * @return: java.util.List<java.lang.String>
     */
    List<String> queryMainframeInfoCode(Map<String, String> params);

    // 根据产品名称模糊查询出的企业编辑申请中的数据再与选中的数据进行模糊查询判断是否存在
    /**
     * @description: :根据类型代码模糊查询
     * @param: [params] productionBrand -> %模糊查询% productionModel
     *   productionSfrs --> %产品名称类型% + productionBrand
     * @return: java.util.List<java.lang.String>
     */
    List<String> queryMainframeInfoCodeAll(Map<String, String> params);

    /**
     * @description: :批量查询主机信息  主机品牌代码模糊查询后的结果
     * @param: [params] productionBrand -> %模糊查询%
     *
     * @return: java.util.List<java.util.Map<java.lang.String,java.lang.String>>
     */
    List<Map<String, String>> batchQueryMainframeInfoCode(Map<String, String> params);

    /**
     * Unpaged list of every review-passed row as the SQL defines it.
     */
    List<TbMainframeInfo> selectAllReviewPass();

}
