/*
 * Exercises the user endpoints end to end: SMS and image codes kept in Redis, registration and
 * re-registration, password reset, login with a session token, review that assigns an enterprise
 * code, and profile queries. Codes reach the tests only through Redis. A test either reads the
 * stored value or plants a known one with jedisService.set before calling. setUp seeds u1, a
 * pending user whose password pw1 is stored as MD5, and most tests log in as u1 or register
 * against it. Approval also writes to jznyDb and to the gateway Redis, and the review tests read
 * both back.
 */
package com.belnemex.subsidy.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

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

class UserControllerTest extends ApiTestSupport {

    /**
     * The mobile of the seeded u1. Registering with it counts as a duplicate.
     */
    private static final String MOBILE = "13800000001";

    @BeforeEach
    void setUp() {
        clean("tb_tm_user", "tb_enterprise_key");
        // Clears the SMS, image, last-code and token keys, so values left by an earlier test
        // cannot satisfy a later check.
        for (String key : new String[] {"subsidy:msg:validation:" + MOBILE, "subsidy:msg:validation:13800000009",
                "subsidy:image:validation:k1", "subsidy:code:q", "subsidy:cache:tokenId:u1"}) {
            jedisService.delete(key);
        }
        user("u1", "91110000A1", MOBILE, "星河装备公司", 0);
    }

    /**
     * The password is hashed with the database's MD5 function, matching how the tests compare
     * password columns. user_type 0 is the value queryUserByUserCode is expected to report.
     */
    private void user(String id, String userCode, String mobile, String name, int reviewStatus) {
        subsidyDb.update("INSERT INTO tb_tm_user (id, user_code, mobile, enterprise_name, contacts, password, user_type,"
                + " review_status, create_time) VALUES (?, ?, ?, ?, 'Zhang', MD5('pw1'), 0, ?, NOW())",
                id, userCode, mobile, name, reviewStatus);
    }

    /**
     * Asserts both code and message, the pair that each endpoint here replies with.
     */
    private ResultActions call(MockHttpServletRequestBuilder request, String code, String message) throws Exception {
        return mockMvc.perform(request).andExpect(jsonPath("$.code").value(code))
                .andExpect(jsonPath("$.message").value(message));
    }

    private Map<String, Object> row(String id) {
        return subsidyDb.queryForMap("SELECT * FROM tb_tm_user WHERE id = ?", id);
    }

    @Test
    void registerIdentifyingCodeStoresAndChecksMobile() throws Exception {
        call(post("/api/registerIdentifyingCode").param("mobile", "13800000009"), "0", "验证码发送成功");
        // The stored code is exactly six digits.
        assertTrue(jedisService.get("subsidy:msg:validation:13800000009").matches("\\d{6}"));

        // 12345 fails the format check. u1's mobile is refused as already registered.
        call(post("/api/registerIdentifyingCode").param("mobile", "12345"), "1", "手机号格式不正确");
        call(post("/api/registerIdentifyingCode").param("mobile", MOBILE), "1", "该手机号已注册");
    }

    private MockHttpServletRequestBuilder register(String userCode, String mobile, String rePwd, String code) {
        return post("/api/register").param("userCode", userCode).param("enterpriseName", "远岭动力公司")
                .param("contacts", "Li").param("mobile", mobile).param("password", "pw2").param("rePwd", rePwd)
                .param("identifyCode", code);
    }

    @Test
    void registerInsertsPendingUserWithHashedPassword() throws Exception {
        jedisService.set("subsidy:msg:validation:13800000009", "123456", 60);
        // Using the planted code, registration succeeds, and the reply contains the new row's id.
        String body = call(register("91110000B2", "13800000009", "pw2", "123456"), "0", "注册成功")
                .andReturn().getResponse().getContentAsString();

        Map<String, Object> row = subsidyDb.queryForMap("SELECT * FROM tb_tm_user WHERE user_code = '91110000B2'");
        assertTrue(body.contains((String) row.get("id")));
        // A new user starts at review_status 0, and the SMS key is gone after it is used.
        assertEquals(0, ((Number) row.get("review_status")).intValue());
        assertEquals(subsidyDb.queryForObject("SELECT MD5('pw2')", String.class), row.get("password"));
        assertNull(jedisService.get("subsidy:msg:validation:13800000009"));
    }

    @Test
    void registerRefusesWrongCodeMismatchAndDuplicates() throws Exception {
        jedisService.set("subsidy:msg:validation:13800000009", "123456", 60);
        // A wrong code, unequal passwords, an existing user code and an existing mobile are each
        // refused. The row count staying at 1, only u1, shows that none of them inserted anything.
        call(register("91110000B2", "13800000009", "pw2", "654321"), "1", "验证码错误或已过期");
        call(register("91110000B2", "13800000009", "other", "123456"), "1", "两次输入的密码不一致");
        call(register("91110000A1", "13800000009", "pw2", "123456"), "1", "该统一社会信用代码已注册");
        // The duplicate-mobile case needs a code under MOBILE's own key, so one is planted here.
        jedisService.set("subsidy:msg:validation:" + MOBILE, "123456", 60);
        call(register("91110000B2", MOBILE, "pw2", "123456"), "1", "该手机号已注册");
        assertEquals(1, subsidyDb.queryForObject("SELECT COUNT(*) FROM tb_tm_user", Integer.class));
    }

    @Test
    void registerLetsRejectedUserCorrectItsData() throws Exception {
        // review_status 3 marks u1 as rejected. In that state the SMS endpoint accepts the mobile
        // it refused for a pending u1 in the first test.
        subsidyDb.update("UPDATE tb_tm_user SET review_status = 3 WHERE id = 'u1'");
        call(post("/api/registerIdentifyingCode").param("mobile", MOBILE), "0", "验证码发送成功");
        String code = jedisService.get("subsidy:msg:validation:" + MOBILE);

        // Passing userId updates u1 instead of inserting a new row: the name changes and the
        // status goes back to 0.
        call(register("91110000A1", MOBILE, "pw2", code).param("userId", "u1"), "0", "注册成功");
        assertEquals("远岭动力公司", row("u1").get("enterprise_name"));
        assertEquals(0, ((Number) row("u1").get("review_status")).intValue());
    }

    @Test
    void forgetPasswordIdentifyCodeNeedsRegisteredMobile() throws Exception {
        // The reset code goes only to a registered mobile, the reverse of the registration check.
        call(post("/api/forgetPasswordIdentifyCode").param("mobile", MOBILE), "0", "验证码发送成功");
        assertTrue(jedisService.get("subsidy:msg:validation:" + MOBILE).matches("\\d{6}"));
        call(post("/api/forgetPasswordIdentifyCode").param("mobile", "13800000009"), "1", "该手机号未注册");
    }

    @Test
    void forgetPasswordSetsNewPassword() throws Exception {
        jedisService.set("subsidy:msg:validation:" + MOBILE, "123456", 60);
        // A reset with matching passwords stores the MD5 of the new password.
        call(post("/api/forgetPassword").param("mobile", MOBILE).param("password", "new").param("rePwd", "new")
                .param("identifyCode", "123456"), "0", "密码修改成功");
        assertEquals(subsidyDb.queryForObject("SELECT MD5('new')", String.class), row("u1").get("password"));
    }

    /**
     * Fetches the PNG for key k1 and returns the text stored for it, so login tests can submit the
     * right code.
     */
    private String securityCode() throws Exception {
        mockMvc.perform(get("/api/securityCode").param("securityCodeKey", "k1"))
                .andExpect(status().isOk()).andExpect(content().contentType("image/png"));
        return jedisService.get("subsidy:image:validation:k1");
    }

    @Test
    void securityCodeWritesImageAndStoresText() throws Exception {
        // The stored image text is 4 characters long. Without securityCodeKey the request gets a
        // 400.
        assertEquals(4, securityCode().length());
        mockMvc.perform(get("/api/securityCode")).andExpect(status().isBadRequest());
    }

    private MockHttpServletRequestBuilder login(String password, String securityCode) {
        return post("/api/login").param("userCode", "91110000A1").param("password", password)
                .param("securityCodeKey", "k1").param("securityCode", securityCode);
    }

    @Test
    void loginStoresTokenAndTokenOpensApiRoutes() throws Exception {
        // Login with a fresh image code returns userId and a tokenId equal to the one stored under
        // subsidy:cache:tokenId:u1.
        String body = call(login("pw1", securityCode()), "0", "登录成功")
                .andExpect(jsonPath("$.returnData.userId").value("u1"))
                .andReturn().getResponse().getContentAsString();
        String tokenId = jedisService.get("subsidy:cache:tokenId:u1");
        assertTrue(body.contains("\"tokenId\":\"" + tokenId + "\""));

        // Without the userId and tokenId headers, an api route replies 102 with the
        // session-expired message. With them, the same route succeeds.
        call(post("/api/queryUserEnt"), "102", "当前会话已过期，需要重新登录");
        call(post("/api/queryUserEnt").header("userId", "u1").header("tokenId", tokenId), "0", "企业用户审核企业查询成功");
    }

    @Test
    void loginRefusesWrongImageCodeAndWrongPassword() throws Exception {
        // The attempt with x prefixed fails, and reusing the same correct code then fails too, so
        // each image code is good for one attempt. A wrong password with a fresh code gets its own
        // message, and no token is stored.
        String code = securityCode();
        call(login("pw1", "x" + code), "1", "图片验证码错误或已过期");
        call(login("pw1", code), "1", "图片验证码错误或已过期");
        call(login("bad", securityCode()), "1", "统一社会信用代码或密码错误");
        assertNull(jedisService.get("subsidy:cache:tokenId:u1"));
    }

    @Test
    void queryUserByUserCodeGivesNameTypeAndInitial() throws Exception {
        // The user is named through the head.userId parameter. userName is the enterprise name,
        // and firstLetter is expected to be X for it.
        call(post("/api/queryUserByUserCode").param("head.userId", "u1"), "0", "用户查询成功")
                .andExpect(jsonPath("$.returnMap.userName").value("星河装备公司"))
                .andExpect(jsonPath("$.returnMap.userType").value(0))
                .andExpect(jsonPath("$.returnMap.firstLetter").value("X"));
    }

    @Test
    void queryUserListPagesWithTotal() throws Exception {
        // u2 is approved (status 1). pageSize 1 returns one row while the total counts both users,
        // and the status filter returns u2.
        user("u2", "91110000B2", "13800000002", "远岭动力公司", 1);
        call(as("admin", post("/api/queryUserList")).param("pageSize", "1"), "0", "企业用户查询成功")
                .andExpect(jsonPath("$.returnData.length()").value(1))
                .andExpect(jsonPath("$.totalDataCount").value(2));
        call(as("admin", post("/api/queryUserList")).param("reviewStatus", "1"), "0", "企业用户查询成功")
                .andExpect(jsonPath("$.returnData[0].id").value("u2"));
    }

    @Test
    void reviewUserApprovesWithCodeCopyAndKey() throws Exception {
        // Approval sets code and review_uid, copies the code to jznyDb, creates a key row, and
        // stores token,appId under PLATINFO in the gateway Redis.
        call(as("admin", post("/api/reviewUser")).param("id", "u1").param("reviewStatus", "1"), "0", "审核企业用户成功");

        // The expected code is Q, then the current year and month, then a nine-digit sequence,
        // 000000001 for the first approval. subsidy:code:q then holds the code without its Q.
        String code = "Q" + new SimpleDateFormat("yyyyMM").format(new Date()) + "000000001";
        Map<String, Object> row = row("u1");
        assertEquals(code, row.get("code"));
        assertEquals("admin", row.get("review_uid"));
        assertEquals(code, jznyDb.queryForObject("SELECT code FROM tb_tm_user WHERE id = 'u1'", String.class));
        Map<String, Object> key = subsidyDb.queryForMap("SELECT * FROM tb_enterprise_key WHERE create_uid = 'u1'");
        assertEquals(key.get("token") + "," + key.get("app_id"), gatewayJedisService.heget("PLATINFO", code));
        assertEquals(code.substring(1), jedisService.get("subsidy:code:q"));

        // Six further approvals are passed together to atOnce. Seven distinct codes afterwards
        // require that each approval drew its own sequence number.
        List<Callable<Object>> approvals = new ArrayList<>();
        for (int n = 2; n <= 7; n++) {
            user("u" + n, "91110000A" + n, "1380000000" + n, "企业" + n, 0);
            String id = "u" + n;
            approvals.add(() -> mockMvc.perform(as("admin", post("/api/reviewUser")).param("id", id).param("reviewStatus", "1")));
        }
        atOnce(approvals);
        assertEquals(7, subsidyDb.queryForObject("SELECT COUNT(DISTINCT code) FROM tb_tm_user", Integer.class));
    }

    @Test
    void reviewUserApprovesAgainAfterARejectionAndNewRegistration() throws Exception {
        // Approve, reject with status 3, re-register through userId, then approve again. The
        // second approval gets sequence 000000002 instead of reusing the first code, and jznyDb
        // receives both the new code and the updated name.
        call(as("admin", post("/api/reviewUser")).param("id", "u1").param("reviewStatus", "1"), "0", "审核企业用户成功");
        call(as("admin", post("/api/reviewUser")).param("id", "u1").param("reviewStatus", "3"), "0", "审核企业用户成功");
        jedisService.set("subsidy:msg:validation:" + MOBILE, "123456", 60);
        call(register("91110000A1", MOBILE, "pw2", "123456").param("userId", "u1"), "0", "注册成功");
        call(as("admin", post("/api/reviewUser")).param("id", "u1").param("reviewStatus", "1"), "0", "审核企业用户成功");

        String code = "Q" + new SimpleDateFormat("yyyyMM").format(new Date()) + "000000002";
        assertEquals(code, row("u1").get("code"));
        assertEquals(code, jznyDb.queryForObject("SELECT code FROM tb_tm_user WHERE id = 'u1'", String.class));
        assertEquals("远岭动力公司", jznyDb.queryForObject("SELECT enterprise_name FROM tb_tm_user WHERE id = 'u1'", String.class));
    }

    @Test
    void reviewUserChecksInput() throws Exception {
        // A missing reviewStatus gives the required-fields message, and an unknown id gives the
        // user-not-found message.
        call(as("admin", post("/api/reviewUser")).param("id", "u1"), "1", "请将必填项填写完整");
        call(as("admin", post("/api/reviewUser")).param("id", "none").param("reviewStatus", "1"), "1", "企业用户不存在");
    }

    @Test
    void queryRegisterUserInfoEchoesDataWithoutPassword() throws Exception {
        // The reply echoes userCode but contains no password field.
        call(post("/api/queryRegisterUserInfo").param("head.userId", "u1"), "0", "用户注册信息查询成功")
                .andExpect(jsonPath("$.returnMap.userCode").value("91110000A1"))
                .andExpect(jsonPath("$.returnMap.password").doesNotExist());
    }

    @Test
    void queryUserEntListsOnlyApprovedWhenAsked() throws Exception {
        user("u2", "91110000B2", "13800000002", "远岭动力公司", 1);
        // Without onlyQueryReview, both users are counted. With value 1, only the approved u2 is
        // returned.
        call(as("admin", post("/api/queryUserEnt")), "0", "企业用户审核企业查询成功")
                .andExpect(jsonPath("$.totalDataCount").value(2));
        call(as("admin", post("/api/queryUserEnt")).param("onlyQueryReview", "1"), "0", "企业用户审核企业查询成功")
                .andExpect(jsonPath("$.returnData[0].userId").value("u2"))
                .andExpect(jsonPath("$.totalDataCount").value(1));
    }

    @Test
    void updateUserInfoNeedsOldPassword() throws Exception {
        // A wrong current password is refused. With pw1, both the email and the password change,
        // the password being stored as the MD5 of pw3.
        call(as("u1", post("/api/updateUserInfo")).param("password", "bad").param("email", "b@x.cn"), "1", "原密码错误");
        call(as("u1", post("/api/updateUserInfo")).param("password", "pw1").param("email", "b@x.cn")
                .param("newPassword", "pw3").param("rePwd", "pw3"), "0", "修改用户信息成功");
        assertEquals("b@x.cn", row("u1").get("email"));
        assertEquals(subsidyDb.queryForObject("SELECT MD5('pw3')", String.class), row("u1").get("password"));
    }
}
