/*
 * Declares data-access operations for TbFmaloTerminalInfo records: single and batch inserts,
 * key-based reads, updates and deletes, and filtered queries that return rows as maps rather than
 * entities.
 */
package com.belnemex.subsidy.jzny.dao;

import com.github.miemiedev.mybatis.paginator.domain.PageBounds;
import com.github.miemiedev.mybatis.paginator.domain.PageList;
import com.belnemex.subsidy.entity.TbFmaloTerminalInfo;

import java.util.List;
import java.util.Map;

/**
 * 后装作业终端信息
 * @see TbFmaloTerminalInfo
 */
public interface JznyTbFmaloTerminalInfoMapper {

    int deleteByPrimaryKey(String id);

    int insert(TbFmaloTerminalInfo record);

    int insertSelective(TbFmaloTerminalInfo record);

    int insertBatch(List<TbFmaloTerminalInfo> records);

    TbFmaloTerminalInfo selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(TbFmaloTerminalInfo record);

    int updateByPrimaryKey(TbFmaloTerminalInfo record);

    /**
     * The parameters are did then batchId; both are String, so swapping them still compiles.
     */
    int updateBtachIdByDid(String did, String batchId);

    List<String> queryAloTerminalInfoIsExists(Map<String, String> paramsMap);

    /**
     * Takes all keys as one array and returns a boxed Integer rather than int.
     */
    Integer updateDelByPrimaryKey(String[] ids);

    /**
     * The PageBounds argument drives the paginator, and the returned PageList also carries the
     * total row count.
     */
    PageList<Map<String, Object>> queryFmaloTerminalInfo(Map<String, String> paramsMap, PageBounds pageBounds);

    /**
     * Takes no filter, so every call runs the same query; each row comes back as a
     * String-to-String map.
     */
    List<Map<String, String>> queryFmaloTerminalInfoEnt();
}
