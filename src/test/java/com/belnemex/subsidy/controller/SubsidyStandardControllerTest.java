/*
 * Checks that the standard endpoint, given an enterprise's createUid, splits that enterprise's
 * undeleted terminals into passed and unpassed groups for each terminal table, each group with a
 * count and a price sum.
 */
package com.belnemex.subsidy.controller;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.belnemex.subsidy.ApiTestSupport;

import org.junit.jupiter.api.Test;

class SubsidyStandardControllerTest extends ApiTestSupport {

    @Test
    void countsPassedAndUnpassedTerminalsOfTheEnterprise() throws Exception {
        clean("tb_fmrom_terminal_info", "tb_fmaps_terminal_info");
        // For u1, r4 is deleted and r5 belongs to u2, so the passed rom terminals are r1 and r2:
        // count 2 and apply_price 100 + 200 = 300. r3, with review_status 2, is the only unpassed
        // rom terminal.
        subsidyDb.update("INSERT INTO tb_fmrom_terminal_info (id, apply_price, create_uid, del_flag, review_status) VALUES "
                + "('r1', 100, 'u1', 0, 1), ('r2', 200, 'u1', 0, 1), ('r3', 300, 'u1', 0, 2), ('r4', 400, 'u1', 1, 1), "
                + "('r5', 500, 'u2', 0, 1)");
        // The only aps row has status 2, so the passed aps count is 0 and the unpassed aps
        // invoicePrice is 1000.
        subsidyDb.update("INSERT INTO tb_fmaps_terminal_info (id, invoice_price, create_uid, del_flag, review_status) VALUES "
                + "('a1', 1000, 'u1', 0, 2)");
        mockMvc.perform(as("admin", post("/api/querySubsidyStandardByUid")).param("createUid", "u1"))
                .andExpect(jsonPath("$.code").value("0"))
                .andExpect(jsonPath("$.returnMap.reviewPassTerminal.rom.terminalCount").value(2))
                .andExpect(jsonPath("$.returnMap.reviewPassTerminal.rom.applyPrice").value(300.0))
                .andExpect(jsonPath("$.returnMap.reviewPassTerminal.aps.terminalCount").value(0))
                .andExpect(jsonPath("$.returnMap.reviewUnPassTerminal.rom.terminalCount").value(1))
                .andExpect(jsonPath("$.returnMap.reviewUnPassTerminal.aps.invoicePrice").value(1000.0));
    }
}
