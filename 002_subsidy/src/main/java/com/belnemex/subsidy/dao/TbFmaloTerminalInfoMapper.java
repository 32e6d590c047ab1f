package com.belnemex.subsidy.dao;

import com.github.miemiedev.mybatis.paginator.domain.PageBounds;
import com.github.miemiedev.mybatis.paginator.domain.PageList;
import com.belnemex.subsidy.entity.TbFmaloTerminalInfo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface TbFmaloTerminalInfoMapper {

	/**
	 * Returns the number of rows affected, so 0 means no row matched.
	 */
	int deleteByPrimaryKey(String id);

	int insert(TbFmaloTerminalInfo record);

	int insertSelective(TbFmaloTerminalInfo record);

	/**
	 * MyBatis binds a lone List parameter under the name "list".
	 */
	int insertBatch(List<TbFmaloTerminalInfo> record);
	
    /**
     * Returns null when no row matches the key.
     */
    TbFmaloTerminalInfo selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(TbFmaloTerminalInfo record);

    int updateByPrimaryKey(TbFmaloTerminalInfo record);
    
    int updateBtachIdByDid(String batchId, String dId);
    
    List<String> queryAloTerminalInfoIsExists(Map<String,String> params);
    
    List<String> batchQueryAloTerminalInfoDids(Map<String,String> params);
    
    /**
     * MyBatis binds a lone array parameter under the name "array" for use in the statement.
     */
    Integer updateDelByPrimaryKey(String[] ids);

    /**
     * 查询终端杠杆列表
     * @param pageBounds
     * @return PageList<Map<String, Object>>
     */
    PageList<Map<String, Object>> queryFmaloTerminalInfo(Map<String, String> params, PageBounds pageBounds);

    /**
     * 查询出需要新增终端的信息企业
     * @return List<Map<String, String>>
     */
    List<Map<String, String>> queryFmaloTerminalInfoEnt();
    
    /**
     * 查询出需要新增终端的批信息企业
     * @return List<Map<String, String>>
     */
    List<Map<String, String>> queryFmaloTerminalInfoBatchEnt(@Param("batchId") String batchId);

    /**
     * 查询企业登录审核通过终端信息
     * @param dId 经销商id
     * @return Map<String, Object>
     */
    public Map<String, Object> queryReviewPassTerminal(String dId);
    
    /**
     * 通过查询企业登录审核未通过终端信息
     * @param dId 经销商id
     * @return Map<String, Object>
     */
   public Map<String, Object> queryReviewUnPassTerminal(String dId);
    public  List<TbFmaloTerminalInfo> selectAll();

   public  List<TbFmaloTerminalInfo> queryFmaloTerminalInfoByCreateUid(String createId);

    public List<TbFmaloTerminalInfo> selectAloInfoByCreateUid(String dId);

}
