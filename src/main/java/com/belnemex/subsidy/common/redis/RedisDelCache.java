package com.belnemex.subsidy.common.redis;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 作用在方法上，执行此方法后清除缓存
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.TYPE })
@Documented
public @interface RedisDelCache {
  // Annotated methods clear all subsidy:cache:topic:* entries after they run.
  Class type();
}
