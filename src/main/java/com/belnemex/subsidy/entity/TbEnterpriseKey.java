/*
 * Holds one row pairing an app id and a token with its creator id and creation time, as a
 * serializable bean; every String setter trims surrounding whitespace and passes null through
 * unchanged, so values read back never carry leading or trailing blanks.
 */
package com.belnemex.subsidy.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 域名密钥表(tb_enterprise_key)
 */
public class TbEnterpriseKey implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;

    private String appId;

    private String token;

    private String createUid;

    private Date createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id == null ? null : id.trim();
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId == null ? null : appId.trim();
    }

    public String getToken() {
        return token;
    }

    /**
     * The token is trimmed like the other strings, so " abc " is stored and later compared as
     * "abc".
     */
    public void setToken(String token) {
        this.token = token == null ? null : token.trim();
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
