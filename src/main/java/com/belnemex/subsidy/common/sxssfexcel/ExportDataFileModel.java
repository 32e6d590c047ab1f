/*
 * Carries one export column's settings as plain mutable bean properties with no logic or
 * validation. Each setter stores its argument as given, so the string fields stay null and
 * convertTime stays false until set, and readers must handle those unset values.
 */
package com.belnemex.subsidy.common.sxssfexcel;

/**
 * 导出配置: 一列 (exportdatafile.xml)
 */
public class ExportDataFileModel {

    private String fieldName;

    private String fieldValue;

    private String dateFormat;

    private boolean convertTime;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public boolean getConvertTime() {
        return convertTime;
    }

    public void setConvertTime(boolean convertTime) {
        this.convertTime = convertTime;
    }
}
