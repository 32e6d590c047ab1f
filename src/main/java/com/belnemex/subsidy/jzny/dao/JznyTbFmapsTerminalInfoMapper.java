/*
 * MyBatis mapper for TbFmapsTerminalInfo records, registered through the jzny MapperScan. Each
 * method runs the XML statement whose id matches its name.
 */
package com.belnemex.subsidy.jzny.dao;

import com.github.miemiedev.mybatis.paginator.domain.PageBounds;
import com.github.miemiedev.mybatis.paginator.domain.PageList;
import com.belnemex.subsidy.entity.TbFmapsTerminalInfo;

import java.util.List;
import java.util.Map;

public interface JznyTbFmapsTerminalInfoMapper {
    int deleteByPrimaryKey(String id);

    int insert(TbFmapsTerminalInfo record);

    int insertBatch(List<TbFmapsTerminalInfo> list);

    int insertSelective(TbFmapsTerminalInfo record);

    TbFmapsTerminalInfo selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(TbFmapsTerminalInfo record);

    int updateByPrimaryKey(TbFmapsTerminalInfo record);

    int updateBtachIdByDid(String batchId, String did);
    List<TbFmapsTerminalInfo> queryApsTerminalInfoIsExists(Map<String,String> param);
    Integer updateDelByPrimaryKey(String[] ids);

    /**
     * PageBounds gives the page number and size, and the PageList holds that page's rows as column
     * maps, filtered by keys the XML reads from params.
     */
    PageList<Map<String, Object>> queryFmapsTerminalInfo(Map<String, String> params, PageBounds pageBounds);
    List<Map<String, String>> queryFmapsTerminalInfoEnt();
}
