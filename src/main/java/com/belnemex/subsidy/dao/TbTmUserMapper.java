package com.belnemex.subsidy.dao;

import com.github.miemiedev.mybatis.paginator.domain.PageBounds;
import com.github.miemiedev.mybatis.paginator.domain.PageList;
import com.belnemex.subsidy.entity.TbTmUser;
import com.belnemex.subsidy.request.UserListRequest;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * (TbTmUser)表数据库访问层
 *
 */
public interface TbTmUserMapper {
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
     * @param record 实例对象
     * @return 影响行数
     */
    int insert(TbTmUser record);

    /**
     * 插入数据
     *
     * @param record 实例对象
     * @return 影响行数
     */
    int insertSelective(TbTmUser record);

    /**
     * 通过主键查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    TbTmUser selectByPrimaryKey(String id);

    /**
     * A single-object return means duplicate mobiles raise TooManyResultsException, and no match
     * gives null.
     */
    TbTmUser selectByMobile(String mobile);

    /**
     * 根据用户编码查询用户数据
     * @param code 编码
     * @return
     */
    TbTmUser selectByCode(String code);

    TbTmUser selectByUserCode(String userCode);

    List<TbTmUser> selectByUserCodeMobileEmail(String userCode, String mobile, String email);

    List<TbTmUser> selectAllReviewPass();

    TbTmUser selectByUserCodeAndPassword(String userCode,String password);

    TbTmUser selectByUserCodeMobileAndPassword(String userCode, String mobile, String password);

    List<Map<String,String>> queryUserEnt(@Param("onlyQueryReview") String onlyQueryReview);

    List<Map<String,String>> queryUserAppIdTokenCodeById(@Param("userId") String userId);

    /**
     * The request object is the parameter, so the statement reads its properties by name. The
     * PageList also carries the total count.
     */
    PageList<Map<String, Object>> queryUserList(UserListRequest userListRequest, PageBounds bounds);

    /**
     * 修改数据
     *
     * @param record 实例对象
     * @return 影响行数
     */
    int updateByPrimaryKeySelective(TbTmUser record);

    /**
     * 修改数据
     *
     * @param record 实例对象
     * @return 影响行数
     */
    int updateByPrimaryKey(TbTmUser record);

    /**
     * 查询申报平台全部已审核企业信息
     *
     * @return
     */
    List<Map<String,String>> queryAllEnterpriseUserInfo();
}
