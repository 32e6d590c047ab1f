/*
 * Lets a request through only if its tokenId header matches the token cached in Redis for its
 * userId header, and only checks when the login_interceptor property is "true". A valid session
 * has its Redis expiry extended. A failed check writes an ApiResult JSON error to the response and
 * stops the handler.
 */
package com.belnemex.subsidy.common.interceptor;

import cn.hutool.setting.dialect.Props;

import com.google.gson.Gson;
import com.belnemex.subsidy.common.Constant;
import com.belnemex.subsidy.common.redis.JedisService;
import com.belnemex.subsidy.response.ApiResult;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.HandlerInterceptor;

/**
 * 登录拦截器
 */
@Component
public class LoginInterceptor implements HandlerInterceptor {

  @Autowired
  @Qualifier("jedisService")
  private JedisService jedisService;

  private Gson gson = new Gson();

  @Override
  public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler)
      throws Exception {

    String userId = request.getHeader("userId");

    // The switch is loaded from application.properties again on every request, not once at
    // startup.
    Props props = new Props("application.properties");
    String loginInter = props.get("login_interceptor").toString();
    if (loginInter.equals("true")) {

      String tokenId = request.getHeader("tokenId");

      // The key is the token prefix plus the raw userId, so a missing userId header gives the
      // prefix followed by "null".
      String key = Constant.SUBSIDY_CACHE_TOKENID + userId;

      // Short-circuit order matters: an empty token or an absent key rejects before the cached
      // value is compared, so get is only compared when the key exists.
      if (StringUtils.isEmpty(tokenId) || !jedisService.exists(key)
          || !jedisService.get(key).equals(tokenId)) {

        ApiResult<?> noLoggedinResult = new ApiResult<>();
        noLoggedinResult.setMessage("当前会话已过期，需要重新登录");
        // A cached token that differs from the sent one means a newer login replaced this session;
        // no cached token keeps the expired-session message.
        String cachedTokenId = jedisService.get(key);
        if (cachedTokenId != null && !cachedTokenId.equals(tokenId)) {
          noLoggedinResult.setMessage("您的账户在其他地点登录，需要重新登录，请注意账号安全");
        }
        noLoggedinResult.setCode(Constant.N102);
        noLoggedinResult.setServiceTime(System.currentTimeMillis());
        noLoggedinResult.setTotalDataCount(0);

        response.setCharacterEncoding("UTF-8");
        response.getWriter().println(gson.toJson(noLoggedinResult));
        response.getWriter().flush();
        // Returning false after writing the body stops the handler from running.
        return false;
      } else {
        // 会话有效，续期七天
        jedisService.expire(key, 604800);

        return true;
      }

    } else {

      return true;
    }
  }
}
