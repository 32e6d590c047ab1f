/*
 * Reads the first sheet of an uploaded .xlsx workbook and turns each data row into a JSON text,
 * using column definitions from Cache.importDataMap, which getImportCache loads on first use, and
 * per-column JSON rules checked by validate and its rule helpers. importFile needs the header row
 * to match the configured template in count and order, and reports errors as row-grouped display
 * strings built by proReturnData. importFileForParamSet accepts any subset of allowed headers in
 * any order and reports only failing row numbers. Both read cells through getValue, so dates,
 * whole numbers and text arrive as strings, and both return an ApiResult whose code is success or
 * fail.
 */
package com.belnemex.subsidy.common.sxssfexcel;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnemex.subsidy.common.Constant;
import com.belnemex.subsidy.common.util.Cache;
import com.belnemex.subsidy.response.ApiResult;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * excel文件导入excel模板验证正确性
 */
public class ImportDataFile {

    private static Log logger = LogFactory.getLog(ImportDataFile.class);

    /**
     * Eagerly created single instance; the class keeps no per-instance state, so every caller
     * shares it and only the static Cache map is shared data.
     */
    private static ImportDataFile instance = new ImportDataFile();

    private ImportDataFile() {

    }

    public static ImportDataFile getInstance() {
        return instance;
    }

    /**
     * @param importKey 导入配置缓存key
     * @param fis       读取的文件InputStream
     * @return
     */
    public ApiResult<?> importFile(String importKey, InputStream fis) {
        // Must run before Cache.importDataMap is read below, or the template lookup would find no
        // configuration on a first call.
        getImportCache();
        ApiResult<?> result = new ApiResult<>();

        List<String> errorData = new ArrayList<>();
        ArrayList<String> dataList = new ArrayList<>();
        JSONArray jsonArr = new JSONArray();
        // The workbook is closed by try-with-resources; only IOException and FileNotFoundException
        // are turned into a fail result, and other exceptions leave the method.
        try (XSSFWorkbook hssfWorkbook = new XSSFWorkbook(fis)) {

            XSSFSheet hssfSheet = hssfWorkbook.getSheetAt(0);
            // 获得最后一行的num，即总行数
            int rowNum = hssfSheet.getLastRowNum();
            XSSFRow hssfRowTitle = hssfSheet.getRow(0);

            // importKey is expected to name a loaded configuration; column is used without a null
            // check, and its order and size define the expected header.
            List<ImportDataFileModel> column = Cache.importDataMap.get(importKey);

            //判断标题头(有数据行时标题头不能缺少)
            if ((hssfRowTitle != null || rowNum == 0) && proveTemplate(hssfRowTitle, column)) {

                // The body is reached when the header matches, or when the sheet has no header and
                // rowNum is 0; in that case the loop does not run and a success result with zero
                // rows is returned. getLastRowNum is a zero-based index, so the bound is
                // inclusive.
                for (int r = 1; r <= rowNum; r++) {
                    XSSFRow hssfRow = hssfSheet.getRow(r);
                    // Rows that were never written are skipped and add nothing to the output or
                    // the count.
                    if (hssfRow == null)
                        continue;
                    JSONObject obj = new JSONObject();
                    // 循环该行下的所有列
                    String value;
                    // Counts failures in the current row so that only the first error of a row
                    // gets the "@" marker that proReturnData uses to keep its row number.
                    int errorColumnNum = 0;
                    // Columns are read by template position, so cells beyond the template size are
                    // ignored and missing cells are validated as null.
                    for (int i = 0; i < column.size(); i++) {
                        XSSFCell cell = hssfRow.getCell(i);
                        if (cell != null) {// 读取到有效的列
                            value = getValue(cell);
                        } else {
                            value = null;
                        }

                        ImportDataFileModel model = column.get(i);
                        if (!validate(model.getValidate(), value)) {
                            String prefix = "";
                            if (errorColumnNum == 0) {
                                prefix = "@";
                            }
                            // The row number shown is spreadsheet-style: index r = 2 gives
                            // "@3行:Name;" for a first failure and "3行:Code;" for a later one in
                            // the same row.
                            errorData.add(prefix + (r + 1) + "行:" + model.getFieldValue() + ";");
                            errorColumnNum++;
                        } else {
                            // A field name such as "owner.name" becomes obj.owner.name; only the
                            // first two dot segments are used, and a leading dot (index 0) is
                            // treated as a plain name.
                            if (model.getFieldName().indexOf(".") > 0) {
                                String[] sonNames = model.getFieldName().split("\\.");
                                if (sonNames != null && sonNames.length > 0) {
                                    JSONObject sonObj;
                                    if (obj.get(sonNames[0]) == null) {
                                        sonObj = new JSONObject();
                                        sonObj.put(sonNames[1], value);
                                        obj.put(sonNames[0], sonObj);
                                    } else {
                                        sonObj = (JSONObject) obj.get(sonNames[0]);
                                        sonObj.put(sonNames[1], value);
                                        obj.put(sonNames[0], sonObj);
                                    }
                                } else {
                                    obj.put(model.getFieldName(), value);
                                }
                            } else {
                                obj.put(model.getFieldName(), value);
                            }
                        }
                    }
                    // Rows with errors are still added, but jsonArr is only used when no row
                    // failed.
                    jsonArr.add(obj);
                }
                // Any single failure rejects the whole file; the total count is then the number of
                // error entries, not of rows.
                if (errorData.size() > 0) {
                    dataList.addAll(errorData);
                    result.setReturnData(proReturnData(dataList));
                    result.setTotalDataCount(errorData.size());    //文件内容不合规则
                    result.setCode(Constant.MESSAGE_FAILURE); //fail 失败
                    result.setMessage(Constant.POIOFFICE_IMPORT_DATA_FILE);
                } else {
                    // The array is serialised and parsed back as String elements, so each list
                    // entry is the JSON text of one row object.
                    dataList.addAll(JSONObject.parseArray(jsonArr.toJSONString(), String.class));
                    result.setReturnData(dataList);
                    result.setTotalDataCount(jsonArr.size());    //解析json 总条数
                    result.setCode(Constant.MESSAGE_SUCCESS);
                    result.setMessage(Constant.MESSAGE_SUCCESS);
                }
            } else {
                // A header mismatch is reported as row 1; proReturnData strips the marker,
                // yielding "1行:".
                errorData.add("@1行:");
                dataList.addAll(errorData);
                result.setReturnData(proReturnData(dataList));
                result.setCode(Constant.MESSAGE_FAILURE); //fail 失败
                result.setMessage(Constant.POIOFFICE_IMPORT_TEMPLATE_FILE);
            }
        } catch (FileNotFoundException e) {
            result.setCode(Constant.MESSAGE_FAILURE);
            result.setMessage(Constant.MES_FAIL_OPERATE);
            logger.error("未获取导入文件错误！");
        } catch (IOException e) {
            result.setCode(Constant.MESSAGE_FAILURE);
            result.setMessage(Constant.MES_FAIL_OPERATE);
            logger.error("获取io错误！");
        }
        return result;
    }

    /**
     * @param srcList
     * @return   错误数据按行分组，便于页面分行展示
     */
    private List<String> proReturnData(List<String> srcList) {
        // Trace for "@3行:Name;", "3行:Code;", "@5行:Name;": the first keeps "3行:Name;", the second
        // loses its row prefix and, because the next entry is row 5, ends with "Code;<br/>", the
        // third stays "5行:Name;". Joined, this shows one line per row.
        List<String> retList = new ArrayList<>();

        for (int i = 0; i < srcList.size(); i++) {
            String src = srcList.get(i);
            String srcNext = "";
            if (i != srcList.size() - 1) {
                srcNext = srcList.get(i + 1);
                // Compares the row part before the first ":" with the next entry's; a change of
                // row marks the current entry with "$" so a line break follows it. The last entry
                // never gets one.
                if (!src.split(":")[0].replaceAll("@", "").equals(srcNext.split(":")[0].replaceAll("@", "")))
                    src += "$";
            }
            // @ 标记每行第一条错误，保留行号；其余错误去掉 “n行:”
            if (!StringUtils.contains(src, "@")) {
                src = src.replaceAll("\\d+行:", "");
            }
            if (StringUtils.contains(src, "$")) {
                src = src.replaceAll(";", ";<br/>");
            }
            String ret = src.replaceAll("@", "").replaceAll("\\$", "");
            retList.add(ret);
        }
        return retList;
    }

    /**
     * @param importKey 导入配置缓存key
     * @param fis       读取的文件
     * @param list      允许导入的字段名
     * @return
     */
    public ApiResult<?> importFileForParamSet(String importKey, InputStream fis, List<String> list) {
        // Same loading precondition as importFile: the configuration must be in the cache before
        // importList is read.
        getImportCache();
        ApiResult<?> result = new ApiResult<>();

        List<String> errorData = new ArrayList<>();
        ArrayList<String> errorDataList = new ArrayList<>();
        JSONArray jsonArr = new JSONArray();
        try (XSSFWorkbook hssfWorkbook = new XSSFWorkbook(fis)) {
            XSSFSheet hssfSheet = hssfWorkbook.getSheetAt(0);
            // 获得最后一行的num，即总行数
            int rowNum = hssfSheet.getLastRowNum();
            XSSFRow hssfRowTitle = hssfSheet.getRow(0);
            //判断标题头是否正确
            if (proveTemplateForParamSet(hssfRowTitle, list)) {
                List<ImportDataFileModel> importList = Cache.importDataMap.get(importKey);

                List<ImportDataFileModel> column = new ArrayList<>();

                // Keyed by header label; only fields whose label is in the allowed list can
                // receive data.
                Map<String, ImportDataFileModel> map = new HashMap<>();
                // 只保留列表中的字段
                for (int i = 0; i < importList.size(); i++) {
                    if (list.contains(importList.get(i).getFieldValue())) {
                        map.put(importList.get(i).getFieldValue(), importList.get(i));
                    }
                }

                // The columns follow the file's own header order rather than the template order.
                // A blank header cell keeps its position with a null entry, and its cells are skipped.
                for (int i = 0; i < hssfRowTitle.getLastCellNum(); i++) {
                    XSSFCell cell = hssfRowTitle.getCell(i);
                    String value = getValue(cell);
                    if (value != null) {
                        //如果导入文件字段 带有“*” ,去掉
                        value = value.replace("*", "");
                        // A header allowed by list but absent from the configuration yields null
                        // here, so that column is skipped like a blank header.
                        column.add(map.get(value));
                    } else {
                        column.add(null);
                    }
                }

                // Data rows start at index 1, with the same inclusive bound and skipping of
                // unwritten rows as importFile.
                for (int r = 1; r <= rowNum; r++) {
                    XSSFRow hssfRow = hssfSheet.getRow(r);
                    if (hssfRow == null)
                        continue;
                    JSONObject obj = new JSONObject();
                    // 循环该行下的所有列
                    for (int i = 0; i < column.size(); i++) {
                        XSSFCell cell = hssfRow.getCell(i);
                        String value;
                        if (cell != null) {// 读取到有效的列
                            value = getValue(cell);
                        } else {
                            value = null;
                        }
                        // Empty cells and unmapped columns are never validated, so a required rule
                        // cannot fail for a blank cell in this import.
                        if (value != null && !"".equals(value) && column.get(i) != null) {
                            ImportDataFileModel model = column.get(i);
                            if (!validate(model.getValidate(), value)) {
                                // Adds the spreadsheet row number once per failing cell, so a row
                                // with two bad cells appears twice.
                                errorData.add(r + 1 + "");
                            } else {
                                obj.put(model.getFieldName(), value);
                            }
                        }
                    }
                    jsonArr.add(obj);
                }
                if (errorData.size() > 0) {
                    errorDataList.addAll(errorData);
                    result.setReturnData(errorDataList);
                    result.setTotalDataCount(errorData.size());
                    result.setCode(Constant.MESSAGE_FAILURE); //fail 失败
                    result.setMessage(Constant.POIOFFICE_IMPORT_DATA_FILE);
                } else {
                    errorDataList.addAll(JSONObject.parseArray(jsonArr.toJSONString(), String.class));
                    result.setReturnData(errorDataList);
                    result.setTotalDataCount(jsonArr.size());
                    result.setCode(Constant.MESSAGE_SUCCESS);
                    result.setMessage(Constant.MESSAGE_SUCCESS);
                }
            } else {
                // A rejected header is reported as row "1" and no data rows are read.
                errorData.add("1");
                errorDataList.addAll(errorData);
                result.setReturnData(errorDataList);
                result.setCode(Constant.MESSAGE_FAILURE); //fail 失败
                result.setMessage(Constant.POIOFFICE_IMPORT_TEMPLATE_FILE);
            }
        } catch (FileNotFoundException e) {
            result.setCode(Constant.MESSAGE_FAILURE);
            result.setMessage(Constant.MES_FAIL_OPERATE);
            logger.error("未获取导入文件错误！");
        } catch (IOException e) {
            result.setCode(Constant.MESSAGE_FAILURE);
            result.setMessage(Constant.MES_FAIL_OPERATE);
            logger.error("获取io错误！");
        }
        return result;
    }

    /**
     * 如果cell的type是int则转换成整型string字符串类型（没有小数点）
     */
    static DecimalFormat df = new DecimalFormat("0");

    /**
     * Converts a cell to the text seen by validation and output: booleans as "true"/"false",
     * trimmed strings, and null for blank, formula or error cells.
     */
    private static String getValue(XSSFCell hssfCell) {
        if (hssfCell == null) {
            // 空单元格
            return null;
        }
        if (hssfCell.getCellType() == Cell.CELL_TYPE_BOOLEAN) {
            // 返回布尔类型
            return String.valueOf(hssfCell.getBooleanCellValue());
        } else if (hssfCell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
            //如果cell是数字类型
            Double d = hssfCell.getNumericCellValue();
            Long l = d.longValue();
            // Checked before the whole-number test, so a date-formatted cell yields yyyy-MM-dd
            // text rather than its serial number.
            if (DateUtil.isCellDateFormatted(hssfCell)) {
                // A cell typed as a date holds a serial number; it is read as its date.
                return new SimpleDateFormat("yyyy-MM-dd").format(hssfCell.getDateCellValue());
            }
            // A whole value such as 12.0 equals its long form and prints as "12"; 12.5 does not
            // and prints as "12.5". A value too large for a long, such as 1.0E20, saturates on
            // conversion, fails the test and prints as "1.0E20".
            if (d == l.doubleValue()) {
                // df is a shared static DecimalFormat, which is not thread-safe, so formatting is
                // serialised on it.
                synchronized (df) {
                    return df.format(hssfCell.getNumericCellValue());
                }
            } else {
                return String.valueOf(hssfCell.getNumericCellValue());
            }
        } else if (hssfCell.getCellType() == Cell.CELL_TYPE_FORMULA || hssfCell.getCellType() == Cell.CELL_TYPE_ERROR) {
            //系统函数 或者是异常
            return null;
        } else {
            // 返回字符串类型
            return String.valueOf(hssfCell.getStringCellValue()).trim();
        }
    }

    /**
     * A null or empty rule string accepts any value, null included. Otherwise the rules are
     * checked in this order and the && chain stops at the first failing one.
     */
    private static boolean validate(String validate, String str) {
        if (validate == null || "".equals(validate)) {
            return true;
        }
        // The rule JSON is parsed again on every cell; its keys map onto Validate's properties.
        JSONObject obj = JSONObject.parseObject(validate);
        Validate val = JSONObject.toJavaObject(obj, Validate.class);
        return required(val.getRequired(), str)
                && maxlength(val.getMaxlength(), str)
                && minlength(val.getMinlength(), str)
                && numandletter(val.getNumandletter(), str)
                && number(val.getNumber(), str)
                && fixedlength(val.getFixedlength(), str)
                && numorletterorgroup(val.getNumorletterorgroup(), str)
                && ischinese(val.isChinese(), str)
                && numorgroup(val.isNumorgroup(), str)
                && isValidDate(val.getDateFormat(), str)
                && numorletterorChineseOrgroup(val.getNumorletterorChineseOrgroup(), str)
                && isNumeric(val.getNumeric(), str)
                && checkSpace(val.getCheckSpace(), str);

    }

    /**
     * @param checkSpace 如果属性为true 检查是否有空格 为false 不检查空格
     * @param val
     * @return
     */
    public static boolean checkSpace(boolean checkSpace, String val) {
        if (checkSpace) {
            if (val == null) {
                return true;
            }
            //空格不进行导入
            int spaceIndex = val.indexOf(" ");
            // A value passes when it has no space (index -1) or when its first space is at index
            // 0; "ab c" gives index 2 and fails.
            return spaceIndex <= 0;
        } else {
            return true;
        }
    }

    /**
     * 判断是否全数字
     *
     * @param numeric
     * @param val
     * @return
     */
    public static boolean isNumeric(boolean numeric, String val) {
        if (numeric && val != null) {
            // The * quantifier also matches an empty string, so "" passes; "12a" fails.
            String reg = "^[0-9]*$";
            Pattern numPattern = Pattern.compile(reg);
            return numPattern.matcher(val).matches();
        } else return true;

    }

    /**
     * @param required
     * @param value
     * @return 非空验证
     */
    private static boolean required(boolean required, String value) {

        // Both null and "" fail when required is set.
        if (required && (value == null || "".equals(value))) {
            return false;
        }

        return true;
    }

    /**
     * @param param
     * @param value
     * @return 验证最大长度, -1时不验证
     */
    private static boolean maxlength(int param, String value) {

        // A limit of 0 or less disables the check; with a limit of 10, "abc" passes. Empty values
        // pass every length rule.
        if (param > 0 && value != null && !"".equals(value)) {
            return value.length() <= param;
        }

        return true;
    }

    /**
     * @param param
     * @param value
     * @return 验证最小长度, -1时不验证
     */
    private static boolean minlength(int param, String value) {

        if (param > 0 && value != null && !"".equals(value)) {
            return value.length() >= param;
        }

        return true;
    }

    /**
     * @param param
     * @param value
     * @return 验证固定长度
     */
    private static boolean fixedlength(int param, String value) {

        // With a fixed length of 6, "12345" fails and "123456" passes.
        if (param > 0 && value != null && !"".equals(value)) {
            return value.length() == param;
        }

        return true;
    }

    /**
     * @param param
     * @param value
     * @return 验证字母和数字
     */
    private static boolean numandletter(boolean param, String value) {

        if (value != null && param) {
            // Needs at least one letter and at least one digit within 1 to 40 characters of any
            // kind: "ab12" passes, "abcd" and "1234" fail.
            return value.matches("^(?![^a-zA-Z]+$)(?!\\D+$).{1,40}$");
        }

        return true;
    }

    /**
     * @param param
     * @param value
     * @return 验证数字或者字母或者组合
     */
    private static boolean numorgroup(boolean param, String value) {

        if (value != null && param) {
            // Digits alone pass at any length; otherwise letters and digits must be mixed, 1 to 40
            // characters: "123" and "a1" pass, "abc" fails.
            return value.matches("[0-9]+|(?!^\\d+$)(?!^[a-zA-Z]+$)[0-9a-zA-Z]{1,40}");
        }

        return true;
    }

    /**
     * @param param
     * @param value
     * @return 验证数字或者字母或者字母+.
     */
    private static boolean numorletterorgroup(boolean param, String value) {

        if (value != null && param) {
            // Letters and digits, optionally followed by one final dot: "AB12." passes, "A.B"
            // fails.
            return value.matches("^([a-zA-Z0-9]+)$|^([a-zA-Z0-9]+)+(\\.)$");
        }

        return true;
    }

    /**
     * @param param
     * @param value
     * @return 验证只含中文、字母、数字
     */
    private static boolean numorletterorChineseOrgroup(boolean param, String value) {

        // Blank values are skipped; otherwise only CJK unified ideographs, ASCII letters and
        // digits are allowed, so a space or punctuation fails.
        if (StringUtils.isNotBlank(value) && param) {
            return value.matches("^[\u4e00-\u9fa5A-Za-z0-9]+$");
        }

        return true;
    }

    /**
     * @param number
     * @param value
     * @return 验证数字（整数或小数）
     */
    private static boolean number(boolean number, String value) {

        if (value != null && number) {
            // matches() requires the whole value: "0", "12" and "3.14" pass, while "012", "-1" and
            // "1." fail.
            return value.matches("(0|[1-9]\\d*)$|^(0|[1-9]\\d*)\\.(\\d+)");
        }

        return true;
    }

    /**
     * @param param
     * @param value
     * @return 验证中文
     */
    private static boolean ischinese(boolean param, String value) {

        if (value != null && param) {
            // The whole value must be CJK unified ideographs; any letter, digit or space fails.
            return value.matches("[\u4e00-\u9fa5]+$");
        }

        return true;
    }

    /**
     * @return 验证时间格式化
     */
    public static boolean isValidDate(String param, String value) {
        // The check runs only when both value and pattern are non-blank; either being blank
        // passes.
        if (StringUtils.isNotBlank(value) && StringUtils.isNotBlank(param)) {
            SimpleDateFormat format = new SimpleDateFormat(param);
            try {
                format.setLenient(false);
                // The whole value must be the date; trailing characters make it invalid.
                ParsePosition position = new ParsePosition(0);
                // parse with a ParsePosition returns null instead of throwing, so failure is
                // raised here to reach the catch. Non-lenient parsing rejects a month of 13, and a
                // position short of the length rejects trailing text.
                if (format.parse(value, position) == null || position.getIndex() != value.length()) {
                    throw new ParseException(value, position.getIndex());
                }
            } catch (ParseException e) {
                logger.error("日期格式化错误");
                return false;
            }
        }
        return true;
    }

    /**
     * POI解析导入文件，验证标题头是否合乎模板
     */
    private static boolean proveTemplate(XSSFRow hssfRow, List<ImportDataFileModel> list) {
        // A missing header row passes here; importFile only calls this with a null row when the
        // sheet has no data rows.
        boolean flag = true;
        if (hssfRow != null) {

            //获取解析文件总列数
            short cellNum = hssfRow.getLastCellNum();
            //判断导入文件总列数与模板是否一致
            if (cellNum == list.size()) {
                for (int i = 0; i < list.size(); i++) {
                    XSSFCell cell = hssfRow.getCell(i);
                    String value = getValue(cell);
                    if (value != null) {
                        //如果导入文件字段 带有“*” ,去掉
                        value = value.replace("*", "");
                    }
                    // Stars are stripped before comparing, so header "*Name" matches field value
                    // "Name"; a blank header cell compares as null and fails.
                    ImportDataFileModel model = list.get(i);
                    //判断导入字段，是否与模板顺序一致
                    if (!model.getFieldValue().equals(value)) {
                        flag = false;
                        break;
                    }
                }
            } else {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * @param hssfRow
     * @param list 设置页面 判断标题头 存在性 不校验顺序
     * @return
     */
    private static boolean proveTemplateForParamSet(XSSFRow hssfRow, List<String> list) {
        // A missing header row fails; otherwise every non-blank header cell, stars removed, must
        // be in list, and blank cells and order are not checked.
        boolean flag = hssfRow != null;
        if (hssfRow != null) {
            for (int i = 0; i < hssfRow.getLastCellNum(); i++) {
                XSSFCell cell = hssfRow.getCell(i);
                String value = getValue(cell);
                if (value != null) {
                    //如果导入文件字段 带有“*” ,去掉
                    value = value.replace("*", "");
                    if (!list.contains(value)) {
                        flag = false;
                        break;
                    }
                }
            }
        }
        return flag;
    }


    /**
     * 缓存为空时加载导入配置
     */
    public void getImportCache() {
        // Loads only while the shared map is empty, so the configuration is read once and reused
        // by later imports.
        if (Cache.importDataMap.size() < 1) {
            ReadConfigXML.getImportDataXML();
        }
    }

}
