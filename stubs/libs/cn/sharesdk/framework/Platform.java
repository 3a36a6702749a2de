// Stand-in for cn.sharesdk.framework.Platform from ShareSDK (not served by Maven Central). There is
// no real service behind it: share() hands the content to nobody and reports success, and sign-in
// (showUser) always succeeds with a user id made from the platform name and a value
// kept in memory for the life of the process. Every callback runs on the main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

public abstract class Platform {
    /** Action codes passed to PlatformActionListener, as in the SDK. */
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    /** Same for every platform during one process, so each platform's user id is stable. */
    private static final String PROCESS_TOKEN = UUID.randomUUID().toString().replace("-", "").substring(0, 16);

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Signs in if needed and reports onComplete(ACTION_USER_INFOR) with the user fields. */
    public void showUser(String account) {
        signIn(ACTION_USER_INFOR);
    }

    /** Reports onComplete(ACTION_SHARE); the content is not sent anywhere. */
    public void share(ShareParams params) {
        deliver(ACTION_SHARE, new HashMap<String, Object>());
    }

    private void signIn(int action) {
        db.setUserId(name + "_" + PROCESS_TOKEN);
        HashMap<String, Object> res = new HashMap<>();
        res.put("userId", db.getUserId());
        res.put("nickname", name + " user");
        deliver(action, res);
    }

    private void deliver(final int action, final HashMap<String, Object> res) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                l.onComplete(Platform.this, action, res);
            }
        });
    }

    /** What to share; kept as given. */
    public static class ShareParams {
        private String text;
        private String title;
        private String url;
        private String imagePath;
        private int shareType;

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
