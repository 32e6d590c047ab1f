/*
 * Exercises the remote-maintenance terminal type endpoints through MockMvc and checks the subsidy
 * database, the jzny database and Redis directly. Every type is created by the user rom-u1, who is
 * seeded in setUp. Review is done by "admin", and approval is where a code is assigned. The code
 * is a per-month sequence kept under the Redis key subsidy:code:t. It is written to the subsidy
 * row and to the copy placed in jzny.
 */
package com.belnemex.subsidy.controller;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.belnemex.subsidy.ApiTestSupport;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

class FmromTerminalControllerTest extends ApiTestSupport {

    @BeforeEach
    void setUp() {
        clean("tb_fmrom_terminal", "tb_tm_user");
        // The list endpoints are expected to return this enterprise name for rows created by
        // rom-u1.
        subsidyDb.update("INSERT INTO tb_tm_user (id, code, enterprise_name) VALUES ('rom-u1', 'Q-ROM', '远程企业')");
        // Removing the sequence key makes the first approval in each test start at 00001, which
        // the approval test relies on.
        jedisService.delete("subsidy:code:t");
    }

    /**
     * Arguments are name/value pairs, so save("a", "1", "b", "2") sends a=1 and b=2.
     */
    private ResultActions save(String... fields) throws Exception {
        MockHttpServletRequestBuilder request = post("/api/saveFmromTerminal");
        for (int i = 0; i < fields.length; i += 2) {
            request.param(fields[i], fields[i + 1]);
        }
        return mockMvc.perform(as("rom-u1", request));
    }

    private String saveType(String model) throws Exception {
        save("productName", "远程运维终端", "productModel", model, "supplier", "供应商甲")
                .andExpect(jsonPath("$.code").value("0"));
        // The row is found by its model, so each call within a test must use a distinct model.
        return subsidyDb.queryForObject("SELECT id FROM tb_fmrom_terminal WHERE product_model = ?", String.class, model);
    }

    private ResultActions review(String id, String status) throws Exception {
        return mockMvc.perform(as("admin", post("/api/reviewFmromTerminal")
                .param("id", id).param("reviewStatus", status)));
    }

    @Test
    void savesATypePendingReviewAndEditsIt() throws Exception {
        String id = saveType("RT-1");
        Map<String, Object> row = subsidyDb.queryForMap("SELECT * FROM tb_fmrom_terminal WHERE id = ?", id);
        // A new type starts pending review (0), not deleted (0) and owned by the caller.
        assertThat(row).containsEntry("create_uid", "rom-u1").containsEntry("review_status", 0).containsEntry("del_flag", 0);

        // Passing fmromTerminalId edits that row. The unchanged model RT-1 is accepted because it
        // belongs to the row being edited.
        save("fmromTerminalId", id, "productName", "改名", "productModel", "RT-1", "supplier", "乙")
                .andExpect(jsonPath("$.message").value("保存农机远程运维终端信息成功"));
        assertThat(subsidyDb.queryForObject("SELECT product_name FROM tb_fmrom_terminal WHERE id = ?", String.class, id))
                .isEqualTo("改名");
    }

    @Test
    void refusesADuplicateModelAndMissingFields() throws Exception {
        saveType("RT-1");
        save("productName", "另一个", "productModel", "RT-1", "supplier", "乙")
                .andExpect(jsonPath("$.message").value("产品型号已存在"));
        // Supplier is left out here, so the save is refused for missing fields rather than by the
        // duplicate check.
        save("productName", "另一个", "productModel", "RT-2")
                .andExpect(jsonPath("$.message").value("请将必填项填写完整"));
    }

    @Test
    void deletesTypesLogically() throws Exception {
        String id = saveType("RT-1");
        mockMvc.perform(as("rom-u1", post("/api/delFmromTerminal").param("fmromTerminalIds", id)))
                .andExpect(jsonPath("$.code").value("0"));
        // Deletion only sets del_flag to 1, and the row stays in the table.
        assertThat(subsidyDb.queryForObject("SELECT del_flag FROM tb_fmrom_terminal WHERE id = ?", Integer.class, id)).isEqualTo(1);
        // An id list holding only whitespace is treated as missing.
        mockMvc.perform(as("rom-u1", post("/api/delFmromTerminal").param("fmromTerminalIds", " ")))
                .andExpect(jsonPath("$.message").value("缺少参数"));
    }

    @Test
    void listsTypesByPageAndFilter() throws Exception {
        saveType("RT-1");
        saveType("RT-2");
        // The model filter narrows the two types to one. enterpriseName is filled from tb_tm_user
        // for the creator.
        mockMvc.perform(as("rom-u1", post("/api/queryFmromTerminal").param("productModel", "RT-2")
                        .param("page", "1").param("pageSize", "10")))
                .andExpect(jsonPath("$.totalDataCount").value(1))
                .andExpect(jsonPath("$.returnData[0].productModel").value("RT-2"))
                .andExpect(jsonPath("$.returnData[0].enterpriseName").value("远程企业"));
    }

    @Test
    void approvalGivesAMonthlySequenceCodeAndCopiesToJzny() throws Exception {
        // The jzny table is emptied here so that the copies checked below come only from this
        // test.
        jznyDb.update("DELETE FROM tb_fmrom_terminal");
        String first = saveType("RT-1");
        String second = saveType("RT-2");
        review(first, "1").andExpect(jsonPath("$.message").value("审核农机远程运维终端成功"));
        review(second, "1").andExpect(jsonPath("$.code").value("0"));

        // Codes take the form "T" + yyyyMM + a five-digit sequence. With month m, the first
        // approval yields "T" + m + "00001" and the second yields "T" + m + "00002".
        String month = new SimpleDateFormat("yyyyMM").format(new Date());
        assertThat(subsidyDb.queryForObject("SELECT code FROM tb_fmrom_terminal WHERE id = ?", String.class, second))
                .isEqualTo("T" + month + "00002");
        assertThat(jznyDb.queryForObject("SELECT code FROM tb_fmrom_terminal WHERE id = ?", String.class, first))
                .isEqualTo("T" + month + "00001");
        // The Redis counter holds the month and the last sequence used, without the T prefix.
        assertThat(jedisService.get("subsidy:code:t")).isEqualTo(month + "00002");

        review(first, "1").andExpect(jsonPath("$.code").value("0")); // approved again after an edit
        // Sequence numbers are not reused: the third approval of the month gives the first type
        // the new code 00003 in jzny.
        assertThat(jznyDb.queryForObject("SELECT code FROM tb_fmrom_terminal WHERE id = ?", String.class, first))
                .isEqualTo("T" + month + "00003");

        review("missing", "1").andExpect(jsonPath("$.message").value("农机远程运维终端不存在"));

        // Six types are approved concurrently, and each must still get its own code, so six
        // distinct codes are expected.
        List<Callable<Object>> approvals = new ArrayList<>();
        for (int n = 1; n <= 6; n++) {
            String id = saveType("RT-C" + n);
            approvals.add(() -> review(id, "1"));
        }
        atOnce(approvals);
        assertThat(subsidyDb.queryForObject("SELECT COUNT(DISTINCT code) FROM tb_fmrom_terminal WHERE product_model LIKE 'RT-C%'",
                Integer.class)).isEqualTo(6);
    }

    @Test
    void listsTheEnterprisesOwningTypes() throws Exception {
        saveType("RT-1");
        // Only rom-u1 owns types, so exactly one enterprise is listed.
        mockMvc.perform(as("rom-u1", post("/api/queryFmromTerminalEnt")))
                .andExpect(jsonPath("$.totalDataCount").value(1))
                .andExpect(jsonPath("$.returnData[0].enterpriseName").value("远程企业"));
    }
}
