/*
 * Tests the product-type endpoints. The owner saves a type as pending; approval gives it the next
 * code from a Redis counter and copies it to the jzny database; listing, paging and soft deletion
 * are also covered. setUp seeds user aps-u1 with code Q1 and removes the counter key, so each test
 * starts with no counter value.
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
import java.util.concurrent.Callable;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.ResultActions;

class FmapsTerminalControllerTest extends ApiTestSupport {

    @BeforeEach
    void setUp() {
        clean("tb_fmaps_terminal", "tb_tm_user");
        subsidyDb.update("INSERT INTO tb_tm_user (id, code, enterprise_name) VALUES ('aps-u1', 'Q1', '甲公司')");
        jedisService.delete("subsidy:code:a");
    }

    private ResultActions save(String model) throws Exception {
        // Only the model varies between saves, so duplicate checks are driven by the model alone.
        return mockMvc.perform(as("aps-u1", post("/api/saveFmapsTerminal")).param("productName", "普通型自动驾驶系统")
                .param("productModel", model).param("supplier", "乙公司").param("frontMaterialsUrl", "/f.pdf"));
    }

    private String idOf(String model) {
        return subsidyDb.queryForObject("SELECT id FROM tb_fmaps_terminal WHERE product_model = ?", String.class, model);
    }

    @Test
    void saveStoresPendingTypeOncePerModel() throws Exception {
        save("AP-1").andExpect(jsonPath("$.code").value("0")).andExpect(jsonPath("$.message").value("保存农机自动驾驶系统成功"));
        // A freshly saved type is pending (review_status 0), not deleted, and owned by the caller.
        assertThat(subsidyDb.queryForMap("SELECT create_uid, review_status, del_flag, front_materials_url FROM tb_fmaps_terminal"))
                .containsEntry("create_uid", "aps-u1").containsEntry("review_status", 0).containsEntry("del_flag", 0)
                .containsEntry("front_materials_url", "/f.pdf");
        // The same model again is rejected by the model-exists check.
        save("AP-1").andExpect(jsonPath("$.message").value("产品型号已存在"));
        mockMvc.perform(as("aps-u1", post("/api/saveFmapsTerminal")).param("productName", "x"))
                .andExpect(jsonPath("$.message").value("请将必填项填写完整"));
    }

    @Test
    void reviewPassGivesNextCodeAndCopiesToJzny() throws Exception {
        save("AP-1");
        // Presets the counter to this month's prefix followed by 00007, so the next approval must
        // produce 00008.
        String month = new SimpleDateFormat("yyyyMM").format(new Date());
        jedisService.set("subsidy:code:a", month + "00007", 0);
        mockMvc.perform(as("aps-admin", post("/api/reviewFmapsTerminal")).param("id", idOf("AP-1")).param("reviewStatus", "1"))
                .andExpect(jsonPath("$.message").value("审核农机自动驾驶系统成功"));
        // Approved code is "A", then the month, then the incremented counter; the counter itself
        // is left at 00008.
        String code = "A" + month + "00008";
        assertThat(subsidyDb.queryForMap("SELECT code, review_status, review_uid FROM tb_fmaps_terminal"))
                .containsEntry("code", code).containsEntry("review_status", 1).containsEntry("review_uid", "aps-admin");
        assertThat(jznyDb.queryForObject("SELECT code FROM tb_fmaps_terminal", String.class)).isEqualTo(code);
        assertThat(jedisService.get("subsidy:code:a")).isEqualTo(month + "00008");

        // An unknown id gives the type-not-found message, and an omitted reviewStatus fails the
        // required-field check.
        mockMvc.perform(as("aps-admin", post("/api/reviewFmapsTerminal")).param("id", "none").param("reviewStatus", "1"))
                .andExpect(jsonPath("$.message").value("农机自动驾驶系统不存在"));
        mockMvc.perform(as("aps-admin", post("/api/reviewFmapsTerminal")).param("id", idOf("AP-1")))
                .andExpect(jsonPath("$.message").value("请将必填项填写完整"));

        List<Callable<Object>> approvals = new ArrayList<>();
        for (int n = 1; n <= 6; n++) {
            save("AP-C" + n);
            // Read into a local before the lambda, which can capture only effectively final
            // values.
            String id = idOf("AP-C" + n);
            approvals.add(() -> mockMvc.perform(as("aps-admin", post("/api/reviewFmapsTerminal")).param("id", id).param("reviewStatus", "1")));
        }
        // Six approvals run concurrently through the base class; six distinct codes show no two
        // approvals took the same counter value.
        atOnce(approvals);
        assertThat(subsidyDb.queryForObject("SELECT COUNT(DISTINCT code) FROM tb_fmaps_terminal WHERE product_model LIKE 'AP-C%'",
                Integer.class)).isEqualTo(6);
    }

    @Test
    void queryPagesAndEntListsOwners() throws Exception {
        save("AP-1");
        save("AP-2");
        // "AP" matches both models, so the total is 2 while page size 1 returns one row. The
        // enterprise name is joined in from tb_tm_user.
        mockMvc.perform(as("aps-u1", post("/api/queryFmapsTerminal")).param("createUid", "aps-u1")
                        .param("productModel", "AP").param("orderType", "asc").param("page", "1").param("pageSize", "1"))
                .andExpect(jsonPath("$.code").value("0")).andExpect(jsonPath("$.totalDataCount").value(2))
                .andExpect(jsonPath("$.returnData.length()").value(1))
                .andExpect(jsonPath("$.returnData[0].enterpriseName").value("甲公司"));
        mockMvc.perform(as("aps-u1", post("/api/queryFmapsTerminalEnt")))
                .andExpect(jsonPath("$.returnData[0].createUid").value("aps-u1"))
                .andExpect(jsonPath("$.returnData[0].enterpriseName").value("甲公司"));
    }

    @Test
    void delMarksTypesDeleted() throws Exception {
        save("AP-1");
        save("AP-2");
        // totalDataCount reports how many types were marked deleted; SUM(del_flag) of 2 confirms
        // both were soft-deleted.
        mockMvc.perform(as("aps-u1", post("/api/delFmapsTerminal")).param("fmapsTerminalIds", idOf("AP-1") + "," + idOf("AP-2")))
                .andExpect(jsonPath("$.message").value("删除农机自动驾驶系统成功")).andExpect(jsonPath("$.totalDataCount").value(2));
        assertThat(subsidyDb.queryForObject("SELECT SUM(del_flag) FROM tb_fmaps_terminal", Integer.class)).isEqualTo(2);
        // An id matching no row yields the delete-failed message.
        mockMvc.perform(as("aps-u1", post("/api/delFmapsTerminal")).param("fmapsTerminalIds", "none"))
                .andExpect(jsonPath("$.message").value("删除农机自动驾驶系统失败"));
    }
}
