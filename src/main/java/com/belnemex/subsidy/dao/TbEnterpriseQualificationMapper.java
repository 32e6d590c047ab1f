package com.belnemex.subsidy.dao;

import com.github.miemiedev.mybatis.paginator.domain.PageBounds;
import com.github.miemiedev.mybatis.paginator.domain.PageList;
import com.belnemex.subsidy.entity.TbEnterpriseQualification;

import java.util.List;
import java.util.Map;

/**
 * 34、入驻企业资质详细表(TbEnterpriseQualification)表数据库访问层
 */
public interface TbEnterpriseQualificationMapper {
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
     * @param tbEnterpriseQualification 实例对象
     * @return 影响行数
     */
    int insert(TbEnterpriseQualification tbEnterpriseQualification);

    /**
     * 插入数据
     *
     * @param tbEnterpriseQualification 实例对象
     * @return 影响行数
     */
    int insertSelective(TbEnterpriseQualification tbEnterpriseQualification);

    /**
     * 通过主键查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    TbEnterpriseQualification selectByPrimaryKey(String id);


    /**
     * 修改数据
     *
     * @param tbEnterpriseQualification 实例对象
     * @return 影响行数
     */
    int updateByPrimaryKeySelective(TbEnterpriseQualification tbEnterpriseQualification);

    /**
     * 修改数据
     *
     * @param tbEnterpriseQualification 实例对象
     * @return 影响行数
     */
    int updateByPrimaryKey(TbEnterpriseQualification tbEnterpriseQualification);


    /**
     * The map keys are the result column names or aliases of the mapped statement, so renaming a
     * column changes the keys callers read.
     */
    Map<String, Object> queryEnterpriseQualificationByUid(String uid);

    /**
     * PageBounds carries the page and limit for the paginator interceptor; the returned PageList
     * also holds the total count. Map keys are read by name in the statement.
     */
    PageList<Map<String, Object>> queryEnterpriseQualificationListByPage(Map<String,String> parameter, PageBounds bounds);

    List<Map<String, Object>> queryEnterpriseQualificationEnt();
}
