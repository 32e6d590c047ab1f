/*
 * Carries the fields for saving one review batch: a name, an order number, a date range and an on
 * or off status. Each field is a String that this class does not parse, so date format and status
 * values rely on the caller following the documented forms.
 */
package com.belnemex.subsidy.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 保存审核批次请求参数
 */
@ApiModel(description = "保存审核批次请求参数")
public class ReviewBatchInfoRequest extends ApiParams {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "批次名称", required = true)
    private String batchName;

    /**
     * A String rather than a number, so any ordering by this value compares it as text unless the
     * consumer converts it.
     */
    @ApiModelProperty(value = "批次序号", required = true)
    private String batchOrder;

    /**
     * Both dates are documented as yyyy-MM-dd, and nothing here checks that the begin date falls
     * before the end date.
     */
    @ApiModelProperty(value = "开始时间(yyyy-MM-dd)", required = true)
    private String beginTime;

    @ApiModelProperty(value = "结束时间(yyyy-MM-dd)", required = true)
    private String endTime;

    /**
     * "0" means closed and "1" enabled per its label; any other text is not rejected here.
     */
    @ApiModelProperty(value = "批次状态 0.关闭 1.启用", required = true)
    private String batchStatus;

    public String getBatchName() {
        return batchName;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    public String getBatchOrder() {
        return batchOrder;
    }

    public void setBatchOrder(String batchOrder) {
        this.batchOrder = batchOrder;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getBatchStatus() {
        return batchStatus;
    }

    public void setBatchStatus(String batchStatus) {
        this.batchStatus = batchStatus;
    }
}
