/*
 * Tests the endpoints for unit records of the approved type. Saving and editing write to the
 * subsidy database, the jzny database and the gateway hash GATEWAY; deletion is blocked for units
 * under review or not owned; queries filter units; the import fills the downloaded template; two
 * exports are checked. setUp seeds user aps-u1 (code Q1), an approved mainframe type MF-1 with
 * code Z1 and an approved type AP-1 with code A1, which saves resolve into the two codes. It also
 * clears the gateway hash and the per-user import status keys.
 */
package com.belnemex.subsidy.controller;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.alibaba.fastjson.JSONObject;
import com.belnemex.subsidy.ApiTestSupport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

class FmapsTerminalInfoControllerTest extends ApiTestSupport {

    /**
     * Its last part matches the code of user aps-u1; each saved unit is a field keyed by did.
     */
    private static final String GATEWAY = "TERMINAL:LIST:Q1";

    @BeforeEach
    void setUp() {
        clean("tb_fmaps_terminal_info", "tb_fmaps_terminal", "tb_mainframe_info", "tb_tm_user");
        subsidyDb.update("INSERT INTO tb_tm_user (id, code, enterprise_name) VALUES ('aps-u1', 'Q1', '甲公司')");
        subsidyDb.update("INSERT INTO tb_mainframe_info (id, code, product_model, create_uid, review_status, del_flag)"
                + " VALUES ('m1', 'Z1', 'MF-1', 'aps-u1', 1, 0)");
        subsidyDb.update("INSERT INTO tb_fmaps_terminal (id, code, product_model, create_uid, review_status, del_flag)"
                + " VALUES ('t1', 'A1', 'AP-1', 'aps-u1', 1, 0)");
        gatewayJedisService.delete(GATEWAY);
        jedisService.delete("subsidy:importdata:fmapsterminal:aps-u1");
        jedisService.delete("subsidy:importdata:fmapsterminal:incy:aps-u1");
    }

    /** The form fields of one unit, keyed as the request binds them. */
    private Map<String, String> unit(String did) {
        // Fields that must be unique per unit (tid, engine number, vin, invoice number) are built
        // from did, so units with different dids do not clash. Field order does not matter because
        // parameters are bound by name.
        String[] pairs = {"terminalSupplier", "乙公司", "terminalProductName", "普通型自动驾驶系统", "terminalProductModel", "AP-1",
                "did", did, "tid", "T-" + did, "mainframeProductName", "拖拉机", "mainframeProductModel", "MF-1",
                "engineNumber", "E-" + did, "vin", "V-" + did, "vehicleType", "轮式", "vehicleBrand", "东方红",
                "userName", "张三", "mobile", "13800000000", "uscCode", "9111", "address", "北京",
                "invoiceNumber", "I-" + did, "invoiceTime", "2024-01-02", "invoicePrice", "12800.5"};
        Map<String, String> form = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            form.put(pairs[i], pairs[i + 1]);
        }
        return form;
    }

    private ResultActions save(Map<String, String> form) throws Exception {
        MockHttpServletRequestBuilder request = as("aps-u1", post("/api/saveFmapsTerminalInfo"));
        form.forEach((name, value) -> request.param(name, value));
        return mockMvc.perform(request);
    }

    private String idOf(String did) {
        return subsidyDb.queryForObject("SELECT id FROM tb_fmaps_terminal_info WHERE did = ?", String.class, did);
    }

    @Test
    void saveWritesBothDatabasesAndGateway() throws Exception {
        save(unit("D1")).andExpect(jsonPath("$.message").value("保存农机自动驾驶系统终端信息成功"));
        // containsEntry compares with equals, so invoice_price must come back from JDBC as a
        // Double equal to 12800.5.
        assertThat(subsidyDb.queryForMap("SELECT mainframe_code, terminal_code, invoice_price, batch_id, review_status FROM tb_fmaps_terminal_info"))
                .containsEntry("mainframe_code", "Z1").containsEntry("terminal_code", "A1").containsEntry("invoice_price", 12800.5)
                .containsEntry("batch_id", "0").containsEntry("review_status", 0);
        assertThat(jznyDb.queryForObject("SELECT did FROM tb_fmaps_terminal_info", String.class)).isEqualTo("D1");
        // Same layout as the other unit endpoint, but the middle field is 2.
        assertThat(gatewayJedisService.heget(GATEWAY, "D1")).isEqualTo("Z1,2,A1");

        Map<String, String> edit = unit("D2");
        // Editing with the existing id and a new did replaces the jzny row rather than adding one.
        edit.put("fmapsTerminalInfoId", idOf("D1"));
        save(edit).andExpect(jsonPath("$.code").value("0"));
        assertThat(jznyDb.queryForObject("SELECT did FROM tb_fmaps_terminal_info", String.class)).isEqualTo("D2");
    }

    @Test
    void editKeepingItsDidChangesTheUnit() throws Exception {
        save(unit("D1"));
        Map<String, String> edit = unit("D1");
        edit.put("fmapsTerminalInfoId", idOf("D1"));
        edit.put("address", "上海");
        save(edit).andExpect(jsonPath("$.message").value("保存农机自动驾驶系统终端信息成功"));
        assertThat(jznyDb.queryForObject("SELECT address FROM tb_fmaps_terminal_info", String.class)).isEqualTo("上海");

        // After ownership moves to another user, the edit is refused and jzny keeps the previous
        // address.
        subsidyDb.update("UPDATE tb_fmaps_terminal_info SET create_uid = 'aps-u2'");
        edit.put("address", "广州");
        save(edit).andExpect(jsonPath("$.message").value("保存农机自动驾驶系统终端信息失败"));
        assertThat(jznyDb.queryForObject("SELECT address FROM tb_fmaps_terminal_info", String.class)).isEqualTo("上海");
    }

    @Test
    void saveRejectsDuplicateDidUnknownProductsAndBadMobile() throws Exception {
        save(unit("D1"));
        // A repeated did gives this endpoint's own duplicate message.
        save(unit("D1")).andExpect(jsonPath("$.message").value("有重复项"));
        Map<String, String> form = unit("D3");
        form.put("terminalProductModel", "AP-X");
        save(form).andExpect(jsonPath("$.message").value("没有此终端产品"));
        form = unit("D3");
        form.put("mainframeProductModel", "MF-X");
        save(form).andExpect(jsonPath("$.message").value("没有此主机产品"));
        form = unit("D3");
        // A malformed mobile is rejected with a message that starts with the number itself.
        form.put("mobile", "12345");
        save(form).andExpect(jsonPath("$.message").value("12345手机号不存在"));
        // Mobile is still invalid here, yet the required-field message wins, so the required-field
        // check runs before the mobile check.
        form.remove("vin");
        save(form).andExpect(jsonPath("$.message").value("请将必填项填写完整"));
    }

    @Test
    void delRemovesOnlyUnitsNotUnderReview() throws Exception {
        save(unit("D1"));
        save(unit("D2"));
        // Only the jzny row is marked under review, so deletion reads review status from jzny.
        jznyDb.update("UPDATE tb_fmaps_terminal_info SET review_status = 1 WHERE did = 'D2'");
        mockMvc.perform(as("aps-u1", post("/api/delFmapsTerminalInfo")).param("fmapsTerminalInfoIds", idOf("D1") + "," + idOf("D2")))
                .andExpect(jsonPath("$.message").value("终端‘D1’删除成功，其他终端审核中不允许删除"));
        assertThat(subsidyDb.queryForObject("SELECT del_flag FROM tb_fmaps_terminal_info WHERE did = 'D1'", Integer.class)).isEqualTo(1);
        // Just D1 is soft-deleted, and only its gateway field is removed.
        assertThat(jznyDb.queryForObject("SELECT SUM(del_flag) FROM tb_fmaps_terminal_info", Integer.class)).isEqualTo(1);
        assertThat(gatewayJedisService.hexists(GATEWAY, "D1")).isFalse();
        assertThat(gatewayJedisService.hexists(GATEWAY, "D2")).isTrue();
        // When nothing in the request can be deleted, the message names no unit.
        mockMvc.perform(as("aps-u1", post("/api/delFmapsTerminalInfo")).param("fmapsTerminalInfoIds", idOf("D2")))
                .andExpect(jsonPath("$.message").value("终端审核中不允许删除"));
        save(unit("D3"));
        // A unit owned by another user in jzny is refused the same way and stays undeleted in the
        // subsidy database.
        jznyDb.update("UPDATE tb_fmaps_terminal_info SET create_uid = 'aps-u2' WHERE did = 'D3'");
        mockMvc.perform(as("aps-u1", post("/api/delFmapsTerminalInfo")).param("fmapsTerminalInfoIds", idOf("D3")))
                .andExpect(jsonPath("$.message").value("终端审核中不允许删除"));
        assertThat(subsidyDb.queryForObject("SELECT del_flag FROM tb_fmaps_terminal_info WHERE did = 'D3'", Integer.class)).isZero();
    }

    @Test
    void queriesFilterUnitsAndListEnterprises() throws Exception {
        save(unit("D1"));
        save(unit("D2"));
        subsidyDb.update("UPDATE tb_fmaps_terminal_info SET batch_id = 'B1', review_status = 1 WHERE did = 'D2'");
        // didCode Z1 matches neither did, yet both units are returned, so this filter is not
        // limited to the did.
        mockMvc.perform(as("aps-u1", post("/api/queryFmapsTerminalInfo")).param("createUid", "aps-u1").param("didCode", "Z1"))
                .andExpect(jsonPath("$.totalDataCount").value(2));
        // With reviewBatchId -1, only D2 is returned, the unit given batch B1 and review status 1.
        mockMvc.perform(as("aps-u1", post("/api/queryFmapsTerminalInfo")).param("reviewBatchId", "-1"))
                .andExpect(jsonPath("$.totalDataCount").value(1)).andExpect(jsonPath("$.returnData[0].did").value("D2"))
                .andExpect(jsonPath("$.returnData[0].enterpriseName").value("甲公司"));
        mockMvc.perform(as("aps-u1", post("/api/queryFmapsTerminalInfoEnt")))
                .andExpect(jsonPath("$.returnData[0].createUid").value("aps-u1"));
        mockMvc.perform(as("aps-u1", post("/api/queryFmapsTerminalInfoBatchEnt")).param("batchId", "B1"))
                .andExpect(jsonPath("$.returnData[0].enterpriseName").value("甲公司"));
        // An unknown batch gives an empty result rather than an error.
        mockMvc.perform(as("aps-u1", post("/api/queryFmapsTerminalInfoBatchEnt")).param("batchId", "B9"))
                .andExpect(jsonPath("$.totalDataCount").value(0));
    }

    /** Fills the downloaded template with one row per unit (the last cell is the invoice price). */
    private byte[] sheet(String price, String... dids) throws Exception {
        byte[] template = mockMvc.perform(as("aps-u1", get("/api/downFmapsTerminalInfoTemplate")))
                .andReturn().getResponse().getContentAsByteArray();
        try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(template))) {
            Sheet sheet = workbook.getSheetAt(0);
            Row header = sheet.getRow(0);
            // Data rows start at 1 because row 0 is the template header. Each cell is written as
            // text, including the price and the date.
            for (int r = 0; r < dids.length; r++) {
                Map<String, String> form = unit(dids[r]);
                form.put("invoicePrice", price);
                String[] fields = {"terminalSupplier", "terminalProductName", "terminalProductModel", "did", "tid",
                        "mainframeProductName", "mainframeProductModel", "engineNumber", "vin", "vehicleType", "vehicleBrand",
                        "userName", "mobile", "uscCode", "address", "invoiceNumber", "invoiceTime", "invoicePrice"};
                Row row = sheet.createRow(r + 1);
                for (int c = 0; c < fields.length; c++) {
                    row.createCell(c).setCellValue(form.get(fields[c]));
                }
            }
            // Checks that the template still has 18 columns with the did header at column 3,
            // matching the order of fields above.
            assertThat(header.getLastCellNum()).isEqualTo((short) 18);
            assertThat(header.getCell(3).getStringCellValue()).isEqualTo("平台上传标识号");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            workbook.write(out);
            return out.toByteArray();
        }
    }

    private JSONObject importAndWait(byte[] file) throws Exception {
        return importAndWait("aps-u1", "Fmaps", file, "农机自动驾驶系统终端信息导入进行中");
    }

    @Test
    void importSavesEveryRowOfTheTemplate() throws Exception {
        // Three valid rows succeed with status "1" and appear in both databases and in the
        // gateway.
        JSONObject status = importAndWait(sheet("15000", "D1", "D2", "D3"));
        assertThat(status.getString("importFileStatus")).isEqualTo("1");
        assertThat(status.getString("importFileMsg")).isEqualTo("农机自动驾驶系统终端信息导入成功");
        assertThat(subsidyDb.queryForObject("SELECT COUNT(*) FROM tb_fmaps_terminal_info WHERE terminal_code = 'A1' AND create_uid = 'aps-u1'", Integer.class)).isEqualTo(3);
        assertThat(jznyDb.queryForObject("SELECT COUNT(*) FROM tb_fmaps_terminal_info", Integer.class)).isEqualTo(3);
        assertThat(gatewayJedisService.heget(GATEWAY, "D3")).isEqualTo("Z1,2,A1");

        // Clearing the status makes the status endpoint report "0" again.
        mockMvc.perform(as("aps-u1", post("/api/delImportFmapsTerminalInfoStatus")))
                .andExpect(jsonPath("$.code").value("0"));
        mockMvc.perform(as("aps-u1", post("/api/getImportFmapsTerminalInfoStatus")))
                .andExpect(jsonPath("$.returnMap.importFileStatus").value("0"));
    }

    @Test
    void importRejectsBadCellsAndExistingDids() throws Exception {
        // A non-numeric price fails cell validation with error status "1" and a message naming row
        // 2 and the price column.
        JSONObject status = importAndWait(sheet("abc", "D1"));
        assertThat(status.getString("importFileErrorStatus")).isEqualTo("1");
        assertThat(status.getString("importFileMsg")).startsWith("本次上传文档中第2行:销售发票价格;");
        save(unit("D1"));
        // The second row repeats the hand-saved D1 and is reported as sheet row 3 with error
        // status "2". D2 is not saved either, so the count stays 1.
        status = importAndWait(sheet("100", "D2", "D1"));
        assertThat(status.getString("importFileErrorStatus")).isEqualTo("2");
        assertThat(status.getString("importFileMsg")).contains("3行:平台上传标识号与平台中现存的平台上传标识号有重复项");
        assertThat(subsidyDb.queryForObject("SELECT COUNT(*) FROM tb_fmaps_terminal_info", Integer.class)).isEqualTo(1);
        byte[] file = sheet("100", "D2");
        // The base helper makes the jzny table unavailable during this import; the write failure
        // gives status "2".
        status = withoutTable(jznyDb, "tb_fmaps_terminal_info", () -> importAndWait(file));
        assertThat(status.getString("importFileStatus")).isEqualTo("2");
        assertThat(status.getString("importFileMsg")).isEqualTo("农机自动驾驶系统终端信息数据写入失败");
    }

    private Sheet export(String path) throws Exception {
        byte[] file = mockMvc.perform(as("aps-u1", post(path))).andReturn().getResponse().getContentAsByteArray();
        return new XSSFWorkbook(new ByteArrayInputStream(file)).getSheetAt(0);
    }

    @Test
    void exportsWriteTheUnitsToSheets() throws Exception {
        save(unit("D1"));
        // The caller's export has the did at column 4 and the mainframe code at column 8.
        Sheet own = export("/api/exportFmapsTerminalInfo");
        assertThat(own.getRow(0).getCell(4).getStringCellValue()).isEqualTo("平台上传标识号");
        assertThat(own.getRow(1).getCell(4).getStringCellValue()).isEqualTo("D1");
        assertThat(own.getRow(1).getCell(8).getStringCellValue()).isEqualTo("Z1");
        // The admin export puts the enterprise name in column 0 and the did at column 5, one place
        // further right than the caller's export.
        Sheet admin = export("/api/exportFmapsTerminalInfo4admin");
        assertThat(admin.getRow(1).getCell(0).getStringCellValue()).isEqualTo("甲公司");
        assertThat(admin.getRow(1).getCell(5).getStringCellValue()).isEqualTo("D1");
    }
}
