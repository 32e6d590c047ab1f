package com.belnemex.subsidy.dao;

import cn.hutool.core.date.DateTime;

import com.github.miemiedev.mybatis.paginator.domain.PageBounds;
import com.github.miemiedev.mybatis.paginator.domain.PageList;
import com.belnemex.subsidy.entity.TbFmapsTerminalInfo;
import com.belnemex.subsidy.pojo.result.VehicleDetailInfoResult;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * description: 智能驾驶系统终端表 DAO
 */
public interface TbFmapsTerminalInfoMapper {

    /**
     * 根据id删除
     * @param id
     * @return
     */
    int deleteByPrimaryKey(String id);

    /**
     * 新增
     * @param record
     * @return
     */
    int insert(TbFmapsTerminalInfo record);

    /**
     * 动态新增
     * @param record
     * @return
     */
    int insertSelective(TbFmapsTerminalInfo record);

    /**
     * 批量插入
     * @param list
     * @return
     */
    int insertBatch(List<TbFmapsTerminalInfo> list);

    /**
     * 根据id查询
     * @param id
     * @return
     */
    TbFmapsTerminalInfo selectByPrimaryKey(String id);

    /**
     * 根据id动态修改
     * @param record
     * @return
     */
    int updateByPrimaryKeySelective(TbFmapsTerminalInfo record);

    /**
     * 根据id修改
     * @param record
     * @return
     */
    int updateByPrimaryKey(TbFmapsTerminalInfo record);

    /**
     * 根据 终端did , 修改最新的导入批次ID
     * @param did
     * @param batchId
     * @return
     */
    int updateBtachIdByDid(String did,String batchId);

    /**
     * 查询当前批次号-终端是否已在库中存在
     */
    List<String> queryApsTerminalInfoIsExists( Map<String,String> params );

    /**
     * 批量查询终端did
     */
    List<String> batchQueryApsTerminalInfoDids( Map<String,String> params );

    /**
     * 根据did 终端编号 , 批量变更修改当前的为删除标识 1
     * @param didArray 需修改的终端did数组
     */
    Integer updateDelByPrimaryKey( String[] didArray );

    /**
     * 查询 智能驾驶系统 终端信息
     * @param param
     * @param bounds
     * @return
     */
    PageList<Map<String, Object>> queryFmapsTerminalInfo(Map<String, String> param, PageBounds bounds);

    /**
     * 查询用户自动驾驶车辆
     * @param createUid
     * @return
     */
    List<Map<String, Object>> queryApsSynchroniseVehicle(@RequestParam("createUid") String createUid);

    /**
     * 智能驾驶系统 - 企业
     */
    List<Map<String,String>> queryFmapsTerminalInfoEnt();

    /**
     * 智能驾驶系统 - 企业
     */
    List<Map<String,String>> queryFmapsTerminalInfoBatchEnt( @Param("batchId") String batchId );

    /**
     * 根据需要设备did 查询
     * @param did
     * @return
     */
    Map<String,Object> queryReviewPassTerminal( String did );

    /**
     * 根据需要删除设备did 查询
     * @param did
     * @return
     */
    Map<String,Object> queryReviewUnPassTerminal( String did );

    /**
     * 查询所有车载自动驾驶系统终端信息
     *
     * @return
     */
    List<TbFmapsTerminalInfo> selectAll();

    /**
     * 根据用户id查询车载自动驾驶系统终端信息
     *
     * @param createUid
     * @return
     */
    List<TbFmapsTerminalInfo> selectApsInfoByCreateUid(String createUid);

    /**
     * 根据用户id和时间查询当天新增车辆设备号
     *
     * @param beginTime
     * @param endTime
     * @param createUid
     * @return
     */
    List<String> queryDidsByCreateUidAndTime(@Param("beginTime")DateTime beginTime,
                                             @Param("endTime")DateTime endTime,
                                             @Param("createUid")String createUid);

    /**
     * 根据设备号和用户id查询车辆详细信息
     *
     * @param did
     * @param createUid
     * @return
     */
    List<VehicleDetailInfoResult> queryVehicleInfoByDid(@Param("did")String did,
                                                        @Param("createUid")String createUid);

    /**
     * 根据用户Id查询该企业全部车辆设备号
     *
     * @param createUid
     * @return
     */
    List<String> queryAllDidsByCreateUid(@Param("createUid")String createUid);
}
