/*
 * Holds one column of an import configuration as plain properties. DownTemplateUtil reads lists of
 * these from Cache.importDataMap and writes each fieldValue as a header cell, in list order.
 */
package com.belnemex.subsidy.common.sxssfexcel;

/**
 * 导入配置: 一列 (importdatafile.xml)
 */
public class ImportDataFileModel {

    private String fieldName;

    /**
     * Text placed in the template's header row for this column.
     */
    private String fieldValue;

    private String validate;

    private Integer columnNum;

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

    public String getValidate() {
        return validate;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }

    public Integer getColumnNum() {
        return columnNum;
    }

    public void setColumnNum(Integer columnNum) {
        this.columnNum = columnNum;
    }
}
