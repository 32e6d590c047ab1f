/*
 * Caches the results of @RedisCache methods in Redis and clears that cache around @RedisDelCache
 * methods. On a cache miss the key is built from the target class, the method name and the
 * argument field values, hashed under a fixed prefix. The method then runs and its JSON result is
 * stored for cacheTime seconds. A cache hit parses the stored JSON back into the method's return
 * type. A @RedisDelCache method runs first, and afterwards every key under the prefix is deleted.
 * Redis is the only state shared between the two advices.
 */
package com.belnemex.subsidy.common.redis;

import com.alibaba.fastjson.JSON;
import com.belnemex.subsidy.common.Constant;
import com.belnemex.subsidy.common.util.MD5Util;
import com.belnemex.subsidy.common.util.ReflexObjectUtil;
import com.belnemex.subsidy.response.ApiResult;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Aspect
@Component
public class RedisCacheAspect {

  private Logger logger = LoggerFactory.getLogger(getClass());

  @Autowired
  @Qualifier("jedisService")
  private JedisService jedisService;

  @Pointcut("@annotation(com.belnemex.subsidy.common.redis.RedisCache)")
  public void webAspect() {
    // 为面向切面指定切点
  }

  @SuppressWarnings("unchecked")
  @Around("webAspect()")
  public Object redisCache(ProceedingJoinPoint pjp) throws Throwable {
    String redisResult = "";
    String className = pjp.getTarget().getClass().getName();
    String methodName = pjp.getSignature().getName();
    Object[] args = pjp.getArgs();
    String key = genKey(className, methodName, args);
    logger.info("生成的key[{}]", key);
    Signature signature = pjp.getSignature();
    if (!(signature instanceof MethodSignature)) {
      throw new IllegalArgumentException();
    }
    MethodSignature methodSignature = (MethodSignature) signature;
    // The method is looked up with getMethod on the target's runtime class, so it must be public
    // there and carry the annotation on that class's method.
    Method method = pjp.getTarget().getClass().getMethod(methodSignature.getName(), methodSignature.getParameterTypes());
    method.getAnnotation(RedisCache.class).type();
    int cacheTime = method.getAnnotation(RedisCache.class).cacheTime();

    Object result = null;
    if (!jedisService.exists(key)) {
      logger.info("缓存未命中");
      result = pjp.proceed(args);
      // An annotated method must return ApiResult, or this cast throws ClassCastException.
      ApiResult<?> res = (ApiResult<?>) result;
      // An empty result is rewritten to code "1" with the message "无数据" and is still cached, so
      // repeated empty queries also hit Redis.
      if (res.getTotalDataCount() == 0) {
        res.setCode("1");
        res.setMessage("无数据");
        res.setServiceTime(System.currentTimeMillis());
        res.setTotalDataCount(0);

        result = res;
      }

      redisResult = JSON.toJSONString(result);

      // The entry expires after cacheTime seconds; with the default, a result stays for 600
      // seconds unless a @RedisDelCache method clears it first.
      jedisService.set(key, redisResult, cacheTime);
    } else {
      logger.info("缓存命中");
      redisResult = jedisService.get(key);
      Class returnType = method.getReturnType();
      // Only the raw return class is passed to fastjson, so generic type arguments of the return
      // type are not supplied to parsing.
      result = JSON.parseObject(redisResult, returnType);
    }

    return result;
  }

  /**
   * For class S, method list and one argument with field a=1, the text "S_list_a-1_" is MD5-hashed
   * and the hash is appended to the cache prefix.
   */
  private String genKey(String className, String methodName, Object[] args) {
    StringBuilder sb = new StringBuilder();
    String prefix = Constant.SUBSIDY_CACHE_TOPIC;
    sb.append(prefix);
    StringBuilder suffixsb = new StringBuilder();
    suffixsb.append(className);
    suffixsb.append("_");
    suffixsb.append(methodName);
    suffixsb.append("_");
    // A null argument adds its own marker, so f(null, x) and f(x, null) get different keys.
    for (Object object : args) {
      if (object == null) {
        suffixsb.append("null_");
      } else {
        // Each non-null argument contributes its field name-value pairs, in the order the returned
        // map iterates them.
        Map<String, Object> paramMap = ReflexObjectUtil.getKeyAndValue(object);
        for (Object key : paramMap.keySet()) {
          suffixsb.append(key + "-" + paramMap.get(key.toString()));
          suffixsb.append("_");
          logger.info("param:" + key + "-" + paramMap.get(key.toString()));
        }

      }
    }

    // Hashing gives every key the same length however many or large the arguments are.
    String suffix = MD5Util.getDefaultMd5String(suffixsb.toString());
    sb.append(suffix);
    return sb.toString();
  }

  @Pointcut("@annotation(com.belnemex.subsidy.common.redis.RedisDelCache)")
  public void webDelAspect() {
  }

  @SuppressWarnings("unchecked")
  @Around("webDelAspect()")
  public Object redisDelCache(ProceedingJoinPoint pjp) throws Throwable {
    Object result = null;
    Object[] args = pjp.getArgs();
    try {
      // If proceed throws, result stays null, the finally block still clears the cache, and the
      // exception propagates.
      result = pjp.proceed(args);
    } finally {
      // Every cached result under the prefix is removed, not only this class's. Removal happens
      // after proceed, so a read during the change cannot cache the old data again, and it also
      // happens when the method throws.
      Set<String> listSet = jedisService.keys(Constant.SUBSIDY_CACHE_TOPIC + "*");
      for (String ls : listSet) {
        jedisService.delete(ls);
      }
    }
    return result;

  }

}
