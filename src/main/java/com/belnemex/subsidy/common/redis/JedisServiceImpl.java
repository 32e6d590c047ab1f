/*
 * Puts JedisService in front of one Jedis connection pool. Each method borrows a connection,
 * issues a single Redis command and hands the connection back when the try-with-resources block
 * closes it. The pool is the only state kept, so calls are independent of each other and each
 * caller gets its own connection.
 */
package com.belnemex.subsidy.common.redis;

import java.util.Set;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

/**
 * JedisService over a JedisPool; RedisConfig registers one for the program's own Redis and one for
 * the gateway's.
 */
public class JedisServiceImpl implements JedisService {

  private final JedisPool jedisPool;

  public JedisServiceImpl(JedisPool jedisPool) {
    this.jedisPool = jedisPool;
  }

  @Override
  public boolean exists(String key) {
    // Closing a pooled Jedis returns it to the pool rather than closing the socket; without
    // try-with-resources every call would keep a connection and the pool would run dry.
    try (Jedis jedis = jedisPool.getResource()) {
      return jedis.exists(key);
    }
  }

  /**
   * seconds 0 keeps the value with no expiry.
   */
  @Override
  public String set(String key, String value, int seconds) {
    try (Jedis jedis = jedisPool.getResource()) {
      // setex stores the value and its TTL in one command; a negative seconds also takes the plain
      // set branch, so the key gets no expiry.
      return seconds > 0 ? jedis.setex(key, seconds, value) : jedis.set(key, value);
    }
  }

  @Override
  public String get(String key) {
    try (Jedis jedis = jedisPool.getResource()) {
      return jedis.get(key);
    }
  }

  @Override
  public Set<String> keys(String pattern) {
    try (Jedis jedis = jedisPool.getResource()) {
      return jedis.keys(pattern);
    }
  }

  @Override
  public void delete(String key) {
    try (Jedis jedis = jedisPool.getResource()) {
      jedis.del(key);
    }
  }

  @Override
  public void expire(String key, int seconds) {
    try (Jedis jedis = jedisPool.getResource()) {
      jedis.expire(key, seconds);
    }
  }

  /**
   * Counts one more and returns the count before it; callers add 1 for the current one.
   */
  @Override
  public Long incy(String key) {
    try (Jedis jedis = jedisPool.getResource()) {
      // INCR treats a missing key as 0, so the first call on a new key returns 0; a counter at 4
      // becomes 5 and 4 is returned.
      return jedis.incr(key) - 1;
    }
  }

  @Override
  public Boolean hexists(String key, String field) {
    try (Jedis jedis = jedisPool.getResource()) {
      return jedis.hexists(key, field);
    }
  }

  @Override
  public String heget(String key, String field) {
    try (Jedis jedis = jedisPool.getResource()) {
      return jedis.hget(key, field);
    }
  }

  @Override
  public void hset(String key, String field, String value) {
    try (Jedis jedis = jedisPool.getResource()) {
      jedis.hset(key, field, value);
    }
  }

  @Override
  public void hdel(String key, String field) {
    try (Jedis jedis = jedisPool.getResource()) {
      jedis.hdel(key, field);
    }
  }
}
