/*
 * MyBatis mapper for TbTmUser records on the jzny data source. It offers lookups by id, mobile,
 * user code and credential combinations, plus a paged listing.
 */
package com.belnemex.subsidy.jzny.dao;

import com.github.miemiedev.mybatis.paginator.domain.PageBounds;
import com.github.miemiedev.mybatis.paginator.domain.PageList;
import com.belnemex.subsidy.entity.TbTmUser;
import com.belnemex.subsidy.request.UserListRequest;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface JznyTbTmUserMapper {
    public int deleteByPrimaryKey(String id);

    public int insert(TbTmUser record);

    public int insertSelective(TbTmUser record);

    public TbTmUser selectByPrimaryKey(String id);

    public TbTmUser selectByMobile(String mobile);

    public TbTmUser selectByUserCode(String userCode);

    public List<TbTmUser> selectByUserCodeMobileEmail(String userCode, String mobile, String email);

    /**
     * Single-row form: returns null when no user matches, and MyBatis throws if more than one
     * does.
     */
    public TbTmUser selectByUserCodeAndPassword(String userCode, String password);

    public TbTmUser selectByUserCodeMobileAndPassword(String userCode, String mobile, String password);

    public List<Map<String, String>> queryUserEnt(@Param("onlyQueryReview") String onlyQueryReview);

    public List<Map<String, String>> queryUserAppIdTokenCodeById(@Param("userId") String userId);

    /**
     * The request object's properties feed the XML filters, and PageBounds selects the page.
     */
    public PageList<Map<String, Object>> queryUserList(UserListRequest request, PageBounds pageBounds);

    public int updateByPrimaryKeySelective(TbTmUser record);

    public int updateByPrimaryKey(TbTmUser record);
}
