/*
 * Shows a centered dialog built from mb_vip_gm_dialog2 over the given activity, at nearly the full
 * display width. One view dismisses it and opens VipActivity, the other only dismisses it. Each
 * showVipDialog call inflates and shows a new dialog.
 */
package com.jalvivan.excelpay.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.ui.activity.VipActivity;

/**
 * The "membership expired" dialog (layout mb_vip_gm_dialog2): img_ljgm opens VipActivity, tv_qx
 * closes it. Same dialog as CoursePracticeActivity.showVipDialog.
 */
public class VipDialogUtils {
    /**
     * The host activity: it is the inflation context, owns the dialog, gives the display size and
     * starts VipActivity.
     */
    private Activity mActivity;

    public VipDialogUtils(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Call on the main thread while the activity is running, since this shows a window on it.
     */
    public void showVipDialog() {
        View inflate = View.inflate(mActivity, R.layout.mb_vip_gm_dialog2, null);
        ImageView imageView = inflate.findViewById(R.id.img_ljgm);
        TextView textView = inflate.findViewById(R.id.tv_qx);
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setView(inflate);
        final AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);//消除四角和四边的黑线
        dialog.show();
        // The width is set after show(), once the dialog's window has been created.
        Display d = mActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 95% of the display width in pixels, e.g. 1080 gives 1026; the cast truncates any
        // fraction.
        lp.width = (int) (d.getWidth() * 0.95);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before VipActivity starts, so it is closed rather than
                // left on the activity underneath.
                dialog.dismiss();
                Intent intent = new Intent(mActivity, VipActivity.class);
                mActivity.startActivity(intent);
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
