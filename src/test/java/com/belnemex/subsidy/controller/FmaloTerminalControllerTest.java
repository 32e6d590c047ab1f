/*
 * Tests the endpoints for another terminal kind: users save or import product models, reviewers
 * approve or reject them, and owners mark them deleted. Approval gives a model a code made of H,
 * the current year and month, and a counter kept in Redis under subsidy:code:h, and it copies the
 * approved row into the jzny database. Setup empties the tables in both databases and deletes that
 * counter, so the first code of each test ends in 00001. The xlsx helper builds upload sheets in
 * memory with Apache POI.
 */
package com.belnemex.subsidy.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.belnemex.subsidy.ApiTestSupport;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.ResultActions;

class FmaloTerminalControllerTest extends ApiTestSupport {

    @BeforeEach
    void setUp() {
        clean("tb_fmalo_terminal", "tb_tm_user");
        // Deleting the counter restarts the numbering, which the expected code in the review test
        // depends on.
        jedisService.delete("subsidy:code:h");
    }

    /** An .xlsx whose first sheet holds the given rows. */
    static MockMultipartFile xlsx(String[]... rows) throws Exception {
        // Each string becomes a text cell, with rows[r][c] written to sheet row r, column c.
        try (XSSFWorkbook workbook = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            XSSFSheet sheet = workbook.createSheet();
            for (int r = 0; r < rows.length; r++) {
                XSSFRow row = sheet.createRow(r);
                for (int c = 0; c < rows[r].length; c++) {
                    row.createCell(c).setCellValue(rows[r][c]);
                }
            }
            workbook.write(out);
            // The part is named execelFile, the same field name that importAndWait uploads under.
            return new MockMultipartFile("execelFile", "sheet.xlsx", null, out.toByteArray());
        }
    }

    /**
     * Saves the model as u1 with a fixed name and supplier, and returns the actions so callers can
     * check the reply.
     */
    private ResultActions save(String model) throws Exception {
        return mockMvc.perform(as("u1", post("/api/saveFmaloTerminal")
                .param("productName", "作业终端").param("productModel", model).param("supplier", "一号厂")));
    }

    /**
     * queryForObject throws unless exactly one row has the model, so each model is saved once per
     * test.
     */
    private String idOf(String model) {
        return subsidyDb.queryForObject("SELECT id FROM tb_fmalo_terminal WHERE product_model = ?", String.class, model);
    }

    @Test
    void saveStoresPendingTypeOncePerModel() throws Exception {
        save("ALO-1").andExpect(jsonPath("$.code").value("0"));
        // A saved model starts at review_status 0, owned by the caller and not deleted.
        assertEquals(0, subsidyDb.queryForObject(
                "SELECT review_status FROM tb_fmalo_terminal WHERE product_model = 'ALO-1' AND create_uid = 'u1' AND del_flag = 0", Integer.class));
        // The same model a second time is refused, and an empty model is refused as an incomplete
        // required field.
        save("ALO-1").andExpect(jsonPath("$.message").value("产品型号已存在"));
        save("").andExpect(jsonPath("$.message").value("请将必填项填写完整"));
    }

    @Test
    void queryFiltersAndListsOwners() throws Exception {
        subsidyDb.update("INSERT INTO tb_tm_user (id, enterprise_name) VALUES ('u1', '一号农机公司')");
        save("ALO-1");
        save("BLO-2");
        // productModel ALO picks ALO-1 and not BLO-2, and reviewStatus narrows the result further.
        mockMvc.perform(as("u1", post("/api/queryFmaloTerminal").param("productModel", "ALO").param("reviewStatus", "0")))
                .andExpect(jsonPath("$.totalDataCount").value(1))
                .andExpect(jsonPath("$.returnData[0].productModel").value("ALO-1"));
        // Another user lists the owners and sees u1 with the enterprise name taken from
        // tb_tm_user.
        mockMvc.perform(as("adm", post("/api/queryFmaloTerminalEnt")))
                .andExpect(jsonPath("$.returnData[0].createUid").value("u1"))
                .andExpect(jsonPath("$.returnData[0].enterpriseName").value("一号农机公司"));
    }

    @Test
    void reviewPassGivesCodeAndCopiesToJzny() throws Exception {
        save("ALO-1");
        save("ALO-2");
        mockMvc.perform(as("adm", post("/api/reviewFmaloTerminal").param("id", idOf("ALO-1")).param("reviewStatus", "1")))
                .andExpect(jsonPath("$.code").value("0"));
        mockMvc.perform(as("adm", post("/api/reviewFmaloTerminal").param("id", idOf("ALO-2")).param("reviewStatus", "3")))
                .andExpect(jsonPath("$.code").value("0"));
        // The expected code is H, then the year and month, then 00001; ALO-2 is rejected with
        // status 3 and takes no number.
        String code = "H" + new SimpleDateFormat("yyyyMM").format(new Date()) + "00001";
        assertEquals(code, subsidyDb.queryForObject("SELECT code FROM tb_fmalo_terminal WHERE product_model = 'ALO-1'", String.class));
        // jzny holds exactly one row, the approved one, so the rejected model was not copied.
        assertEquals(code, jznyDb.queryForObject("SELECT code FROM tb_fmalo_terminal", String.class));
        // Redis keeps the last issued code without its leading H, which also shows that the
        // rejection did not advance the counter.
        assertEquals(code.substring(1), jedisService.get("subsidy:code:h"));
        // An unknown id gets the not-found message.
        mockMvc.perform(as("adm", post("/api/reviewFmaloTerminal").param("id", "none").param("reviewStatus", "1")))
                .andExpect(jsonPath("$.message").value("后装作业终端不存在"));

        // Six new models are approved by parallel requests; six distinct codes show that no number
        // was handed out twice under concurrency.
        List<Callable<Object>> approvals = new ArrayList<>();
        for (int n = 1; n <= 6; n++) {
            save("ALO-C" + n);
            String id = idOf("ALO-C" + n);
            // id is a fresh local in each iteration, so each lambda captures its own id.
            approvals.add(() -> mockMvc.perform(as("adm", post("/api/reviewFmaloTerminal").param("id", id).param("reviewStatus", "1"))));
        }
        atOnce(approvals);
        assertEquals(6, subsidyDb.queryForObject("SELECT COUNT(DISTINCT code) FROM tb_fmalo_terminal WHERE product_model LIKE 'ALO-C%'", Integer.class));
    }

    @Test
    void delMarksDeleted() throws Exception {
        save("ALO-1");
        // totalDataCount reports one affected id, and the row stays in the table with del_flag 1.
        mockMvc.perform(as("u1", post("/api/delFmaloTerminal").param("fmaloTerminalIds", idOf("ALO-1"))))
                .andExpect(jsonPath("$.totalDataCount").value(1));
        assertEquals(1, subsidyDb.queryForObject("SELECT del_flag FROM tb_fmalo_terminal", Integer.class));
        // A request with no ids gets the missing-parameter message.
        mockMvc.perform(as("u1", post("/api/delFmaloTerminal"))).andExpect(jsonPath("$.message").value("缺少参数"));
    }

    @Test
    void importStoresPendingTypesThatCanBeApproved() throws Exception {
        // The import expects this header row, and the data rows follow in the same column order.
        String[] header = {"终端生产企业", "终端产品名称", "终端产品型号"};
        mockMvc.perform(as("u1", multipart("/api/importFmaloTerminal")
                .file(xlsx(header, new String[]{"二号厂", "作业终端", "ALO-3"}, new String[]{"二号厂", "作业终端", "ALO-4"}))))
                .andExpect(jsonPath("$.message").value("后装作业终端信息导入成功"));
        // Imported rows are stored at review_status 0, like single saves.
        assertEquals(2, subsidyDb.queryForObject("SELECT COUNT(*) FROM tb_fmalo_terminal WHERE review_status = 0", Integer.class));
        mockMvc.perform(as("adm", post("/api/reviewFmaloTerminal").param("id", idOf("ALO-3")).param("reviewStatus", "1")))
                .andExpect(jsonPath("$.code").value("0"));
        // The approved imported model is the one jzny row that has a code.
        assertEquals("ALO-3", jznyDb.queryForObject("SELECT product_model FROM tb_fmalo_terminal WHERE code IS NOT NULL", String.class));

        // ALO-3 already exists and ALO-5 appears twice; rows are counted from 1 with the header as
        // row 1, so the in-sheet duplicates are rows 3,4 and the existing model is row 2, and the
        // whole file is rejected.
        mockMvc.perform(as("u1", multipart("/api/importFmaloTerminal")
                .file(xlsx(header, new String[]{"二号厂", "作业终端", "ALO-3"}, new String[]{"二号厂", "作业终端", "ALO-5"},
                        new String[]{"二号厂", "作业终端", "ALO-5"}))))
                .andExpect(jsonPath("$.message").value("3,4行:终端产品型号有重复项<br/>表单中第2行:终端产品型号有重复项;"
                        + "数据输入不合规则，请检查数据并修复后重新导入！<br/>"));
        // A sheet holding only a wrong header row is refused as not following the template.
        mockMvc.perform(as("u1", multipart("/api/importFmaloTerminal").file(xlsx(new String[]{"型号"}))))
                .andExpect(jsonPath("$.message").value("表单中第1行:请按模板规范进行上传！"));
        // Neither refused upload stored anything, which leaves ALO-3 and ALO-4.
        assertEquals(2, subsidyDb.queryForObject("SELECT COUNT(*) FROM tb_fmalo_terminal", Integer.class));
    }
}
