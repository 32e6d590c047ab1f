/*
 * Checks that the per-user statistics endpoint counts the caller's mainframes and each kind of
 * terminal, and leaves out deleted rows and rows of other users.
 */
package com.belnemex.subsidy.controller;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.belnemex.subsidy.ApiTestSupport;

import org.junit.jupiter.api.Test;

class SubsidyInfoStatControllerTest extends ApiTestSupport {

    @Test
    void countsTheCallersMainframesAndTerminalTypes() throws Exception {
        clean("tb_mainframe_info", "tb_fmrom_terminal", "tb_fmaps_terminal", "tb_fmalo_terminal");
        // For u1, m3 is deleted and m4 belongs to u2, so the expected total is 2 (m1 and m2).
        // reviewPass is 1, because only m1 has review_status 1.
        subsidyDb.update("INSERT INTO tb_mainframe_info (id, create_uid, del_flag, review_status) VALUES "
                + "('m1', 'u1', 0, 1), ('m2', 'u1', 0, 0), ('m3', 'u1', 1, 1), ('m4', 'u2', 0, 1)");
        // t1 is unreviewed, giving an fmrom total of 1 and reviewPass 0. No fmaps row is inserted,
        // yet fmapsTerminalStat must still appear, with total 0.
        subsidyDb.update("INSERT INTO tb_fmrom_terminal (id, create_uid, del_flag, review_status) VALUES ('t1', 'u1', 0, 0)");
        // h1 has review_status 1, so the fmalo reviewPass is 1.
        subsidyDb.update("INSERT INTO tb_fmalo_terminal (id, create_uid, del_flag, review_status) VALUES ('h1', 'u1', 0, 1)");
        mockMvc.perform(as("u1", post("/api/querySubsidyInfoStatByUid")))
                .andExpect(jsonPath("$.code").value("0"))
                .andExpect(jsonPath("$.returnMap.mainframeInfoStat.total").value(2))
                .andExpect(jsonPath("$.returnMap.mainframeInfoStat.reviewPass").value(1))
                .andExpect(jsonPath("$.returnMap.fmromTerminalStat.total").value(1))
                .andExpect(jsonPath("$.returnMap.fmromTerminalStat.reviewPass").value(0))
                .andExpect(jsonPath("$.returnMap.fmapsTerminalStat.total").value(0))
                .andExpect(jsonPath("$.returnMap.fmaloTerminalStat.reviewPass").value(1));
    }
}
