package com.xiaomi.gamecenter.sdk.entry;

/** Stand-in for the sign-in service's app identity. */
public class MiAppInfo {
    private String appId;
    private String appKey;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
