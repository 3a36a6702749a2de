/*
 * Lets the user pick courses and an optional membership item, prices the selection, creates a
 * server pay order, pays through Alipay or WeChat, and then confirms the payment with the server.
 * initViewAndData asks the presenter for the goods list, and httpCallback(GoodsListResponse) fills
 * mList and the membership fields. Each selection tap runs imputedPrice, which writes price and
 * tv_price; the settle button reads tv_price back, opens the dialogs and ends in pay, whose order
 * answer is routed to payV2 or wxPay by payer type. Alipay results return through mHandler and
 * WeChat results through onEvent, and both lead to order queries that, on a paid status, store
 * account data and finish. orderId, price, settlementAmount and querySum are shared across all
 * these steps.
 */
package com.jalvivan.excelpay.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.base.BaseMvpActivity;
import com.jalvivan.excelpay.bean.AddPayOrderBean;
import com.jalvivan.excelpay.bean.GoodsListBean;
import com.jalvivan.excelpay.bean.SignOrderBean;
import com.jalvivan.excelpay.bean.WxPayMessageBean;
import com.jalvivan.excelpay.response.AccountInformationResponse;
import com.jalvivan.excelpay.response.AddPayOrderResponse;
import com.jalvivan.excelpay.response.GoodsListResponse;
import com.jalvivan.excelpay.response.QueryOrderResponse;
import com.jalvivan.excelpay.ui.activity.contract.VipContract;
import com.jalvivan.excelpay.ui.activity.presenter.VipPresenter;
import com.jalvivan.excelpay.ui.view.NoScrollListView;
import com.jalvivan.excelpay.utils.MySharedPreferences;
import com.jalvivan.excelpay.utils.PayResult;
import com.jalvivan.excelpay.utils.TitleBarUtils;
import com.jalvivan.excelpay.utils.ToastUtils;
import com.jalvivan.excelpay.utils.Util;
import com.jalvivan.excelpay.utils.WeChatField;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 升级或是充值界面
 */

public class VipActivity extends BaseMvpActivity<VipPresenter> implements VipContract.View {
    /**
     * What-code for the Alipay result message that payV2's worker thread posts and mHandler
     * matches.
     */
    private final static int SDK_PAY_FLAG = 1;
    private Context mContext;
    /**
     * Intent extra key. With CLASS_TYPE_BUY, tapping a row's content opens its catalogue; with
     * CLASS_TYPE_BANNER, every course is preselected once the list loads.
     */
    public static String CLASS_TYPE = "class_type";
    public static String CLASS_TYPE_BUY = "class_type_buy";
    public static String CLASS_TYPE_BANNER = "class_type_banner";
    private String mClassType;
    /**
     * 1 chooses WeChat and 2 Alipay. The payment dialog rows set it, the settle button resets it
     * to 1, and pay reads it to pick the receiving account.
     */
    private int payType = 1;
    public ImageView img_qx;
    public TextView tv_js;
    public NoScrollListView listView;
    public TextView tv_price, tv_yhsm;
    private MyAdapter myAdapter;
    /**
     * Courses only: entries of category MEMB are kept out of this list. The select flag on each
     * item is the only record of what the user has chosen; the adapter, imputedPrice and pay all
     * read it.
     */
    private List<GoodsListResponse.GoodsListResponseInfo> mList = new ArrayList<>();
    private MySharedPreferences mySharedPreferences;
    /**
     * Rebuilt on every pay call with the refIds of the selected courses, plus "MEMB" when the
     * membership item is chosen.
     */
    private ArrayList<String> gmkcList = new ArrayList<>();
    /**
     * Set from the add-order response and used by every later order query, on both the Alipay and
     * the WeChat path.
     */
    private String orderId;

    /**
     * Built while the activity is constructed, so it runs on the main thread. payV2's worker
     * thread hands the Alipay result over through it, the delayed re-queries are posted on it, and
     * onDestroy clears it.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // Any resultStatus not listed below leaves -1, which falls to the default
                    // branch and shows "支付失败".
                    int succeed = -1;
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    switch (resultStatus) {
                        case "9000"://支付成功
                            succeed = 0;
                            break;
                        case "8000"://正在处理中
                            succeed = 2;
                            break;
                        case "4000"://订单支付失败
                            succeed = 3;
                            break;
                        case "5000"://重复请求
                            succeed = 4;
                            break;
                        case "6001"://用户中途取消
                            succeed = 5;
                            break;
                        case "6002"://网络连接出错
                            succeed = 6;
                            break;
                        case "6004"://支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态
                            succeed = 1;
                            break;
                    }

                    switch (succeed) {
                        case 0://支付成功
                            MobclickAgent.onEvent(mContext, "payment_success", "付款成功");
                            // The client-side success code alone does not confirm the payment; the
                            // server's answer to this query arrives in
                            // httpCallback(QueryOrderResponse).
                            mPresenter.queryOrder(orderId);
                            break;
                        case 1://支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态
                        case 2://正在处理中
                            ToastUtils.shortShowStr(mContext, "正在处理中");
                            break;
                        case 3://订单支付失败
                            MobclickAgent.onEvent(mContext, "payment_fali", "付款失败");
                            ToastUtils.shortShowStr(mContext, "订单支付失败");
                            break;
                        case 4://重复请求
                            ToastUtils.shortShowStr(mContext, "重复请求");
                            break;
                        case 5://用户中途取消
                            ToastUtils.shortShowStr(mContext, "已取消支付");
                            break;
                        case 6://网络连接出错
                            ToastUtils.shortShowStr(mContext, "网络连接出错");
                            break;
                        default:
                            MobclickAgent.onEvent(mContext, "payment_fali", "付款失败");
                            ToastUtils.shortShowStr(mContext, "支付失败");
                            break;
                    }
                    break;
                }
            }
            return false;
        }
    });
    /**
     * Mirrors the select-all icon; setAllChoose flips it.
     */
    private boolean isQx = false;//是否全选
    /**
     * Last computed total, as text after the "¥" in tv_price. imputedPrice rebuilds it, while the
     * membership toggle adds or subtracts directly.
     */
    private float price = 0f;//待支付的零钱
    /**
     * Count shown as 结算(n). It includes the membership item when that is chosen.
     */
    private int settlementAmount = 0;//结算的数量
    /**
     * True while the membership item is chosen; imputedPrice and pay add it to the total and the
     * order.
     */
    private boolean isYkXz = false;//是否选中一括会员
    /**
     * Membership price, product code and id, taken from the MEMB entry of the goods list and sent
     * as an extra order line by pay.
     */
    private int ykPrice;
    private String ykProductCode;
    private String ykId;
    private String title;
    /**
     * When true, a confirmed payment sets result code 10 before finishing.
     */
    private boolean spxq;
    /**
     * Retry budget shared by the httpCallback re-queries and the onEvent retry. It is reset to 3
     * after a paid status or after giving up, so the next payment starts fresh.
     */
    private int querySum = 3;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.vip_activity;
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        // Removes every StrictMode thread check for this thread. onEvent's Util.requestGet calls and
        // its Thread.sleep run on EventBus's background thread.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // Account fields and the isGmKc flag are written to this store after a confirmed payment.
        mySharedPreferences = new MySharedPreferences(mContext, "Shared");
        EventBus.getDefault().register(this);// WeChat's pay answer (WXPayEntryActivity) reaches onEvent
        spxq = getIntent().getBooleanExtra("spxq", false);
        // Title of a course to preselect when the screen is not in banner mode.
        title = getIntent().getStringExtra("title");
        mClassType = getIntent().getStringExtra(CLASS_TYPE);
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText("课程购买");
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setRightText("购买须知");
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBarUtils.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebUrlActivity.class);
                intent.putExtra("title", "购买须知");
                intent.putExtra("url", "file:///android_asset/PurchaseNotes.html");
                startActivity(intent);
            }
        });
        listView.setFocusable(false);
        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);
        // The result of this request lands in httpCallback(GoodsListResponse), which fills mList.
        GoodsListBean goodsListBean = new GoodsListBean();
        goodsListBean.setReq(new GoodsListBean.GoodsListInfo(0, 0));
        mPresenter.goodsList(goodsListBean);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectCourse(position);
            }
        });
        myAdapter.setOnItemDeleteClickListener(new onItemSelectListener() {
            @Override
            public void onSelectClick(int position) {
                GoodsListResponse.GoodsListResponseInfo info = mList.get(position);
                if (info != null) {
                    boolean select = info.isSelect();
                    if (select) {
                        info.setSelect(false);
                        settlementAmount -= 1;
                    } else {
                        info.setSelect(true);
                        settlementAmount += 1;
                    }
                    myAdapter.notifyDataSetChanged();
                    imputedPrice();
                    tv_js.setText(String.format("结算(%d)", settlementAmount));
                }
            }

            // MyAdapter calls this when a row's content area is tapped. Only in buy mode does it
            // open the catalogue, passing that row's refId as resId along with the title.
            @Override
            public void onClickItemContent(int position) {
                if (CLASS_TYPE_BUY.equals(mClassType)) {
                    String resId = mList.get(position).getRefId();
                    String title = mList.get(position).getTitle();
                    Intent intent = new Intent(mContext, CourseCatalogueActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("resId", resId);
                    startActivity(intent);

                }
            }
        });
    }

    /**
     * Toggles the selection of one course, moves settlementAmount by one, reprices, and then
     * redraws the list. A course with purchased == 1 is never toggled; the user only gets a toast.
     */
    private void selectCourse(int position) {
        GoodsListResponse.GoodsListResponseInfo info = mList.get(position);
        if (info != null) {
            int purchased = info.getPurchased();
            if (purchased == 1) {
                ToastUtils.shortShowStr(mContext, "已购买");
            } else {
                boolean select = info.isSelect();
                if (select) {
                    info.setSelect(false);
                    settlementAmount -= 1;
                } else {
                    info.setSelect(true);
                    settlementAmount += 1;
                }
                imputedPrice();
                tv_js.setText(String.format("结算(%d)", settlementAmount));
                myAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Rebuilds the total from scratch on every call. It starts from the membership price when that
     * is chosen, then adds one of three tiers. If every entry of mList is selected, it adds
     * Util.changeF2Y(29900). With 1 to 3 selected, it adds the sum of their sale prices. With
     * more, it adds 0.35 of their original prices. Example: with 6 courses, 4 selected and
     * original prices summing to 10000, the course part is changeF2Y(3500).
     */
    private void imputedPrice() {
        int courseAmount = 0;
        price = 0f;
        int allAmount = 0;
        int payAmount = 0;
        if (isYkXz) {
            // substring(1) drops the leading "¥" that the goods-list callback writes, so this
            // parse needs tv_yk_price to hold "¥amount".
            price = Float.parseFloat(tv_yk_price.getText().toString().substring(1));
        }
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isSelect()) {
                courseAmount += 1;
                // Original prices feed the all-courses and 4+ tiers and the savings line; sale
                // prices feed only the 1–3 tier.
                allAmount += mList.get(i).getOriginalPrice();
                payAmount += mList.get(i).getPrice();
            }
        }
        if (courseAmount == mList.size()) {
            float diPrice = Float.parseFloat(Util.changeF2Y(29900));
            price = Float.parseFloat(Util.add(price, diPrice));
            tv_price.setText(String.format("¥%s", price));
            tv_yhsm.setVisibility(View.VISIBLE);
            // The savings line is the original total minus the fixed all-courses price.
            String sub = Util.sub(Float.parseFloat(Util.changeF2Y(allAmount)), diPrice);
            tv_yhsm.setText(String.format("折后已优惠¥%s", sub));
        } else if (courseAmount <= 3) {
            price = Float.parseFloat(Util.add(price, Float.parseFloat(Util.changeF2Y(payAmount))));
            tv_price.setText(String.format("¥%s", price));
            tv_yhsm.setVisibility(View.GONE);
        } else {
            // Here allAmount, the sum of original prices, is scaled by 0.35 before conversion, and
            // the savings line subtracts the whole new price from the original total.
            price = Float.parseFloat(Util.add(price, Float.parseFloat(Util.changeF2Y(allAmount * 0.35))));
            tv_price.setText(String.format("¥%s", price));
            tv_yhsm.setVisibility(View.VISIBLE);
            String sub = Util.sub(Float.parseFloat(Util.changeF2Y(allAmount)), price);
            tv_yhsm.setText(String.format("折后已优惠¥%s", sub));
        }
        if (courseAmount == 0) {//没有添加任何课程
            tv_price.setText(String.format("¥%s", price));
        }
    }

    /**
     * Flips the select-all state and icon, then applies the new state to every unpurchased row
     * through settingQx.
     */
    private void setAllChoose() {
        if (isQx) {//取消全选
            isQx = false;
            img_qx.setImageResource(R.mipmap.vip_select_on);
            settingQx(false);
        } else {//全选
            isQx = true;
            img_qx.setImageResource(R.mipmap.vip_select_yes);
            settingQx(true);
        }
    }

    public void btn_Login_Click(View view) {
        switch (view.getId()) {
            case R.id.ll_qx:
                setAllChoose();
                break;
            case R.id.ll_yk:
                // This local price is the membership amount; the field is reached through
                // this.price. The membership toggle changes the running total directly instead of
                // calling imputedPrice, and moves settlementAmount by one.
                String price = tv_yk_price.getText().toString().substring(1);
                if (isYkXz) {
                    isYkXz = false;
                    img_yk_xz.setImageResource(R.mipmap.vip_ydhy_xz);
                    this.price = Float.parseFloat(Util.sub(this.price, Float.parseFloat(price)));
                    settlementAmount--;
                } else {
                    isYkXz = true;
                    img_yk_xz.setImageResource(R.mipmap.vip_select_yes);
                    this.price = Float.parseFloat(Util.add(this.price, Float.parseFloat(price)));
                    settlementAmount++;
                }
                tv_price.setText(String.format("¥%s", Util.keepTwo(this.price)));
                tv_js.setText(String.format("结算(%d)", settlementAmount));
                break;
            // The amount to pay is read back from tv_price's text, not from the field. The route
            // depends on the course count: 1 to 3 courses first get the upsell dialog; zero
            // courses (membership only) or 4 and more go straight to the payment choice.
            case R.id.tv_js:
                payType = 1;
                String priceStr = tv_price.getText().toString().substring(1);
                float floatPrice = Float.parseFloat(priceStr);
                if (floatPrice > 0) {
                    int cours = 0;
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).isSelect()) {
                            cours += 1;
                        }
                    }
                    if (cours == 0) {
                        showSelectDialog(priceStr);
                    } else if (cours <= 3) {
                        showDialog(priceStr, cours);
                    } else if (cours > 3) {
                        showSelectDialog(priceStr);
                    }
                } else {
                    ToastUtils.shortShowStr(mContext, "请选择需要购买的课程");
                }
                break;
        }

    }

    /**
     * Recounts settlementAmount from zero: 1 for the membership item, plus 1 for each unpurchased
     * course when selecting. Purchased rows keep their flag. Example: 5 courses with 1 purchased,
     * membership chosen, b true gives 1 + 4 = 5. With an empty list nothing changes.
     */
    private void settingQx(boolean b) {
        if (mList.size() > 0) {
            settlementAmount = 0;
            if (isYkXz) {
                settlementAmount += 1;
            }
            for (int i = 0; i < mList.size(); i++) {
                GoodsListResponse.GoodsListResponseInfo info = mList.get(i);
                if (info.getPurchased() == 0) {//未购买
                    info.setSelect(b);
                    if (b) {
                        settlementAmount += 1;
                    }
                }
            }
            imputedPrice();
            tv_js.setText(String.format("结算(%d)", settlementAmount));
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Upsell dialog for 1 to 3 courses. It shows how many are chosen and how many more reach 4,
     * the count from which imputedPrice switches to the 0.35 tier; i = 2 gives "再购买2门". One button
     * continues to the payment choice with the same amount, and the other only closes the dialog
     * so the user can keep choosing.
     */
    private void showDialog(String yf, int i) {
        View v = View.inflate(mContext, R.layout.course_buy_dialog, null);
        TextView tv_yg = v.findViewById(R.id.tv_yg);
        TextView tv_zg = v.findViewById(R.id.tv_zg);
        TextView tv_ljfk = v.findViewById(R.id.tv_ljfk);
        TextView tv_jxxg = v.findViewById(R.id.tv_jxxg);
        tv_yg.setText(String.format("已购%d门课程", i));
        tv_zg.setText(String.format("再购买%d门课程可享受", 4 - i));

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(v);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        Window window = dialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
        // The dialog takes 95% of the display width.
        lp.width = (int) (d.getWidth() * 0.95); // 宽度为屏幕宽度的0.95
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        tv_ljfk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showSelectDialog(yf);
            }
        });
        tv_jxxg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Bottom dialog for choosing a payment method. The rows only set payType and swap the check
     * marks; the pay button closes the dialog and passes pay the amount text that was captured
     * when the dialog opened. If no row is tapped, payType keeps the 1 that the settle button set.
     */
    private void showSelectDialog(String yf) {
        final String price = yf;
        View view = View.inflate(mContext, R.layout.zf_popupwindow, null);
        final RelativeLayout rl_wx = view.findViewById(R.id.rl_wx);
        RelativeLayout rl_zfb = view.findViewById(R.id.rl_zfb);
        final ImageView img_zfb_zf = view.findViewById(R.id.img_zfb_zf);
        final ImageView img_wx_zf = view.findViewById(R.id.img_wx_zf);
        TextView tv_price = view.findViewById(R.id.tv_price);
        FrameLayout fl_zf = view.findViewById(R.id.fl_zf);
        tv_price.setText(String.format("¥ %s", yf));
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.popupAnimation);
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = d.getWidth(); // 宽度为屏幕宽度
        dialog.getWindow().setAttributes(layoutParams);
        rl_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                img_zfb_zf.setVisibility(View.GONE);
                img_wx_zf.setVisibility(View.VISIBLE);
            }
        });
        rl_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 2;
                img_wx_zf.setVisibility(View.GONE);
                img_zfb_zf.setVisibility(View.VISIBLE);
            }
        });
        fl_zf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                float parseFloat = Float.parseFloat(price);
                // Keeps a zero or negative amount from creating an order.
                if (parseFloat > 0) {
                    pay(price);
                } else {
                    ToastUtils.shortShowStr(mContext, "请选择需要购买的课程");
                }
            }
        });
    }

    /**
     * 支付
     */
    private void pay(String yf) {
        // Converts the display amount with Util.changeY2F and builds the order request. Each
        // selected course becomes one goods line at its sale price, and the membership item adds
        // one more. couponInfo follows the same tiers as imputedPrice: "2" when every course is
        // chosen, "1" for more than 3, and unset otherwise.
        gmkcList.clear();
        String changeY2F = Util.changeY2F(Double.parseDouble(yf));
        // Integer.parseInt below rejects a decimal point, so any fractional part of the converted
        // text is dropped. Converted text of "12345.0" becomes "12345".
        if (changeY2F.contains(".")) {
            String[] split = changeY2F.split("\\.");
            changeY2F = split[0];
        }
        AddPayOrderBean addPayOrderBean = new AddPayOrderBean();
        AddPayOrderBean.AddPayOrderInfo addPayOrderInfo = new AddPayOrderBean.AddPayOrderInfo();
        addPayOrderInfo.setSubject("Excel表格办公软件大师课App课程购买");
        addPayOrderInfo.setBody("Excel表格办公软件大师课App课程购买");
        String channel = Util.getChannel(mContext);
        addPayOrderInfo.setChannel(channel);
        List<AddPayOrderBean.GoodsListInfo> list = new ArrayList<>();
        int courseAmount = 0;
        for (int i = 0; i < mList.size(); i++) {
            GoodsListResponse.GoodsListResponseInfo info = mList.get(i);
            if (info.isSelect()) {
                courseAmount += 1;
                String productCode = info.getProductCode();
                int orderAount = info.getPrice();
                String courseId = info.getId();
                AddPayOrderBean.GoodsListInfo goodsListInfo = new AddPayOrderBean.GoodsListInfo(productCode, orderAount, courseId);
                list.add(goodsListInfo);
                gmkcList.add(mList.get(i).getRefId());
            }
        }
        if (courseAmount == mList.size()) {
            addPayOrderInfo.setCouponInfo("2");
        } else if (courseAmount > 3) {
            addPayOrderInfo.setCouponInfo("1");
        }
        if (isYkXz) {
            AddPayOrderBean.GoodsListInfo goodsListInfo = new AddPayOrderBean.GoodsListInfo(ykProductCode, ykPrice, ykId);
            list.add(goodsListInfo);
            gmkcList.add("MEMB");
        }
        addPayOrderInfo.setGoodsList(list);
        addPayOrderInfo.setCurrencyType("CNY");
        if (payType == 1) {
            boolean weixinAvilible = Util.isWeixinAvilible(mContext);
            // Without the WeChat client, the method returns before any server order is created.
            if (!weixinAvilible) {
                ToastUtils.shortShowStr(mContext, "请先安装微信客户端");
                return;
            } else {
                addPayOrderInfo.setRecAccount("6");
            }
        } else {
            addPayOrderInfo.setRecAccount("5");
        }
        addPayOrderInfo.setAmount(Integer.parseInt(changeY2F));
        addPayOrderBean.setParam(addPayOrderInfo);
        // The server's answer arrives in httpCallback(AddPayOrderResponse).
        mPresenter.addPayOrder(addPayOrderBean);
    }

    /**
     * 支付宝支付
     */
    public void payV2(String signOrder) {
        // PayTask.payV2 blocks until the user finishes in the Alipay UI, so it runs on a new
        // thread. The result map goes back to the main thread through mHandler as an SDK_PAY_FLAG
        // message.
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(VipActivity.this);
                Map<String, String> result = alipay.payV2(signOrder, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     */
    private void wxPay(String returnCode, String returnMsg, String prepayId, String nonceStr) {
        // Builds and sends a WeChat PayReq only when the order's return code is SUCCESS and its
        // message is OK, compared case-insensitively; otherwise the user gets an error toast.
        // WeChat's answer comes back later through onEvent.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, null);
        msgApi.registerApp("YOUR_WX_APP_ID");
        if ("SUCCESS".equalsIgnoreCase(returnCode) && "OK".equalsIgnoreCase(returnMsg)) {

            PayReq req = new PayReq();
            req.appId = "YOUR_WX_APP_ID";
            req.partnerId = "YOUR_WX_PARTNER_ID";
            req.prepayId = prepayId;//预支付码
            req.nonceStr = nonceStr;//随机字符串
            // Seconds since the epoch. The same string goes into signParams, so the signature
            // covers exactly the value that is sent.
            req.timeStamp = "" + (System.currentTimeMillis() / 1000);//时间戳
            req.packageValue = "Sign=WXPay";
            // TreeMap keeps the keys sorted by name for WeChatField.getSign. The keys and values
            // must match the fields set on req above, or the signed request will not agree with
            // the one sent.
            SortedMap<String, String> signParams = new TreeMap<String, String>();
            signParams.put("appid", "YOUR_WX_APP_ID");
            signParams.put("partnerid", "YOUR_WX_PARTNER_ID");
            signParams.put("prepayid", prepayId);
            signParams.put("noncestr", nonceStr);
            signParams.put("timestamp", req.timeStamp);
            signParams.put("package", "Sign=WXPay");
            String sign = WeChatField.getSign(signParams);
            req.sign = sign;
            msgApi.sendReq(req);
        } else {
            ToastUtils.shortShowStr(mContext, "生成订单失败,请稍后重试!");
        }
    }

    @Override
    public void httpError(String error) {
        ToastUtils.shortShowStr(mContext, getString(R.string.erro));
    }

    @Override
    public void httpCallback(AddPayOrderResponse addPayOrderResponse) {
        // orderId is stored before dispatching so that both payment paths query the same order.
        // The server's payer type, not payType, chooses the path, and any other payer type does
        // nothing.
        if (addPayOrderResponse.isSuccess()) {
            AddPayOrderResponse.AddPayOrderInfo response = addPayOrderResponse.getResult();
            if (response != null) {
                String payerType = response.getPayerType();
                orderId = response.getOrderId();
                if ("ALI".equals(payerType)) {//阿里支付
                    payV2(response.getSignOrder());
                } else if ("WX".equals(payerType)) {//微信支付
                    // For WeChat, signOrder is a JSON string; fastjson maps it onto SignOrderBean
                    // to get the fields wxPay needs.
                    SignOrderBean signOrderBean = JSON.parseObject(response.getSignOrder(), SignOrderBean.class);
                    wxPay(signOrderBean.getReturn_code(), signOrderBean.getReturn_msg(), signOrderBean.getPrepay_id(), signOrderBean.getNonce_str());
                }
            }
        } else {
            ToastUtils.shortShowStr(mContext, "下单失败");
        }
    }

    @Override
    public void httpCallback(QueryOrderResponse queryOrderResponse) {
        // A paid status leads to an account-info request. Finishing happens in
        // httpCallback(AccountInformationResponse), not here.
        if (queryOrderResponse.isSuccess()) {//查询订单接口请求成功
            QueryOrderResponse.QueryOrderInfo result = queryOrderResponse.getResult();
            if (result != null) {
                String orderStatus = result.getOrderStatus();
                // Only order statuses "2" and "3" count as paid. Any other status re-queries 3 s
                // later until querySum reaches 0. Starting from 3, that is at most 4 queries per
                // payment.
                if ("2".equals(orderStatus) || "3".equals(orderStatus)) {
                    querySum = 3;
                    ToastUtils.shortShowStr(mContext, "支付成功");
                    mPresenter.getAccountInformation();
                    mySharedPreferences.putValue("isGmKc", true);
                } else {
                    if (querySum > 0) {
                        querySum -= 1;
                        // The server may not have recorded the payment yet: it gets time to.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPresenter.queryOrder(orderId);
                            }
                        }, 3000);
                    } else {
                        // Resetting after giving up leaves the full budget for the next payment on
                        // this screen.
                        querySum = 3;
                        ToastUtils.shortShowStr(mContext, "订单查询失败，请先联系客服。");
                    }
                }
            }
        }
    }

    @Override
    public void httpCallback(AccountInformationResponse accountInformationResponse) {
        if (accountInformationResponse.isSuccess()) {
            AccountInformationResponse.AccountInformationInfo info = accountInformationResponse.getResult();
            if (info != null) {
                mySharedPreferences.putValue("MemberUser", info.getId());
                mySharedPreferences.putValue("level", info.getLevel());
                mySharedPreferences.putValue("dueTime", info.getDueTime());
                if (spxq) {
                    setResult(10);
                }
                finish();
            }
        }
    }

    @Override
    public void httpCallback(GoodsListResponse goodsListResponse) {
        if (goodsListResponse.isSuccess()) {
            List<GoodsListResponse.GoodsListResponseInfo> list = goodsListResponse.getList();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    GoodsListResponse.GoodsListResponseInfo info = list.get(i);
                    String category = info.getCategory();
                    if ("MEMB".equalsIgnoreCase(category)) {
                        ykProductCode = info.getProductCode();
                        ykPrice = info.getPrice();
                        ykId = info.getId();
                        tv_yk_price.setText(String.format("¥%s", Util.changeF2Y(ykPrice)));
                        continue;
                    }
                    if (CLASS_TYPE_BANNER.equals(mClassType)) {
                        settlementAmount += 1;
                    } else {
                        if (info.getTitle().equals(title)) {
                            info.setSelect(true);
                            settlementAmount += 1;
                        }
                    }
                    mList.add(info);
                }
                if (CLASS_TYPE_BANNER.equals(mClassType)) {
                    // isQx is still false on first load, so this call selects every unpurchased
                    // course, and settingQx recounts settlementAmount from zero.
                    setAllChoose();
                }
                imputedPrice();
                tv_js.setText(String.format("结算(%d)", settlementAmount));
                myAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Runs on EventBus's background thread (ThreadMode.BACKGROUND), so the network queries and the
     * 3 s sleep below do not block the UI; the toasts go to the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(WxPayMessageBean bean) {
        // Mirrors the presenter path of httpCallback(QueryOrderResponse) and
        // httpCallback(AccountInformationResponse), but with blocking Util.requestGet calls on
        // this thread. Events whose isWxPay is false are ignored.
        boolean wxPay = bean.isWxPay();
        if (wxPay) {
            // orderId was set in httpCallback(AddPayOrderResponse) on the main thread before wxPay
            // sent the request.
            String resultJson = Util.requestGet(orderId, true);
            Log.e("订单查询返回结果：", "" + resultJson);
            QueryOrderResponse queryOrderResponse = JSON.parseObject(resultJson, QueryOrderResponse.class);
            if (queryOrderResponse != null && queryOrderResponse.isSuccess()) {//查询订单接口请求成功
                QueryOrderResponse.QueryOrderInfo result = queryOrderResponse.getResult();
                if (result != null) {
                    String orderStatus = result.getOrderStatus();
                    if ("2".equals(orderStatus) || "3".equals(orderStatus)) {
                        querySum = 3;
                        runOnUiThread(() -> ToastUtils.shortShowStr(mContext, "支付成功"));
                        String userInfo = Util.requestGet("", false);
                        Log.e("获取用户信息返回结果：", "" + userInfo);
                        AccountInformationResponse accountInformationResponse = JSON.parseObject(userInfo, AccountInformationResponse.class);
                        if (accountInformationResponse != null && accountInformationResponse.isSuccess()) {
                            AccountInformationResponse.AccountInformationInfo info = accountInformationResponse.getResult();
                            mySharedPreferences.putValue("MemberUser", info.getId());
                            mySharedPreferences.putValue("level", info.getLevel());
                            mySharedPreferences.putValue("dueTime", info.getDueTime());
                        }
                        // The isGmKc flag is written even when the account query fails, as long as
                        // the order status counted as paid.
                        mySharedPreferences.putValue("isGmKc", true);
                        if (spxq) {
                            setResult(10);
                        }
                        finish();
                    } else {
                        // A retry happens only while querySum is still above 2, so there is at
                        // most one retry here, after a 3 s wait on this thread. If
                        // httpCallback retries have already lowered querySum, a non-paid status
                        // ends here silently.
                        if (querySum > 2) {
                            querySum -= 1;
                            try {
                                Thread.sleep(3000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            String resultJson1 = Util.requestGet(orderId, true);
                            Log.e("订单查询返回结果：", "" + resultJson1);
                            QueryOrderResponse queryOrderResponse1 = JSON.parseObject(resultJson1, QueryOrderResponse.class);
                            if (queryOrderResponse1 != null && queryOrderResponse1.isSuccess()) {//查询订单接口请求成功
                                QueryOrderResponse.QueryOrderInfo result1 = queryOrderResponse1.getResult();
                                if (result1 != null) {
                                    String orderStatus1 = result1.getOrderStatus();
                                    if ("2".equals(orderStatus1) || "3".equals(orderStatus1)) {
                                        querySum = 3;
                                        runOnUiThread(() -> ToastUtils.shortShowStr(mContext, "支付成功"));
                                        String userInfo1 = Util.requestGet("", false);
                                        Log.e("获取用户信息返回结果：", "" + userInfo1);
                                        AccountInformationResponse accountInformationResponse = JSON.parseObject(userInfo1, AccountInformationResponse.class);
                                        if (accountInformationResponse != null && accountInformationResponse.isSuccess()) {
                                            AccountInformationResponse.AccountInformationInfo info = accountInformationResponse.getResult();
                                            mySharedPreferences.putValue("MemberUser", info.getId());
                                            mySharedPreferences.putValue("level", info.getLevel());
                                            mySharedPreferences.putValue("dueTime", info.getDueTime());
                                        }
                                        mySharedPreferences.putValue("isGmKc", true);
                                        if (spxq) {
                                            setResult(10);
                                        }
                                        finish();
                                    } else {
                                        // A non-paid status on the retry resets the budget and
                                        // shows a long toast. A failed or unparseable retry query
                                        // ends with no message.
                                        querySum = 3;
                                        runOnUiThread(() -> ToastUtils.longShowStr(mContext, "订单查询失败，请联系客服。"));
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Draws one row per entry of mList. Whole-row taps go to the list's item-click listener, which
     * toggles the selection; taps on the content area go to
     * mOnItemSelectListener.onClickItemContent.
     */
    public class MyAdapter extends BaseAdapter {
        public onItemSelectListener mOnItemSelectListener;

        public void setOnItemDeleteClickListener(onItemSelectListener onItemSelectListener) {
            this.mOnItemSelectListener = onItemSelectListener;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            // A recycled convertView brings its ViewHolder as its tag, so findViewById runs only
            // once per inflated row.
            ViewHolder holder = null;
            View view = null;
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.vip_gmkc_item, null);
                holder.fl_bg = view.findViewById(R.id.fl_bg);
                holder.tv_title = view.findViewById(R.id.tv_title);
                holder.tv_js = view.findViewById(R.id.tv_js);
                holder.tv_djjg = view.findViewById(R.id.tv_djjg);
                holder.tv_yj = view.findViewById(R.id.tv_yj);
                holder.tv_yhj = view.findViewById(R.id.tv_yhj);
                holder.tv_yhj_name = view.findViewById(R.id.tv_yhj_name);
                holder.img_xz = view.findViewById(R.id.img_xz);
                holder.tv_xq = view.findViewById(R.id.tv_xq);
                holder.ll_content_layout = view.findViewById(R.id.ll_content_layout);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            GoodsListResponse.GoodsListResponseInfo info = mList.get(position);
            if (info != null) {
                holder.tv_title.setText(info.getTitle());
                int price = info.getPrice();
                String subTitle = info.getSubTitle();
                holder.tv_js.setText(String.format("共%s集", subTitle));
                // Per-episode price is the sale price divided by the episode count parsed from
                // subTitle. Example: price 1990 with subTitle "10" gives 199.0 before changeF2Y
                // and two-decimal formatting. A non-numeric subTitle throws NumberFormatException.
                double v = price / Double.parseDouble(subTitle);
                holder.tv_djjg.setText(String.format("每集低至%s元", Util.keepTwo(Float.parseFloat(Util.changeF2Y(v)))));
                holder.tv_yj.setText(String.format("原价：%s", Util.changeF2Y(info.getOriginalPrice())));
                holder.tv_yhj.setText(String.format("%s", Util.changeF2Y(price)));
                holder.tv_xq.setText(info.getDetail());
                // setFlags replaces the paint flags with strike-through plus anti-aliasing, so the
                // original price is shown struck out.
                holder.tv_yj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                int purchased = info.getPurchased();
                // Both branches set every color and background, because a recycled row would
                // otherwise keep the styling of whichever course it showed before.
                if (purchased == 1) {
                    holder.fl_bg.setBackgroundResource(R.mipmap.vip_gmkc_yes_bg);
                    holder.img_xz.setVisibility(View.GONE);
                    holder.tv_title.setTextColor(getResources().getColor(R.color.white));
                    holder.tv_djjg.setTextColor(getResources().getColor(R.color.white));
                    holder.tv_js.setTextColor(getResources().getColor(R.color.text_AE));
                    holder.tv_js.setBackgroundResource(R.mipmap.vip_ygm_js);
                    holder.tv_yj.setTextColor(getResources().getColor(R.color.white));
                    holder.tv_yhj.setTextColor(getResources().getColor(R.color.white));
                    holder.tv_yhj_name.setTextColor(getResources().getColor(R.color.white));
                    selectCourse(position);
                } else {
                    holder.fl_bg.setBackgroundResource(R.mipmap.vip_item_bg);
                    holder.img_xz.setVisibility(View.VISIBLE);
                    holder.tv_title.setTextColor(getResources().getColor(R.color.text_2A));
                    holder.tv_djjg.setTextColor(getResources().getColor(R.color.text_CCC));
                    holder.tv_js.setTextColor(getResources().getColor(R.color.white));
                    holder.tv_js.setBackgroundResource(R.mipmap.vip_wgm_js);
                    holder.tv_yj.setTextColor(getResources().getColor(R.color.text_CCC));
                    holder.tv_yhj.setTextColor(getResources().getColor(R.color.text_FF5B));
                    holder.tv_yhj_name.setTextColor(getResources().getColor(R.color.text_FF5B));
                }
                // The check icon follows the item's select flag, so a notifyDataSetChanged after
                // any toggle redraws it.
                boolean select = info.isSelect();
                if (select) {
                    holder.img_xz.setImageResource(R.mipmap.vip_select_yes);
                } else {
                    holder.img_xz.setImageResource(R.mipmap.vip_select_on);
                }
            }
            // The listener is set again on each bind so a recycled row reports its current
            // position, not the one it was created for.
            holder.ll_content_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemSelectListener != null) {
                        mOnItemSelectListener.onClickItemContent(position);
                    }
                }
            });
            return view;
        }
    }

    /**
     * Child views of one inflated row, kept as the row's tag so getView can rebind without new
     * lookups.
     */
    class ViewHolder {
        LinearLayout fl_bg;
        TextView tv_title;
        TextView tv_js;
        TextView tv_djjg;
        TextView tv_yj;
        TextView tv_yhj;
        TextView tv_yhj_name;
        ImageView img_xz;
        TextView tv_xq;
        LinearLayout ll_content_layout;
    }

    /**
     * Row callbacks from MyAdapter; initViewAndData supplies the implementation.
     */
    public interface onItemSelectListener {
        void onSelectClick(int position);

        void onClickItemContent(int position);
    }

    /**
     * Holds "¥" plus the converted membership price written by the goods-list callback;
     * imputedPrice and the membership toggle parse it back with substring(1).
     */
    public TextView tv_yk_price;
    public ImageView img_yk_xz;
}
