package com.belnemex.subsidy.dao;

import com.belnemex.subsidy.entity.TbTmUser;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * description: 用户表 DAO
 */
public interface TbTmUserMapper {

    /**
     * 根据id删除用户数据
     * @return
     */
    int deleteByPrimaryKey(String id);

    /**
     * 新增
     * @param record
     * @return
     */
    int insert(TbTmUser record);

    /**
     * 动态新增
     * @param record
     * @return
     */
    int insertSelective(TbTmUser record);

    /**
     * 根据id查询用户数据
     * @param id
     * @return
     */
    TbTmUser selectByPrimaryKey(String id);

    /**
     * 根据手机号查询用户数据
     * @param mobile 手机号
     * @return
     */
    TbTmUser selectByMobile(String mobile);

    /**
     * 根据用户编码查询用户数据
     * @param code 编码
     * @return
     */
    TbTmUser selectByCode(String code);
    /**
     * 根据统一社会信用代码查数据
     * @param userCode 统一社会信用代码
     * @return
     */
    TbTmUser selectByUserCode(String userCode);

    /**
     * 根据统一社会信用代码 , 法人手机号 , 法人邮箱  查询用户数据
     * @param userCode 统一社会信用代码
     * @param frdbMobile 法人手机号
     * @param frdbEmail 法人邮箱
     * @return
     */
    List<TbTmUser> selectByUserCodeMobileEmail( String userCode , String frdbMobile, String frdbEmail);

    /**
     * 查询所有审核通过的数据
     * */
    List<TbTmUser> selectAllReviewPass();

    /**
     * 根据统一社会信用代码和密码查用户数据
     * @param userCode 统一社会信用代码
     * @param password 密码
     * @return
     */
    TbTmUser selectByUserCodeAndPassword(String userCode, String password);

    /**
     * 根据统一社会信用代码和密码查用户数据
     * @param userCode 统一社会信用代码
     * @param mobile 手机号 , mobile / frdbMobile法人手机号
     * @param password 密码
     * @return
     */
    TbTmUser selectByUserCodeMobileAndPassword(String userCode, String mobile, String password);

    /**
     * 查询用户名称和appId和token,code
     * */
    List<Map<String,String>> queryUserEnt( @Param("onlyQueryReview") String onlyQueryReview );

    /**
     * 查询用户名称和appId和token,code
     * */
    List<Map<String,String>> queryUserAppIdTokenCodeById( @Param("userId") String userId );

    /**
     * 根据id有选择性的修改用户信息
     * @param record
     * @return
     */
    int updateByPrimaryKeySelective(TbTmUser record);

    /**
     * 根据id修改用户数据
     * @param record
     * @return
     */
    int updateByPrimaryKey(TbTmUser record);

    /**
     * 查询申报平台全部已审核企业信息
     *
     * @return
     */
    List<Map<String,String>> queryAllEnterpriseUserInfo();
}
