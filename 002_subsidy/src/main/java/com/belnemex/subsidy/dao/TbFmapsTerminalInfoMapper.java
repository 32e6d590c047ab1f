package com.belnemex.subsidy.dao;

import com.github.miemiedev.mybatis.paginator.domain.PageBounds;
import com.github.miemiedev.mybatis.paginator.domain.PageList;
import com.belnemex.subsidy.entity.TbFmapsTerminalInfo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.springframework.web.bind.annotation.RequestParam;

public interface TbFmapsTerminalInfoMapper {
    int deleteByPrimaryKey(String id);

    int insert(TbFmapsTerminalInfo record);

    int insertSelective(TbFmapsTerminalInfo record);

    int insertBatch(List<TbFmapsTerminalInfo> urls);

    TbFmapsTerminalInfo selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(TbFmapsTerminalInfo record);

    int updateByPrimaryKey(TbFmapsTerminalInfo record);

    int updateBtachIdByDid(String did, String batchId);

    List<String> queryApsTerminalInfoIsExists(Map<String, String> params);

    List<String> batchQueryApsTerminalInfoDids(Map<String, String> params);

    Integer updateDelByPrimaryKey(String[] ids);

    PageList<Map<String, Object>> queryFmapsTerminalInfo(Map<String, String> params, PageBounds pageBounds);

    List<Map<String ,Object>> queryApsSynchroniseVehicle(@RequestParam("createUid") String createUid);

    List<Map<String, String>> queryFmapsTerminalInfoEnt();

    List<Map<String, String>> queryFmapsTerminalInfoBatchEnt(@Param("batchId") String batchId);

    Map<String, Object> queryReviewPassTerminal(String id);

    Map<String, Object> queryReviewUnPassTerminal(String id);

    List<TbFmapsTerminalInfo> selectAll();

    List<TbFmapsTerminalInfo> selectApsInfoByCreateUid(String id);
}
