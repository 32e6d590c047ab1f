/*
 * MyBatis mapper for TbMainframeInfo records on the jzny data source. It covers insert, select,
 * update and delete by id, paged and per-creator listings, and lookups that return column maps.
 */
package com.belnemex.subsidy.jzny.dao;

import com.github.miemiedev.mybatis.paginator.domain.PageBounds;
import com.github.miemiedev.mybatis.paginator.domain.PageList;
import com.belnemex.subsidy.entity.TbMainframeInfo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface JznyTbMainframeInfoMapper {
    int deleteByPrimaryKey(String id);

    int insert(TbMainframeInfo record);

    public int insertSelective(TbMainframeInfo record);

    public TbMainframeInfo selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(TbMainframeInfo record);

    public int updateByPrimaryKey(TbMainframeInfo record);

    /**
     * Unlike the terminal mappers, returns a primitive int count for the array-keyed update.
     */
    public int updateDelByPrimaryKey(String[] ids);

    public PageList<Map<String, Object>> queryMainframeInfoListByPage(Map<String, String> param, PageBounds pageBounds);

    public List<Map<String, Object>> queryMainframeInfoListByCreateUid(@Param("createUid") String createUid);

    public List<Map<String, Object>> queryMainframeInfoEnt();

    /**
     * Returns one row as a column map for the given id, or null when nothing matches.
     */
    public Map<String, Object> queryMainframeInfoStat(String id);

    public List<String> queryMainframeInfoCode(Map<String, String> param);

}
