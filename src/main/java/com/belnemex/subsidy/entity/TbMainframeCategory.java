/*
 * Holds one row of a three-level category hierarchy, keyed by id: a code and a name for each of
 * levels A, B and C, plus a basic parameter string. Each setter stores its argument trimmed of
 * leading and trailing whitespace, so values persist and compare without padding, and a null
 * argument stays null.
 */
package com.belnemex.subsidy.entity;

public class TbMainframeCategory {
    private String id;

    private String categoryACode;

    private String categoryAName;

    private String categoryBCode;

    private String categoryBName;

    private String categoryCCode;

    private String categoryCName;

    /**
     * Free-form string, trimmed by its setter in the same way as the code and name fields.
     */
    private String basicParam;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id == null ? null : id.trim();
    }

    public String getCategoryACode() {
        return categoryACode;
    }

    /**
     * Trims before storing: setCategoryACode("  A01 ") keeps "A01", and an all-space argument
     * becomes the empty string, not null.
     */
    public void setCategoryACode(String categoryACode) {
        this.categoryACode = categoryACode == null ? null : categoryACode.trim();
    }

    public String getCategoryAName() {
        return categoryAName;
    }

    public void setCategoryAName(String categoryAName) {
        this.categoryAName = categoryAName == null ? null : categoryAName.trim();
    }

    public String getCategoryBCode() {
        return categoryBCode;
    }

    public void setCategoryBCode(String categoryBCode) {
        this.categoryBCode = categoryBCode == null ? null : categoryBCode.trim();
    }

    public String getCategoryBName() {
        return categoryBName;
    }

    public void setCategoryBName(String categoryBName) {
        this.categoryBName = categoryBName == null ? null : categoryBName.trim();
    }

    public String getCategoryCCode() {
        return categoryCCode;
    }

    public void setCategoryCCode(String categoryCCode) {
        this.categoryCCode = categoryCCode == null ? null : categoryCCode.trim();
    }

    public String getCategoryCName() {
        return categoryCName;
    }

    public void setCategoryCName(String categoryCName) {
        this.categoryCName = categoryCName == null ? null : categoryCName.trim();
    }

    public String getBasicParam() {
        return basicParam;
    }

    public void setBasicParam(String basicParam) {
        this.basicParam = basicParam == null ? null : basicParam.trim();
    }
}
