// Stand-in for cn.sharesdk.wechat.moments.WechatMoments, the WeChat Moments platform of ShareSDK (not served by Maven Central).
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super(NAME);
    }
}
