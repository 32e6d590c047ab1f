/*
 * Holds the cell checks for one import column as flags, lengths and a date pattern, with a getter
 * and setter for each. Each field keeps its Java default (false, 0 or null) until its setter runs,
 * so a rule left out of the configuration stays false or 0.
 */
package com.belnemex.subsidy.common.sxssfexcel;

/**
 * 导入单元格校验规则, read from the validate attribute (JSON) of importdatafile.xml
 */
public class Validate {

    private boolean required;

    /**
     * Stays 0 when not set, as do minlength and fixedlength.
     */
    private int maxlength;

    private int minlength;

    private int fixedlength;

    private boolean numandletter;

    private boolean number;

    private boolean numorletterorgroup;

    private boolean chinese;

    private boolean numorgroup;

    /**
     * The only rule kept as an object, so it alone can be null; the boolean and int rules can only
     * fall back to false or 0.
     */
    private String dateFormat;

    private boolean numorletterorChineseOrgroup;

    private boolean numeric;

    private boolean checkSpace;

    /**
     * Returns primitive false when the rule was never set, never null.
     */
    public boolean getRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public int getMaxlength() {
        return maxlength;
    }

    public void setMaxlength(int maxlength) {
        this.maxlength = maxlength;
    }

    public int getMinlength() {
        return minlength;
    }

    public void setMinlength(int minlength) {
        this.minlength = minlength;
    }

    public int getFixedlength() {
        return fixedlength;
    }

    public void setFixedlength(int fixedlength) {
        this.fixedlength = fixedlength;
    }

    public boolean getNumandletter() {
        return numandletter;
    }

    public void setNumandletter(boolean numandletter) {
        this.numandletter = numandletter;
    }

    public boolean getNumber() {
        return number;
    }

    public void setNumber(boolean number) {
        this.number = number;
    }

    public boolean getNumorletterorgroup() {
        return numorletterorgroup;
    }

    public void setNumorletterorgroup(boolean numorletterorgroup) {
        this.numorletterorgroup = numorletterorgroup;
    }

    /**
     * Uses the is prefix where most boolean getters here use get; JavaBeans introspection accepts
     * either for a primitive boolean, so both map to the property chinese.
     */
    public boolean isChinese() {
        return chinese;
    }

    public void setChinese(boolean chinese) {
        this.chinese = chinese;
    }

    /**
     * Same is prefix as isChinese, mapping to the property numorgroup.
     */
    public boolean isNumorgroup() {
        return numorgroup;
    }

    public void setNumorgroup(boolean numorgroup) {
        this.numorgroup = numorgroup;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public boolean getNumorletterorChineseOrgroup() {
        return numorletterorChineseOrgroup;
    }

    public void setNumorletterorChineseOrgroup(boolean numorletterorChineseOrgroup) {
        this.numorletterorChineseOrgroup = numorletterorChineseOrgroup;
    }

    public boolean getNumeric() {
        return numeric;
    }

    public void setNumeric(boolean numeric) {
        this.numeric = numeric;
    }

    public boolean getCheckSpace() {
        return checkSpace;
    }

    public void setCheckSpace(boolean checkSpace) {
        this.checkSpace = checkSpace;
    }
}
