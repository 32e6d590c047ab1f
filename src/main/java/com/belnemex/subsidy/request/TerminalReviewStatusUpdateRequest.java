/*
 * Bundles a terminal type code with a list of TerminalReviewParam entries, so review results for
 * many terminals travel in one request. The list is stored and returned by reference without
 * copying. Nothing here checks that it is non-null or non-empty.
 */
package com.belnemex.subsidy.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel(description = "更新终端校验状态请求参数")
public class TerminalReviewStatusUpdateRequest implements Serializable {

    private static final long serialVersionUID = 5765005822901496389L;

    @ApiModelProperty(value = "终端类型 1.远程运维终端 2.自动驾驶终端", required = true)
    private String terminalType;

    @ApiModelProperty(value = "终端列表", required = true)
    private List<TerminalReviewParam> terminalList;

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public List<TerminalReviewParam> getTerminalList() {
        return terminalList;
    }

    public void setTerminalList(List<TerminalReviewParam> terminalList) {
        this.terminalList = terminalList;
    }
}
