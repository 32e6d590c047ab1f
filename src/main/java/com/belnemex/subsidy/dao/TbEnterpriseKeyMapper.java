package com.belnemex.subsidy.dao;

import com.belnemex.subsidy.entity.TbEnterpriseKey;

import java.util.List;

/**
 *  33、域名密钥表(TbEnterpriseKey)表数据库访问层
 */
public interface TbEnterpriseKeyMapper {
    /**
     * 通过主键删除数据
     *
     * @param id 主键
     * @return 影响行数
     */
    int deleteByPrimaryKey(String id);

    /**
     * 插入数据
     *
     * @param tbEnterpriseKey 实例对象
     * @return 影响行数
     */
    int insert(TbEnterpriseKey tbEnterpriseKey);

    /**
     * 插入数据
     *
     * @param tbEnterpriseKey 实例对象
     * @return 影响行数
     */
    int insertSelective(TbEnterpriseKey tbEnterpriseKey);

    /**
     * 通过主键查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    TbEnterpriseKey selectByPrimaryKey(String id);

    /**
     * 通过createUid查询数据
     *
     * @param createUid 创建人id
     * @return 实例对象列表
     */
    List<TbEnterpriseKey> selectByPrimaryCreateUid(String createUid);
    /**
     * 修改数据
     *
     * @param tbEnterpriseKey 实例对象
     * @return 影响行数
     */
    int updateByPrimaryKeySelective(TbEnterpriseKey tbEnterpriseKey);

    /**
     * 修改数据
     *
     * @param tbEnterpriseKey 实例对象
     * @return 影响行数
     */
    int updateByPrimaryKey(TbEnterpriseKey tbEnterpriseKey);

}
