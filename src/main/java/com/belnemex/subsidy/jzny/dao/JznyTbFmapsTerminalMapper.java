/*
 * MyBatis mapper for TbFmapsTerminal records on the jzny data source. Each method maps by name to
 * an XML statement, and maps come back keyed by column.
 */
package com.belnemex.subsidy.jzny.dao;

import com.github.miemiedev.mybatis.paginator.domain.PageBounds;
import com.github.miemiedev.mybatis.paginator.domain.PageList;
import com.belnemex.subsidy.entity.TbFmapsTerminal;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface JznyTbFmapsTerminalMapper {

    public int deleteByPrimaryKey(String id);

    int insert(TbFmapsTerminal record);

    public int insertSelective(TbFmapsTerminal record);

    public TbFmapsTerminal selectByPrimaryKey(String id);

    public PageList<Map<String, Object>> queryFmapsTerminal(Map<String, String> param, PageBounds pageBounds);

    public List<Map<String, Object>> queryFmapsTerminalByCreateUid(@Param("createUid") String createUid);

    public int updateByPrimaryKeySelective(TbFmapsTerminal record);

    public int updateByPrimaryKey(TbFmapsTerminal record);

    public Integer updateDelByPrimaryKey(String[] ids);

    public List<Map<String, String>> queryFmapsTerminalEnt();

    /**
     * Returns one row's columns as a map, or null when nothing matches; MyBatis throws if more
     * than one row comes back.
     */
    public Map<String, Object> queryFmapsTerminalStat(String id);

    public List<String> queryFmapsTerminalCode(Map<String, String> param);
    public List<TbFmapsTerminal> selectAllReviewPass();
}
