package com.belnemex.subsidy.dao;

import cn.hutool.core.date.DateTime;

import com.github.miemiedev.mybatis.paginator.domain.PageBounds;
import com.github.miemiedev.mybatis.paginator.domain.PageList;
import com.belnemex.subsidy.entity.TbFmapsTerminalInfo;
import com.belnemex.subsidy.pojo.result.VehicleDetailInfoResult;
import com.belnemex.subsidy.request.DidParam;
import com.belnemex.subsidy.request.TerminalReviewParam;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * Detail mapper for tb_fmaps_terminal_info. Methods bind to XML statements by name, so a rename
 * here needs the statement id renamed too.
 */
public interface TbFmapsTerminalInfoMapper {
    /**
     * Returns the affected row count, with 0 when the id is absent.
     */
    int deleteByPrimaryKey(String id);

    int insert(TbFmapsTerminalInfo record);

    int insertSelective(TbFmapsTerminalInfo record);

    /**
     * 批量插入
     *
     * @param tbFmapsTerminalInfos
     * @return
     */
    int insertBatch(List<TbFmapsTerminalInfo> tbFmapsTerminalInfos);

    /**
     * Returns null when no row has this id.
     */
    TbFmapsTerminalInfo selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(TbFmapsTerminalInfo record);

    int updateByPrimaryKey(TbFmapsTerminalInfo record);

    /**
     * 根据终端ID批量更新批量ID
     * @param batchId
     * @param dids
     */
    int updateBtachIdByDid(String batchId, String dids);

    /**
     * 根据终端ID查询终端是否存在
     *
     * @param params
     * @return
     */
    List<String> queryApsTerminalInfoIsExists(Map<String, String> params);

    /**
     * 批量根据导入的did查询表内是否存在 did冲突
     *
     * @param params
     * @return
     */
    List<String> batchQueryApsTerminalInfoDids(Map<String, String> params);

    /**
     * 批量逻辑删除
     *
     * @param ids
     * @return
     */
    Integer updateDelByPrimaryKey(String[] ids);

    /**
     * 查询自动驾驶系统终端信息分页
     *
     * @param params
     * @param pageBounds
     * @return
     */
    PageList<Map<String, Object>> queryFmapsTerminalInfo(Map<String, String> params, PageBounds pageBounds);

    /**
     * 查询自动驾驶系统终端(管理后台)
     *
     * @param params
     * @return
     */
    List<Map<String, Object>> queryFmapsTerminalInfo4admin(Map<String, String> params);

    /**
     * 查询自动驾驶系统终端信息所属企业新增申请中
     *
     * @return
     */
    List<Map<String, String>> queryFmapsTerminalInfoEnt();

    /**
     * @description: :查询自动驾驶系统终端信息所属企业编辑申请中
     * @param: [id]
     * @return: java.util.List<java.util.Map<java.lang.String,java.lang.String>>
     */
    List<Map<String, String>> queryFmapsTerminalInfoBatchEnt(@Param("batchId") String batchId);

    /**
     * 批量修改终端审核状态
     * @param list
     * @return
     */
    int updateTerminalReviewStatus(List<TerminalReviewParam> list);

    /**
     * 批量修改终端审核状态根据
     * @param batchId
     * @param list
     * @return
     */
    int updateTerminalBatchInfo(@Param("batchId") String batchId, @Param("didList") List<DidParam> list);

    /**
     * 审核通过后修改终端表中对应的数据
     * @param did
     * @return
     */
    Map<String,Object> queryReviewPassTerminal(String did);

    /**
     * 审核未通过后修改终端表中对应的数据
     * @param did
     * @return
     */
    Map<String,Object> queryReviewUnPassTerminal(String did);

    /**
     * Reads the whole table in one list with no paging, so the result size tracks the table size.
     */
    List<TbFmapsTerminalInfo> selectAll();

    List<TbFmapsTerminalInfo> queryFmapsTerminalInfoByCreateUid(String createUid);

    /**
     * 查询用户自动驾驶车辆
     * @param createUid
     * @return
     */
    List<Map<String, Object>> queryApsSynchroniseVehicle(@Param("createUid") String createUid);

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
