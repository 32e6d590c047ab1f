/*
 * Drives the full synchronisation jobs under /sync/ and checks what they leave in the jzny
 * database and the gateway Redis hashes. The table jobs copy rows from the subsidy database into
 * jzny. The Redis jobs publish enterprise tokens under PLATINFO and each enterprise's units under
 * TERMINAL:LIST plus its code. Every job runs twice, so each expectation must also hold after a
 * repeated run.
 */
package com.belnemex.subsidy.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.belnemex.subsidy.ApiTestSupport;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class FullSyncControllerTest extends ApiTestSupport {

    @BeforeEach
    void setUp() {
        clean("tb_tm_user", "tb_enterprise_key", "tb_mainframe_info", "tb_fmrom_terminal", "tb_fmaps_terminal",
                "tb_fmalo_terminal", "tb_fmrom_terminal_info", "tb_fmaps_terminal_info", "tb_fmalo_terminal_info");
        gatewayJedisService.delete("PLATINFO");
        gatewayJedisService.delete("TERMINAL:LIST:Q1");
        gatewayJedisService.delete("TERMINAL:LIST:Q2");
    }

    /**
     * Both runs must reply with code 0, and the exact row checks show that a second run does not
     * duplicate or change what the first run wrote.
     */
    private void runTwice(String job) throws Exception {
        for (int i = 0; i < 2; i++) {
            mockMvc.perform(get("/sync/" + job)).andExpect(jsonPath("$.code").value("0"));
        }
    }

    @ParameterizedTest
    @CsvSource({"mysqlSyncUser, tb_tm_user, ''", "mysqlSyncMainframeInfo, tb_mainframe_info, ', del_flag'",
            "mysqlSyncFmromTerminal, tb_fmrom_terminal, ', del_flag'", "mysqlSyncFmapsTerminal, tb_fmaps_terminal, ', del_flag'",
            "mysqlSyncFmaloTerminal, tb_fmalo_terminal, ', del_flag'"})
    void copiesMissingReviewPassedRows(String job, String table, String delFlag) throws Exception {
        // The third CSV column is either empty or ", del_flag". For tb_mainframe_info the insert
        // becomes "(id, code, review_status, del_flag) VALUES ('p1', 'C1', 1, 0), ...", while for
        // tb_tm_user the column is left out.
        String zero = delFlag.isEmpty() ? "" : ", 0";
        subsidyDb.update("INSERT INTO " + table + " (id, code, review_status" + delFlag + ") VALUES"
                + " ('p1', 'C1', 1" + zero + "), ('p2', 'C2', 0" + zero + "), ('p3', 'C3', 1" + zero + ")");
        // p3 already exists in jzny with another code, which shows whether existing rows get
        // replaced.
        jznyDb.update("INSERT INTO " + table + " (id, code) VALUES ('p3', 'OLD')");

        runTwice(job);

        // Only the approved p1 is added. The pending p2 is skipped, and p3 keeps OLD.
        assertEquals(List.of(Map.of("id", "p1", "code", "C1"), Map.of("id", "p3", "code", "OLD")),
                jznyDb.queryForList("SELECT id, code FROM " + table + " ORDER BY id"));
    }

    @ParameterizedTest
    @CsvSource({"mysqlSyncFmromTerminalInfo, tb_fmrom_terminal_info", "mysqlSyncFmapsTerminalInfo, tb_fmaps_terminal_info",
            "mysqlSyncFmaloTerminalInfo, tb_fmalo_terminal_info"})
    void copiesMissingUnitsAndRefreshesChangedDeleteFlags(String job, String table) throws Exception {
        // i2 differs from its jzny copy in del_flag, while i3 differs only in did.
        subsidyDb.update("INSERT INTO " + table + " (id, did, del_flag) VALUES ('i1', 'D1', 0), ('i2', 'D2', 1), ('i3', 'D3', 0)");
        jznyDb.update("INSERT INTO " + table + " (id, did, del_flag) VALUES ('i2', 'OLD', 0), ('i3', 'OLD', 0)");

        runTwice(job);

        // i1 is added, and i2 is refreshed in full (did D2, flag 1) because its flag changed. i3
        // keeps OLD because its flag matches.
        assertEquals("i1 D1 0,i2 D2 1,i3 OLD 0", String.join(",", jznyDb.queryForList(
                "SELECT CONCAT_WS(' ', id, did, del_flag) FROM " + table + " ORDER BY id", String.class)));
    }

    @Test
    void publishesTheNewestKeyOfEachReviewPassedEnterprise() throws Exception {
        subsidyDb.update("INSERT INTO tb_tm_user (id, code, review_status) VALUES ('u1', 'Q1', 1), ('u2', 'Q2', 1), ('u3', 'Q3', 0)");
        // u1 has two keys, and k2 has the later create_time. u2 has no key, and u3 is not
        // approved.
        subsidyDb.update("INSERT INTO tb_enterprise_key (id, app_id, token, create_uid, create_time) VALUES"
                + " ('k1', 'A0', 'T0', 'u1', '2021-01-01'), ('k2', 'A1', 'T1', 'u1', '2021-02-01'), ('k3', 'A3', 'T3', 'u3', '2021-01-01')");

        runTwice("redisSyncUserToken");

        // The value is the token followed by the app id, both taken from the newest key.
        assertEquals("T1,A1", gatewayJedisService.heget("PLATINFO", "Q1"));
        assertFalse(gatewayJedisService.hexists("PLATINFO", "Q2"));
        assertFalse(gatewayJedisService.hexists("PLATINFO", "Q3"));
    }

    @Test
    void publishesEveryUndeletedUnitWithItsCodes() throws Exception {
        subsidyDb.update("INSERT INTO tb_tm_user (id, code, review_status) VALUES ('u1', 'Q1', 1), ('u2', 'Q2', 1)");
        // m1 and m2 are approved for model PM under u1, while m3 is pending.
        subsidyDb.update("INSERT INTO tb_mainframe_info (id, code, product_model, review_status, del_flag, create_uid) VALUES"
                + " ('m1', 'M1', 'PM', 1, 0, 'u1'), ('m2', 'M2', 'PM', 1, 0, 'u1'), ('m3', 'M3', 'PM', 0, 0, 'u1')");
        // The same type row goes into each of the three type tables for model TM, with code T1, A1
        // or H1.
        String type = " (id, code, product_model, review_status, del_flag, create_uid) VALUES ('t', ?, 'TM', 1, 0, 'u1')";
        subsidyDb.update("INSERT INTO tb_fmrom_terminal" + type, "T1");
        subsidyDb.update("INSERT INTO tb_fmaps_terminal" + type, "A1");
        subsidyDb.update("INSERT INTO tb_fmalo_terminal" + type, "H1");
        String unit = " (id, did, mainframe_product_model, terminal_product_model, del_flag, create_uid) VALUES (?, ?, 'PM', 'TM', ?, 'u1')";
        subsidyDb.update("INSERT INTO tb_fmrom_terminal_info" + unit, "r1", "D1", 0);
        subsidyDb.update("INSERT INTO tb_fmrom_terminal_info" + unit, "r2", "D2", 1);
        subsidyDb.update("INSERT INTO tb_fmaps_terminal_info" + unit, "a1", "D4", 0);
        subsidyDb.update("INSERT INTO tb_fmalo_terminal_info" + unit, "h1", "D6", 0);
        // units whose user or model has no review-passed code are left out
        subsidyDb.update("INSERT INTO tb_fmrom_terminal_info (id, did, del_flag, create_uid) VALUES ('r3', 'D3', 0, 'u2')");
        subsidyDb.update("INSERT INTO tb_fmalo_terminal_info" + unit.replace("'TM'", "'TX'"), "h2", "D7", 0);

        runTwice("redisSyncTerminalInfoList");

        // The codes of every approved mainframe of the unit's model are joined with &. Next comes
        // the terminal kind (1 for fmrom, 2 for fmaps, 3 for fmalo), then the type code.
        assertEquals("M1&M2,1,T1", gatewayJedisService.heget("TERMINAL:LIST:Q1", "D1"));
        assertEquals("M1&M2,2,A1", gatewayJedisService.heget("TERMINAL:LIST:Q1", "D4"));
        assertEquals("M1&M2,3,H1", gatewayJedisService.heget("TERMINAL:LIST:Q1", "D6"));
        // D2 is marked deleted, so it is not published.
        assertFalse(gatewayJedisService.hexists("TERMINAL:LIST:Q1", "D2"));
        assertFalse(gatewayJedisService.hexists("TERMINAL:LIST:Q2", "D3"));
        assertFalse(gatewayJedisService.hexists("TERMINAL:LIST:Q1", "D7"));
    }
}
