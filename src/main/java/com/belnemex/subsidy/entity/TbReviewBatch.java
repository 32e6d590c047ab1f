/*
 * Holds one row of the review batch table: a name, an order number, a begin and end time, a review
 * standard text, a status, a delete flag and creation audit data. String setters trim and map null
 * to null, while the Integer, Byte and Date setters store their value as passed. The bean has no
 * update fields, and no method checks the begin and end times against each other.
 */
package com.belnemex.subsidy.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 审核批次表(tb_review_batch)
 */
public class TbReviewBatch implements Serializable {
    /**
     * Fixed version id for serialization compatibility.
     */
    private static final long serialVersionUID = 1L;

    private String id;

    private String batchName;

    /**
     * Boxed Integer, so an unset order reads back as null rather than 0.
     */
    private Integer batchOrder;

    /**
     * Neither date setter compares beginTime with endTime, so an end before the begin is stored as
     * given.
     */
    private Date beginTime;

    private Date endTime;

    private String reviewStandard;

    /**
     * Boxed Byte with no range check; null means unset.
     */
    private Byte batchStatus;

    private Byte delFlag;

    private String createUid;

    private Date createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id == null ? null : id.trim();
    }

    public String getBatchName() {
        return batchName;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName == null ? null : batchName.trim();
    }

    public Integer getBatchOrder() {
        return batchOrder;
    }

    public void setBatchOrder(Integer batchOrder) {
        this.batchOrder = batchOrder;
    }

    public Date getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(Date beginTime) {
        this.beginTime = beginTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getReviewStandard() {
        return reviewStandard;
    }

    public void setReviewStandard(String reviewStandard) {
        // Only outer whitespace is removed; the text is otherwise stored as given.
        this.reviewStandard = reviewStandard == null ? null : reviewStandard.trim();
    }

    public Byte getBatchStatus() {
        return batchStatus;
    }

    public void setBatchStatus(Byte batchStatus) {
        this.batchStatus = batchStatus;
    }

    public Byte getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(Byte delFlag) {
        this.delFlag = delFlag;
    }

    public String getCreateUid() {
        return createUid;
    }

    public void setCreateUid(String createUid) {
        this.createUid = createUid == null ? null : createUid.trim();
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
