package com.belnemex.subsidy.dao;

import com.github.miemiedev.mybatis.paginator.domain.PageBounds;
import com.github.miemiedev.mybatis.paginator.domain.PageList;
import com.belnemex.subsidy.entity.ThEnterpriseKeyChg;

import java.util.Map;

/**
 *  47、域名密钥表(TbEnterpriseKey)的变更表 (ThEnterpriseKeyChg)表数据库访问层
 */
public interface ThEnterpriseKeyChgMapper {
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
 * @param thEnterpriseKeyChg 实例对象
 * @return 影响行数
 */
        int insert(ThEnterpriseKeyChg thEnterpriseKeyChg);

/**
 * 插入数据
 *
 * @param thEnterpriseKeyChg 实例对象
 * @return 影响行数
 */
        int insertSelective(ThEnterpriseKeyChg thEnterpriseKeyChg);

/**
 * 通过主键查询单条数据
 *
 * @param id 主键
 * @return 实例对象
 */
        ThEnterpriseKeyChg selectByPrimaryKey(String id);

/**
 * 修改数据
 *
 * @param thEnterpriseKeyChg 实例对象
 * @return 影响行数
 */
        int updateByPrimaryKeySelective(ThEnterpriseKeyChg thEnterpriseKeyChg);

/**
 * 修改数据
 *
 * @param thEnterpriseKeyChg 实例对象
 * @return 影响行数
 */
        int updateByPrimaryKey(ThEnterpriseKeyChg thEnterpriseKeyChg);

    /**
     * PageBounds sets the page and limit for the paginator, and the PageList also returns the
     * total count. Filters reach the statement as map entries read by key, so a missing key is
     * null there.
     */
    PageList<Map<String, Object>> queryEnterpriseKeyChgHistoryListByPage(Map<String,String > parameter,PageBounds bounds);
}
