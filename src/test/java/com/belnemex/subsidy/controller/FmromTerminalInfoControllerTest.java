/*
 * Exercises the endpoints for individual remote-maintenance terminal units: single save, edit,
 * delete, lists, template download, background Excel import with its Redis status, and Excel
 * export. setUp seeds an approved mainframe H-MF1 (model MF-1), an approved terminal type T-RT1
 * (model RT-1) and a pending type RT-2, all owned by rom-u1. It also clears the gateway hash
 * TERMINAL:LIST:Q-ROM and the import keys. A successful save or import is expected to write the
 * unit to both databases and publish it in that hash under its did. The helpers build form
 * requests and xlsx files in memory.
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
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

class FmromTerminalInfoControllerTest extends ApiTestSupport {

    /**
     * Per-user Redis key for the import status. Deleting it in setUp stops a status left by an
     * earlier test from leaking into this one.
     */
    private static final String STATUS_KEY = "subsidy:importdata:fmromterminal:rom-u1";

    @BeforeEach
    void setUp() {
        // The fmaps and fmalo unit tables are cleared too, because the duplicate test shows that
        // did uniqueness is checked across them.
        clean("tb_tm_user", "tb_mainframe_info", "tb_fmrom_terminal", "tb_fmrom_terminal_info",
                "tb_fmaps_terminal_info", "tb_fmalo_terminal_info");
        subsidyDb.update("INSERT INTO tb_tm_user (id, code, enterprise_name) VALUES ('rom-u1', 'Q-ROM', '远程企业')");
        subsidyDb.update("INSERT INTO tb_mainframe_info (id, code, product_model, review_status, del_flag, create_uid)"
                + " VALUES ('rom-m1', 'H-MF1', 'MF-1', 1, 0, 'rom-u1')");
        // rom-t2 is pending and has no code, so model RT-2 must be refused for units.
        subsidyDb.update("INSERT INTO tb_fmrom_terminal (id, code, product_model, review_status, del_flag, create_uid)"
                + " VALUES ('rom-t1', 'T-RT1', 'RT-1', 1, 0, 'rom-u1'), ('rom-t2', NULL, 'RT-2', 0, 0, 'rom-u1')");
        gatewayJedisService.delete("TERMINAL:LIST:Q-ROM");
        jedisService.delete(STATUS_KEY);
        jedisService.delete("subsidy:importdata:fmromterminal:incy:rom-u1");
    }

    /**
     * Builds a complete, valid unit form. Overrides are name/value pairs applied after the
     * defaults. The LinkedHashMap lets an override replace a default without changing field order,
     * so saveUnit("D", "T", "vin", "") sends every default except an empty vin.
     */
    private ResultActions saveUnit(String did, String tid, String... overrides) throws Exception {
        Map<String, String> fields = new LinkedHashMap<>();
        // Engine number, vin and invoice number are derived from did, so each unit gets distinct
        // values.
        String[] defaults = {"terminalSupplier", "供应商甲", "terminalProductName", "远程运维终端", "terminalProductModel", "RT-1",
            "did", did, "tid", tid, "applyPrice", "1200", "subsidyStandard", "标准A", "mainframeProductName", "拖拉机",
            "mainframeProductModel", "MF-1", "engineNumber", "E" + did, "vin", "V" + did, "userName", "张三",
            "mobile", "13800000001", "address", "地址", "invoiceNumber", "INV" + did, "invoiceTime", "2026-01-05"};
        for (String[] pairs : new String[][] {defaults, overrides}) {
            for (int i = 0; i < pairs.length; i += 2) {
                fields.put(pairs[i], pairs[i + 1]);
            }
        }
        MockHttpServletRequestBuilder request = post("/api/saveFmromTerminalInfo");
        fields.forEach(request::param);
        return mockMvc.perform(as("rom-u1", request));
    }

    private String unitId(String did) {
        return subsidyDb.queryForObject("SELECT id FROM tb_fmrom_terminal_info WHERE did = ?", String.class, did);
    }

    /**
     * With fromTemplate set, this starts from the downloaded template. Otherwise it starts from a
     * bare sheet whose only header is the did header in column 0. Each pipe-separated row string
     * is written from sheet row 1, below the header.
     */
    private byte[] sheet(boolean fromTemplate, String... rows) throws Exception {
        XSSFWorkbook workbook = new XSSFWorkbook();
        if (fromTemplate) {
            byte[] template = mockMvc.perform(as("rom-u1", get("/api/downFmromTerminalInfoTemplate")))
                    .andReturn().getResponse().getContentAsByteArray();
            workbook = new XSSFWorkbook(new ByteArrayInputStream(template));
        } else {
            workbook.createSheet().createRow(0).createCell(0).setCellValue("平台上传标识号");
        }
        for (int r = 0; r < rows.length; r++) {
            // The -1 limit keeps trailing empty fields so positions line up with columns. Empty
            // fields get no cell at all, which leaves the column blank.
            String[] values = rows[r].split("\\|", -1);
            Row row = workbook.getSheetAt(0).createRow(r + 1);
            for (int c = 0; c < values.length; c++) {
                if (!values[c].isEmpty()) {
                    row.createCell(c).setCellValue(values[c]);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        workbook.write(out);
        return out.toByteArray();
    }

    /**
     * Fills the 17 template columns: 3 is did, 4 is tid, 5 is the price 1500.5, 13 is left blank
     * and 16 is the invoice time as text.
     */
    private static String row(String did, String tid) {
        return "供应商甲|远程运维终端|RT-1|" + did + "|" + tid + "|1500.5|标准A|拖拉机|MF-1|E" + did + "|V" + did
                + "|李四|13900000001||地址乙|INV" + did + "|2026-02-01";
    }

    /** Uploads the sheet and waits (bounded) until the background import has left the running states. */
    private JSONObject importAndWait(byte[] xlsx) throws Exception {
        // Passes the caller, the "Fmrom" kind and the message reported while this import is still
        // in progress.
        return importAndWait("rom-u1", "Fmrom", xlsx, "农机远程运维终端信息导入进行中");
    }

    /**
     * Reads the response body as an xlsx and returns its first sheet.
     */
    private Sheet export(MockHttpServletRequestBuilder request) throws Exception {
        byte[] body = mockMvc.perform(as("rom-u1", request)).andReturn().getResponse().getContentAsByteArray();
        return new XSSFWorkbook(new ByteArrayInputStream(body)).getSheetAt(0);
    }

    @Test
    void savesAUnitInBothDatabasesAndTheGateway() throws Exception {
        saveUnit("ROM-D1", "ROM-T1").andExpect(jsonPath("$.message").value("保存农机远程运维终端信息成功"));
        Map<String, Object> row = subsidyDb.queryForMap("SELECT * FROM tb_fmrom_terminal_info WHERE did = 'ROM-D1'");
        // The codes of the approved type and mainframe are copied onto the unit. A single save
        // gets batch_id "0".
        assertThat(row).containsEntry("terminal_code", "T-RT1").containsEntry("mainframe_code", "H-MF1")
                .containsEntry("batch_id", "0").containsEntry("create_uid", "rom-u1");
        assertThat(jznyDb.queryForObject("SELECT did FROM tb_fmrom_terminal_info WHERE id = ?", String.class, row.get("id")))
                .isEqualTo("ROM-D1");
        // The gateway value is the mainframe code, the terminal kind 1 and the terminal type code,
        // separated by commas.
        assertThat(gatewayJedisService.heget("TERMINAL:LIST:Q-ROM", "ROM-D1")).isEqualTo("H-MF1,1,T-RT1");
    }

    @Test
    void refusesDuplicatesUnapprovedTypesAndBadFields() throws Exception {
        saveUnit("ROM-D1", "ROM-T1");
        // A unit with did APS-D1 in the fmaps table makes that did unavailable here.
        subsidyDb.update("INSERT INTO tb_fmaps_terminal_info (id, did, tid, del_flag) VALUES ('aps1', 'APS-D1', 'APS-T1', 0)");
        saveUnit("APS-D1", "ROM-T9").andExpect(jsonPath("$.message").value("平台上传标识号已存在"));
        saveUnit("ROM-D9", "ROM-T1").andExpect(jsonPath("$.message").value("终端唯一识别号已存在"));
        // RT-2 exists but is pending review, and is reported as an unknown terminal product.
        saveUnit("ROM-D9", "ROM-T9", "terminalProductModel", "RT-2").andExpect(jsonPath("$.message").value("没有此终端产品"));
        saveUnit("ROM-D9", "ROM-T9", "mainframeProductModel", "MF-2").andExpect(jsonPath("$.message").value("没有此主机产品"));
        saveUnit("ROM-D9", "ROM-T9", "vin", "").andExpect(jsonPath("$.message").value("请将必填项填写完整"));
        // None of the refused saves wrote a row, so only ROM-D1 remains.
        assertThat(subsidyDb.queryForObject("SELECT COUNT(*) FROM tb_fmrom_terminal_info", Integer.class)).isEqualTo(1);
    }

    @Test
    void editsAUnitThatKeepsItsDidAndTidButNotOntoAnothersDid() throws Exception {
        saveUnit("ROM-D1", "ROM-T1");
        saveUnit("ROM-D2", "ROM-T2");
        String id = unitId("ROM-D1");
        // Saving with the unit's own id keeps its did and tid valid, and the new address reaches
        // the jzny copy.
        saveUnit("ROM-D1", "ROM-T1", "fmromTerminalInfoId", id, "address", "新地址")
                .andExpect(jsonPath("$.message").value("保存农机远程运维终端信息成功"));
        assertThat(jznyDb.queryForObject("SELECT address FROM tb_fmrom_terminal_info WHERE id = ?", String.class, id)).isEqualTo("新地址");
        // Moving this row onto did ROM-D2, which another unit already holds, is refused.
        saveUnit("ROM-D2", "ROM-T1", "fmromTerminalInfoId", id).andExpect(jsonPath("$.message").value("平台上传标识号已存在"));

        // Ownership is changed in the subsidy database only. The save then fails, and the jzny
        // address keeps its earlier value.
        subsidyDb.update("UPDATE tb_fmrom_terminal_info SET create_uid = 'rom-u2' WHERE id = ?", id);
        saveUnit("ROM-D1", "ROM-T1", "fmromTerminalInfoId", id, "address", "他人改")
                .andExpect(jsonPath("$.message").value("保存农机远程运维终端信息失败"));
        assertThat(jznyDb.queryForObject("SELECT address FROM tb_fmrom_terminal_info WHERE id = ?", String.class, id)).isEqualTo("新地址");
    }

    @Test
    void deletesPendingUnitsOnlyAndRemovesThemFromTheGateway() throws Exception {
        saveUnit("ROM-D1", "ROM-T1");
        saveUnit("ROM-D2", "ROM-T2");
        saveUnit("ROM-D3", "ROM-T3");
        String pending = unitId("ROM-D1");
        String underReview = unitId("ROM-D2");
        // Review status and ownership are changed in jzny only. The unit under review and the unit
        // owned by rom-u2 must both survive the delete.
        jznyDb.update("UPDATE tb_fmrom_terminal_info SET review_status = 1 WHERE id = ?", underReview);
        jznyDb.update("UPDATE tb_fmrom_terminal_info SET create_uid = 'rom-u2' WHERE did = 'ROM-D3'");

        // The ids are comma-separated, and the reply names only the unit that was deleted.
        mockMvc.perform(as("rom-u1", post("/api/delFmromTerminalInfo").param("fmromTerminalInfoIds",
                        pending + "," + underReview + "," + unitId("ROM-D3"))))
                .andExpect(jsonPath("$.message").value("终端‘ROM-D1’删除成功，其他终端审核中不允许删除"));
        assertThat(subsidyDb.queryForList("SELECT did FROM tb_fmrom_terminal_info WHERE del_flag = 1", String.class))
                .containsExactly("ROM-D1");
        assertThat(jznyDb.queryForObject("SELECT del_flag FROM tb_fmrom_terminal_info WHERE id = ?", Integer.class, pending)).isEqualTo(1);
        // The deleted unit is removed from the gateway hash, while a unit that was kept stays
        // there.
        assertThat(gatewayJedisService.hexists("TERMINAL:LIST:Q-ROM", "ROM-D1")).isFalse();
        assertThat(gatewayJedisService.hexists("TERMINAL:LIST:Q-ROM", "ROM-D2")).isTrue();
    }

    @Test
    void listsUnitsByPageAndDid() throws Exception {
        saveUnit("ROM-D1", "ROM-T1");
        saveUnit("ROM-D2", "ROM-T2");
        // didCode matches part of the did, so "D2" finds ROM-D2. pageSize is left out.
        mockMvc.perform(as("rom-u1", post("/api/queryFmromTerminalInfo").param("didCode", "D2").param("page", "1")))
                .andExpect(jsonPath("$.totalDataCount").value(1))
                .andExpect(jsonPath("$.returnData[0].did").value("ROM-D2"))
                .andExpect(jsonPath("$.returnData[0].enterpriseName").value("远程企业"));
    }

    @Test
    void listsTheEnterprisesWithNewAndBatchedUnits() throws Exception {
        saveUnit("ROM-D1", "ROM-T1");
        saveUnit("ROM-D2", "ROM-T2");
        // ROM-D1 keeps batch "0" from its single save, while ROM-D2 is moved to batch B1.
        subsidyDb.update("UPDATE tb_fmrom_terminal_info SET batch_id = 'B1' WHERE did = 'ROM-D2'");
        mockMvc.perform(as("rom-u1", post("/api/queryFmromTerminalInfoEnt")))
                .andExpect(jsonPath("$.returnData[0].enterpriseName").value("远程企业"));
        // The batch query counts enterprises with units in the given batch: one for B1 and none
        // for B2.
        mockMvc.perform(as("rom-u1", post("/api/queryFmromTerminalInfoBatchEnt").param("batchId", "B1")))
                .andExpect(jsonPath("$.totalDataCount").value(1));
        mockMvc.perform(as("rom-u1", post("/api/queryFmromTerminalInfoBatchEnt").param("batchId", "B2")))
                .andExpect(jsonPath("$.totalDataCount").value(0));
    }

    @Test
    void downloadsTheTemplateWithTheImportHeaders() throws Exception {
        // The template header has 17 cells, matching the columns written by row().
        Row header = new XSSFWorkbook(new ByteArrayInputStream(sheet(true))).getSheetAt(0).getRow(0);
        assertThat(header.getLastCellNum()).isEqualTo((short) 17);
        assertThat(header.getCell(3).getStringCellValue()).isEqualTo("平台上传标识号");
        assertThat(header.getCell(16).getStringCellValue()).isEqualTo("销售发票开具时间");
    }

    @Test
    void importsTheRowsOfAFilledTemplateAndClearsTheStatus() throws Exception {
        XSSFWorkbook filled = new XSSFWorkbook(new ByteArrayInputStream(sheet(true, row("IMP-D1", "IMP-T1"), row("IMP-D2", "IMP-T2"))));
        // The second data row's invoice-time text is replaced with a real date cell. Format 14 is
        // Excel's built-in date format, so the import must read a numeric date and still store
        // invoice_time as yyyy-MM-dd text.
        Cell typedAsDate = filled.getSheetAt(0).getRow(2).getCell(16);
        typedAsDate.setCellValue(new SimpleDateFormat("yyyy-MM-dd").parse("2026-02-03"));
        // A new style is created so that setting the format does not change the default style
        // shared by other cells.
        typedAsDate.setCellStyle(filled.createCellStyle());
        typedAsDate.getCellStyle().setDataFormat((short) 14);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        filled.write(out);
        JSONObject status = importAndWait(out.toByteArray());
        // Status 1 together with the success message marks a completed import.
        assertThat(status.getString("importFileStatus")).isEqualTo("1");
        assertThat(status.getString("importFileMsg")).isEqualTo("农机远程运维终端信息导入成功");
        assertThat(subsidyDb.queryForList("SELECT did FROM tb_fmrom_terminal_info ORDER BY did", String.class))
                .containsExactly("IMP-D1", "IMP-D2");
        // The price text from the sheet is stored as the number 1500.5 in jzny.
        assertThat(jznyDb.queryForObject("SELECT apply_price FROM tb_fmrom_terminal_info WHERE did = 'IMP-D2'", Double.class))
                .isEqualTo(1500.5);
        assertThat(subsidyDb.queryForObject("SELECT invoice_time FROM tb_fmrom_terminal_info WHERE did = 'IMP-D2'", String.class))
                .isEqualTo("2026-02-03");
        assertThat(gatewayJedisService.heget("TERMINAL:LIST:Q-ROM", "IMP-D1")).isEqualTo("H-MF1,1,T-RT1");

        // Deleting the status resets it, so a later status query reports importFileStatus 0.
        mockMvc.perform(as("rom-u1", post("/api/delImportFmromTerminalInfoStatus"))).andExpect(jsonPath("$.code").value("0"));
        mockMvc.perform(as("rom-u1", post("/api/getImportFmromTerminalInfoStatus")))
                .andExpect(jsonPath("$.returnMap.importFileStatus").value("0"));
    }

    @Test
    void rejectsAWrongHeaderAndDuplicateRowsWithoutSaving() throws Exception {
        // A sheet without the template header is rejected with error status 1 and the template
        // message.
        JSONObject status = importAndWait(sheet(false, "IMP-D1"));
        assertThat(status.getString("importFileErrorStatus")).isEqualTo("1");
        assertThat(status.getString("importFileMsg")).contains("请按模板规范进行上传");

        saveUnit("ROM-D1", "ROM-T1");
        // Rows 2 and 3 share did IMP-D1, and row 4 repeats the saved ROM-D1. Error status 2 is
        // expected, and the message starts with the repeated rows, counting the header as row 1.
        status = importAndWait(sheet(true, row("IMP-D1", "IMP-T1"), row("IMP-D1", "IMP-T2"), row("ROM-D1", "IMP-T3")));
        assertThat(status.getString("importFileErrorStatus")).isEqualTo("2");
        assertThat(status.getString("importFileMsg")).startsWith("2,3行:平台上传标识号有重复项<br/>");
        // With no repeats inside the file, the clash with an existing did is reported by its row
        // number alone.
        status = importAndWait(sheet(true, row("IMP-D1", "IMP-T1"), row("ROM-D1", "IMP-T2")));
        assertThat(status.getString("importFileMsg")).isEqualTo("3行:平台上传标识号已存在<br/>");
        // The rejected imports saved nothing, so only the unit saved through the form is present.
        assertThat(subsidyDb.queryForObject("SELECT COUNT(*) FROM tb_fmrom_terminal_info", Integer.class)).isEqualTo(1);
        byte[] file = sheet(true, row("IMP-D1", "IMP-T1"));
        // While the jzny table is missing, the write step fails and the status reports failure (2)
        // with the write-failure message.
        status = withoutTable(jznyDb, "tb_fmrom_terminal_info", () -> importAndWait(file));
        assertThat(status.getString("importFileStatus")).isEqualTo("2");
        assertThat(status.getString("importFileMsg")).isEqualTo("农机远程运维终端信息数据写入失败");
    }

    @Test
    void exportsTheCallersUnits() throws Exception {
        saveUnit("ROM-D1", "ROM-T1");
        Sheet sheet = export(post("/api/exportFmromTerminalInfo"));
        assertThat(sheet.getRow(0).getCell(0).getStringCellValue()).isEqualTo("平台上传标识号");
        assertThat(sheet.getRow(1).getCell(0).getStringCellValue()).isEqualTo("ROM-D1");
        // Column 5 of the caller's export holds the terminal type code. getLastRowNum 1 means one
        // header row and one data row.
        assertThat(sheet.getRow(1).getCell(5).getStringCellValue()).isEqualTo("T-RT1");
        assertThat(sheet.getLastRowNum()).isEqualTo(1);
    }

    @Test
    void exportsUnitsForTheAdministrator() throws Exception {
        saveUnit("ROM-D1", "ROM-T1");
        saveUnit("ROM-D2", "ROM-T2");
        Sheet sheet = export(post("/api/exportFmromTerminalInfo4admin").param("didCode", "ROM-D2"));
        // The admin export puts the enterprise name first and the did second, and it filters by
        // didCode.
        assertThat(sheet.getRow(1).getCell(0).getStringCellValue()).isEqualTo("远程企业");
        assertThat(sheet.getRow(1).getCell(1).getStringCellValue()).isEqualTo("ROM-D2");
        assertThat(sheet.getLastRowNum()).isEqualTo(1);
    }
}
