/*
 * Generic response envelope whose fields start as code "0", empty message, empty returnData and a
 * creation timestamp. The terminal query service sets code to "0" or "1" and, on success, puts its
 * delimited result string into returnData.
 */
package com.belnemex.subsidy.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Map;

/**
* @Description: 返回统一的响应结果的实体对象
**/
@ApiModel(description = "返回响应数据")
public class ApiResult<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * SyncServiceImpl sets "0" for success and "1" when an exception interrupts the query.
     */
    @ApiModelProperty(value = "错误码")
    private String code="0";

    //描述消息
    @ApiModelProperty(value = "错误信息")
    private String message="";

    //封装回来的实体
    @ApiModelProperty(value = "返回结果",example = "#Q201912000000001,示例企业一$88888888,C2020088888,1,T20200888888$99999999,C2020099999,1,T2020099999$#Q201912000000002,示例企业二#testcode,未注册或未审核#")
    private Object returnData="";

    @ApiModelProperty(value = "返回对象")
    private Map<?, ?> returnMap;

    @ApiModelProperty(value = "数据总条数")
    private int totalDataCount;

    //请求响应时间
    @ApiModelProperty(value = "接口服务提供时间")
    private Long serviceTime=System.currentTimeMillis();

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getReturnData() {
        return returnData;
    }

    public void setReturnData(Object returnData) {
        this.returnData = returnData;
    }

    public Map<?, ?> getReturnMap() {
        return returnMap;
    }

    public void setReturnMap(Map<?, ?> returnMap) {
        this.returnMap = returnMap;
    }

    public int getTotalDataCount() {
        return totalDataCount;
    }

    public void setTotalDataCount(int totalDataCount) {
        this.totalDataCount = totalDataCount;
    }

    public Long getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(Long serviceTime) {
        this.serviceTime = serviceTime;
    }
}
