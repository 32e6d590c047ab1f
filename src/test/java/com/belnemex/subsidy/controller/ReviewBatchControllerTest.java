/*
 * Exercises the review-batch endpoints through MockMvc. Each test seeds rows in tb_review_batch,
 * the two terminal tables and tb_tm_user directly with subsidyDb, then checks both the JSON reply
 * and the stored rows. The helper methods build the save and enable/close requests and read a
 * batch's status, so a test can alternate HTTP calls with database checks. setUp hands the four
 * tables these tests write to clean before every test, and the row counts asserted below assume
 * that starting point.
 */
package com.belnemex.subsidy.controller;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.belnemex.subsidy.ApiTestSupport;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.ResultActions;

class ReviewBatchControllerTest extends ApiTestSupport {

    @BeforeEach
    void setUp() {
        clean("tb_review_batch", "tb_fmrom_terminal_info", "tb_fmaps_terminal_info", "tb_tm_user");
    }

    /**
     * Posts a batch with a fixed January to June window. The order string feeds both the numeric
     * batchOrder parameter and the batch name, so passing x gives the failed save that a later
     * test expects.
     */
    private ResultActions save(String order, String status) throws Exception {
        return mockMvc.perform(as("admin", post("/api/saveReviewBatch")).param("batchName", "第" + order + "批次")
                .param("batchOrder", order).param("beginTime", "2026-01-01").param("endTime", "2026-06-30")
                .param("batchStatus", status));
    }

    /**
     * Writes a batch row straight into the table with del_flag 0, without going through the save
     * endpoint. This lets a test set up any order and status, including an active batch that the
     * endpoint would otherwise reset.
     */
    private void batch(String id, int order, int status) {
        subsidyDb.update("INSERT INTO tb_review_batch (id, batch_name, batch_order, batch_status, del_flag) VALUES (?, ?, ?, ?, 0)",
                id, "第" + order + "批次", order, status);
    }

    private Integer status(String id) {
        return subsidyDb.queryForObject("SELECT batch_status FROM tb_review_batch WHERE id = ?", Integer.class, id);
    }

    private ResultActions enableClose(String id, String status) throws Exception {
        return mockMvc.perform(as("admin", post("/api/proEnableCloseReviewBatch")).param("reviewBatchId", id)
                .param("batchStatus", status));
    }

    @Test
    void newestBatchFallsBackToTheFirst() throws Exception {
        // With no batches stored, the endpoint still answers, with the first batch's name. Once b1
        // and b2 exist it returns b2, the one with the higher order.
        mockMvc.perform(as("admin", post("/api/queryNewReviewBatch")))
                .andExpect(jsonPath("$.returnMap.batchName").value("第1批次"));
        batch("b1", 1, 0);
        batch("b2", 2, 0);
        mockMvc.perform(as("admin", post("/api/queryNewReviewBatch"))).andExpect(jsonPath("$.returnMap.id").value("b2"));
    }

    @Test
    void saveStoresBatchAndActivatingDeactivatesTheOthers() throws Exception {
        save("1", "1").andExpect(jsonPath("$.message").value("审核批次保存成功"));
        // Only one row exists at this point, so a query without WHERE is unambiguous. The id is
        // kept so the test can later check that activating batch 2 reset this one to 0.
        String first = subsidyDb.queryForObject("SELECT id FROM tb_review_batch", String.class);
        // create_uid is expected to be admin.
        assertThat(subsidyDb.queryForMap("SELECT batch_order, batch_status, create_uid FROM tb_review_batch"))
                .containsEntry("batch_order", 1).containsEntry("batch_status", 1).containsEntry("create_uid", "admin");
        save("2", "1").andExpect(jsonPath("$.code").value("0"));
        assertThat(status(first)).isZero();
        mockMvc.perform(as("admin", post("/api/queryEnableReviewBatch")))
                .andExpect(jsonPath("$.returnMap.batchOrder").value(2));
        // Order x is not a number, so the save fails, and the count staying at 2 shows that a
        // failed save adds no row.
        save("x", "0").andExpect(jsonPath("$.message").value("审核批次保存失败"));
        assertThat(subsidyDb.queryForObject("SELECT COUNT(*) FROM tb_review_batch", Integer.class)).isEqualTo(2);
    }

    @Test
    void activatingOrClosingAnUnknownBatchChangesNothing() throws Exception {
        mockMvc.perform(as("admin", post("/api/queryEnableReviewBatch"))).andExpect(jsonPath("$.message").value("无数据"));
        batch("b1", 1, 1);
        batch("b2", 2, 0);
        // b1 was inserted active, so this checks that activating b2 sets b1 back to 0.
        enableClose("b2", "1").andExpect(jsonPath("$.message").value("审核批次激活成功"));
        assertThat(status("b1")).isZero();
        assertThat(status("b2")).isEqualTo(1);
        // An unknown id fails for status 1 and for status 0, and b2 keeps status 1.
        enableClose("nope", "1").andExpect(jsonPath("$.message").value("审核批次激活失败"));
        assertThat(status("b2")).isEqualTo(1);
        enableClose("nope", "0").andExpect(jsonPath("$.message").value("审核批次关闭失败"));
        enableClose("b2", "0").andExpect(jsonPath("$.message").value("审核批次关闭成功"));
        assertThat(status("b2")).isZero();
    }

    @Test
    void listPagesByName() throws Exception {
        batch("b1", 1, 0);
        batch("b2", 2, 0);
        batch("b3", 3, 0);
        // Three rows, page 1 with size 2 in ascending order: the total is 3, two rows come back,
        // and b1 is first.
        mockMvc.perform(as("admin", post("/api/queryReviewBatchListByPage")).param("page", "1").param("pageSize", "2")
                .param("orderType", "asc"))
                .andExpect(jsonPath("$.totalDataCount").value(3)).andExpect(jsonPath("$.returnData[0].id").value("b1"))
                .andExpect(jsonPath("$.returnData.length()").value(2));
        // The fragment 第2 matches only b2's name, so batchName filters on part of the name.
        mockMvc.perform(as("admin", post("/api/queryReviewBatchListByPage")).param("batchName", "第2"))
                .andExpect(jsonPath("$.totalDataCount").value(1)).andExpect(jsonPath("$.returnData[0].id").value("b2"));
    }

    @Test
    void batchesOfAUserAndEnterprisesOfABatchFollowTheTerminals() throws Exception {
        batch("b1", 1, 0);
        batch("b2", 2, 1);
        // u1 has two fmrom terminals in b1 and one fmaps terminal in b2. u2 has one fmrom terminal
        // in b1.
        subsidyDb.update("INSERT INTO tb_tm_user (id, enterprise_name) VALUES ('u1', '甲公司'), ('u2', '乙公司')");
        subsidyDb.update("INSERT INTO tb_fmrom_terminal_info (id, batch_id, create_uid, del_flag) VALUES "
                + "('r1', 'b1', 'u1', 0), ('r2', 'b1', 'u1', 0), ('r3', 'b1', 'u2', 0)");
        subsidyDb.update("INSERT INTO tb_fmaps_terminal_info (id, batch_id, create_uid, del_flag) VALUES ('a1', 'b2', 'u1', 0)");
        // terminalType 2 reads the fmaps table here. u1 gets only b2, and u2, which has no fmaps
        // terminal, gets the no-data message.
        mockMvc.perform(as("u1", post("/api/queryReviewBatchByUid")).param("terminalType", "2"))
                .andExpect(jsonPath("$.totalDataCount").value(1)).andExpect(jsonPath("$.returnData[0].id").value("b2"));
        mockMvc.perform(as("u2", post("/api/queryReviewBatchByUid")).param("terminalType", "2"))
                .andExpect(jsonPath("$.message").value("无数据"));
        // terminalType 1 reads b1's fmrom rows: two enterprises, and u1's terminalCount is 2, from
        // r1 and r2.
        mockMvc.perform(as("admin", post("/api/queryReviewBatchEnt")).param("reviewBatchId", "b1").param("terminalType", "1"))
                .andExpect(jsonPath("$.totalDataCount").value(2))
                .andExpect(jsonPath("$.returnData[?(@.createUid == 'u1')].terminalCount").value(2));
    }
}
