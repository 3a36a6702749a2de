/*
 * Plain holder of the four login values, filled through its setters and nested in User.
 */
package com.jalvivan.excelpay.bean;

/**
 * Login data. type 2 = device id, 3 = WeChat, 4 = QQ; unionInfo is that id.
 */
public class UserInfo {

    /**
     * An int that stays 0 when setType is not called, and 0 is none of the listed 2, 3 and 4.
     */
    private int type;
    private String unionInfo;
    private String channel;
    private String appId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUnionInfo() {
        return unionInfo;
    }

    public void setUnionInfo(String unionInfo) {
        this.unionInfo = unionInfo;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
