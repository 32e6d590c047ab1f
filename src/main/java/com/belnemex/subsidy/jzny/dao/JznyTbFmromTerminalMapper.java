/*
 * MyBatis mapper for TbFmromTerminal records on the jzny data source. It parallels the Fmaps
 * terminal mapper but has no review-pass query.
 */
package com.belnemex.subsidy.jzny.dao;

import com.github.miemiedev.mybatis.paginator.domain.PageBounds;
import com.github.miemiedev.mybatis.paginator.domain.PageList;
import com.belnemex.subsidy.entity.TbFmromTerminal;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface JznyTbFmromTerminalMapper {

    public int deleteByPrimaryKey(String id);

    public int insert(TbFmromTerminal record);

    public int insertSelective(TbFmromTerminal record);

    public TbFmromTerminal selectByPrimaryKey(String id);

    /**
     * Paged query: params supply filter values by key, PageBounds sets the page and size, and the
     * PageList holds one column map per row of that page.
     */
    public PageList<Map<String, Object>> queryFmromTerminal(Map<String, String> param, PageBounds pageBounds);

    public List<Map<String, Object>> queryFmromTerminalByCreateUid(@Param("createUid") String createUid);

    public List<Map<String, String>> queryFmromTerminalEnt();

    public int updateByPrimaryKeySelective(TbFmromTerminal record);

    public int updateByPrimaryKey(TbFmromTerminal record);

    public Integer updateDelByPrimaryKey(String[] ids);

    public Map<String, Object> queryFmromTerminalStat(String id);

    /**
     * Returns one string per matching row.
     */
    public List<String> queryFmromTerminalCode(Map<String, String> param);

}
