/*
 * Marks methods whose results RedisCacheAspect stores in Redis; cacheTime is the entry lifetime in
 * seconds, defaulting to 600, which is ten minutes.
 */
package com.belnemex.subsidy.common.redis;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 作用在方法上，指定此方法是需要缓存
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.TYPE })
@Documented
public @interface RedisCache {
  Class type();

  /**
   * 缓存时间
   */
  int cacheTime() default 600;
}
