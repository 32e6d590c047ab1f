/*
 * Exercises the data platform endpoints, which take posted JSON bodies; apart from the access-info
 * query, the tests send no login headers. Each test starts from emptied subsidy and jzny tables,
 * with two rows at review_status 0 in tb_fmrom_terminal_info and one in tb_fmaps_terminal_info.
 * Each test then checks the response code and message as well as the stored rows. Code "0" marks
 * success and "1" marks failure throughout.
 */
package com.belnemex.subsidy.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.belnemex.subsidy.ApiTestSupport;

import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

class DataPlatformAccessControllerTest extends ApiTestSupport {

    @BeforeEach
    void setUp() {
        // clean deletes from each table in both databases, so the access-info tables are emptied
        // before every test, not only before the one that fills them.
        clean("tb_review_batch", "tb_fmrom_terminal_info", "tb_fmaps_terminal_info", "tb_tm_user", "tb_enterprise_key",
                "tb_fmrom_terminal", "tb_fmaps_terminal", "tb_fmalo_terminal");
        // D-R1 and D-R2 sit in the table that terminalType 1 selects and D-P1 in the one that
        // terminalType 2 selects, all starting at review_status 0.
        subsidyDb.update("INSERT INTO tb_fmrom_terminal_info (id, did, review_status) VALUES ('r1', 'D-R1', 0), ('r2', 'D-R2', 0)");
        subsidyDb.update("INSERT INTO tb_fmaps_terminal_info (id, did, review_status) VALUES ('p1', 'D-P1', 0)");
    }

    /**
     * Posts the JSON body without the headers that as() adds, asserts code and message, and
     * returns the actions so a test can chain further checks.
     */
    private ResultActions json(String path, String body, String code, String message) throws Exception {
        MockHttpServletRequestBuilder request = post(path).contentType(MediaType.APPLICATION_JSON).content(body);
        return mockMvc.perform(request).andExpect(jsonPath("$.code").value(code))
                .andExpect(jsonPath("$.message").value(message));
    }

    /**
     * queryForMap throws unless exactly one row has the did, so a lost row fails the test with an
     * exception rather than a null.
     */
    private Map<String, Object> info(String table, String did) {
        return subsidyDb.queryForMap("SELECT * FROM " + table + " WHERE did = ?", did);
    }

    @Test
    void saveBatchInsertsBatchWithoutLogin() throws Exception {
        String batch = "{\"batchId\":\"B1\",\"batchName\":\"第一批\",\"beginTime\":\"2026-01-01\",\"endTime\":\"2026-06-30\","
                + "\"reviewStandard\":\"标准\",\"createTime\":\"2026-01-01 08:00:00\"}";
        // The batch row is stored under the posted batchId and starts with batch_status 1.
        json("/api/saveBatch", batch, "0", "批次保存成功").andExpect(jsonPath("$.returnMap.batchId").value("B1"));
        Map<String, Object> row = subsidyDb.queryForMap("SELECT * FROM tb_review_batch WHERE id = 'B1'");
        assertEquals("第一批", row.get("batch_name"));
        assertEquals(1, ((Number) row.get("batch_status")).intValue());

        // Saving the identical batch a second time must be refused with code 1.
        json("/api/saveBatch", batch, "1", "批次保存失败");
    }

    @Test
    void updateTerminalBatchInfoMovesTerminalsIntoBatch() throws Exception {
        // Every did in didList gets the batchId; the assertions below confirm which table each
        // terminalType updates.
        json("/api/updateTerminalBatchInfo", "{\"terminalType\":\"1\",\"batchId\":\"B1\",\"didList\":[{\"did\":\"D-R1\"},{\"did\":\"D-R2\"}]}",
                "0", "更新终端批次信息成功");
        json("/api/updateTerminalBatchInfo", "{\"terminalType\":\"2\",\"batchId\":\"B2\",\"didList\":[{\"did\":\"D-P1\"}]}",
                "0", "更新终端批次信息成功");
        assertEquals("B1", info("tb_fmrom_terminal_info", "D-R2").get("batch_id"));
        assertEquals("B2", info("tb_fmaps_terminal_info", "D-P1").get("batch_id"));

        // A didList naming no existing terminal gives code 1, so an update that matches nothing
        // counts as failure.
        json("/api/updateTerminalBatchInfo", "{\"terminalType\":\"1\",\"batchId\":\"B1\",\"didList\":[{\"did\":\"none\"}]}",
                "1", "更新终端批次信息失败");
    }

    @Test
    void updateTerminalReviewStatusSetsEachTerminal() throws Exception {
        // Each entry carries its own reviewStatus, and reviewComments is optional per entry.
        json("/api/updateTerminalReviewStatus", "{\"terminalType\":\"1\",\"terminalList\":[{\"did\":\"D-R1\",\"reviewStatus\":\"1\"},"
                + "{\"did\":\"D-R2\",\"reviewStatus\":\"2\",\"reviewComments\":\"发票不符\"}]}", "0", "更新终端校验状态成功");
        assertEquals(1, ((Number) info("tb_fmrom_terminal_info", "D-R1").get("review_status")).intValue());
        assertEquals(2, ((Number) info("tb_fmrom_terminal_info", "D-R2").get("review_status")).intValue());
        assertEquals("发票不符", info("tb_fmrom_terminal_info", "D-R2").get("review_comments"));

        // terminalType 3 is not accepted here and gives code 1, even though D-P1 exists under type
        // 2.
        json("/api/updateTerminalReviewStatus", "{\"terminalType\":\"3\",\"terminalList\":[{\"did\":\"D-P1\",\"reviewStatus\":\"1\"}]}",
                "1", "更新终端校验状态失败");
    }

    @Test
    void queryDataPlatformAccessInfoGivesKeyAndTerminals() throws Exception {
        // The key row points to u1 through create_uid, and the response is expected to show u1's
        // code next to the key's appId and token.
        subsidyDb.update("INSERT INTO tb_tm_user (id, code, enterprise_name) VALUES ('u1', 'Q202601000000001', '星河装备公司')");
        subsidyDb.update("INSERT INTO tb_enterprise_key (id, app_id, token, create_uid) VALUES ('k1', 'app1', 'tok1', 'u1')");
        // t2 has del_flag 1, so the single fmrom entry expected below shows that deleted terminals
        // are left out; no fmaps terminal is inserted, so that list comes back empty.
        subsidyDb.update("INSERT INTO tb_fmrom_terminal (id, code, create_uid, del_flag) VALUES ('t1', 'T1', 'u1', 0), ('t2', 'T2', 'u1', 1)");
        subsidyDb.update("INSERT INTO tb_fmalo_terminal (id, code, create_uid, del_flag) VALUES ('a1', 'H1', 'u1', 0)");

        // The uid parameter chooses whose data is returned; the login here is made as the same
        // user.
        mockMvc.perform(as("u1", post("/api/queryDataPlatformAccessInfo")).param("uid", "u1"))
                .andExpect(jsonPath("$.code").value("0"))
                .andExpect(jsonPath("$.returnMap.enterpriseKeyList[0].appId").value("app1"))
                .andExpect(jsonPath("$.returnMap.enterpriseKeyList[0].token").value("tok1"))
                .andExpect(jsonPath("$.returnMap.enterpriseKeyList[0].code").value("Q202601000000001"))
                .andExpect(jsonPath("$.returnMap.fmromTerminalList.length()").value(1))
                .andExpect(jsonPath("$.returnMap.fmaloTerminalList[0].code").value("H1"))
                .andExpect(jsonPath("$.returnMap.fmapsTerminalList.length()").value(0));

        // Without uid the call fails with code 1 and the missing-parameter message, even for a
        // logged-in caller.
        mockMvc.perform(as("u1", post("/api/queryDataPlatformAccessInfo")))
                .andExpect(jsonPath("$.code").value("1")).andExpect(jsonPath("$.message").value("缺少参数"));
    }
}
