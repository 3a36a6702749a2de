// Stand-in for cn.sharesdk.framework.PlatformActionListener from ShareSDK (not served by Maven
// Central). The stand-in calls it on the main thread.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    /** action is Platform.ACTION_*; res holds the user fields for sign-in, empty for a share. */
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
