/*
 * Handles enterprise user accounts: SMS and image verification codes, registration and
 * re-registration after rejection, login with one token per user, profile and password changes,
 * and administrator review. Short-lived codes, login tokens and the last issued enterprise code
 * sit in redis through jedisService under Constant prefixes, while user rows go through
 * tbTmUserMapper. Each code must be requested before it is used: the SMS code stored by
 * registerIdentifyingCode or forgetPasswordIdentifyCode is checked and then deleted by register or
 * forgetPassword, and the image code stored by securityCode is consumed by login. Approval in
 * reviewUser assigns a Q-prefixed code, copies the row into the jzny store and creates an
 * enterprise key, and outcomes come back as ApiResult code "0" or "1".
 */
package com.belnemex.subsidy.service.impl;

import cn.hutool.captcha.CaptchaUtil;
import cn.hutool.captcha.LineCaptcha;
import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.RandomUtil;
import cn.hutool.extra.pinyin.PinyinUtil;

import com.github.miemiedev.mybatis.paginator.domain.PageBounds;
import com.github.miemiedev.mybatis.paginator.domain.PageList;
import com.belnemex.subsidy.common.Constant;
import com.belnemex.subsidy.common.redis.JedisService;
import com.belnemex.subsidy.common.sms.SmsSender;
import com.belnemex.subsidy.common.util.MD5Util;
import com.belnemex.subsidy.common.util.UUIDUtil;
import com.belnemex.subsidy.dao.TbTmUserMapper;
import com.belnemex.subsidy.entity.TbTmUser;
import com.belnemex.subsidy.jzny.dao.JznyTbTmUserMapper;
import com.belnemex.subsidy.request.ApiParams;
import com.belnemex.subsidy.request.EnterpriseKeyInfoRequest;
import com.belnemex.subsidy.request.ReviewRequest;
import com.belnemex.subsidy.request.UpdateUserInfoRequest;
import com.belnemex.subsidy.request.UserForgetPasswordRequest;
import com.belnemex.subsidy.request.UserListRequest;
import com.belnemex.subsidy.request.UserLoginRequest;
import com.belnemex.subsidy.request.UserRegistRequest;
import com.belnemex.subsidy.response.ApiResult;
import com.belnemex.subsidy.response.UserLoginResponse;
import com.belnemex.subsidy.service.EnterpriseKeyService;
import com.belnemex.subsidy.service.UserService;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * 用户服务: 注册、短信及图片验证码、登录、用户审核
 */
@Service
public class UserServiceImpl implements UserService {

    /** 短信、图片验证码有效期(秒) */
    private static final int CODE_EXPIRE = 300;

    /** 登录token有效期(秒), 与LoginInterceptor续期一致 */
    private static final int TOKEN_EXPIRE = 604800;

    /**
     * Primary store for user rows; every lookup and status change goes through it.
     */
    @Autowired
    private TbTmUserMapper tbTmUserMapper;

    /**
     * Second user store, written only when reviewUser approves a user, so it holds only approved
     * accounts.
     */
    @Autowired
    private JznyTbTmUserMapper jznyTbTmUserMapper;

    @Autowired
    private EnterpriseKeyService enterpriseKeyService;

    @Autowired
    private SmsSender smsSender;

    /**
     * Holds the SMS and image codes, the per-user login token and the last enterprise code
     * sequence.
     */
    @Autowired
    @Qualifier("jedisService")
    private JedisService jedisService;

    /**
     * Sends a registration SMS code after checking the mobile format and that the number is free
     * or belongs to a rejected user.
     */
    @Override
    public ApiResult<?> registerIdentifyingCode(String mobile) {
        if (StringUtils.isBlank(mobile) || !mobile.matches(Constant.MOBILE_CHECK)) {
            return errorResult("手机号格式不正确");
        }
        TbTmUser user = tbTmUserMapper.selectByMobile(mobile);
        // 被驳回的用户可用原手机号重新注册
        if (null != user && !Byte.valueOf((byte) 3).equals(user.getReviewStatus())) {
            return errorResult("该手机号已注册");
        }
        return sendIdentifyCode(mobile, "注册");
    }

    /**
     * Validates in a fixed order: required fields, password match, SMS code, then credit code and
     * mobile uniqueness, so a bad code fails before any database lookup. The password is stored as
     * its MD5 hash, and both branches set status 0, which returns a rejected user to pending
     * review.
     */
    @Override
    public ApiResult<?> register(UserRegistRequest request) {
        if (StringUtils.isAnyBlank(request.getUserCode(), request.getEnterpriseName(), request.getContacts(),
                request.getMobile(), request.getPassword(), request.getRePwd(), request.getIdentifyCode())) {
            return errorResult("请将必填项填写完整");
        }
        if (!request.getPassword().equals(request.getRePwd())) {
            return errorResult("两次输入的密码不一致");
        }
        if (!checkIdentifyCode(request.getMobile(), request.getIdentifyCode())) {
            return errorResult("验证码错误或已过期");
        }
        String userId = request.getUserId();
        TbTmUser sameUserCode = tbTmUserMapper.selectByUserCode(request.getUserCode());
        // A match is allowed only when it is the caller's own rejected account; with a blank
        // userId, any existing match is rejected because equals(null) is false.
        if (null != sameUserCode && !sameUserCode.getId().equals(userId)) {
            return errorResult("该统一社会信用代码已注册");
        }
        TbTmUser sameMobile = tbTmUserMapper.selectByMobile(request.getMobile());
        if (null != sameMobile && !sameMobile.getId().equals(userId)) {
            return errorResult("该手机号已注册");
        }

        TbTmUser user = new TbTmUser();
        user.setUserCode(request.getUserCode());
        user.setEnterpriseName(request.getEnterpriseName());
        user.setContacts(request.getContacts());
        user.setMobile(request.getMobile());
        user.setEmail(request.getEmail());
        user.setPassword(MD5Util.getDefaultMd5String(request.getPassword()));
        user.setReviewStatus((byte) 0);
        int i;
        if (StringUtils.isBlank(userId)) {
            // 新注册
            userId = UUIDUtil.generate32();
            user.setId(userId);
            // New accounts are always enterprise users; the administrator type is never set here.
            user.setUserType((byte) 0);
            user.setCreateTime(new Date());
            i = tbTmUserMapper.insertSelective(user);
        } else {
            // 被驳回的用户修改注册信息, 重新待审核
            TbTmUser rejected = tbTmUserMapper.selectByPrimaryKey(userId);
            // A filled userId is accepted only for an existing user in status 3, so this path
            // cannot rewrite an active or pending account.
            if (null == rejected || !Byte.valueOf((byte) 3).equals(rejected.getReviewStatus())) {
                return errorResult("只有被驳回的用户可以重新注册");
            }
            user.setId(userId);
            user.setUpdateTime(new Date());
            i = tbTmUserMapper.updateByPrimaryKeySelective(user);
        }
        // Insert and update each affect one row on success; any other count is treated as failure.
        if (i != 1) {
            return errorResult("注册失败");
        }
        // Deleted only after the write succeeds, so the same SMS code cannot register twice.
        jedisService.delete(Constant.SUBSIDY_MSG_VALIDATION + request.getMobile());

        ApiResult<?> result = successResult("注册成功");
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("userId", userId);
        result.setReturnMap(dataMap);
        return result;
    }

    /**
     * Sends a password-reset SMS code only to a registered mobile; it shares the redis key with
     * registration codes, so the latest code sent to a number is the one checked.
     */
    @Override
    public ApiResult<?> forgetPasswordIdentifyCode(String mobile) {
        if (StringUtils.isBlank(mobile) || !mobile.matches(Constant.MOBILE_CHECK)) {
            return errorResult("手机号格式不正确");
        }
        if (null == tbTmUserMapper.selectByMobile(mobile)) {
            return errorResult("该手机号未注册");
        }
        return sendIdentifyCode(mobile, "找回密码");
    }

    /**
     * Resets the password of the account found by mobile once the SMS code matches, then deletes
     * the code.
     */
    @Override
    public ApiResult<?> forgetPassword(UserForgetPasswordRequest request) {
        if (StringUtils.isAnyBlank(request.getMobile(), request.getPassword(), request.getRePwd(),
                request.getIdentifyCode())) {
            return errorResult("请将必填项填写完整");
        }
        if (!request.getPassword().equals(request.getRePwd())) {
            return errorResult("两次输入的密码不一致");
        }
        if (!checkIdentifyCode(request.getMobile(), request.getIdentifyCode())) {
            return errorResult("验证码错误或已过期");
        }
        TbTmUser user = tbTmUserMapper.selectByMobile(request.getMobile());
        if (null == user) {
            return errorResult("该手机号未注册");
        }
        // A fresh entity with only id, password and update time, so the selective update writes
        // just those columns.
        TbTmUser update = new TbTmUser();
        update.setId(user.getId());
        update.setPassword(MD5Util.getDefaultMd5String(request.getPassword()));
        update.setUpdateTime(new Date());
        if (tbTmUserMapper.updateByPrimaryKeySelective(update) != 1) {
            return errorResult("密码修改失败");
        }
        jedisService.delete(Constant.SUBSIDY_MSG_VALIDATION + request.getMobile());

        return successResult("密码修改成功");
    }

    /**
     * 四位图片验证码, 文字存入redis, 键为请求参数securityCodeKey(登录时一并提交)
     */
    @Override
    public void securityCode(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) {
        // The client chooses the key; without one no captcha is stored and the response is 400
        // with no image.
        String key = httpServletRequest.getParameter("securityCodeKey");
        if (StringUtils.isBlank(key)) {
            httpServletResponse.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            return;
        }
        // 100 by 40 pixels, four characters and twenty interference lines.
        LineCaptcha captcha = CaptchaUtil.createLineCaptcha(100, 40, 4, 20);
        // Stored before the image is written, and a repeat request with the same key overwrites
        // the earlier answer.
        jedisService.set(Constant.SUBSIDY_IMAGE_VALIDATION + key, captcha.getCode(), CODE_EXPIRE);
        httpServletResponse.setContentType("image/png");
        try {
            captcha.write(httpServletResponse.getOutputStream());
        } catch (IOException e) {
            // The interface signature declares no checked exception, so an IOException is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Checks the image captcha, then finds the user by credit code and password hash, optionally
     * also by mobile, and issues a new token.
     */
    @Override
    public ApiResult<UserLoginResponse> login(UserLoginRequest request, HttpServletRequest httpServletRequest) {
        if (StringUtils.isAnyBlank(request.getUserCode(), request.getPassword(), request.getSecurityCodeKey(),
                request.getSecurityCode())) {
            return errorResult("请将必填项填写完整");
        }
        String imageKey = Constant.SUBSIDY_IMAGE_VALIDATION + request.getSecurityCodeKey();
        String imageCode = jedisService.get(imageKey);
        // 图片验证码只能使用一次
        jedisService.delete(imageKey);
        // When no code is stored, imageCode is null and equalsIgnoreCase(null) returns false, so
        // an expired or unknown key fails here.
        if (!request.getSecurityCode().equalsIgnoreCase(imageCode)) {
            return errorResult("图片验证码错误或已过期");
        }
        // The lookup matches on the stored hash, so the plain password is hashed the same way as
        // in register.
        String password = MD5Util.getDefaultMd5String(request.getPassword());
        TbTmUser user = StringUtils.isBlank(request.getMobile())
                ? tbTmUserMapper.selectByUserCodeAndPassword(request.getUserCode(), password)
                : tbTmUserMapper.selectByUserCodeMobileAndPassword(request.getUserCode(), request.getMobile(), password);
        if (null == user) {
            return errorResult("统一社会信用代码或密码错误");
        }
        // 每个用户只保留一个token, 重新登录后原token失效
        String tokenId = UUIDUtil.generate32();
        // Keyed by user id, so storing a new token replaces the old one and lasts TOKEN_EXPIRE
        // seconds.
        jedisService.set(Constant.SUBSIDY_CACHE_TOKENID + user.getId(), tokenId, TOKEN_EXPIRE);

        UserLoginResponse response = new UserLoginResponse();
        response.setUserId(user.getId());
        response.setTokenId(tokenId);
        response.setUserType(user.getUserType());
        response.setEnterpriseName(user.getEnterpriseName());
        response.setCode(user.getCode());
        response.setReviewStatus(user.getReviewStatus());
        response.setReviewComments(user.getReviewComments());

        ApiResult<UserLoginResponse> result = successResult("登录成功");
        result.setReturnData(response);
        return result;
    }

    /**
     * Returns the name, type and an uppercased pinyin first letter of the enterprise name for the
     * user in the request head.
     */
    @Override
    public ApiResult<?> queryUserByUserId(ApiParams params) {
        TbTmUser user = queryUser(params);
        if (null == user) {
            return errorResult("用户不存在");
        }
        String name = user.getEnterpriseName();
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("userName", name);
        dataMap.put("userType", user.getUserType());
        // An empty or null name yields "" instead of calling charAt(0), which would throw.
        dataMap.put("firstLetter", StringUtils.isEmpty(name) ? ""
                : String.valueOf(PinyinUtil.getFirstLetter(name.charAt(0))).toUpperCase());

        ApiResult<?> result = successResult("用户查询成功");
        result.setReturnMap(dataMap);
        result.setTotalDataCount(1);
        return result;
    }

    /**
     * Missing page defaults to 0 and missing page size to 10 before the paged mapper query.
     */
    @Override
    public ApiResult<?> queryUserList(UserListRequest request) {
        Integer page = null == request.getPage() ? 0 : request.getPage();
        Integer pageSize = null == request.getPageSize() ? 10 : request.getPageSize();

        PageList<Map<String, Object>> userList = tbTmUserMapper.queryUserList(request, new PageBounds(page, pageSize));

        // An empty page returns success with no data and no total count set.
        if (CollUtil.isEmpty(userList)) {
            return successResult("无数据");
        }
        ApiResult<?> result = successResult("企业用户查询成功");
        // Copied into a plain ArrayList, so the paginator stays out of the returned data while its
        // total is read separately below.
        result.setReturnData(new ArrayList<>(userList));
        result.setTotalDataCount(userList.getPaginator().getTotalCount());
        return result;
    }

    /**
     * Sets a user's review status; on approval it also assigns the next enterprise code, mirrors
     * the row into the jzny store and creates an enterprise key. synchronized makes calls on this
     * instance run one at a time, so two approvals here do not read the same last code from redis.
     */
    @Override
    public synchronized ApiResult<?> reviewUser(ReviewRequest request) throws Exception {
        String uid = request.getHead() != null ? request.getHead().getUserId() : null;
        String id = request.getId();
        Byte reviewStatus = request.getReviewStatus();
        if (StringUtils.isBlank(id) || null == reviewStatus) {
            return errorResult("请将必填项填写完整");
        }
        TbTmUser user = tbTmUserMapper.selectByPrimaryKey(id);
        if (null == user) {
            return errorResult("企业用户不存在");
        }

        //企业编码: Q + yyyyMM + 9位序号, 当月在redis中的上一个编号基础上加1
        String format = new SimpleDateFormat("yyyyMM").format(new Date());
        String code = format + "000000001";
        if (reviewStatus == 1) {
            String redisCode = jedisService.get(Constant.SUBSIDY_CODE_Q);
            if (null != redisCode && redisCode.substring(0, 6).equals(format)) {
                code = new BigDecimal(redisCode).add(BigDecimal.ONE).toString();
            }
            user.setCode("Q" + code);
        }
        // The fields are set on the loaded row, so the selective update also writes back every
        // other non-null column it already held.
        user.setReviewStatus(reviewStatus);
        user.setReviewComments(request.getReviewComments());
        user.setReviewTime(new Date());
        user.setReviewUid(uid);

        int i = tbTmUserMapper.updateByPrimaryKeySelective(user);
        if (i != 1) {
            return errorResult("审核企业用户失败");
        }
        if (reviewStatus == 1) {
            //通过时, 同步写入jzny库(再次通过时替换已有的同一用户), 并生成企业密钥(写入网关redis)
            jznyTbTmUserMapper.deleteByPrimaryKey(user.getId());
            if (jznyTbTmUserMapper.insertSelective(user) != 1) {
                // Marks the current transaction rollback-only so an error result can be returned
                // without throwing; this needs a Spring-managed transaction around the call, or
                // currentTransactionStatus throws NoTransactionException.
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                return errorResult("审核企业用户失败");
            }
            EnterpriseKeyInfoRequest keyRequest = new EnterpriseKeyInfoRequest();
            keyRequest.setCreateUid(user.getId());
            keyRequest.setEnterpriseCode(user.getCode());
            // "0" is the success code, matching successResult.
            if (!"0".equals(enterpriseKeyService.saveEnterpriseKey(keyRequest).getCode())) {
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                return errorResult("审核企业用户失败");
            }
            // Stored only after every write succeeds, so a failed approval does not advance the
            // sequence.
            jedisService.set(Constant.SUBSIDY_CODE_Q, code, 0);
        }

        ApiResult<?> result = successResult("审核企业用户成功");
        result.setTotalDataCount(i);
        return result;
    }

    /**
     * Returns all user fields as a map, with the password hash removed before it leaves the
     * service.
     */
    @Override
    public ApiResult<?> queryRegisterUserInfo(ApiParams params) {
        TbTmUser user = queryUser(params);
        if (null == user) {
            return errorResult("用户不存在");
        }
        Map<String, Object> dataMap = BeanUtil.beanToMap(user);
        dataMap.remove("password");

        ApiResult<?> result = successResult("用户注册信息查询成功");
        result.setReturnMap(dataMap);
        result.setTotalDataCount(1);
        return result;
    }

    /**
     * Passes the filter straight to the mapper; the message depends on whether the list is empty,
     * and the count is its size.
     */
    @Override
    public ApiResult<?> queryUserEnt(String onlyQueryReview) {
        List<Map<String, String>> entList = tbTmUserMapper.queryUserEnt(onlyQueryReview);

        ApiResult<?> result = successResult(CollUtil.isEmpty(entList) ? "无数据" : "企业用户审核企业查询成功");
        result.setReturnData(entList);
        result.setTotalDataCount(entList.size());
        return result;
    }

    /**
     * Works on the user named in the request head and requires the current password before
     * changing anything.
     */
    @Override
    public ApiResult<?> updateUserInfo(UpdateUserInfoRequest request) {
        TbTmUser user = queryUser(request);
        if (null == user || StringUtils.isBlank(request.getPassword())) {
            return errorResult("请将必填项填写完整");
        }
        if (!MD5Util.getDefaultMd5String(request.getPassword()).equals(user.getPassword())) {
            return errorResult("原密码错误");
        }
        TbTmUser update = new TbTmUser();
        update.setId(user.getId());
        // trimToNull turns blank input into null, and the selective update skips nulls, so blank
        // contacts or email leave stored values unchanged rather than clearing them.
        update.setContacts(StringUtils.trimToNull(request.getContacts()));
        update.setEmail(StringUtils.trimToNull(request.getEmail()));
        // The new password is checked only when present; if it differs from rePwd the method
        // returns before any write.
        if (StringUtils.isNotBlank(request.getNewPassword())) {
            if (!request.getNewPassword().equals(request.getRePwd())) {
                return errorResult("两次输入的密码不一致");
            }
            update.setPassword(MD5Util.getDefaultMd5String(request.getNewPassword()));
        }
        update.setUpdateTime(new Date());
        if (tbTmUserMapper.updateByPrimaryKeySelective(update) != 1) {
            return errorResult("修改用户信息失败");
        }
        return successResult("修改用户信息成功");
    }

    /**
     * 生成6位数字验证码, 存入redis并短信发送
     */
    private ApiResult<?> sendIdentifyCode(String mobile, String purpose) {
        String code = RandomUtil.randomNumbers(6);
        jedisService.set(Constant.SUBSIDY_MSG_VALIDATION + mobile, code, CODE_EXPIRE);
        smsSender.send(mobile, "您的" + purpose + "验证码为" + code + ", " + CODE_EXPIRE / 60 + "分钟内有效。");

        return successResult("验证码发送成功");
    }

    /**
     * Callers reject a blank identifyCode first, so calling equals on it cannot throw; an absent
     * stored code compares unequal.
     */
    private boolean checkIdentifyCode(String mobile, String identifyCode) {
        return identifyCode.equals(jedisService.get(Constant.SUBSIDY_MSG_VALIDATION + mobile));
    }

    /**
     * Returns null without querying when the head is missing or its user id is blank.
     */
    private TbTmUser queryUser(ApiParams params) {
        String uid = params.getHead() != null ? params.getHead().getUserId() : null;
        return StringUtils.isBlank(uid) ? null : tbTmUserMapper.selectByPrimaryKey(uid);
    }

    /**
     * Raw ApiResult so the result can be assigned to any typed ApiResult, such as the login
     * result.
     */
    private ApiResult successResult(String message) {
        ApiResult result = new ApiResult();
        result.setCode("0");
        result.setMessage(message);
        return result;
    }

    /**
     * 错误返回
     */
    private ApiResult errorResult(String message) {
        // Code "1" marks failure, and return data is explicitly cleared.
        ApiResult result = new ApiResult();
        result.setCode("1");
        result.setMessage(message);
        result.setReturnData(null);
        return result;
    }
}
