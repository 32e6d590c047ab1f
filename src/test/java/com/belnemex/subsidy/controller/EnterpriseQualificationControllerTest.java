/*
 * Covers the enterprise qualification endpoints, all called as a logged-in user: saving, reading
 * the caller's own record, paged listing with filters, review, and listing the enterprises that
 * have a record. Setup empties both tables, adds users u1 and u2, and gives only u2 a record, q2,
 * at review_status 1, so u1 starts with none. The call helper asserts code and message, and row
 * reads the stored record of one creator.
 */
package com.belnemex.subsidy.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.belnemex.subsidy.ApiTestSupport;

import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

class EnterpriseQualificationControllerTest extends ApiTestSupport {

    @BeforeEach
    void setUp() {
        clean("tb_enterprise_qualification", "tb_tm_user");
        subsidyDb.update("INSERT INTO tb_tm_user (id, enterprise_name) VALUES ('u1', '星河装备公司'), ('u2', '远岭动力公司')");
        subsidyDb.update("INSERT INTO tb_enterprise_qualification (id, ic_materials_url, review_status, create_uid, create_time)"
                + " VALUES ('q2', '/i/b1.png', 1, 'u2', '2026-01-02 10:00:00')");
    }

    /**
     * Callers wrap the request in as() themselves, so each test chooses the acting user.
     */
    private ResultActions call(MockHttpServletRequestBuilder request, String code, String message) throws Exception {
        return mockMvc.perform(request).andExpect(jsonPath("$.code").value(code))
                .andExpect(jsonPath("$.message").value(message));
    }

    /**
     * queryForMap needs exactly one row per creator, so each user holds at most one qualification
     * in these tests.
     */
    private Map<String, Object> row(String createUid) {
        return subsidyDb.queryForMap("SELECT * FROM tb_enterprise_qualification WHERE create_uid = ?", createUid);
    }

    @Test
    void saveInsertsThenUpdatesById() throws Exception {
        // A save without enterpriseQualificationId creates a record; the test reads the generated
        // id back from the table.
        String body = call(as("u1", post("/api/saveEnterpriseQualification")).param("icMaterialsUrl", "/i/a1.png")
                .param("investMaterialsUrl", "/i/a2.png").param("piuMaterialsUrl", "/i/a3.png")
                .param("pcedrcMaterialsUrl", "/i/a4.png"), "0", "企业资质保存成功")
                .andReturn().getResponse().getContentAsString();
        String id = (String) row("u1").get("id");
        // The response body must carry the new id, which is checked loosely with contains.
        assertTrue(body.contains(id));
        // A new record starts at review_status 0.
        assertEquals(0, ((Number) row("u1").get("review_status")).intValue());

        // an edit without a review status keeps the status
        call(as("u1", post("/api/saveEnterpriseQualification")).param("enterpriseQualificationId", id)
                .param("icMaterialsUrl", "/i/a1v2.png"), "0", "企业资质保存成功");
        // The edit sends only icMaterialsUrl, so this line and the next two show that the other
        // fields keep their stored values and that the editor is written to update_uid.
        assertEquals("/i/a1v2.png", row("u1").get("ic_materials_url"));
        assertEquals("/i/a2.png", row("u1").get("invest_materials_url"));
        assertEquals("u1", row("u1").get("update_uid"));
        assertEquals(0, ((Number) row("u1").get("review_status")).intValue());

        // the submitter cannot approve it
        call(as("u1", post("/api/saveEnterpriseQualification")).param("enterpriseQualificationId", id)
                .param("reviewStatus", "1"), "0", "企业资质保存成功");
        // The reply still reports success even though the status stayed 0.
        assertEquals(0, ((Number) row("u1").get("review_status")).intValue());
    }

    @Test
    void queryByUidGivesCallersQualification() throws Exception {
        // The record is found from the login user id alone, with no uid parameter; u1 has none and
        // gets code 0 with the no-data message rather than an error.
        call(as("u2", post("/api/queryEnterpriseQualificationByUid")), "0", "用户企业资质查询成功")
                .andExpect(jsonPath("$.returnMap.enterpriseQualificationId").value("q2"));
        call(as("u1", post("/api/queryEnterpriseQualificationByUid")), "0", "无数据");
    }

    @Test
    void listByPageFiltersAndCounts() throws Exception {
        // q1 is newer than q2, so with orderType asc and pageSize 1 the page holds q2 while
        // totalDataCount still counts both rows.
        subsidyDb.update("INSERT INTO tb_enterprise_qualification (id, review_status, create_uid, create_time)"
                + " VALUES ('q1', 0, 'u1', '2026-03-01 10:00:00')");
        call(as("admin", post("/api/queryEnterpriseQualificationListByPage")).param("pageSize", "1")
                .param("orderType", "asc"), "0", "企业资质查询成功")
                .andExpect(jsonPath("$.returnData[0].enterpriseQualificationId").value("q2"))
                .andExpect(jsonPath("$.returnData[0].enterpriseName").value("远岭动力公司"))
                .andExpect(jsonPath("$.totalDataCount").value(2));
        // Status 0 and the time window leave q1; its creation time lies later on the window's end
        // day, so the end bound covers that whole day.
        call(as("admin", post("/api/queryEnterpriseQualificationListByPage")).param("reviewStatus", "0")
                .param("beginTime", "2026-02-01").param("endTime", "2026-03-01"), "0", "企业资质查询成功")
                .andExpect(jsonPath("$.returnData[0].enterpriseQualificationId").value("q1"))
                .andExpect(jsonPath("$.totalDataCount").value(1));
        // An unknown creator filter still gives code 0, with the no-data message.
        call(as("admin", post("/api/queryEnterpriseQualificationListByPage"))
                .param("enterpriseQualificationCreateUid", "none"), "0", "无数据");
    }

    @Test
    void reviewSetsStatusAndNeedsIdAndStatus() throws Exception {
        // Review stores the posted status and writes the reviewing login user to review_uid.
        call(as("admin", post("/api/reviewEnterpriseQualification")).param("enterpriseQualificationId", "q2")
                .param("reviewStatus", "3").param("reviewComments", "缺材料"), "0", "企业资质审核成功");
        assertEquals(3, ((Number) row("u2").get("review_status")).intValue());
        assertEquals("admin", row("u2").get("review_uid"));

        // Leaving out reviewStatus fails with code 1, so a review needs both the id and the
        // status.
        call(as("admin", post("/api/reviewEnterpriseQualification")).param("enterpriseQualificationId", "q2"),
                "1", "缺少参数");
    }

    @Test
    void queryEntListsEnterprisesWithQualification() throws Exception {
        // Only u2 has a qualification, so the list has one entry, named from tb_tm_user.
        call(as("admin", post("/api/queryEnterpriseQualificationEnt")), "0", "企业资质企业查询成功")
                .andExpect(jsonPath("$.returnData[0].userId").value("u2"))
                .andExpect(jsonPath("$.returnData[0].enterpriseName").value("远岭动力公司"))
                .andExpect(jsonPath("$.totalDataCount").value(1));
    }
}
