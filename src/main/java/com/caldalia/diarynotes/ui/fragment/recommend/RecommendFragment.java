/*
 * Shows a pull-to-refresh list of book recommendations fetched page by page through BookHttp.
 * Paging uses a cursor: lastId holds the id of the last loaded item (0 for the first page) and
 * limit sets the page size. type records whether a refresh or a load-more is running, so the
 * callback ends the right animation. Refresh, the refresh-recommend-list event and setUpData clear
 * items and reload from cursor 0; load-more appends. Each row binds book and recommender data and
 * handles praise toggling and sharing. Requests carry TAG so onDestroy can cancel them together.
 */
package com.caldalia.diarynotes.ui.fragment.recommend;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.caldalia.diarynotes.MainApplication;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.bean.book.recommend.RecommendBean;
import com.caldalia.diarynotes.bean.book.recommend.RecommendBookBean;
import com.caldalia.diarynotes.net.BookHttp;
import com.caldalia.diarynotes.net.base.NetManage;
import com.caldalia.diarynotes.ui.activity.book.book.RecommendBookActivity;
import com.caldalia.diarynotes.ui.activity.book.share.ShareBookZhaiActivity;
import com.caldalia.diarynotes.ui.base.BaseFragment;
import com.caldalia.diarynotes.ui.provider.CommonBinder;
import com.caldalia.diarynotes.ui.provider.adapter.RecyclerViewHolder;
import com.caldalia.diarynotes.utils.GsonUtil;
import com.caldalia.diarynotes.utils.NoDoubleClickUtils;
import com.caldalia.diarynotes.utils.ToastUtils;
import com.caldalia.diarynotes.view.ReadMoreTextView;
import com.caldalia.module.login.user.UserInfo;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    /**
     * Used as the request tag for the list and praise calls from this screen, and for cancelling
     * them in onDestroy.
     */
    private final String TAG = RecommendFragment.class.getSimpleName();
    private MultiTypeAdapter adapter;
    private int lastId = 0;
    private int limit = 10;
    /**
     * Set before each getDataList call and read in both callbacks, so a response ends the
     * animation for the type most recently set.
     */
    private int type = 0; //0：刷新 1：加载更多

    private Items items = new Items();


    RecyclerView recyclerView;

    SmartRefreshLayout refreshLayout;


    @Override
    protected void initView() {
        // setUpData uses recyclerView and refreshLayout, which are assigned here, so initView must
        // run first.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout)findViewById(R.id.refreshLayout);
        findViewById(R.id.addRecommend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    // 快速点击一次以上的操作
                    showToast("手速不要太快了哦~");
                } else {
                    // getSP runs right before userid is checked. An empty id shows a toast instead
                    // of opening RecommendBookActivity.
                    getSP();
                    if (TextUtils.isEmpty(userid)) {
                        showToast("请先登录~");
                        return;
                    }

                    startActivity(new Intent(activity, RecommendBookActivity.class));
                }
            }
        });
    }

    /**
     * Requests one page using lastId as the cursor and limit as the size. On success, results are
     * appended to items. Load-more is turned off when hasMore is 0 or less and turned back on
     * otherwise. An empty or missing list leaves both items and the load-more state unchanged.
     * Both callbacks end the refresh or load-more animation chosen by type.
     */
    private void getDataList() {
        BookHttp.getInstance().getRecommendBookList(activity, lastId, limit, TAG, false,
                new NetManage.OnRequestCallBack() {
                    @Override
                    public void onError(String code, String msg) {
                        ToastUtils.showShortToast(activity, msg);
                        if (type == 0) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(String data) {
                        RecommendBookBean bean = GsonUtil.GsonToBean(data, RecommendBookBean.class);
                        if (bean != null && bean.getData() != null && bean.getData().getRecommendBookList() != null && bean.getData().getRecommendBookList().size() > 0) {
                            items.addAll(bean.getData().getRecommendBookList());
                            adapter.notifyDataSetChanged();
                            if (bean.getData() != null) {
                                if (adapter != null && bean.getData().getHasMore() <= 0) {
                                    refreshLayout.setEnableLoadMore(false);
                                } else {
                                    refreshLayout.setEnableLoadMore(true);
                                }

                            }
                        }
                        if (type == 0) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });


    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The cursor is the id of the last row: items ending with id 57 send lastId 57. If that
        // row is not a RecommendBean, the cast throws, the exception is printed and the previous
        // lastId is kept. With no items, lastId stays as it was.
        try {
            if (items.size() > 0) {
                lastId = ((RecommendBean) items.get(items.size() - 1)).getId();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        type = 1;
        getDataList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets the cursor, then clears and notifies the adapter at once, so old rows disappear
        // before the new page arrives.
        lastId = 0;
        type = 0;
        items.clear();
        adapter.notifyDataSetChanged();
        getDataList();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with TAG, both list and praise calls.
        OkGo.getInstance().cancelTag(TAG);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        if ("刷新推荐列表".equals(event)) {
            // Like onRefresh, this reload starts from the top (cursor 0).
            lastId =  0;
            type = 0;
            items.clear();
            getDataList();
        }
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void setUpData() {
        // The adapter and binder are registered before the first getDataList, so the success
        // callback has an adapter to notify.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new MultiTypeAdapter(items);
        adapter.register(RecommendBean.class, new CommonBinder<RecommendBean>(R.layout.item_book_recommend_detail) {
            @Override
            public void convert(RecyclerViewHolder viewHolder, final RecommendBean item) {
                Context context = viewHolder.itemView.getContext();
                TextView titleTv = viewHolder.getView(R.id.titleTv);
                ReadMoreTextView recommendTv = viewHolder.getView(R.id.readMoreTv);
                TextView authorTv = viewHolder.getView(R.id.authorTv);
                QMUIRadiusImageView bookIv = viewHolder.getView(R.id.bookIv);
                ImageView userImage = viewHolder.getView(R.id.userImage);
                ImageView share_logo = viewHolder.getView(R.id.share_logo);
                ImageView zan_logo = viewHolder.getView(R.id.zan_logo);
                TextView userName = viewHolder.getView(R.id.userName);
                TextView praiseNumTv = viewHolder.getView(R.id.praiseNumTv);
                titleTv.setText(item.getBookName());
                authorTv.setText(item.getBookAuthor());
                // The cover loads with an empty-book placeholder. The avatar and nickname are set
                // only when the item carries user info.
                Glide.with(context).load(item.getBookImage()).apply(MainApplication.getOptions(R.drawable.img_book_empty)).into(bookIv);
                recommendTv.setText(item.getRecommendWord());
                praiseNumTv.setText(item.getPraiseNum()+"");
                UserInfo userinfo= item.getUserInfo();
                if (userinfo != null) {
                    Glide.with(context).load(userinfo.getAvatar()).apply(MainApplication.getOptionsCircle(R.drawable.ic_mine_head_no_entered)).into(userImage);


                    userName.setText(userinfo.getNickName());
                }
                // isPraised 1 selects the highlighted icon and color; any other value shows the
                // unselected state.
                if (item.getIsPraised() == 1) {
                    zan_logo.setImageDrawable(activity.getDrawable(R.drawable.icon_reacommend_select_zan));
                    praiseNumTv.setTextColor(ContextCompat.getColor(activity, R.color.color_f3d2c2));
                } else {
                    zan_logo.setImageDrawable(activity.getDrawable(R.drawable.icon_reacommend_unselect_zan));
                    praiseNumTv.setTextColor(ContextCompat.getColor(activity, R.color.c_txt_low));
                }
                //点赞
                zan_logo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            // 快速点击一次以上的操作
                            showToast("手速不要太快了哦~");
                        } else {
                            getSP();
                            if (TextUtils.isEmpty(userid)) {
                                showToast("请先登录~");
                                return;
                            }
                            // Sends the item's current state (0 when not yet praised, 1 when
                            // already praised) with its id as a string, under the same TAG.
                            BookHttp.getInstance().postPraiseTargetBook(activity, item.getIsPraised() != 1 ? 0 : 1, item.getId() + "", TAG, true, new NetManage.OnRequestCallBack() {
                                @Override
                                public void onError(String code, String msg) {
                                    showToast(msg);
                                }

                                @Override
                                public void onSuccess(String data) {
                                    // After success the state flips and the count follows it: 0
                                    // with 5 praises becomes 1 with 6, and 1 with 6 becomes 0 with
                                    // 5.
                                    item.setIsPraised(item.getIsPraised() == 1 ? 0 : 1);
                                    item.setPraiseNum(item.getIsPraised() == 1 ? item.getPraiseNum() + 1 : item.getPraiseNum() - 1);
                                    // The item's position is looked up when the response arrives,
                                    // so a recycled holder does not matter.
                                    int position = items.indexOf(item);
                                    if (position >= 0) {
                                        adapter.notifyItemChanged(position);
                                    }
                                }
                            });
                        }
                    }
                });
                //分享
                share_logo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the whole RecommendBean to the share screen.
                        ShareBookZhaiActivity.start(activity, item);
                    }
                });
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image loads pause while the list moves and resume once it is idle. Nothing is
                // done when the activity is null or finishing.
                if (activity != null && !activity.isFinishing()) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        Glide.with(activity).resumeRequests();
                    } else {
                        Glide.with(activity).pauseRequests();
                    }
                }
            }
        });
        // This fragment handles both refresh and load-more through its OnRefreshLoadMoreListener
        // methods.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(requireActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(requireActivity()));
        refreshLayout.setEnableLoadMore(true);
        // The first load matches a refresh: cursor 0, refresh type and an empty list.
        lastId = 0;
        type = 0;
        items.clear();
        getDataList();
    }


}
