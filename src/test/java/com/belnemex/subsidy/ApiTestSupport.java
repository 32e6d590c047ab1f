package com.belnemex.subsidy;

import com.belnemex.subsidy.common.redis.JedisService;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Base of the HTTP tests: the whole application against the local MariaDB (subsidy and jzny) and
 * Redis, with helpers to reset tables and to call /api routes as a logged-in user.
 */
@SpringBootTest
@AutoConfigureMockMvc
public abstract class ApiTestSupport {

    @Autowired
    protected MockMvc mockMvc;

    @Autowired
    @Qualifier("jedisService")
    protected JedisService jedisService;

    @Autowired
    @Qualifier("gatewayJedisService")
    protected JedisService gatewayJedisService;

    protected JdbcTemplate subsidyDb;

    protected JdbcTemplate jznyDb;

    @Autowired
    void setDataSources(@Qualifier("subsidyDataSource") DataSource subsidy,
                        @Qualifier("jznyDataSource") DataSource jzny) {
        subsidyDb = new JdbcTemplate(subsidy);
        jznyDb = new JdbcTemplate(jzny);
    }

    /** Empties the given tables in both databases. */
    protected void clean(String... tables) {
        for (String table : tables) {
            subsidyDb.update("DELETE FROM " + table);
            jznyDb.update("DELETE FROM " + table);
        }
    }

    /** Stores a login token for userId, as /api/login does, and adds the headers and head.userId. */
    protected MockHttpServletRequestBuilder as(String userId, MockHttpServletRequestBuilder request) {
        String tokenId = "token-" + userId;
        jedisService.set("subsidy:cache:tokenId:" + userId, tokenId, 600);
        return request.header("userId", userId).header("tokenId", tokenId).param("head.userId", userId);
    }
}
