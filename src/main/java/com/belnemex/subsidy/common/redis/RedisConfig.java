/*
 * Builds two JedisService beans from two separate property groups, each over its own JedisPool
 * with default pool settings and the Jedis default timeout; callers choose one by bean name.
 * Password and database are optional and default to empty and 0.
 */
package com.belnemex.subsidy.common.redis;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.Protocol;

/**
 * redis 配置类: jedisService is the program's own Redis, gatewayJedisService the vehicle data
 * gateway's.
 */
@Configuration
public class RedisConfig {

  @Bean(name = "jedisService")
  public JedisService jedisService(@Value("${redis.host}") String host, @Value("${redis.port}") int port,
      @Value("${redis.password:}") String password, @Value("${redis.database:0}") int database) {
    return new JedisServiceImpl(pool(host, port, password, database));
  }

  @Bean(name = "gatewayJedisService")
  public JedisService gatewayJedisService(@Value("${gateway.redis.host}") String host,
      @Value("${gateway.redis.port}") int port, @Value("${gateway.redis.password:}") String password,
      @Value("${gateway.redis.database:0}") int database) {
    return new JedisServiceImpl(pool(host, port, password, database));
  }

  private JedisPool pool(String host, int port, String password, int database) {
    // An empty password becomes null so Jedis sends no AUTH; an unset redis.password yields ""
    // from its default and connects without authenticating.
    return new JedisPool(new JedisPoolConfig(), host, port, Protocol.DEFAULT_TIMEOUT,
        password.isEmpty() ? null : password, database);
  }
}
