package com.belnemex.subsidy.dao;

import com.github.miemiedev.mybatis.paginator.domain.PageBounds;
import com.github.miemiedev.mybatis.paginator.domain.PageList;
import com.belnemex.subsidy.entity.TbFmromTerminalInfo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface TbFmromTerminalInfoMapper {
    int deleteByPrimaryKey(String id);

    int insert(TbFmromTerminalInfo record);

    int insertSelective(TbFmromTerminalInfo record);

    int insertBatch(List<TbFmromTerminalInfo> urls);

    TbFmromTerminalInfo selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(TbFmromTerminalInfo record);

    int updateByPrimaryKey(TbFmromTerminalInfo record);

    int updateBtachIdByDid(String did, String batchId);

    List<String> queryRomTerminalInfoIsExists(Map<String, String> params);

    List<String> batchQueryRomTerminalInfoDids(Map<String, String> params);

    Integer updateDelByPrimaryKey(String[] ids);

    PageList<Map<String, Object>> queryFmromTerminalInfo(Map<String, String> params, PageBounds pageBounds);

    List<Map<String ,Object>> queryRomSynchroniseVehicle(@Param("createUid") String createUid);

    List<Map<String, String>> queryFmromTerminalInfoEnt();

    List<Map<String, String>> queryFmromTerminalInfoBatchEnt(@Param("batchId") String batchId);

    Map<String, Object> queryReviewPassTerminal(String id);

    Map<String, Object> queryReviewUnPassTerminal(String id);

    List<TbFmromTerminalInfo> selectAll();

    List<TbFmromTerminalInfo> selectRomInfoByCreateUid(String id);
}
