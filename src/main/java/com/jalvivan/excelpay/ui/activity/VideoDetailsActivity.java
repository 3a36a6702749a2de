/*
 * Plays one lesson video of a chapter and lets the user star, share, take notes and switch lessons
 * from a horizontal strip of numbered nodes. At startup the activity reads the intent extras and,
 * when a parentId is given, asks the presenter for the node list. That reply picks the node at
 * selPos and requests its resource details, and the details reply fills the texts, star state and
 * player, then reports a learning time. Star, share and chapter replies arrive through the
 * httpCallback overloads and update shared fields such as isEnshrine, starTimes, orderNo and paid.
 * Whether the start button or the purchase panel rl_gmkg shows depends on paid, xjgk, orderNo and
 * selPos.
 */
package com.jalvivan.excelpay.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.base.BaseMvpActivity;
import com.jalvivan.excelpay.base.BaseResponse;
import com.jalvivan.excelpay.bean.EnshrineBean;
import com.jalvivan.excelpay.bean.LearningTimeBean;
import com.jalvivan.excelpay.bean.NodeListBean;
import com.jalvivan.excelpay.bean.ShareBean;
import com.jalvivan.excelpay.response.ChapterResInformationResponse;
import com.jalvivan.excelpay.response.EnshrineResponse;
import com.jalvivan.excelpay.response.LearningTimeResponse;
import com.jalvivan.excelpay.response.NodeListResponse;
import com.jalvivan.excelpay.response.ResInformationResponse;
import com.jalvivan.excelpay.ui.activity.contract.VideoDetailsContract;
import com.jalvivan.excelpay.ui.activity.presenter.VideoDetailsPresenter;
import com.jalvivan.excelpay.ui.view.CustomMedia.JZMediaExo;
import com.jalvivan.excelpay.utils.MySharedPreferences;
import com.jalvivan.excelpay.utils.ToastUtils;
import com.jalvivan.excelpay.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * View half of the video-details contract: mPresenter is injected in initInject, and each server
 * reply comes back through one of the httpCallback overloads below.
 */
public class VideoDetailsActivity extends BaseMvpActivity<VideoDetailsPresenter> implements VideoDetailsContract.View {
    private Context mContext;
    private MySharedPreferences mySharedPreferences;
    private String resId;
    private String parentId;
    JzvdStd jzvdStd;
    private ResInformationResponse.ResInformationInfo resInformationInfo;
    TextView tv_name;
    TextView tv_kcxq;
    TextView tv_tv_kcxq_tag;
    TextView tv_sc_sum;
    ImageView img_sc;
    ImageView img_h_sc;
    RecyclerView horizontalRecyclerView;
    /**
     * Last visibility of the player's retry button, written by the polling thread started in
     * initViewAndData.
     */
    private int visibility;
    private MyRecyclerViewAdapter myRecyclerViewAdapter;
    /**
     * Order number of the chapter: 1 lets positions 0 to 2 play free, and any other value puts
     * every node behind the purchase panel. It starts from the intent and may be replaced by a
     * chapter reply.
     */
    private int orderNo;
    /**
     * When true, each successful star change sets result code 10 for the calling activity.
     */
    private boolean isScJr;
    /**
     * Star state as sent to the server: 1 starred, 2 not starred. It is flipped before the request
     * and flipped back if the reply fails.
     */
    private int isEnshrine = 2;
    private String title;
    /**
     * Equal to "xjgk" when the chapter order number must be fetched from the server rather than
     * taken from the intent.
     */
    private String xjgk;
    RelativeLayout rl_gmkg;

    /**
     * Nodes shown in the strip, in server order; adapter positions index this list directly.
     */
    private List<NodeListResponse.NodeListBean> mList = new ArrayList<>();
    /**
     * Index of the selected node in mList. Together with orderNo it decides whether a node plays
     * free.
     */
    private int selPos;
    /**
     * Star count shown in tv_sc_sum. It is loaded with each resource and moved by one on each
     * successful star change.
     */
    private int starTimes = 0;
    /**
     * A value of 1 means the resource is paid for, which always shows the start button and hides
     * the purchase panel.
     */
    private int paid = 0;
    private boolean isTs = true;
    /**
     * The node first shown, then the last one tapped in the strip (also a locked one); it is the
     * id reloaded after VipActivity returns.
     */
    private String nodeId;

    @Override
    protected void initInject() {
        // This sets mPresenter, which every request below goes through.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        mySharedPreferences = new MySharedPreferences(this, "Shared");
        // pos is the node to select first, orderNo the chapter order number, isScJr whether star
        // changes are reported back, and title is passed on to VipActivity.
        resId = getIntent().getStringExtra("resId");
        parentId = getIntent().getStringExtra("parentId");
        xjgk = getIntent().getStringExtra("xjgk");
        selPos = getIntent().getIntExtra("pos", 0);
        orderNo = getIntent().getIntExtra("orderNo", 0);
        isScJr = getIntent().getBooleanExtra("isScJr", false);
        title = getIntent().getStringExtra("title");

        // The lesson's note: NoteToEditActivity asks whether one exists, then saves or updates it.
        findViewById(R.id.tv_note).setOnClickListener(v -> {
            // Ignored until the resource details have arrived, because both extras come from them.
            if (resInformationInfo != null) {
                startActivity(new Intent(mContext, NoteToEditActivity.class)
                        .putExtra("resNodeId", resInformationInfo.getId()).putExtra("resName", resInformationInfo.getName()));
            }
        });
        myRecyclerViewAdapter = new MyRecyclerViewAdapter();
        // Horizontal and not reversed, so position 0 is the leftmost node.
        horizontalRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        horizontalRecyclerView.setAdapter(myRecyclerViewAdapter);

        // Polls the retry button's visibility while it stays invisible
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The loop ends once the button is visible or gone. If jzvdStd is null, visibility
                // keeps its default 0, which is View.VISIBLE, so the loop ends after one pass.
                do {
                    if (jzvdStd != null) {
                        visibility = jzvdStd.mRetryBtn.getVisibility();
                    }
                } while (visibility == View.INVISIBLE);
            }
        }.start();


        // Without a parentId no node list is requested, so this method loads and plays nothing.
        if (!TextUtils.isEmpty(parentId)) {
            NodeListBean nodeListBean = new NodeListBean();
            nodeListBean.setParam(new NodeListBean.NodeListInfo(parentId));
            mPresenter.getNodeList(nodeListBean);
        }
        if (jzvdStd != null) {
            // Retry rebuilds the player with the JZMediaExo engine before starting, so it relies
            // on resInformationInfo having loaded.
            jzvdStd.mRetryBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playVideo(JZMediaExo.class);
                    jzvdStd.startVideo();
                }
            });
        }

        myRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                NodeListResponse.NodeListBean nodeListBean = mList.get(position);
                if (nodeListBean != null) {
                    int locked = nodeListBean.getLocked();
                    // nodeId is set before the lock check, so a locked node tapped here is the one
                    // reloaded when VipActivity returns, while the selection and details stay as
                    // they were.
                    nodeId = nodeListBean.getId();
                    if (locked == 1) {
                        return;
                    }
                    initData(nodeId);
                    // Only one node stays selected. For example, tapping position 4 sets selPos to
                    // 4 and clears the flag on every other node before the strip redraws.
                    for (int i = 0; i < mList.size(); i++) {
                        if (i == position) {
                            mList.get(i).setSelcet(true);
                            selPos = position;
                        } else {
                            mList.get(i).setSelcet(false);
                        }
                    }
                    myRecyclerViewAdapter.notifyDataSetChanged();
                }
            }
        });
        if (jzvdStd != null) {
            jzvdStd.fullscreenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fullscreen is not toggled once playback has finished.
                    if (jzvdStd.state == Jzvd.STATE_AUTO_COMPLETE) {
                        return;
                    }
                    toggleFullScreen();
                }
            });
        }

    }

    /**
     * Requests the details of one node id; the answer arrives in
     * httpCallback(ResInformationResponse).
     */
    private void initData(String resId) {
        mPresenter.getResInformation(resId);
    }

    /**
     * Toggles fullscreen. When screen is SCREEN_FULLSCREEN, backPress leaves that mode. The second
     * star icon img_h_sc is only visible in fullscreen.
     */
    private void toggleFullScreen() {
        int screen = jzvdStd.screen;
        if (screen == Jzvd.SCREEN_FULLSCREEN) {
            JzvdStd.backPress();
            img_h_sc.setVisibility(View.GONE);
        } else {
            jzvdStd.gotoScreenFullscreen();
            img_h_sc.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Click handler shared by several views. Star toggling and sharing wait for resInformationInfo
     * to load, because its id goes into their requests.
     */
    public void btn_Login_Click(View view) {
        switch (view.getId()) {
            case R.id.img_h_sc:
            case R.id.ll_sc:
                // Nothing to star or share until the resource has loaded.
                if (resInformationInfo == null) {
                    break;
                }
                // The flag is flipped first so the request carries the wanted new state, and
                // httpCallback(EnshrineResponse) flips it back if the server refuses. For example,
                // starred (1) becomes 2, which is an unstar request.
                if (isEnshrine == 1) {
                    isEnshrine = 2;
                } else {
                    isEnshrine = 1;
                }
                EnshrineBean enshrineBean = new EnshrineBean();
                enshrineBean.setParam(new EnshrineBean.EnshrineInfo(resInformationInfo.getId(), isEnshrine));
                mPresenter.enshrine(enshrineBean);
                break;
            case R.id.img_fx:
                if (resInformationInfo != null) {
                    showSelectDialog();
                }
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            // Opens the purchase screen with request code 10; onActivityResult reloads the node
            // when it returns result code 10.
            case R.id.rl_gmkg:
                Intent intent = new Intent(mContext, VipActivity.class);
                intent.putExtra("spxq", true);
                intent.putExtra("title", title);
                startActivityForResult(intent, 10);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches on the result code alone. nodeId holds the node last shown or tapped, so the
        // node tapped before buying is the one reloaded.
        if (resultCode == 10) {

            initData(nodeId);

        }
    }

    /**
     * Builds a dialog from fx_mfksp_dialog whose single button shares to WeChat friends; touching
     * outside does not cancel it.
     */
    private void showDialog() {
        @SuppressLint("InflateParams") View view = View.inflate(mContext, R.layout.fx_mfksp_dialog, null);
        TextView tvLjyq = view.findViewById(R.id.tv_ljyq);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets the layout's own shape show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        tvLjyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (Util.isWeixinAvilible(mContext)) {
                    // 传入要分享的平台名字
                    share(Wechat.NAME);
                } else {
                    ToastUtils.shortShowStr(mContext, "请先安装微信应用");
                }
            }
        });
    }

    /**
     * Dialog offering three share targets. Each choice dismisses the dialog whether or not the
     * needed app is installed.
     */
    private void showSelectDialog() {
        @SuppressLint("InflateParams") View view = View.inflate(mContext, R.layout.spfx_popupwindow, null);
        LinearLayout ll_qq = view.findViewById(R.id.ll_qq);
        LinearLayout ll_wx = view.findViewById(R.id.ll_wx);
        LinearLayout ll_pyq = view.findViewById(R.id.ll_pyq);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();
        Display display = VideoDetailsActivity.this.getWindowManager().getDefaultDisplay();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setWindowAnimations(R.style.popupAnimation);
        // The dialog is anchored at the bottom, stretched to the full display width and animated
        // with popupAnimation.
        lp.gravity = Gravity.BOTTOM;
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);

        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.isQQClientAvailable(mContext)) {
                    // 传入要分享的平台名字
                    share(QQ.NAME);
                } else {
                    ToastUtils.shortShowStr(mContext, "请先安装QQ应用");
                }
                dialog.dismiss();
            }
        });
        ll_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.isWeixinAvilible(mContext)) {
                    // 传入要分享的平台名字
                    share(Wechat.NAME);
                } else {
                    ToastUtils.shortShowStr(mContext, "请先安装微信应用");
                }
                dialog.dismiss();
            }
        });
        ll_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.isWeixinAvilible(mContext)) {
                    // 传入要分享的平台名字
                    share(WechatMoments.NAME);
                } else {
                    ToastUtils.shortShowStr(mContext, "请先安装微信应用");
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends the resource's name and detail, the app download link and a share icon to the named
     * platform. The link comes from the stored apkUrl. The outcome arrives in the listener, and
     * only completion is reported to the server. This needs resInformationInfo to be non-null,
     * which both callers of the dialogs check first.
     */
    private void share(String platformName) {
        String shareUrl = (String) mySharedPreferences.getValue("apkUrl", "");
        // 获取将要分享的内容，图片或其他
        String imgPath = Util.getAssetsResource(mContext, "share_icon.png", R.mipmap.ic_launcher);
        // 创建需要分享的平台
        Platform platform = ShareSDK.getPlatform(platformName);
        // 准备分享的内容，设置参数
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setText(resInformationInfo.getDetail());
        shareParams.setTitle(resInformationInfo.getName());
        // An empty stored apkUrl falls back to the fixed link.
        shareParams.setUrl(TextUtils.isEmpty(shareUrl) ? "http://app.example/group1/M00/00/00/dxchw18ePbyAT1syAG8-z7YfnuM106.apk" : shareUrl);
        shareParams.setImagePath(imgPath);
        shareParams.setShareType(2);

        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.shortShowStr(mContext, "分享成功");
                // Completed shares are reported to the server with the resource id; errors and
                // cancels only show a toast.
                ShareBean shareBean = new ShareBean();
                shareBean.setParam(new ShareBean.ShareInfo(resInformationInfo.getId()));
                mPresenter.share(shareBean);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.shortShowStr(mContext, "分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.shortShowStr(mContext, "取消分享");
            }
        });
        // 执行分享
        platform.share(shareParams);
    }

    @Override
    protected int getLayout() {
        return R.layout.video_details_activity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the player that onPause paused.
        JzvdStd.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the current player while the activity is hidden.
        JzvdStd.goOnPlayOnPause();

    }

    @Override
    public void onBackPressed() {
        // backPress returns true when it handled the press, such as leaving fullscreen. The
        // activity then stays open and the fullscreen star icon is hidden.
        if (JzvdStd.backPress()) {
            img_h_sc.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
        // Releases every player after the activity closes, so playback stops.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void httpError(String error) {
        // Every network failure shows the same generic string, and the error text itself is not
        // shown.
        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.erro));
    }

    @Override
    public void httpCallback(BaseResponse baseResponse) {
        if (!baseResponse.isSuccess()) {
            ToastUtils.shortShowStr(mContext, baseResponse.getMsg());
        }
    }

    @Override
    public void httpCallback(LearningTimeResponse response) {
        // Code "0" means success; any other code shows the server's message.
        if (!"0".equals(response.getCode())) {
            ToastUtils.shortShowStr(mContext, response.getMsg());
        }
    }

    @Override
    public void httpCallback(EnshrineResponse response) {
        // On success isEnshrine already holds the new state, so the icons and the count follow it.
        // For example, 12 with isEnshrine 1 becomes 13. On failure the earlier flip is undone so
        // the local state matches the server again.
        if ("0".equals(response.getCode())) {
            if (isEnshrine == 1) {
                ToastUtils.shortShowStr(mContext, "收藏成功！");
                img_sc.setImageResource(R.mipmap.sp_ysc);
                img_h_sc.setImageResource(R.mipmap.sp_ysc);
                starTimes++;
            } else {
                ToastUtils.shortShowStr(mContext, "取消收藏成功!");
                img_sc.setImageResource(R.mipmap.sp_sc);
                img_h_sc.setImageResource(R.mipmap.sp_sc);
                starTimes--;
            }
            if (isScJr) {
                // Set on every successful change, starring or unstarring, so the opener only
                // learns that stars changed.
                setResult(10);
            }
            tv_sc_sum.setText(String.format("收藏（%d人气）", starTimes));

        } else {
            if (isEnshrine == 1) {
                isEnshrine = 2;
            } else {
                isEnshrine = 1;
            }
            ToastUtils.shortShowStr(mContext, response.getMsg());
        }

    }

    @Override
    public void httpCallback(ResInformationResponse response) {
        // Fills the page for the new node and sets the star state from starType (1 means starred).
        // It then loads the player and reports a learning time.
        if (response.isSuccess()) {
            resInformationInfo = response.getResult();
            if (resInformationInfo != null) {
                tv_name.setText(resInformationInfo.getName());
                if (!TextUtils.isEmpty(resInformationInfo.getDetail())) {
                    tv_tv_kcxq_tag.setVisibility(View.VISIBLE);
                } else {
                    tv_tv_kcxq_tag.setVisibility(View.GONE);
                }
                tv_kcxq.setText(resInformationInfo.getDetail());
                // Reset from the server so the later plus-one and minus-one steps start from the
                // fresh count.
                starTimes = resInformationInfo.getStarTimes();
                tv_sc_sum.setText(String.format("收藏（%d人气）", starTimes));
                paid = resInformationInfo.getPaid();

                // Keeps isEnshrine in step with the server, so the next tap sends the opposite
                // state.
                if (resInformationInfo.getStarType() == 1) {
                    isEnshrine = 1;//收藏
                    img_sc.setImageResource(R.mipmap.sp_ysc);
                    img_h_sc.setImageResource(R.mipmap.sp_ysc);
                } else {
                    isEnshrine = 2;
                    img_sc.setImageResource(R.mipmap.sp_sc);
                    img_h_sc.setImageResource(R.mipmap.sp_sc);
                }

                // playVideo reads paid, so paid must be set above first.
                playVideo();
                LearningTimeBean learningTimeBean = new LearningTimeBean();
                // The learning time sent is the resource time plus Util.randomNum(), with 0 as the
                // third value.
                learningTimeBean.setParam(new LearningTimeBean.LearningTimeInfo(resInformationInfo.getId(), resInformationInfo.getResTime() + Util.randomNum(), 0));
                mPresenter.learningTime(learningTimeBean);
            }
        }
    }

    @Override
    public void httpCallback(NodeListResponse response) {
        if (response.isSuccess()) {
            List<NodeListResponse.NodeListBean> cataloLogList = response.getList();
            if (cataloLogList != null && cataloLogList.size() > 0) {

                // selPos from the intent picks the node to load first, so it must be a valid index
                // into the new list.
                nodeId = cataloLogList.get(selPos).getId();
                initData(nodeId);
                cataloLogList.get(selPos).setSelcet(true);
                horizontalRecyclerView.scrollToPosition(selPos);

                // Appended in server order, so adapter positions match the node order.
                mList.addAll(cataloLogList);
                myRecyclerViewAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void httpCallback(ChapterResInformationResponse response) {
        if (response.isSuccess()) {
            ChapterResInformationResponse.ChapterResInformation chapterResInformation = response.getResult();
            if (chapterResInformation != null) {
                // The server's order number replaces the intent's one, and the strip is redrawn
                // because its VIP badges depend on orderNo.
                orderNo = chapterResInformation.getOrderNo();
                myRecyclerViewAdapter.notifyDataSetChanged();

                // Same rule as playVideo. With orderNo 1, selPos 0 to 2 can play and 3 or more
                // shows the purchase panel; any other orderNo always shows the panel.
                if (orderNo == 1) {
                    if (selPos < 3) {
                        jzvdStd.startButton.setVisibility(View.VISIBLE);
                        rl_gmkg.setVisibility(View.GONE);
                    } else {
                        jzvdStd.startButton.setVisibility(View.GONE);
                        rl_gmkg.setVisibility(View.VISIBLE);
                    }
                } else {
                    jzvdStd.startButton.setVisibility(View.GONE);
                    rl_gmkg.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Numbered strip of nodes backed by mList; clicks go to the listener set in initViewAndData.
     */
    public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {
        @Override
        public VideoDetailsActivity.MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.my_sy_twjc_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(VideoDetailsActivity.MyRecyclerViewAdapter.ViewHolder holder, int position) {
            // VIP badges appear only when the stored isOpenMember is "1". Then, with orderNo 1,
            // positions 0 to 2 get none and later ones get one; with any other orderNo every
            // position gets one.
            String isOpenMember = (String) mySharedPreferences.getValue("isOpenMember", "");
            if ("1".equals(isOpenMember)) {
                if (orderNo == 1) {
                    if (position < 3) {
                        holder.img_vip.setVisibility(View.GONE);
                    } else {
                        holder.img_vip.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.img_vip.setVisibility(View.VISIBLE);
                }
            } else {
                holder.img_vip.setVisibility(View.GONE);
            }
            NodeListResponse.NodeListBean nodeListBean = mList.get(position);
            if (nodeListBean != null) {
                // The selected node gets white text on the selected background, and the rest get
                // the normal style.
                if (nodeListBean.isSelcet()) {
                    holder.tv_num.setTextColor(getResources().getColor(R.color.white));
                    holder.tv_num.setBackgroundResource(R.drawable.video_select_yes);
                } else {
                    holder.tv_num.setTextColor(getResources().getColor(R.color.text_39));
                    holder.tv_num.setBackgroundResource(R.drawable.video_select_no);
                }
                int locked = nodeListBean.getLocked();
                // The lock icon follows the node's own locked flag, independently of the VIP
                // badge.
                if (locked == 1) {
                    holder.img_s.setVisibility(View.VISIBLE);
                } else {
                    holder.img_s.setVisibility(View.GONE);
                }
            }
            // Labels are 1-based, so position 0 shows 1.
            holder.tv_num.setText(String.format("%d", position + 1));
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * The whole item is clickable, and the click is forwarded with the holder's current
         * adapter position.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView tv_num;
            ImageView img_vip;
            ImageView img_s;

            public ViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                tv_num = itemView.findViewById(R.id.tv_num);
                img_vip = itemView.findViewById(R.id.img_vip);
                img_s = itemView.findViewById(R.id.img_s);

            }

            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(itemView, getAdapterPosition());
                }
            }
        }

        /**
         * Set once in initViewAndData; item clicks are dropped while it is null.
         */
        private OnItemClickListener onItemClickListener = null;

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.onItemClickListener = listener;
        }
    }

    /**
     * Receives the clicked item view and its adapter position.
     */
    public interface OnItemClickListener {
        //点击
        void onItemClick(View view, int position);
    }

    /**
     * Sets up the player with the resource URL and the given media engine, and loads the cover
     * with Glide. It then picks the start button or the purchase panel: paid 1 always plays, with
     * xjgk the choice waits for the chapter reply, and otherwise orderNo 1 lets selPos 0 to 2 play
     * while anything else shows the panel.
     */
    private void playVideo(Class<?> cls) {
        jzvdStd.setUp(resInformationInfo.getResContent(), "", Jzvd.SCREEN_NORMAL, cls);
        Glide.with(this).load(resInformationInfo.getCoverImgUrl()).into(jzvdStd.thumbImageView);

        if (paid == 1) {
            jzvdStd.startButton.setVisibility(View.VISIBLE);
            rl_gmkg.setVisibility(View.GONE);
        } else {
            if ("xjgk".equals(xjgk)) {
                // The chapter order is fetched by parentId;
                // httpCallback(ChapterResInformationResponse) then applies the same rule.
                mPresenter.getChapterResInformation(parentId);
            } else {
                if (orderNo == 1) {
                    if (selPos < 3) {
                        jzvdStd.startButton.setVisibility(View.VISIBLE);
                        rl_gmkg.setVisibility(View.GONE);
                    } else {
                        jzvdStd.startButton.setVisibility(View.GONE);
                        rl_gmkg.setVisibility(View.VISIBLE);
                    }
                } else {
                    jzvdStd.startButton.setVisibility(View.GONE);
                    rl_gmkg.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Same decision as playVideo(Class), but the player is set up with its default engine and
     * screen; each resource reply calls it.
     */
    private void playVideo() {
        jzvdStd.setUp(resInformationInfo.getResContent(), "");
        Glide.with(this).load(resInformationInfo.getCoverImgUrl()).into(jzvdStd.thumbImageView);

        if (paid == 1) {
            jzvdStd.startButton.setVisibility(View.VISIBLE);
            rl_gmkg.setVisibility(View.GONE);
        } else {
            if ("xjgk".equals(xjgk)) {
                mPresenter.getChapterResInformation(parentId);
            } else {
                if (orderNo == 1) {
                    if (selPos < 3) {
                        jzvdStd.startButton.setVisibility(View.VISIBLE);
                        rl_gmkg.setVisibility(View.GONE);
                    } else {
                        jzvdStd.startButton.setVisibility(View.GONE);
                        rl_gmkg.setVisibility(View.VISIBLE);
                    }
                } else {
                    jzvdStd.startButton.setVisibility(View.GONE);
                    rl_gmkg.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
