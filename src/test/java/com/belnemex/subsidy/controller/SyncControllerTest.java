/*
 * Checks the sync query that takes a comma-separated list of enterprise codes and returns a single
 * flat string. Each code is answered with its terminals, a no-permission note or a
 * not-registered-or-unreviewed note. The test configuration described on the class decides which
 * codes may pass, and a blank code list is refused with HTTP 400.
 */
package com.belnemex.subsidy.controller;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.belnemex.subsidy.ApiTestSupport;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

/** The test filterCodes.json turns the filter on and allows Q1 and Q3 only. */
class SyncControllerTest extends ApiTestSupport {

    @BeforeEach
    void setUp() {
        clean("tb_tm_user", "tb_fmrom_terminal_info", "tb_fmaps_terminal_info");
        // Q1 and Q2 have review_status 1 and Q3 has 0. Q3 is therefore answered as not registered
        // or unreviewed, even though the filter allows it.
        subsidyDb.update("INSERT INTO tb_tm_user (id, code, enterprise_name, review_status) VALUES"
                + " ('u1', 'Q1', 'E1', 1), ('u2', 'Q2', 'E2', 1), ('u3', 'Q3', 'E3', 0)");
        // u1 has one fmrom terminal and one fmaps terminal, which become the two terminal entries
        // in Q1's answer.
        subsidyDb.update("INSERT INTO tb_fmrom_terminal_info (id, did, engine_number, mainframe_code, terminal_code, del_flag, create_uid)"
                + " VALUES ('r1', 'D1', 'E1', 'M1', 'T1', 0, 'u1')");
        subsidyDb.update("INSERT INTO tb_fmaps_terminal_info (id, did, engine_number, mainframe_code, terminal_code, del_flag, create_uid)"
                + " VALUES ('a1', 'D4', 'E4', 'M1', 'A1', 0, 'u1')");
    }

    @Test
    void answersEachCodeWithTerminalsOrTheReasonItHasNone() throws Exception {
        // As asserted: enterprises are joined by #, and code and name come before @. Terminals are
        // joined by $, each given as did, engine number, mainframe code, type (1 for fmrom, 2 for
        // fmaps) and terminal code. Q2 gets the no-permission text.
        mockMvc.perform(post("/sync/queryTerminalInfoList").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"enterpriseCodes\":\"Q1,Q2,Q3\"}"))
                .andExpect(jsonPath("$.code").value("0"))
                .andExpect(jsonPath("$.returnData").value(
                        "Q1,E1@D1,E1,M1,1,T1$D4,E4,M1,2,A1#Q2,无权限,请联系示例科技配置#Q3,未注册或未审核"));
        // When run through withoutTable on the fmaps table, the same query for Q1 is expected to
        // return code 1 and fail instead of a partial string.
        withoutTable(subsidyDb, "tb_fmaps_terminal_info", () -> mockMvc.perform(post("/sync/queryTerminalInfoList")
                        .contentType(MediaType.APPLICATION_JSON).content("{\"enterpriseCodes\":\"Q1\"}"))
                .andExpect(jsonPath("$.code").value("1")).andExpect(jsonPath("$.message").value("fail")));
    }

    @Test
    void refusesBlankCodes() throws Exception {
        // A code list holding one space is refused with 400.
        mockMvc.perform(post("/sync/queryTerminalInfoList").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"enterpriseCodes\":\" \"}"))
                .andExpect(status().isBadRequest());
    }
}
