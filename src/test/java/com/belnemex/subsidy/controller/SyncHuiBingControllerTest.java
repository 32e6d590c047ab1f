/*
 * Exercises the syncHuiBing JSON endpoints: an enterprise list kept in Redis under
 * subsidy:bc:userinfo, the list of review-passed enterprises, and did and vehicle lookups over the
 * fmrom and fmaps terminal tables. The did queries check the caller against that stored list, so
 * tests call storeUsers first. setUp deletes the key so each test starts without it. Terminal rows
 * share one column list and differ in did, deletion flag, owner and create time, and the date and
 * ownership checks depend on those differences.
 */
package com.belnemex.subsidy.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.alibaba.fastjson.JSON;
import com.belnemex.subsidy.ApiTestSupport;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.ResultActions;

class SyncHuiBingControllerTest extends ApiTestSupport {

    /**
     * The enterprise list as a JSON string. The stored value and the returned value must equal
     * this text exactly.
     */
    private static final String USERS = "{\"users\":[{\"enterpriseName\":\"E1\",\"userId\":\"u1\",\"code\":\"Q1\"}]}";

    @BeforeEach
    void setUp() {
        jedisService.delete("subsidy:bc:userinfo");
        clean("tb_tm_user", "tb_mainframe_info", "tb_fmrom_terminal_info", "tb_fmaps_terminal_info");
        subsidyDb.update("INSERT INTO tb_tm_user (id, code, enterprise_name, review_status) VALUES"
                + " ('u1', 'Q1', 'E1', 1), ('u2', 'Q2', 'E2', 1), ('u3', 'Q3', 'E3', 0)");
        subsidyDb.update("INSERT INTO tb_mainframe_info (id, code, basic_param, category_a_code, category_b_code, category_c_code)"
                + " VALUES ('m1', 'M1', '[]', '14', '1401', '140101')");
        // Both terminal tables use this one column list, so every row below gives its values in
        // this order.
        String columns = " (id, did, engine_number, vin, mainframe_code, mainframe_product_name, mainframe_product_model,"
                + " terminal_product_name, terminal_product_model, terminal_supplier, user_name, mobile, usc_code, address,"
                + " del_flag, create_uid, create_time) VALUES ";
        // r1 and r2 are u1's undeleted rom terminals, created on two different days. r3 is
        // deleted.
        subsidyDb.update("INSERT INTO tb_fmrom_terminal_info" + columns
                + "('r1', 'D1', 'E1', 'V1', 'M1', 'MP', 'MM', 'TP', 'TM', 'S', 'N', '138', 'U', 'AD', 0, 'u1', '2021-04-16 10:00:00'),"
                + "('r2', 'D2', 'E2', 'V2', 'M1', 'MP', 'MM', 'TP', 'TM', 'S', 'N', '138', 'U', 'AD', 0, 'u1', '2021-04-15 10:00:00'),"
                + "('r3', 'D3', 'E3', 'V3', 'M1', 'MP', 'MM', 'TP', 'TM', 'S', 'N', '138', 'U', 'AD', 1, 'u1', '2021-04-16 10:00:00')");
        // a1 is stamped at the last second of 2021-04-16, so the day query must cover the whole
        // day. a2 belongs to u2, who is not in USERS.
        subsidyDb.update("INSERT INTO tb_fmaps_terminal_info" + columns
                + "('a1', 'D4', 'E4', 'V4', 'M1', 'MP', 'MM', 'TP', 'TM', 'S', 'N', '138', 'U', 'AD', 0, 'u1', '2021-04-16 23:59:59'),"
                + "('a2', 'D5', 'E5', 'V5', 'M1', 'MP', 'MM', 'TP', 'TM', 'S', 'N', '138', 'U', 'AD', 0, 'u2', '2021-04-16 10:00:00')");
    }

    private ResultActions call(String path, String body) throws Exception {
        return mockMvc.perform(post("/syncHuiBing/" + path).contentType(MediaType.APPLICATION_JSON).content(body));
    }

    private void storeUsers() throws Exception {
        // JSON.toJSONString applied to the String USERS quotes and escapes it, so users is sent as
        // a JSON string value and not as an object.
        call("updateRedisUserInfo", "{\"users\":" + JSON.toJSONString(USERS) + "}")
                .andExpect(jsonPath("$.code").value("0"));
    }

    @Test
    void storesAndReturnsTheEnterpriseList() throws Exception {
        // Before anything is stored, the query returns code 1. An empty users string is refused
        // and leaves the key unset.
        call("queryRedisUserInfo", "").andExpect(jsonPath("$.code").value("1"));
        call("updateRedisUserInfo", "{\"users\":\"\"}").andExpect(jsonPath("$.code").value("1"));
        assertNull(jedisService.get("subsidy:bc:userinfo"));

        storeUsers();
        assertEquals(USERS, jedisService.get("subsidy:bc:userinfo"));
        call("queryRedisUserInfo", "").andExpect(jsonPath("$.returnData").value(USERS));
    }

    @Test
    void listsReviewPassedEnterprises() throws Exception {
        // u3 is unreviewed and left out. The fields are expected in the order code,
        // enterpriseName, userId, which differs from the order in USERS.
        call("queryAllUserInfo", "").andExpect(jsonPath("$.returnData").value(
                "{\"users\":[{\"code\":\"Q1\",\"enterpriseName\":\"E1\",\"userId\":\"u1\"},"
                        + "{\"code\":\"Q2\",\"enterpriseName\":\"E2\",\"userId\":\"u2\"}]}"));
    }

    @Test
    void listsTheDidsOfOneDayForAStoredEnterpriseOnly() throws Exception {
        String u1 = "{\"createTime\":\"2021-04-16\",\"createUid\":\"u1\"}";
        // With no stored list, the did query is refused with the empty-configuration message.
        call("queryDidsByCreateUidAndTime", u1).andExpect(jsonPath("$.message").value("redis配置的企业信息为空"));
        storeUsers();
        // For 2021-04-16, u1 gets D1 and D4. D2 was created on the 15th and D3 is deleted.
        call("queryDidsByCreateUidAndTime", u1)
                .andExpect(jsonPath("$.code").value("0"))
                .andExpect(jsonPath("$.returnData").value(contains("D1", "D4")));
        // u2 has a terminal on that day but is not in the stored list, so it is refused.
        call("queryDidsByCreateUidAndTime", "{\"createTime\":\"2021-04-16\",\"createUid\":\"u2\"}")
                .andExpect(jsonPath("$.message").value("创建用户不在redis配置的企业信息中"));
        call("queryDidsByCreateUidAndTime", "{\"createTime\":\"\",\"createUid\":\"u1\"}")
                .andExpect(jsonPath("$.message").value("创建时间为空"));
        withoutTable(subsidyDb, "tb_fmrom_terminal_info", () -> call("queryDidsByCreateUidAndTime", u1)
                .andExpect(jsonPath("$.code").value("1")).andExpect(jsonPath("$.message").value("fail")));
    }

    @Test
    void listsAllUndeletedDids() throws Exception {
        storeUsers();
        // With no date, D1, D2 and D4 are returned in that order, rom before aps. D3 stays out
        // because it is deleted.
        call("queryAllDidsByCreateUid", "{\"createUid\":\"u1\"}")
                .andExpect(jsonPath("$.code").value("0"))
                .andExpect(jsonPath("$.returnData").value(contains("D1", "D2", "D4")));
        call("queryAllDidsByCreateUid", "{\"createUid\":\"\"}").andExpect(jsonPath("$.message").value("创建用户为空"));
    }

    @Test
    void describesATerminalWithItsMainframeCategories() throws Exception {
        // D4 is in the fmaps table, so type is 2. Both no and engineNumber carry E4, and the
        // category code and basicParam come from mainframe M1.
        call("queryVehicleInfoByDid", "{\"did\":\"D4\",\"createUid\":\"u1\"}")
                .andExpect(jsonPath("$.code").value("0"))
                .andExpect(jsonPath("$.returnData.length()").value(1))
                .andExpect(jsonPath("$.returnData[0].type").value("2"))
                .andExpect(jsonPath("$.returnData[0].no").value("E4"))
                .andExpect(jsonPath("$.returnData[0].engineNumber").value("E4"))
                .andExpect(jsonPath("$.returnData[0].categoryCCode").value("140101"))
                .andExpect(jsonPath("$.returnData[0].basicParam").value("[]"))
                .andExpect(jsonPath("$.returnData[0].terminalProductModel").value("TM"))
                .andExpect(jsonPath("$.returnData[0].uscCode").value("U"))
                .andExpect(jsonPath("$.returnData[0].createTime").value("2021-04-16 23:59:59"));
        // D1 is in the fmrom table, which gives type 1.
        call("queryVehicleInfoByDid", "{\"did\":\"D1\",\"createUid\":\"u1\"}")
                .andExpect(jsonPath("$.returnData[0].type").value("1"));
        // An empty did gives code 1.
        call("queryVehicleInfoByDid", "{\"did\":\"\",\"createUid\":\"u1\"}").andExpect(jsonPath("$.code").value("1"));
    }
}
