// Stand-in for cn.sharesdk.framework.PlatformDb from ShareSDK (not served by Maven Central).
// Holds the signed-in user id of one platform, in memory only.
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId = "";

    /** The platform's user id after a sign-in, "" before one. */
    public String getUserId() {
        return userId;
    }

    void setUserId(String userId) {
        this.userId = userId;
    }
}
