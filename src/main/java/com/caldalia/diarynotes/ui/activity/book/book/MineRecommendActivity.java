/*
 * Shows the signed-in user's own book recommendations as a paged list with pull-to-refresh,
 * load-more, and like and share actions on each card. initEvent registers the card binder, the
 * scroll listener and the refresh listeners, then clears the list and fetches the first page.
 * onRefresh and onLoadMore reset or advance the lastId cursor and set type before calling
 * getDataList. Its callback appends to the shared items list and uses type to decide which
 * indicator to stop and whether to show the empty hint. Requests tagged with TAG are cancelled in
 * onDestroy.
 */
package com.caldalia.diarynotes.ui.activity.book.book;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.caldalia.diarynotes.MainApplication;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.bean.book.recommend.RecommendBean;
import com.caldalia.diarynotes.bean.book.recommend.RecommendBookBean;
import com.caldalia.diarynotes.net.BookHttp;
import com.caldalia.diarynotes.net.base.NetManage;
import com.caldalia.diarynotes.ui.activity.book.share.ShareBookZhaiActivity;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.ui.provider.CommonBinder;
import com.caldalia.diarynotes.ui.provider.adapter.RecyclerViewHolder;
import com.caldalia.diarynotes.utils.GsonUtil;
import com.caldalia.diarynotes.utils.NoDoubleClickUtils;
import com.caldalia.diarynotes.utils.StatusBarUtil;
import com.caldalia.diarynotes.utils.ToastUtils;
import com.caldalia.diarynotes.view.ReadMoreTextView;
import com.caldalia.module.login.user.UserInfo;

import java.util.Objects;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class MineRecommendActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Used as the request tag for every BookHttp call here, so onDestroy can cancel exactly these
     * requests.
     */
    private final String TAG = MineRecommendActivity.class.getSimpleName();
    TextView mTitleNameTv;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    TextView noteNullTv;

    private MultiTypeAdapter adapter;
    /**
     * lastId is the paging cursor: 0 asks for the first page, otherwise it holds the id of the
     * last loaded item. limit is the page size. type is 0 for the initial load or a refresh and 1
     * for load-more; getDataList's callback reads it to decide which indicator to finish.
     */
    private int lastId = 0, limit = 10, type = 0;

    /**
     * The adapter wraps this same list, so every change to it must be followed by a notify call
     * for the list on screen to update.
     */
    private Items items = new Items();

    @Override
    public void initView() {
        noteNullTv = (TextView) findViewById(R.id.note_tv_null);
        mTitleNameTv = (TextView) findViewById(R.id.title_name_tv);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // Opens the screen for recommending a new book.
        findViewById(R.id.addRecommend).setOnClickListener(view -> {
            startActivity(new Intent(activity, RecommendBookActivity.class));
        });
        findViewById(R.id.backRl).setOnClickListener(view -> {
            // Repeated taps within the double-click window are ignored, so finish runs once.
            if (!NoDoubleClickUtils.isDoubleClick()) {
                finish();
            }
        });
    }

    @Override
    public void initEvent() {
        StatusBarUtil.setMI(getWindow());
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        StatusBarUtil.StatusBarLightMode(this);
        StatusBarUtil.setStatusTextColor(true, this);
        mTitleNameTv.setText("推荐动态");
        noteNullTv.setText("您还没有推荐动态哟～");

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new MultiTypeAdapter(items);
        // Every RecommendBean row is bound here. Views are recycled, so each bind sets the text,
        // images and like state afresh.
        adapter.register(RecommendBean.class, new CommonBinder<RecommendBean>(R.layout.item_book_recommend_detail) {
            @Override
            public void convert(RecyclerViewHolder viewHolder, RecommendBean item) {
                Context context = viewHolder.itemView.getContext();
                TextView titleTv = (TextView) viewHolder.getView(R.id.titleTv);
                ReadMoreTextView readMoreTv = (ReadMoreTextView) viewHolder.getView(R.id.readMoreTv);
                TextView authorTv = (TextView) viewHolder.getView(R.id.authorTv);
                QMUIRadiusImageView bookIv = (QMUIRadiusImageView) viewHolder.getView(R.id.bookIv);
                ImageView userImage = (ImageView) viewHolder.getView(R.id.userImage);
                ImageView shareIcon = (ImageView) viewHolder.getView(R.id.share_logo);
                ImageView zanLogo = (ImageView) viewHolder.getView(R.id.zan_logo);
                TextView userName = (TextView) viewHolder.getView(R.id.userName);
                TextView praiseNumTv = (TextView) viewHolder.getView(R.id.praiseNumTv);
                titleTv.setText(item.getBookName());
                authorTv.setText(item.getBookAuthor());
                Glide.with(context).load(item.getBookImage()).apply(MainApplication.getOptions(R.drawable.img_book_empty)).into(bookIv);
                readMoreTv.setText(item.getRecommendWord());
                // Concatenating with "" makes this a String, so setText does not treat the count
                // as a string resource id.
                praiseNumTv.setText("" + item.getPraiseNum());
                UserInfo userInfo = item.getUserInfo();
                // Avatar and name are only set when user info is present.
                if (userInfo != null) {
                    Glide.with(context).load(userInfo.getAvatar()).apply(MainApplication.getOptionsCircle(R.drawable.ic_mine_head_no_entered)).into(userImage);
                    userName.setText(userInfo.getNickName());
                }
                // Only the value 1 counts as liked; any other value shows the unliked icon and
                // colour.
                if (item.getIsPraised() == 1) {
                    zanLogo.setImageDrawable(activity.getDrawable(R.drawable.icon_reacommend_select_zan));
                    praiseNumTv.setTextColor(ContextCompat.getColor(activity, R.color.color_f3d2c2));
                } else {
                    zanLogo.setImageDrawable(activity.getDrawable(R.drawable.icon_reacommend_unselect_zan));
                    praiseNumTv.setTextColor(ContextCompat.getColor(activity, R.color.c_txt_low));
                }
                zanLogo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A second tap inside the double-click window shows a toast and sends
                        // nothing.
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            showToast("手速不要太快了哦~");
                            return;
                        }
                        // getSP runs before userid is read so the check sees its current value. An
                        // empty userid stops with a login prompt.
                        getSP();
                        if (TextUtils.isEmpty(userid)) {
                            showToast("请先登录~");
                            return;
                        }
                        // The current state is sent as the first argument: 1 if the item is liked
                        // now, 0 otherwise. The request carries TAG, so it is cancelled if the
                        // screen is destroyed.
                        BookHttp.getInstance().postPraiseTargetBook(activity, item.getIsPraised() != 1 ? 0 : 1, item.getId() + "", TAG, true, new NetManage.OnRequestCallBack() {
                            @Override
                            public void onError(String code, String msg) {
                                showToast(msg);
                            }

                            @Override
                            public void onSuccess(String response) {
                                // The flag is flipped first and the count is derived from the new
                                // flag. For example, isPraised 0 and praiseNum 4 become 1 and 5,
                                // and a second success returns them to 0 and 4.
                                item.setIsPraised(item.getIsPraised() == 1 ? 0 : 1);
                                item.setPraiseNum(item.getIsPraised() == 1 ? item.getPraiseNum() + 1 : item.getPraiseNum() - 1);
                                // The position is read when the response arrives, because the row
                                // may have moved since it was bound.
                                adapter.notifyItemChanged(viewHolder.getAdapterPosition());
                            }
                        });
                    }
                });

                shareIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
                // Glide.with cannot be used on a finishing or destroyed activity, so late scroll
                // events are dropped.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // Image loads are paused while the list moves and resumed once it settles.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(activity).resumeRequests();
                } else {
                    Glide.with(activity).pauseRequests();
                }
            }
        });
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(Objects.requireNonNull(activity)));
        refreshLayout.setRefreshFooter(new ClassicsFooter(Objects.requireNonNull(activity)));
        refreshLayout.setEnableLoadMore(true);
        // State is reset so the first request behaves like a refresh: it starts from cursor 0 and
        // finishes the refresh indicator.
        lastId = 0;
        type = 0;
        items.clear();
        getDataList();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_mine_recommend;
    }

    /**
     * Fetches one page, starting after lastId with at most limit items, and appends it to items.
     * Callers must set lastId and type before calling.
     */
    private void getDataList() {
        BookHttp.getInstance().getMineRecommendBookList(activity, lastId, limit, TAG, false, new NetManage.OnRequestCallBack() {
                    @Override
                    public void onError(String code, String msg) {
                        ToastUtils.showShortToast(activity, msg);
                        // A failed refresh and a failed load-more each stop only their own
                        // indicator and leave the list unchanged.
                        if (type == 0) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        RecommendBookBean bean = GsonUtil.GsonToBean(response, RecommendBookBean.class);
                        // Only a non-empty list counts as a page. A null bean, missing data or an
                        // empty list goes to the else branch.
                        if (bean != null && bean.getData() != null && bean.getData().getRecommendBookList() != null && bean.getData().getRecommendBookList().size() > 0) {
                            noteNullTv.setVisibility(View.GONE);
                            items.addAll(bean.getData().getRecommendBookList());
                            adapter.notifyDataSetChanged();
                            if (type == 0) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                            if (bean.getData() != null) {
                                // A hasMore value of 0 or less turns off load-more. Any positive
                                // value turns it back on.
                                if (adapter != null && bean.getData().getHasMore() <= 0) {
                                    refreshLayout.setEnableLoadMore(false);
                                } else {
                                    refreshLayout.setEnableLoadMore(true);
                                }
                            }
                        } else {
                            // An empty first page shows the empty hint. An empty load-more page
                            // keeps the hint hidden, leaves the list as it is and does not change
                            // the load-more setting.
                            if (type == 0) {
                                refreshLayout.finishRefresh();
                                noteNullTv.setVisibility(View.VISIBLE);
                            } else {
                                noteNullTv.setVisibility(View.GONE);
                                refreshLayout.finishLoadMore();
                            }
                        }
                    }
                }
        );
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        try {
            if (items.size() > 0) {
                // The next page starts after the id of the last shown item. If the cast fails, the
                // exception is printed and lastId keeps its previous value.
                lastId = ((RecommendBean) items.get(items.size() - 1)).getId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        type = 1;
        getDataList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        lastId = 0;
        type = 0;
        items.clear();
        // The adapter is notified straight after the clear, so the list empties while the new
        // first page loads.
        adapter.notifyDataSetChanged();
        getDataList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the requests still in flight for this screen by their TAG.
        OkGo.getInstance().cancelTag(TAG);
    }
}
