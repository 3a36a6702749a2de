/*
 * Course catalogue screen. It reads a title and a course id from the intent and asks the presenter
 * for that course's chapter tree. It then turns the flat reply into an expandable list: level-2
 * entries become groups, and level-3 entries become children attached to the group whose id equals
 * their parentId. Groups and children are each sorted by orderNo, every group is expanded, and
 * group taps are swallowed so the list stays open. Tapping a child opens VideoDetailsActivity for
 * a logged-in user, otherwise NotLoginActivity. The adapter reads mKcList directly, so the
 * callback must finish building it before calling notifyDataSetChanged.
 */
package com.jalvivan.excelpay.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.base.BaseMvpActivity;
import com.jalvivan.excelpay.bean.KcmlChapterBean;
import com.jalvivan.excelpay.bean.TreeListBean;
import com.jalvivan.excelpay.response.ChapterListResponse;
import com.jalvivan.excelpay.response.NodeListResponse;
import com.jalvivan.excelpay.ui.activity.contract.CourseCatalogueContract;
import com.jalvivan.excelpay.ui.activity.presenter.CourseCataloguePresenter;
import com.jalvivan.excelpay.utils.CommUtils;
import com.jalvivan.excelpay.utils.TitleBarUtils;
import com.jalvivan.excelpay.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import butterknife.BindView;

public class CourseCatalogueActivity extends BaseMvpActivity<CourseCataloguePresenter>
        implements CourseCatalogueContract.View {
    @BindView(R.id.listView)
    ExpandableListView expandableListView;
    private Context mContext;
    private MyItemAdapter myItemAdapter;
    /**
     * Groups shown by the adapter, one per level-2 chapter; each holds its own child list. Entries
     * are only ever appended, in httpCallback(ChapterListResponse).
     */
    private List<KcmlChapterBean> mKcList = new ArrayList<>();
    /**
     * Level-3 entries collected from the reply before they are attached to groups by parentId. The
     * adapter never reads this list.
     */
    private List<ChapterListResponse.ChapterListBean> mItemList = new ArrayList<>();

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        // Both extras are read as given; title is later forwarded to VideoDetailsActivity, and
        // resId becomes the request parameter.
        String title = getIntent().getStringExtra("title");
        String resId = getIntent().getStringExtra("resId");
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText(title);
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter is attached before the request is made, so the later notifyDataSetChanged
        // refreshes a list that is already bound.
        myItemAdapter = new MyItemAdapter();
        expandableListView.setAdapter(myItemAdapter);
        initDataChapter(resId);
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                // Returning true consumes the group click, so ExpandableListView does not collapse
                // the group; groups stay as expanded by the callback.
                return true;

            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // A child row exists only when getChildrenCount returned more than zero, so this
                // group's list is non-null here.
                KcmlChapterBean kcmlChapterBean = mKcList.get(groupPosition);
                ChapterListResponse.ChapterListBean chapterListBean = kcmlChapterBean.getList().get(childPosition);
                // A child with no id cannot be opened; the user sees the w_res message instead.
                if (chapterListBean == null || TextUtils.isEmpty(chapterListBean.getId())) {
                    ToastUtils.shortShowStr(mContext, getString(R.string.w_res));
                } else {
                    if (CommUtils.isLogin(mContext)) {
                        String resId = chapterListBean.getId();
                        String parentId = chapterListBean.getParentId();
                        Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                        intent.putExtra("resId", resId);
                        intent.putExtra("parentId", parentId);
                        // pos is the child's index within its chapter after sorting by orderNo,
                        // not its index in the server reply.
                        intent.putExtra("pos", childPosition);
                        // The chapter's orderNo: VideoDetailsActivity's free-first-three rule reads it.
                        intent.putExtra("orderNo", kcmlChapterBean.getOrderNo());
                        intent.putExtra("title", title);
                        startActivity(intent);
                    } else {
                        final Intent intent = new Intent(mContext, NotLoginActivity.class);
                        startActivity(intent);
                    }
                }

                // False leaves the click unconsumed so the list's default child-click handling
                // still runs.
                return false;

            }
        });

    }

    /**
     * Wraps the course id in TreeListBean's param and passes it to the presenter; this view
     * handles the reply in httpCallback(ChapterListResponse) or httpError.
     */
    private void initDataChapter(String resId) {
        TreeListBean treeListBean = new TreeListBean();
        TreeListBean.TreeListInfo treeListInfo = new TreeListBean.TreeListInfo(resId);
        treeListBean.setParam(treeListInfo);
        mPresenter.getChapterList(treeListBean);
    }

    /**
     * Left empty: this screen builds its list only from ChapterListResponse.
     */
    @Override
    public void httpCallback(NodeListResponse response) {

    }

    @Override
    public void httpCallback(ChapterListResponse response) {
        // On a non-success reply nothing is built and the adapter is not refreshed, so the list
        // stays empty.
        if (response.isSuccess()) {
            List<ChapterListResponse.ChapterListBean> list = response.getList();

            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    ChapterListResponse.ChapterListBean bean = list.get(i);
                    if (bean != null) {
                        int level = bean.getLevel();
                        String name = bean.getName();
                        int orderNo = bean.getOrderNo();
                        String id = bean.getId();
                        // Only levels 2 and 3 are used; any other level is ignored. For example,
                        // entries with levels 1, 2, 3, 3 give one group and two pending children.
                        if (level == 2) {
                            mKcList.add(new KcmlChapterBean(level, name, orderNo, id));
                        } else if (level == 3) {
                            mItemList.add(bean);
                        }
                    }
                }
                // Each group is matched against every pending child; a child whose parentId
                // matches no group id is never shown. For example, group "A" gets children with
                // parentId "A" in reply order.
                for (int i = 0; i < mKcList.size(); i++) {
                    String id = mKcList.get(i).getId();
                    for (int j = 0; j < mItemList.size(); j++) {
                        String parentId = mItemList.get(j).getParentId();
                        if (id.equals(parentId)) {
                            KcmlChapterBean kcmlChapterBean = mKcList.get(i);
                            ChapterListResponse.ChapterListBean chapterListBean = mItemList.get(j);
                            List<ChapterListResponse.ChapterListBean> beanList = kcmlChapterBean.getList();
                            // A group with no list yet gets a new one. setList stores it back so
                            // the next match appends to the same list.
                            if (beanList != null) {
                                beanList.add(chapterListBean);
                            } else {
                                beanList = new ArrayList<>();
                                beanList.add(chapterListBean);
                            }
                            kcmlChapterBean.setList(beanList);
                        }

                    }

                }
                // Ascending by orderNo: comparing 3 with 1 gives 2, so the group with orderNo 1
                // comes first. Collections.sort is stable, so groups with equal orderNo keep their
                // reply order.
                Comparator<KcmlChapterBean> comparatorByOrderNo = new Comparator<KcmlChapterBean>() {
                    @Override
                    public int compare(KcmlChapterBean o1, KcmlChapterBean o2) {
                        return o1.getOrderNo() - o2.getOrderNo();
                    }
                };
                Collections.sort(mKcList, comparatorByOrderNo);

                Comparator<ChapterListResponse.ChapterListBean> childComparatorByOrderNo = new Comparator<ChapterListResponse.ChapterListBean>() {
                    @Override
                    public int compare(ChapterListResponse.ChapterListBean o1, ChapterListResponse.ChapterListBean o2) {
                        return o1.getOrderNo() - o2.getOrderNo();
                    }
                };
                // Children are sorted within each group the same way; empty or missing lists are
                // skipped.
                for (int i = 0; i < mKcList.size(); i++) {
                    List<ChapterListResponse.ChapterListBean> chapterListBeans = mKcList.get(i).getList();
                    if (chapterListBeans != null && chapterListBeans.size() > 0) {
                        Collections.sort(chapterListBeans, childComparatorByOrderNo);
                        mKcList.get(i).setList(chapterListBeans);
                    }
                }
            }
            // Every group is expanded after sorting. Together with the swallowed group clicks,
            // children are always visible.
            if (mKcList != null && mKcList.size() > 0) {
                for (int i = 0; i < mKcList.size(); i++) {
                    expandableListView.expandGroup(i);
                }

            }
        // The refresh happens only inside the success branch, once groups and children are fully
        // built.
        myItemAdapter.notifyDataSetChanged();

        }

    }

    @Override
    public void httpError(String msg) {
        // Failures only show the message; lists and adapter are left as they were.
        ToastUtils.shortShowStr(mContext, msg);
    }


    /**
     * Caches the row's text view in the view's tag so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView tv_name;
    }

    public class MyItemAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {

            return mKcList.size();
        }

        /**
         * Returns 0 when there are no groups or the group has no child list, which is why a group
         * with no children shows no rows.
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            int size = 0;
            if (mKcList.size() > 0) {
                KcmlChapterBean kcmlChapterBean = mKcList.get(groupPosition);
                List<ChapterListResponse.ChapterListBean> list = kcmlChapterBean.getList();
                if (list != null && list.size() > 0) {
                    size = list.size();
                }
            }

            return size;
        }

        @Override
        public Object getGroup(int groupPosition) {
            // With no groups this returns the Integer 0 rather than a group bean.
            Object item = 0;
            if (mKcList.size() > 0) {
                item = mKcList.get(groupPosition);
            }

            return item;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {

            // A group with no children yields the Integer 0 placeholder instead of a
            // ChapterListBean.
            int item = 0;
            if (mKcList.size() > 0) {
                KcmlChapterBean kcmlChapterBean = mKcList.get(groupPosition);
                List<ChapterListResponse.ChapterListBean> list = kcmlChapterBean.getList();
                if (list != null && list.size() > 0) {
                    return list.get(childPosition);
                }
            }
            return item;
        }

        @Override
        public long getGroupId(int groupPosition) {

            // Ids are plain positions, matching hasStableIds returning false, so ids change
            // whenever order changes.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ViewHolder itemHolder;
            if (convertView == null) {
                itemHolder = new ViewHolder();
                // Group rows use video_fitem_list, child rows use video_item_list; both must
                // contain a tv_name view.
                convertView = LayoutInflater.from(mContext)
                        .inflate(R.layout.video_fitem_list, parent, false);
                itemHolder.tv_name = convertView.findViewById(R.id.tv_name);
                convertView.setTag(itemHolder);
            } else {
                itemHolder = (ViewHolder) convertView.getTag();
            }
            KcmlChapterBean kcmlChapterBean = mKcList.get(groupPosition);
            if (kcmlChapterBean != null) {
                itemHolder.tv_name.setText(kcmlChapterBean.getName());

            }
            return convertView;


        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ViewHolder itemHolder;
            if (convertView == null) {
                itemHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext)
                        .inflate(R.layout.video_item_list, parent, false);
                itemHolder.tv_name = convertView.findViewById(R.id.tv_name);
                convertView.setTag(itemHolder);
            } else {
                itemHolder = (ViewHolder) convertView.getTag();
            }
            KcmlChapterBean kcmlChapterBean = mKcList.get(groupPosition);
            // Called only for existing child rows, so the group's list is non-null and
            // childPosition is in range.
            ChapterListResponse.ChapterListBean chapterListBean = kcmlChapterBean.getList().get(childPosition);
            if (chapterListBean != null) {
                String name = chapterListBean.getName();
                itemHolder.tv_name.setText(name);

            }

            return convertView;

        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {

            return true;
        }
    }

    @Override
    protected int getLayout() {
        // cut_the_hit_layout must contain the listView id that the binding looks up.
        return R.layout.cut_the_hit_layout;
    }
}
