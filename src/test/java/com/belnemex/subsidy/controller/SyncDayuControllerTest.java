/*
 * Checks the parameterless sync query. It lists every review-passed enterprise with its newest key
 * and its undeleted terminals as one flat string, and returns code 1 and fail when run through
 * withoutTable on the key table.
 */
package com.belnemex.subsidy.controller;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.belnemex.subsidy.ApiTestSupport;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SyncDayuControllerTest extends ApiTestSupport {

    @BeforeEach
    void setUp() {
        clean("tb_tm_user", "tb_enterprise_key", "tb_fmrom_terminal_info", "tb_fmaps_terminal_info");
        subsidyDb.update("INSERT INTO tb_tm_user (id, code, enterprise_name, review_status) VALUES"
                + " ('u1', 'Q1', 'E1', 1), ('u2', 'Q2', 'E2', 1), ('u3', 'Q3', 'E3', 0)");
        // u1 has two keys, and k2 has the later create_time, so T1,A1 is expected. u3's key never
        // appears because u3 is unreviewed.
        subsidyDb.update("INSERT INTO tb_enterprise_key (id, app_id, token, create_uid, create_time) VALUES"
                + " ('k1', 'A0', 'T0', 'u1', '2021-01-01'), ('k2', 'A1', 'T1', 'u1', '2021-02-01'), ('k3', 'A3', 'T3', 'u3', '2021-01-01')");
        // r2 is deleted and left out. a2 belongs to the unreviewed u3 and is left out as well.
        subsidyDb.update("INSERT INTO tb_fmrom_terminal_info (id, did, engine_number, mainframe_code, terminal_code, del_flag, create_uid)"
                + " VALUES ('r1', 'D1', 'E1', 'M1', 'T1', 0, 'u1'), ('r2', 'D2', 'E2', 'M1', 'T1', 1, 'u1')");
        subsidyDb.update("INSERT INTO tb_fmaps_terminal_info (id, did, engine_number, mainframe_code, terminal_code, del_flag, create_uid)"
                + " VALUES ('a1', 'D4', 'E4', 'M1', 'A1', 0, 'u1'), ('a2', 'D5', 'E5', 'M3', 'A3', 0, 'u3')");
    }

    @Test
    void listsEveryReviewPassedEnterpriseWithNewestKeyAndUndeletedTerminals() throws Exception {
        // Each enterprise is written as code, name, token and appId. Q2 has no key, so its token
        // and app id are empty, which gives Q2,E2,, with no terminal part after it.
        mockMvc.perform(post("/sync/queryTerminalInfoList"))
                .andExpect(jsonPath("$.code").value("0"))
                .andExpect(jsonPath("$.returnData").value("Q1,E1,T1,A1@D1,E1,M1,1,T1$D4,E4,M1,2,A1#Q2,E2,,"));
        // Only the key table is passed to withoutTable here, yet the whole call is expected to
        // fail.
        withoutTable(subsidyDb, "tb_enterprise_key", () -> mockMvc.perform(post("/sync/queryTerminalInfoList"))
                .andExpect(jsonPath("$.code").value("1")).andExpect(jsonPath("$.message").value("fail")));
    }
}
