package com.jalvivan.excelpay.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jalvivan.excelpay.BuildConfig;
import com.jalvivan.excelpay.MyApplication;
import com.jalvivan.excelpay.constant.ConstChannel;
import com.jalvivan.excelpay.constant.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Money (exact two-decimal BigDecimal), time, image, share, client-app and channel helpers, plus
 * the synchronous GET used by the WeChat payment check.
 */
public class Util {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static OkHttpClient client;

    /**
     * Synchronous GET of BASE_URL + "order/" + id (isOrderQuery) or BASE_URL + "user/me/", with
     * header "token" from SP "Shared". Returns the body text, or "" when the request fails.
     * Blocks the calling thread.
     */
    public static String requestGet(String id, boolean isOrderQuery) {
        String url = isOrderQuery ? Constants.BASE_URL + "order/" + id : Constants.BASE_URL + "user/me/";
        Context context = MyApplication.getInstance();
        String token = (String) new MySharedPreferences(context, "Shared").getValue("token", "");
        Request request = new Request.Builder()
                .url(url)
                .header("token", token == null ? "" : token)
                .get()
                .build();
        Response response = null;
        try {
            response = getClient().newCall(request).execute();
            ResponseBody body = response.body();
            return body == null ? "" : body.string();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * Fen to yuan with two decimals, e.g. 29900 -> "299.00", 199.5 -> "2.00".
     */
    public static String changeF2Y(double fen) {
        return BigDecimal.valueOf(fen).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Yuan to whole fen, e.g. 19.9 -> "1990".
     */
    public static String changeY2F(double yuan) {
        return BigDecimal.valueOf(yuan).multiply(new BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * a + b with two decimals.
     */
    public static String add(float a, float b) {
        return toDecimal(a).add(toDecimal(b)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * a - b with two decimals.
     */
    public static String sub(float a, float b) {
        return toDecimal(a).subtract(toDecimal(b)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * The value with two decimals, e.g. 19.9f -> "19.90".
     */
    public static String keepTwo(float value) {
        return toDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Uses the float's shortest decimal text, so 19.9f counts as 19.9 and not 19.8999996.
     */
    private static BigDecimal toDecimal(float value) {
        return new BigDecimal(Float.toString(value));
    }

    /**
     * Whole days from now until dueTime ("yyyy-MM-dd HH:mm:ss"), counting a started day as one,
     * so any time left gives at least 1. Zero or below when expired, empty or unparsable.
     */
    public static long timeCompare(String dueTime) {
        if (TextUtils.isEmpty(dueTime)) {
            return 0;
        }
        Date due;
        try {
            due = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(dueTime);
        } catch (ParseException e) {
            return 0;
        }
        long delta = due.getTime() - System.currentTimeMillis();
        if (delta <= 0) {
            return delta / DAY_MILLIS;
        }
        return (delta + DAY_MILLIS - 1) / DAY_MILLIS;
    }

    /**
     * Epoch seconds (as text) formatted with pattern, e.g. "1700000000" -> "2023-11-15 06:13".
     * "" when the text is not a number.
     */
    public static String getStrTime(String epochSeconds, String pattern) {
        long seconds;
        try {
            seconds = Long.parseLong(epochSeconds.trim());
        } catch (NumberFormatException e) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }

    /**
     * Loads url into imageView, cropped to fill with rounded corners.
     */
    @SuppressWarnings("unchecked")
    public static void displayRoundedImgView(Context context, ImageView imageView, String url, int placeholderRes) {
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(DimenUtil.dp2px(6)))
                .placeholder(placeholderRes)
                .error(placeholderRes);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Loads url into imageView, cropped to fill (no blur).
     */
    public static void displayBlendImgView(Context context, ImageView imageView, String url, int placeholderRes) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderRes)
                .error(placeholderRes);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Copies the asset to the app cache and returns the copy's path. When the asset cannot be
     * read, the fallback drawable is written there as a PNG instead.
     */
    public static String getAssetsResource(Context context, String assetName, int fallbackRes) {
        File dir = FileUtils.cacheDir(context);
        try {
            return FileUtils.copy(context.getAssets().open(assetName), new File(dir, assetName));
        } catch (IOException e) {
            return writeDrawable(context, fallbackRes, new File(dir, "res_" + fallbackRes + ".png"));
        }
    }

    private static String writeDrawable(Context context, int res, File out) {
        Drawable drawable = ContextCompat.getDrawable(context, res);
        if (drawable == null) {
            return null;
        }
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 144;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 144;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        OutputStream os = null;
        try {
            os = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            return out.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            bitmap.recycle();
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Whether WeChat (com.tencent.mm) is installed.
     */
    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    /**
     * Whether QQ (com.tencent.mobileqq) or TIM (com.tencent.tim) is installed.
     */
    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq") || isInstalled(context, "com.tencent.tim");
    }

    private static boolean isInstalled(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A random number of seconds from 1 to 10.
     */
    public static int randomNum() {
        return new Random().nextInt(10) + 1;
    }

    /**
     * The channel code of this build's flavor: "huawei" -> ConstChannel.huawei ("HW"); any other
     * flavor is sent as its own name.
     */
    public static String getChannel(Context context) {
        if ("huawei".equals(BuildConfig.FLAVOR)) {
            return ConstChannel.huawei;
        }
        return BuildConfig.FLAVOR;
    }
}
