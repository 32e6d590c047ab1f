/*
 * Declares the Redis operations used by the login interceptor and the caching aspect: existence
 * checks, reads, writes and expiry in seconds, pattern key listing, deletion, counters and hash
 * fields.
 */
package com.belnemex.subsidy.common.redis;

import java.util.Set;

public interface JedisService {

  public boolean exists(String key);

  public String set(String key, String value, int seconds);

  public String get(String key);

  public Set<String> keys(String pattern);

  public void delete(String key);

  public void expire(String key, int seconds);

  public Long incy(String key);

  public Boolean hexists(String key, String field);

  public String heget(String key, String field);

  public void hset(String key, String field, String value);

  public void hdel(String key, String field);
}
