/*
 * Records one change entry: an appId, the token before and after the change, a uid, the uid that
 * made the change and the change time. String setters trim and keep null as null, and chgTime is
 * stored as the given Date. Old and new tokens are plain fields, so nothing here checks that they
 * differ.
 */
package com.belnemex.subsidy.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 域名密钥表的变更表(th_enterprise_key_chg)
 */
public class ThEnterpriseKeyChg implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;

    private String appId;

    private String tokenOld;

    private String tokenNew;

    /**
     * uid and chgUid are separate fields; the bean does not require them to be equal.
     */
    private String uid;

    private String chgUid;

    private Date chgTime;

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

    public String getTokenOld() {
        return tokenOld;
    }

    public void setTokenOld(String tokenOld) {
        // Tokens are trimmed like every other string, so outer whitespace is dropped before
        // storage.
        this.tokenOld = tokenOld == null ? null : tokenOld.trim();
    }

    public String getTokenNew() {
        return tokenNew;
    }

    public void setTokenNew(String tokenNew) {
        this.tokenNew = tokenNew == null ? null : tokenNew.trim();
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid == null ? null : uid.trim();
    }

    public String getChgUid() {
        return chgUid;
    }

    public void setChgUid(String chgUid) {
        this.chgUid = chgUid == null ? null : chgUid.trim();
    }

    public Date getChgTime() {
        return chgTime;
    }

    public void setChgTime(Date chgTime) {
        this.chgTime = chgTime;
    }
}
