package com.belnemex.subsidy.dao;

import com.belnemex.subsidy.entity.TbTmUser;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface TbTmUserMapper {
    int deleteByPrimaryKey(String id);

    int insert(TbTmUser record);

    int insertSelective(TbTmUser record);

    TbTmUser selectByPrimaryKey(String id);

    TbTmUser selectByMobile(String mobile);

    TbTmUser selectByCode(String code);

    TbTmUser selectByUserCode(String userCode);

    List<TbTmUser> selectByUserCodeMobileEmail(String userCode, String mobile, String email);

    List<TbTmUser> selectAllReviewPass();

    TbTmUser selectByUserCodeAndPassword(String userCode, String password);

    TbTmUser selectByUserCodeMobileAndPassword(String userCode, String mobile, String password);

    List<Map<String, String>> queryUserEnt(@Param("onlyQueryReview") String onlyQueryReview);

    List<Map<String, String>> queryUserAppIdTokenCodeById(@Param("userId") String userId);

    int updateByPrimaryKeySelective(TbTmUser record);

    int updateByPrimaryKey(TbTmUser record);

}
