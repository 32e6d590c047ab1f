package com.belnemex.subsidy.dao;

import cn.hutool.core.date.DateTime;

import com.github.miemiedev.mybatis.paginator.domain.PageBounds;
import com.github.miemiedev.mybatis.paginator.domain.PageList;
import com.belnemex.subsidy.entity.TbFmromTerminalInfo;
import com.belnemex.subsidy.pojo.result.VehicleDetailInfoResult;
import com.belnemex.subsidy.request.DidParam;
import com.belnemex.subsidy.request.TerminalReviewParam;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * Detail mapper for tb_fmrom_terminal_info. Method names must stay in step with the XML statement
 * ids.
 */
public interface TbFmromTerminalInfoMapper {
    /**
     * Affected row count, which is 0 when nothing has this id.
     */
    int deleteByPrimaryKey(String id);

    int insert(TbFmromTerminalInfo record);

    int insertSelective(TbFmromTerminalInfo record);

    /**
     * 批量插入
     *
     * @param tbFmromTerminalInfos
     * @return
     */
    int insertBatch(List<TbFmromTerminalInfo> tbFmromTerminalInfos);

    /**
     * Null when no row matches the id.
     */
    TbFmromTerminalInfo selectByPrimaryKey(String id);


    int updateByPrimaryKeySelective(TbFmromTerminalInfo record);

    int updateByPrimaryKey(TbFmromTerminalInfo record);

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
    List<String> queryRomTerminalInfoIsExists(Map<String, String> params);

    /**
     * 批量根据导入的did查询表内是否存在 did冲突
     *
     * @param params
     * @return
     */
    List<String> batchQueryRomTerminalInfoDids(Map<String, String> params);

    /**
     * 批量逻辑删除
     *
     * @param ids
     * @return
     */
    Integer updateDelByPrimaryKey(String[] ids);

    /**
     * 查询农机远程运维终端信息分页
     *
     * @param params
     * @param pageBounds
     * @return
     */
    PageList<Map<String, Object>> queryFmromTerminalInfo(Map<String, String> params, PageBounds pageBounds);

    /**
     * 查询农机远程运维终端信息(管理后台)
     *
     * @param params
     * @return
     */
    List<Map<String, Object>> queryFmromTerminalInfo4admin(Map<String, String> params);

    /**
     * 查询农机远程运维终端信息所属企业新增申请中
     *
     * @return
     */
    List<Map<String, String>> queryFmromTerminalInfoEnt();

    /**
     * @description: :查询农机远程运维终端信息所属企业编辑申请中
     * @param: [id]
     * @return: java.util.List<java.util.Map<java.lang.String,java.lang.String>>
     */
    List<Map<String, String>> queryFmromTerminalInfoBatchEnt(@Param("batchId") String batchId);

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
     * @description: :查询审核通过的所有终端
     * @param: [did]
     * @return: java.util.Map<java.lang.String,java.lang.Object>
     */
    Map<String,Object> queryReviewPassTerminal(String did);

    /**
     * @description: :查询审核未通过的所有终端
     * @param: [did]
     * @return: java.util.Map<java.lang.String,java.lang.Object>
     */
    Map<String,Object> queryReviewUnPassTerminal(String did);

    /**
     * Whole table in one unpaged list, growing with the table.
     */
    List<TbFmromTerminalInfo> selectAll();

    List<TbFmromTerminalInfo> queryFmromTerminalInfoByCreateUid(String createUid);

    /**
     * 查询用户车载远程运维终端设备信息
     * @param createUid
     * @return
     */
    List<Map<String, Object>> queryRomSynchroniseVehicle(@Param("createUid") String createUid);

    /**
     * 根据用户id查询车载远程运维终端信息
     * @param createUid
     * @return
     */
    List<TbFmromTerminalInfo> selectRomInfoByCreateUid(String createUid);

    /**
     * 根据用户id和时间查询当天新增车辆设备号
     *
     * @param beginTime
     * @param endTime
     * @param createUid
     * @return
     */
    List<String> queryDidsByCreateUidAndTime(@Param("beginTime") DateTime beginTime,
                                             @Param("endTime") DateTime endTime,
                                             @Param("createUid")String createUid);

    /**
     * 根据设备号和用户id查询车辆详细信息
     *
     * @param did
     * @param createUid
     * @return
     */
    List<VehicleDetailInfoResult> queryVehicleInfoByDid(@Param("did") String did,
                                                        @Param("createUid")String createUid);

    /**
     * 根据用户Id查询该企业全部车辆设备号
     *
     * @param createUid
     * @return
     */
    List<String> queryAllDidsByCreateUid(@Param("createUid")String createUid);
}
