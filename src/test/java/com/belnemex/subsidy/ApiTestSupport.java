package com.belnemex.subsidy;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.alibaba.fastjson.JSONObject;
import com.belnemex.subsidy.common.redis.JedisService;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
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

    /** The import status map of /api/getImport{family}TerminalInfoStatus, family Fmrom, Fmaps or Fmalo. */
    protected JSONObject importStatus(String userId, String family) throws Exception {
        String body = mockMvc.perform(as(userId, post("/api/getImport" + family + "TerminalInfoStatus")))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        return JSONObject.parseObject(body).getJSONObject("returnMap");
    }

    /** Uploads a sheet to /api/import{family}TerminalInfo and polls its status until the background import ends. */
    protected JSONObject importAndWait(String userId, String family, byte[] xlsx, String startedMessage) throws Exception {
        jedisService.delete("subsidy:importdata:" + family.toLowerCase() + "terminal:" + userId);
        MockMultipartFile file = new MockMultipartFile("execelFile", "units.xlsx", null, xlsx);
        mockMvc.perform(as(userId, multipart("/api/import" + family + "TerminalInfo").file(file)))
                .andExpect(jsonPath("$.message").value(startedMessage));
        for (int i = 0; i < 100; i++) {
            JSONObject status = importStatus(userId, family);
            if ("1".equals(status.getString("importFileStatus")) || "2".equals(status.getString("importFileStatus"))) {
                return status;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("import did not finish");
    }

    /** Runs the call while the table of that database is renamed away, so that every use of it fails. */
    protected <T> T withoutTable(JdbcTemplate db, String table, Callable<T> call) throws Exception {
        db.execute("RENAME TABLE " + table + " TO " + table + "_away");
        try {
            return call.call();
        } finally {
            db.execute("RENAME TABLE " + table + "_away TO " + table);
        }
    }

    /** Runs the calls at the same time and waits for all of them. */
    protected void atOnce(List<Callable<Object>> calls) throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(calls.size());
        try {
            for (Future<Object> done : pool.invokeAll(calls)) {
                done.get();
            }
        } finally {
            pool.shutdown();
        }
    }
}
