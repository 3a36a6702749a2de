// Stand-in for cn.sharesdk.wechat.friends.Wechat, the WeChat (friends) platform of ShareSDK (not served by Maven Central).
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }
}
