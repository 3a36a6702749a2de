// Stand-in for update.UpdateAppUtils from UpdateAppUtils 2.3.0 (support build; not served by Maven
// Central). update() shows the app's custom layout as a dialog over the current activity; "sure"
// hands the apk URL to the system (ACTION_VIEW), there is no download engine of its own.
// init(Context) must run once (from Application.onCreate) so the current activity is known.
package update;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;

import java.lang.ref.WeakReference;

import model.UiConfig;
import model.UpdateConfig;

public class UpdateAppUtils {
    private static final String TAG = "UpdateAppUtils";
    private static final String UI_TYPE_CUSTOM = "CUSTOM";
    private static final UpdateAppUtils INSTANCE = new UpdateAppUtils();

    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private static Application registeredApp;

    private String apkUrl;
    private UiConfig uiConfig = new UiConfig();
    private UpdateConfig updateConfig = new UpdateConfig();

    private UpdateAppUtils() {
    }

    public static UpdateAppUtils getInstance() {
        return INSTANCE;
    }

    /** Starts following the resumed activity, on which update() shows its dialog. */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        if (context instanceof Activity) {
            currentActivity = new WeakReference<>((Activity) context);
        }
        // Once per Application (a new one, e.g. in another test, must be followed as well).
        if (app == registeredApp || !(app instanceof Application)) {
            return;
        }
        registeredApp = (Application) app;
        registeredApp.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currentActivity.get() == activity) {
                    currentActivity = new WeakReference<>(null);
                }
            }
        });
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils uiConfig(UiConfig uiConfig) {
        this.uiConfig = uiConfig;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
        return this;
    }

    /**
     * Shows the custom layout as a dialog. Views found by name: btn_update_sure opens the apk URL
     * with the system, btn_update_cancel closes the dialog (hidden, like view_line, when forced).
     * The texts in the layout are shown as they are.
     */
    public void update() {
        final Activity activity = currentActivity.get();
        if (activity == null || activity.isFinishing()) {
            Log.w(TAG, "update(): no current activity; call UpdateAppUtils.init(application) first");
            return;
        }
        Integer layoutId = uiConfig.getCustomLayoutId();
        if (!UI_TYPE_CUSTOM.equals(uiConfig.getUiType()) || layoutId == null) {
            Log.w(TAG, "update(): only the CUSTOM ui type with a custom layout is supported");
            return;
        }
        final String url = apkUrl;
        final boolean force = updateConfig.isForce();

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        Window window = dialog.getWindow();
        if (window != null) {
            // The custom layout draws its own background.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(!force);
        dialog.setCanceledOnTouchOutside(false);

        View sure = find(dialog, activity, "btn_update_sure");
        View cancel = find(dialog, activity, "btn_update_cancel");
        View line = find(dialog, activity, "view_line");
        if (sure != null) {
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Log.w(TAG, "no app can open " + url, e);
                    }
                    if (!force) {
                        dialog.dismiss();
                    }
                }
            });
        }
        if (cancel != null) {
            if (force) {
                cancel.setVisibility(View.GONE);
            } else {
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }
        if (line != null && force) {
            line.setVisibility(View.GONE);
        }
        dialog.show();
    }

    /** A view of the dialog by id name, looked up without the app's R class; null if absent. */
    private static View find(Dialog dialog, Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id == 0 ? null : dialog.findViewById(id);
    }
}
