/*
 * MyBatis mapper for TbFmromTerminalInfo records on the jzny data source, with the same method set
 * as the Fmaps terminal info mapper.
 */
package com.belnemex.subsidy.jzny.dao;

import com.github.miemiedev.mybatis.paginator.domain.PageBounds;
import com.github.miemiedev.mybatis.paginator.domain.PageList;
import com.belnemex.subsidy.entity.TbFmromTerminalInfo;

import java.util.List;
import java.util.Map;

public interface JznyTbFmromTerminalInfoMapper {
    int deleteByPrimaryKey(String id);

    int insert(TbFmromTerminalInfo record);

    int insertSelective(TbFmromTerminalInfo record);

    int insertBatch(List<TbFmromTerminalInfo> list);

    TbFmromTerminalInfo selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(TbFmromTerminalInfo record);

    int updateByPrimaryKey(TbFmromTerminalInfo record);

    /**
     * Takes two unannotated arguments, so the XML must refer to them by MyBatis's positional names
     * unless the build keeps parameter names.
     */
    int updateBtachIdByDid(String batchId, String did);
    List<TbFmromTerminalInfo> queryRomTerminalInfoIsExists(Map<String,String> param);
    /**
     * Applies one update to the rows whose ids are in the array and returns the affected count.
     */
    Integer updateDelByPrimaryKey(String[] ids);

    PageList<Map<String, Object>> queryFmromTerminalInfo(Map<String, String> params, PageBounds pageBounds);

    List<Map<String, String>> queryFmromTerminalInfoEnt();
}
