// Stand-in for cn.sharesdk.tencent.qq.QQ, the QQ platform of ShareSDK (not served by Maven Central).
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    public QQ() {
        super(NAME);
    }
}
