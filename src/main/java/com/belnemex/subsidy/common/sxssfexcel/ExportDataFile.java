/*
 * Turns a JSON array string into an .xlsx download written to the HTTP response. The columns for
 * exportKey come from Cache.exportDataMap, which is loaded from XML through ReadConfigXML when the
 * map is empty. Row 0 holds each column's fieldValue as a header. Each array element fills one
 * following row by fieldName, where a dotted name reads one level into a nested object and
 * timestamp columns are formatted. The streaming SXSSF workbook is written to the response output,
 * and the generated file name is returned.
 */
package com.belnemex.subsidy.common.sxssfexcel;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnemex.subsidy.common.util.Cache;

import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.streaming.SXSSFRow;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.springframework.stereotype.Component;

/**
 * 导出excel文件
 */
@Component
public class ExportDataFile {

  private static Log logger = LogFactory.getLog(ExportDataFile.class);

  /**
   * getInstance returns this eagerly created object; the class has no instance fields, so exports
   * share no state through it.
   */
  private static ExportDataFile instance = new ExportDataFile();

  private ExportDataFile() {

  }

  public static ExportDataFile getInstance() {
    return instance;
  }

  /**
   * 导出文件
   */
  public String exportFile(String exportKey, String result, String sheetName,
      HttpServletResponse response) {

    String pathStr = "";

    // The column configuration is loaded lazily, only while the cache map is still empty.
    getExportCache();

    SXSSFWorkbook wb = null;
    try {
      wb = new SXSSFWorkbook();
      SXSSFSheet sheet = wb.createSheet(sheetName);

      // An unknown exportKey gives null here, and size() then throws. Any exception is logged
      // and thrown on to the caller.
      List<ExportDataFileModel> columnKeyTitle = Cache.exportDataMap.get(exportKey);
      Row row = null;
      Cell cell = null;

      SXSSFRow row1 = sheet.createRow(0);

      for (int i = 0; i < columnKeyTitle.size(); i++) {
        // POI measures widths in 1/256 of a character, so 4560 is about 17.8 characters.
        sheet.setColumnWidth(i, 4560);
        ExportDataFileModel title = columnKeyTitle.get(i);

        if (title != null && !"".equals(title)) {
          cell = row1.createCell(i);
          cell.setCellType(Cell.CELL_TYPE_STRING);

          cell.setCellValue(title.getFieldValue());
        } else {
          logger.error("参数不合法");
        }

      }

      int index = 1;
      // A null result produces a file with only the header row.
      if (result != null) {

        JSONArray objArr = JSONArray.parseArray(result);

        for (int i = 0; i < objArr.size(); i++) {

          // The row is created before the null check, so a null array element leaves a blank row.
          SXSSFRow row2 = sheet.createRow(index);
          index++;

          JSONObject obje = objArr.getJSONObject(i);

          if (obje != null) {

            JSONObject jsoObje = JSONObject.parseObject(obje.toString());

            for (int c = 0; c < columnKeyTitle.size(); c++) {

              cell = row2.createCell(c);
              cell.setCellType(Cell.CELL_TYPE_STRING);

              ExportDataFileModel title = columnKeyTitle.get(c);

              // Only a dot after position 0 selects the nested path. For "user.name", the value is
              // obje.user.name; for "a.b.c", only a.b is read, because just the first two segments
              // are used.
              if (title.getFieldName().indexOf(".") > 0) {// 根据fieldName是否包含"."来判断其获取值是否从子对象获取

                String[] sonName = title.getFieldName().split("\\.");
                // The parent value must be a JSON object or null; any other type throws
                // ClassCastException, which is then wrapped below.
                JSONObject sonobj = (JSONObject) obje.get(sonName[0]);// 根据父对象名获取记录在父对象中的子结构

                // When the nested object is missing, the cell is created but left without a value.
                if (sonobj != null && sonName != null && sonName[1] != null) {
                  if (title.getConvertTime()) {// 判断是否需要对时间格式化，是则调用时间转换方法进行日期字符时间转换
                    cell.setCellValue(dateFormat(title.getDateFormat(), sonobj.getString(sonName[1])));
                  } else {
                    cell.setCellValue(sonobj.getString(sonName[1]));
                  }
                }

              } else { // 不是则直接从当前父对象获取字段值

                if (title.getConvertTime()) {// 判断是否需要对时间格式化，是则调用时间转换方法进行日期字符时间转换

                  cell.setCellValue(dateFormat(title.getDateFormat(), jsoObje.getString(title.getFieldName())));
                } else {
                  cell.setCellValue(jsoObje.getString(title.getFieldName()));
                }

              }

            }

          }

        }
      }

      // The download name is the current time in milliseconds plus ".xlsx", and the same string is
      // returned to the caller.
      String fileName = System.currentTimeMillis() + "";

      pathStr = fileName + ".xlsx";

      setRespone(response, pathStr);

      OutputStream out = response.getOutputStream();

      wb.write(out);
      out.flush();
      out.close();
      wb.close();

    } catch (Exception E) {
      logger.error("导出出错" + E);
      // The failure is logged and then rethrown wrapped in IllegalStateException, so the caller
      // sees it after the finally block runs.
      throw new IllegalStateException(E);
    } finally {
      // 删除写出过程中的临时文件
      if (wb != null) {
        wb.dispose();
      }
    }

    return pathStr;
  }

  private void setRespone(HttpServletResponse response, String pathStr) {

    response.setContentType("application/vnd.ms-excel,charset=utf-8");
    // The second call replaces the first, so the response content type ends as
    // application/octet-stream.
    response.setContentType("application/octet-stream");
    response.addHeader("content-disposition", "attachment;filename=" + pathStr);
  }

  private void getExportCache() {
    if (Cache.exportDataMap.size() < 1) {
      ReadConfigXML.getExportDataXML();
    }

  }

  /**
   * 时间转化
   * 
   * @param dateFormat
   * @param value
   * @return
   */
  private String dateFormat(String dateFormat, String value) {

    // An unknown format, or a value that does not parse, returns this empty string, so the cell
    // comes out blank.
    String time = "";

    if ("UTC_TIME".equals(dateFormat)) {
      try {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // The value must be epoch milliseconds as a decimal string; it is formatted in the JVM's
        // default time zone, and DATE_TIME below does the same.
        time = sdf.format(new Date(Long.parseLong(value)));
      } catch (Exception e) {
        logger.error("导出时间转换错误(UTC_TIME):" + value + "--" + e);
      }

    } else if ("DATE_TIME".equals(dateFormat)) {

      try {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        time = sdf.format(new Date(Long.parseLong(value)));
      } catch (Exception e) {
        logger.error("导出时间转换错误(DATE_TIME):" + value + "--" + e);
      }
    }

    return time;
  }
}
