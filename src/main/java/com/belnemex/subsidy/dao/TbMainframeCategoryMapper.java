package com.belnemex.subsidy.dao;

import com.belnemex.subsidy.entity.TbMainframeCategory;

import java.util.List;

/**
 *  29、大型机分类表(TbMainframeCategory)表数据库访问层
 */
public interface TbMainframeCategoryMapper {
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
     * @param tbMainframeCategory 实例对象
     * @return 影响行数
     */
    int insert(TbMainframeCategory tbMainframeCategory);

    /**
     * 插入数据
     *
     * @param tbMainframeCategory 实例对象
     * @return 影响行数
     */
    int insertSelective(TbMainframeCategory tbMainframeCategory);

    /**
     * 通过主键查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    TbMainframeCategory selectByPrimaryKey(String id);

    /**
     * 修改数据
     *
     * @param tbMainframeCategory 实例对象
     * @return 影响行数
     */
    int updateByPrimaryKeySelective(TbMainframeCategory tbMainframeCategory);

    /**
     * 修改数据
     *
     * @param tbMainframeCategory 实例对象
     * @return 影响行数
     */
    int updateByPrimaryKey(TbMainframeCategory tbMainframeCategory);


    /**
     * Takes no filter, so it returns every row its statement selects as TbMainframeCategory
     * entities rather than maps. When nothing matches, MyBatis returns an empty list, not null.
     */
    List<TbMainframeCategory> queryMinframeCategoryList();
}
