/*
 * Tests the save, edit, delete, query, template, import and export endpoints for terminal-unit
 * records. Each write is checked in three places: the subsidy database, the jzny database, and the
 * gateway Redis hash GATEWAY. setUp seeds user u1 with code ENTALO, plus an approved mainframe
 * type (model MF-1, code Z1) and an approved terminal type (model ALO-1, code H1), both owned by
 * u1, so a saved unit can resolve its two models to codes. Every test depends on setUp clearing
 * the tables and Redis keys, so row counts and import status start empty.
 */
package com.belnemex.subsidy.controller;

import static com.belnemex.subsidy.controller.FmaloTerminalControllerTest.xlsx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.alibaba.fastjson.JSONObject;
import com.belnemex.subsidy.ApiTestSupport;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

class FmaloTerminalInfoControllerTest extends ApiTestSupport {

    /**
     * Expected template header and the first row of every import sheet; row() fills its cells in
     * this same order, so changing one without the other shifts every imported field.
     */
    static final String[] HEADER = {"平台上传标识号", "出厂编号", "发动机编号", "车架号", "终端生产企业", "终端产品名称", "终端产品型号",
            "主机产品名称", "主机产品型号", "用户姓名/合作社法人", "购机者身份证号", "手机号", "统一社会信用代码", "地址", "终端唯一识别号"};

    /**
     * Its last part matches the code of user u1 seeded below; saved units appear in this hash as
     * fields keyed by did.
     */
    static final String GATEWAY = "TERMINAL:LIST:ENTALO";

    @BeforeEach
    void setUp() {
        // Wipes these tables so each test sees only the rows inserted here and what it saves
        // itself.
        clean("tb_fmalo_terminal_info", "tb_fmalo_terminal", "tb_mainframe_info", "tb_tm_user");
        subsidyDb.update("INSERT INTO tb_tm_user (id, code, enterprise_name) VALUES ('u1', 'ENTALO', '一号农机公司')");
        subsidyDb.update("INSERT INTO tb_mainframe_info (id, code, product_model, review_status, del_flag, create_uid)"
                + " VALUES ('m1', 'Z1', 'MF-1', 1, 0, 'u1')");
        subsidyDb.update("INSERT INTO tb_fmalo_terminal (id, code, product_model, review_status, del_flag, create_uid)"
                + " VALUES ('t1', 'H1', 'ALO-1', 1, 0, 'u1')");
        // Also clears the per-user import status keys, so an earlier test's result or in-progress
        // flag cannot leak into importAndWait.
        gatewayJedisService.delete(GATEWAY);
        jedisService.delete("subsidy:importdata:fmaloterminal:u1");
        jedisService.delete("subsidy:importdata:fmaloterminal:incy:u1");
    }

    /** One sheet row in HEADER order, with did, tid and the numbers made from n. */
    static String[] row(String n, String terminalModel) {
        // Example: row("2", "ALO-1") gives did ALOD2, tid ALOT2 and mobile 13900000002; the
        // credit-code cell is left empty and the mainframe model is the seeded MF-1.
        return new String[]{"ALOD" + n, "F" + n, "E" + n, "V" + n, "一号厂", "作业终端", terminalModel, "拖拉机", "MF-1",
                "李四", "11010119900101" + n, "1390000000" + n, "", "河北", "ALOT" + n};
    }

    private ResultActions save(String did, String... fields) throws Exception {
        Map<String, String> form = new LinkedHashMap<>();
        // Default form for a valid unit; tid is did + "T", so units saved with different dids
        // never clash on tid unless a test overrides it.
        String[] values = {"did", did, "tid", did + "T", "terminalSupplier", "一号厂", "terminalProductName", "作业终端",
                "terminalProductModel", "ALO-1", "mainframeProductName", "拖拉机", "mainframeProductModel", "MF-1", "factoryNumber", "F1",
                "engineNumber", "E1", "vin", "V1", "userName", "张三", "userIdNumber", "110101", "mobile", "13800000001", "address", "北京"};
        // Defaults go in first and caller pairs second, so a repeated key replaces its default in
        // place. For example, save("ALOD1", "mobile", "13800000002") sends that mobile. fields
        // must have even length, or pairs[i + 1] runs past the array.
        for (String[] pairs : new String[][]{values, fields}) {
            for (int i = 0; i < pairs.length; i += 2) {
                form.put(pairs[i], pairs[i + 1]);
            }
        }
        MockHttpServletRequestBuilder request = post("/api/saveFmaloTerminalInfo");
        form.forEach(request::param);
        // Sent as user u1, the owner of the seeded product types.
        return mockMvc.perform(as("u1", request));
    }

    private String idOf(String did) {
        // queryForObject needs exactly one matching row, so this also fails the test if the did
        // was never saved or was saved twice.
        return subsidyDb.queryForObject("SELECT id FROM tb_fmalo_terminal_info WHERE did = ?", String.class, did);
    }

    @Test
    void saveStoresUnitInBothDatabasesAndGateway() throws Exception {
        save("ALOD1").andExpect(jsonPath("$.code").value("0"));
        Map<String, Object> row = subsidyDb.queryForMap("SELECT * FROM tb_fmalo_terminal_info WHERE did = 'ALOD1'");
        assertEquals("Z1", row.get("mainframe_code"));
        assertEquals("H1", row.get("terminal_code"));
        // Units saved by hand get batch id "0", while mainframe and terminal codes come from the
        // seeded types.
        assertEquals("0", row.get("batch_id"));
        assertEquals(1, jznyDb.queryForObject("SELECT COUNT(*) FROM tb_fmalo_terminal_info WHERE did = 'ALOD1'", Integer.class));
        // Value is mainframe code, a middle field, then terminal code; the middle field here is 3.
        assertEquals("Z1,3,H1", gatewayJedisService.heget(GATEWAY, "ALOD1"));

        // Passing the existing id turns the save into an edit even though the did changes. The
        // single-row queryForObject below proves jzny updated the row instead of adding one.
        save("ALOD2", "fmaloTerminalInfoId", idOf("ALOD1")).andExpect(jsonPath("$.code").value("0"));
        assertEquals("ALOD2", jznyDb.queryForObject("SELECT did FROM tb_fmalo_terminal_info", String.class));
    }

    @Test
    void editKeepingItsDidAndTidChangesTheUnit() throws Exception {
        save("ALOD1");
        save("ALOD1", "fmaloTerminalInfoId", idOf("ALOD1"), "mobile", "13800000002").andExpect(jsonPath("$.code").value("0"));
        assertEquals("13800000002", jznyDb.queryForObject("SELECT mobile FROM tb_fmalo_terminal_info", String.class));

        // Moving ownership to another user makes u1's next edit fail, and the jzny mobile keeps
        // its earlier value.
        subsidyDb.update("UPDATE tb_fmalo_terminal_info SET create_uid = 'u2'");
        save("ALOD1", "fmaloTerminalInfoId", idOf("ALOD1"), "mobile", "13800000003")
                .andExpect(jsonPath("$.message").value("保存后装作业终端信息失败"));
        assertEquals("13800000002", jznyDb.queryForObject("SELECT mobile FROM tb_fmalo_terminal_info", String.class));
    }

    @Test
    void saveRejectsWhatTheServiceChecks() throws Exception {
        save("ALOD1");
        // Same did with a new tid hits the duplicate-did check.
        save("ALOD1", "tid", "other").andExpect(jsonPath("$.message").value("平台上传标识号已存在"));
        // A new did whose tid equals the first unit's default tid (ALOD1T) hits the duplicate-tid
        // check instead.
        save("ALOD3", "tid", "ALOD1T").andExpect(jsonPath("$.message").value("终端唯一识别号已存在"));
        save("ALOD3", "terminalProductModel", "ALO-9").andExpect(jsonPath("$.message").value("没有此终端产品"));
        save("ALOD3", "mainframeProductModel", "MF-9").andExpect(jsonPath("$.message").value("没有此主机产品"));
        // An empty did is caught by the required-field check.
        save("").andExpect(jsonPath("$.message").value("请将必填项填写完整"));
        // Only the first save succeeded; every rejected call left the table unchanged.
        assertEquals(1, subsidyDb.queryForObject("SELECT COUNT(*) FROM tb_fmalo_terminal_info", Integer.class));
    }

    @Test
    void delRemovesOnlyUnitsNotUnderReview() throws Exception {
        save("ALOD1");
        save("ALOD2");
        save("ALOD3");
        // Review status and owner are changed only in jzny, so the delete decides from the jzny
        // rows. ALOD2 is under review and ALOD3 belongs to another user.
        jznyDb.update("UPDATE tb_fmalo_terminal_info SET review_status = 1 WHERE did = 'ALOD2'");
        jznyDb.update("UPDATE tb_fmalo_terminal_info SET create_uid = 'u2' WHERE did = 'ALOD3'");
        mockMvc.perform(as("u1", post("/api/delFmaloTerminalInfo").param("fmaloTerminalInfoIds",
                        idOf("ALOD1") + "," + idOf("ALOD2") + "," + idOf("ALOD3"))))
                .andExpect(jsonPath("$.message").value("终端‘ALOD1’删除成功，其他终端审核中不允许删除"));
        // Deletion is a soft delete through del_flag; the unit owned by u2 keeps 0.
        assertEquals(0, subsidyDb.queryForObject("SELECT del_flag FROM tb_fmalo_terminal_info WHERE did = 'ALOD3'", Integer.class));
        assertEquals(1, subsidyDb.queryForObject("SELECT del_flag FROM tb_fmalo_terminal_info WHERE did = 'ALOD1'", Integer.class));
        assertEquals(1, jznyDb.queryForObject("SELECT del_flag FROM tb_fmalo_terminal_info WHERE did = 'ALOD1'", Integer.class));
        // The deleted unit's field is also removed from the gateway hash.
        assertNull(gatewayJedisService.heget(GATEWAY, "ALOD1"));
        // With no id parameter at all, the call is rejected before any lookup.
        mockMvc.perform(as("u1", post("/api/delFmaloTerminalInfo"))).andExpect(jsonPath("$.message").value("缺少参数"));
    }

    @Test
    void queriesListUnitsAndTheirEnterprises() throws Exception {
        save("ALOD1");
        save("ALOD2");
        // didCode D2 matches part of ALOD2, so the filter finds units whose did contains the given
        // text. One of two units matches.
        subsidyDb.update("UPDATE tb_fmalo_terminal_info SET batch_id = 'b1' WHERE did = 'ALOD2'");
        mockMvc.perform(as("u1", post("/api/queryFmaloTerminalInfo").param("createUid", "u1").param("didCode", "D2")))
                .andExpect(jsonPath("$.totalDataCount").value(1))
                .andExpect(jsonPath("$.returnData[0].did").value("ALOD2"));
        // The enterprise and batch lookups are called as another user, adm, yet still list u1's
        // units.
        mockMvc.perform(as("adm", post("/api/queryFmaloTerminalInfoEnt")))
                .andExpect(jsonPath("$.returnData[0].enterpriseName").value("一号农机公司"));
        mockMvc.perform(as("adm", post("/api/queryFmaloTerminalInfoBatchEnt").param("batchId", "b1")))
                .andExpect(jsonPath("$.returnData[0].createUid").value("u1"));
    }

    @Test
    void templateHeaderIsTheImportColumns() throws Exception {
        byte[] body = mockMvc.perform(as("u1", get("/api/downFmaloTerminalInfoTemplate"))).andReturn().getResponse().getContentAsByteArray();
        try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(body))) {
            XSSFRow header = workbook.getSheetAt(0).getRow(0);
            // getLastCellNum is one past the last cell index, so the array length equals the
            // number of header columns.
            String[] titles = new String[header.getLastCellNum()];
            for (int i = 0; i < titles.length; i++) {
                titles[i] = header.getCell(i).getStringCellValue();
            }
            assertEquals(Arrays.asList(HEADER), Arrays.asList(titles));
        }
    }

    /** Imports the sheet and waits (bounded) for the background import to end; gives its status. */
    private JSONObject importAndWait(String[]... rows) throws Exception {
        // Builds the workbook with FmaloTerminalControllerTest.xlsx and passes the in-progress
        // message that the base helper waits to see replaced.
        return importAndWait("u1", "Fmalo", xlsx(rows).getBytes(), "后装作业终端信息导入进行中");
    }

    @Test
    void importSavesAllRowsOrNone() throws Exception {
        // Two valid rows succeed, and both reach jzny and the gateway.
        assertEquals("后装作业终端信息导入成功", importAndWait(HEADER, row("1", "ALO-1"), row("2", "ALO-1")).getString("importFileMsg"));
        assertEquals(2, jznyDb.queryForObject("SELECT COUNT(*) FROM tb_fmalo_terminal_info WHERE terminal_code = 'H1'", Integer.class));
        assertEquals("Z1,3,H1", gatewayJedisService.heget(GATEWAY, "ALOD2"));

        // Reuses the did ALOD1 saved by the previous import, and pairs it with a row whose
        // terminal model is unknown. Each error is reported by sheet row, with the header as row
        // 1.
        String[] known = row("5", "ALO-1");
        known[0] = "ALOD1";
        assertEquals("2行:平台上传标识号已存在<br/>3行:没有此终端产品<br/>", importAndWait(HEADER, known, row("3", "ALO-9")).getString("importFileMsg"));
        // An empty did fails at cell validation, which reports a single row and column instead of
        // a per-row list.
        String[] empty = row("4", "ALO-1");
        empty[0] = "";
        assertEquals("本次上传文档中第2行:平台上传标识号;数据输入不合规则，请检查数据并修复后重新导入！",
                importAndWait(HEADER, empty).getString("importFileMsg"));
        // Still only the two first rows, so neither failing import saved its valid-looking rows.
        assertEquals(2, subsidyDb.queryForObject("SELECT COUNT(*) FROM tb_fmalo_terminal_info", Integer.class));
        // The base helper makes the jzny table unavailable during this import; the write failure
        // then gives status "2".
        JSONObject failedWrite = withoutTable(jznyDb, "tb_fmalo_terminal_info", () -> importAndWait(HEADER, row("6", "ALO-1")));
        assertEquals("2", failedWrite.getString("importFileStatus"));
        assertEquals("后装作业终端信息数据写入失败", failedWrite.getString("importFileMsg"));

        // Clearing the status returns it to "0" for the next import.
        mockMvc.perform(as("u1", post("/api/delImportFmaloTerminalInfoStatus"))).andExpect(jsonPath("$.code").value("0"));
        assertEquals("0", importStatus("u1", "Fmalo").getString("importFileStatus"));
    }

    @Test
    void exportWritesTheCallersUnits() throws Exception {
        save("ALOD1");
        // The file is written and closed before the handler returns its ApiResult, which Spring then
        // cannot write as octet-stream; MockMvc rethrows that, so the file is read from the result kept
        // on the request.
        MockHttpServletRequest[] sent = new MockHttpServletRequest[1];
        try {
            // The post-processor stores the request it is given and returns that same request, so
            // it can be read after perform throws.
            mockMvc.perform(as("u1", post("/api/exportFmaloTerminalInfo")).with(request -> sent[0] = request));
        } catch (Exception afterTheFileWasWritten) {
            // see above
        }
        MvcResult result = (MvcResult) sent[0].getAttribute(MockMvc.class.getName() + ".MVC_RESULT_ATTRIBUTE");
        byte[] body = result.getResponse().getContentAsByteArray();
        try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(body))) {
            assertEquals("平台上传标识号", workbook.getSheetAt(0).getRow(0).getCell(0).getStringCellValue());
            assertEquals("ALOD1", workbook.getSheetAt(0).getRow(1).getCell(0).getStringCellValue());
            // In the export, column 7 holds the terminal code, unlike the template, where column 7
            // holds the mainframe product name.
            assertEquals("H1", workbook.getSheetAt(0).getRow(1).getCell(7).getStringCellValue());
        }
    }
}
