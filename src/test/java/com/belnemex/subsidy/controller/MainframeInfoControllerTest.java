/*
 * Exercises the mainframe product endpoints: save and edit, logical delete, paged listing with
 * filters, owner listing, and review by "admin". Approval assigns the code "C" + yyyyMM + a
 * five-digit sequence from the Redis key subsidy:code:c and copies the row to jzny. The other
 * review outcomes tested here copy nothing and use no sequence number. The helpers build the save
 * request with fixed category fields, insert a row and return its id, or send a review.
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
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

class MainframeInfoControllerTest extends ApiTestSupport {

    @BeforeEach
    void setUp() {
        clean("tb_mainframe_info", "tb_tm_user");
        // Clearing the counter makes each test's first approval get 00001, and lets the rejection
        // test expect no key at all.
        jedisService.delete("subsidy:code:c");
    }

    private MockHttpServletRequestBuilder save(String uid, String model) {
        // The default basicParam lets most callers vary only the owner and model.
        return save(uid, model, "50kW");
    }

    /**
     * Returns the builder without sending it, so callers can add params such as mainframeInfoId
     * first.
     */
    private MockHttpServletRequestBuilder save(String uid, String model, String basicParam) {
        return as(uid, post("/api/saveMainframeInfo")).param("categoryACode", "14").param("categoryAName", "动力机械")
                .param("categoryBCode", "1401").param("categoryBName", "拖拉机").param("categoryCCode", "140101")
                .param("categoryCName", "轮式拖拉机").param("productName", "拖拉机").param("productModel", model)
                .param("basicParam", basicParam);
    }

    private String insert(String uid, String model) throws Exception {
        mockMvc.perform(save(uid, model)).andExpect(jsonPath("$.code").value("0"));
        // The row is found by both owner and model, because the same model may exist under
        // different owners.
        return subsidyDb.queryForObject("SELECT id FROM tb_mainframe_info WHERE create_uid = ? AND product_model = ?",
                String.class, uid, model);
    }

    private ResultActions review(String id, String status) throws Exception {
        return mockMvc.perform(as("admin", post("/api/reviewMainframeInfo")).param("mainframeInfoId", id)
                .param("reviewStatus", status));
    }

    @Test
    void saveCreatesEditsAndChecksRequiredFieldsAndDuplicates() throws Exception {
        String id = insert("u1", "M-100");
        assertThat(subsidyDb.queryForMap("SELECT review_status, del_flag, basic_param FROM tb_mainframe_info WHERE id = ?", id))
                .containsEntry("review_status", 0).containsEntry("del_flag", 0).containsEntry("basic_param", "50kW");
        // An owner cannot save a second mainframe with a model it already has, and code 1 marks
        // the refusal.
        mockMvc.perform(save("u1", "M-100")).andExpect(jsonPath("$.code").value("1"))
                .andExpect(jsonPath("$.message").value("产品型号已存在"));
        // A different owner may use the same model.
        mockMvc.perform(save("u2", "M-100")).andExpect(jsonPath("$.code").value("0"));
        // An empty basicParam counts as a missing parameter.
        mockMvc.perform(save("u1", "M-200", "")).andExpect(jsonPath("$.message").value("缺少参数"));
        // With mainframeInfoId the save edits that row under the same model and returns the id in
        // returnMap.
        mockMvc.perform(save("u1", "M-100", "60kW").param("mainframeInfoId", id))
                .andExpect(jsonPath("$.returnMap.mainframeInfoId").value(id));
        assertThat(subsidyDb.queryForObject("SELECT update_uid FROM tb_mainframe_info WHERE id = ?", String.class, id)).isEqualTo("u1");
        // Two rows remain: u1's M-100, edited in place, and u2's M-100. The refused and incomplete
        // saves added nothing.
        assertThat(subsidyDb.queryForObject("SELECT COUNT(*) FROM tb_mainframe_info", Integer.class)).isEqualTo(2);
    }

    @Test
    void delMarksRowsDeleted() throws Exception {
        String id = insert("u1", "M-100");
        // The call succeeds even with the unknown id "nope" in the list, because the real id is
        // deleted.
        mockMvc.perform(as("u1", post("/api/delMainframeInfo")).param("mainframeInfoIds", id + ",nope"))
                .andExpect(jsonPath("$.message").value("主机信息删除成功"));
        assertThat(subsidyDb.queryForObject("SELECT del_flag FROM tb_mainframe_info WHERE id = ?", Integer.class, id)).isEqualTo(1);
        // Deleting the same id again fails because it is already marked deleted.
        mockMvc.perform(as("u1", post("/api/delMainframeInfo")).param("mainframeInfoIds", id))
                .andExpect(jsonPath("$.message").value("主机信息删除失败"));
        mockMvc.perform(as("u1", post("/api/delMainframeInfo"))).andExpect(jsonPath("$.message").value("缺少参数"));
        // A deleted row no longer blocks its model, so u1 can save M-100 again.
        mockMvc.perform(save("u1", "M-100")).andExpect(jsonPath("$.code").value("0"));
    }

    @Test
    void listPagesAndFiltersAndEntListsOwners() throws Exception {
        subsidyDb.update("INSERT INTO tb_tm_user (id, enterprise_name) VALUES ('u1', '甲公司'), ('u2', '乙公司')");
        insert("u1", "M-100");
        insert("u1", "M-200");
        insert("u2", "M-100");
        // Page 1 of size 2 returns two rows, while totalDataCount still counts all three.
        mockMvc.perform(as("admin", post("/api/queryMainframeInfoListByPage")).param("page", "1").param("pageSize", "2"))
                .andExpect(jsonPath("$.totalDataCount").value(3)).andExpect(jsonPath("$.returnData.length()").value(2));
        // The filters combine owner u1, a model containing "M-2" and today's beginTime, which
        // still includes rows created today. Only M-200 is left, and enterpriseName comes from
        // tb_tm_user.
        mockMvc.perform(as("admin", post("/api/queryMainframeInfoListByPage")).param("mainframeInfoCreateUid", "u1")
                .param("productModel", "M-2").param("beginTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date())))
                .andExpect(jsonPath("$.totalDataCount").value(1))
                .andExpect(jsonPath("$.returnData[0].enterpriseName").value("甲公司"));
        // Nothing is approved yet, so filtering on status 1 gives the no-data message.
        mockMvc.perform(as("admin", post("/api/queryMainframeInfoListByPage")).param("reviewStatus", "1"))
                .andExpect(jsonPath("$.message").value("无数据"));
        // Owners are listed once each: u1 has two rows but appears only once.
        mockMvc.perform(as("admin", post("/api/queryMainframeInfoEnt")))
                .andExpect(jsonPath("$.totalDataCount").value(2))
                .andExpect(jsonPath("$.returnData[*].createUid").value(org.hamcrest.Matchers.containsInAnyOrder("u1", "u2")));
    }

    @Test
    void approvalNumbersTheCodeAndCopiesToJzny() throws Exception {
        // With month m, the first approval gets "C" + m + "00001" and the second gets "C" + m +
        // "00002". The counter stores m + "00002" without the prefix.
        String month = new SimpleDateFormat("yyyyMM").format(new Date());
        String first = insert("u1", "M-100");
        String second = insert("u1", "M-200");
        review(first, "1").andExpect(jsonPath("$.message").value("主机信息审核成功"));
        review(second, "1");
        assertThat(jedisService.get("subsidy:code:c")).isEqualTo(month + "00002");
        assertThat(jznyDb.queryForObject("SELECT code FROM tb_mainframe_info WHERE id = ?", String.class, second))
                .isEqualTo("C" + month + "00002");
        // The reviewer's id is recorded in review_uid.
        assertThat(subsidyDb.queryForObject("SELECT review_uid FROM tb_mainframe_info WHERE id = ?", String.class, first))
                .isEqualTo("admin");

        // an edit sends it back to review; approving it again replaces the jzny copy
        mockMvc.perform(save("u1", "M-100", "70kW").param("mainframeInfoId", first));
        review(first, "1").andExpect(jsonPath("$.code").value("0"));
        // 70kW in jzny shows that the second approval replaced the earlier copy.
        assertThat(jznyDb.queryForObject("SELECT basic_param FROM tb_mainframe_info WHERE id = ?", String.class, first))
                .isEqualTo("70kW");

        // approvals at the same time still get one code each
        List<Callable<Object>> approvals = new ArrayList<>();
        for (int n = 1; n <= 6; n++) {
            String id = insert("u1", "M-C" + n);
            approvals.add(() -> review(id, "1"));
        }
        // Six concurrent approvals must still yield six distinct codes.
        atOnce(approvals);
        assertThat(subsidyDb.queryForObject("SELECT COUNT(DISTINCT code) FROM tb_mainframe_info WHERE product_model LIKE 'M-C%'",
                Integer.class)).isEqualTo(6);
    }

    @Test
    void reviewRejectsMissingFieldsAndUnknownIds() throws Exception {
        String id = insert("u1", "M-100");
        // Status 3 is accepted with code 0, but nothing is copied to jzny.
        review(id, "3").andExpect(jsonPath("$.code").value("0"));
        assertThat(jznyDb.queryForObject("SELECT COUNT(*) FROM tb_mainframe_info", Integer.class)).isZero();
        // An empty status counts as a missing parameter.
        review(id, "").andExpect(jsonPath("$.message").value("缺少参数"));
        review("nope", "1").andExpect(jsonPath("$.message").value("主机信息审核失败"));
        review("nope", "3").andExpect(jsonPath("$.message").value("主机信息审核失败"));
        // None of these reviews used a sequence number, so the counter key was never created.
        assertThat(jedisService.get("subsidy:code:c")).isNull();
    }
}
