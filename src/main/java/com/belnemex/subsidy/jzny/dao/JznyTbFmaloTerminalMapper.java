/*
 * Declares the MyBatis data-access operations for TbFmaloTerminal rows: inserts, updates and a
 * delete by primary key, a batch update over an array of ids, and several reads that return either
 * the entity or loose column maps. Paged listing takes a PageBounds from mybatis-paginator and
 * returns a PageList, which also carries the paging totals.
 */
package com.belnemex.subsidy.jzny.dao;

import com.github.miemiedev.mybatis.paginator.domain.PageBounds;
import com.github.miemiedev.mybatis.paginator.domain.PageList;
import com.belnemex.subsidy.entity.TbFmaloTerminal;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * 后装作业终端
 * @see TbFmaloTerminal
 */
public interface JznyTbFmaloTerminalMapper {
    int insert(TbFmaloTerminal record);

    int insertSelective(TbFmaloTerminal record);

    int deleteByPrimaryKey(String id);

    int updateByPrimaryKeySelective(TbFmaloTerminal record);

    int updateByPrimaryKey(TbFmaloTerminal record);

    Integer updateDelByPrimaryKey(String[] ids);

    TbFmaloTerminal selectByPrimaryKey(String id);

    PageList<Map<String, Object>> queryFmaloTerminal(Map<String, String> paramsMap, PageBounds pageBounds);

    List<Map<String, Object>> queryFmaloTerminalByCreateUid(@Param("createUid") String createUid);

    List<Map<String, String>> queryFmaloTerminalEnt();

    Map<String, Object> queryFmaloTerminalStat(String id);

    List<String> queryFmaloTerminalCode(Map<String, String> paramsMap);
}
