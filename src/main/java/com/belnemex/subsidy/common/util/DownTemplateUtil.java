/*
 * Builds a blank import template from the request path. The URI is turned into an import key, that
 * key's column list is read from Cache.importDataMap, and an in-memory workbook with one header
 * row is returned as an .xlsx attachment.
 */
package com.belnemex.subsidy.common.util;

import cn.hutool.core.util.StrUtil;

import com.belnemex.subsidy.common.sxssfexcel.ImportDataFile;
import com.belnemex.subsidy.common.sxssfexcel.ImportDataFileModel;

import java.io.ByteArrayOutputStream;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.http.ContentDisposition;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

/**
 * 下载导入模板: /api/down{Key}Template gives an .xlsx whose header row is the importdatafile.xml
 * columns of key {key}, e.g. downFmromTerminalInfoTemplate gives fmromTerminalInfo.
 */
public class DownTemplateUtil {

    public static ResponseEntity<byte[]> downTemplate(HttpServletRequest request) throws Exception {
        // Takes the text after the last "/down"; for "/api/downFmromTerminalInfoTemplate" this
        // gives "FmromTerminalInfoTemplate".
        String name = StrUtil.subAfter(request.getRequestURI(), "/down", true);
        // Dropping "Template" and lowering the first letter turns "FmromTerminalInfoTemplate" into
        // "fmromTerminalInfo", so the mapping path and the configuration key must stay in step.
        String importKey = StrUtil.lowerFirst(StrUtil.removeSuffix(name, "Template"));
        // Called only for its effect, before the map lookup below.
        ImportDataFile.getInstance().getImportCache();
        List<ImportDataFileModel> columns = Cache.importDataMap.get(importKey);
        if (columns == null) {
            // Unknown key; FmromTerminalInfoController turns this into a 500 with no body.
            throw new IllegalArgumentException("无导入模板: " + importKey);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // try-with-resources closes the workbook after it is written; the bytes stay in out.
        try (XSSFWorkbook workbook = new XSSFWorkbook()) {
            XSSFSheet sheet = workbook.createSheet();
            XSSFRow title = sheet.createRow(0);
            // 数据列为文本格式, so typed dates and long numbers stay as written
            XSSFCellStyle text = workbook.createCellStyle();
            text.setDataFormat(workbook.createDataFormat().getFormat("@"));
            for (int i = 0; i < columns.size(); i++) {
                title.createCell(i).setCellValue(columns.get(i).getFieldValue());
                // Width is in 1/256 of a character, so each column fits about 20 characters.
                sheet.setColumnWidth(i, 20 * 256);
                sheet.setDefaultColumnStyle(i, text);
            }
            workbook.write(out);
        }
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_OCTET_STREAM);
        headers.setContentDisposition(ContentDisposition.attachment().filename(importKey + ".xlsx").build());
        return ResponseEntity.ok().headers(headers).body(out.toByteArray());
    }
}
