/*
 * Shows a paged feed of book excerpts from the server in a pull-to-refresh list, where each
 * excerpt can be liked, unliked or shared. setUpData registers the item binder, wires the refresh
 * header and footer, then makes the first request. onRefresh and onLoadMore set the cursor lastId
 * and the mode flag type before calling getDataList, whose callback appends to the shared items
 * list and uses type to end the matching refresh animation. firstLoad decides whether a failure
 * fills the empty panel or only shows a toast, and every request carries TAG so onDestroy can
 * cancel what is still pending.
 */
package com.caldalia.diarynotes.ui.fragment.book;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.caldalia.diarynotes.bean.book.BookDigest;
import com.caldalia.diarynotes.bean.book.BookDigestBean;
import com.caldalia.diarynotes.bean.book.recommend.RecommendBean;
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

/**
 * 书摘
 */
public class BookDigestFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    /**
     * Also used as the request tag, which lets onDestroy cancel this fragment's requests with
     * cancelTag.
     */
    private final String TAG = "BookDigestFragment";
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Paging cursor sent with each request: 0 asks for the first page, and onLoadMore replaces it
     * with the id of the last loaded item.
     */
    private int lastId = 0;
    private int limit = 10;
    /**
     * 0 for a refresh, 1 for a load-more; it must be set before getDataList so the callbacks end
     * the right animation.
     */
    private int type = 0;
    /**
     * Backing list of the adapter; it is changed in place and then the adapter is notified.
     */
    private Items items = new Items();
    private MultiTypeAdapter adapter;
    /**
     * Stays true until the first successful response, so early errors show the full empty panel
     * instead of a toast.
     */
    private boolean firstLoad = true;


    private View noResultLl;
    private TextView infoTv;

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        noResultLl = findViewById(R.id.no_result_ll);
        infoTv = (TextView) findViewById(R.id.infoTv);
        findViewById(R.id.addRecommend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap in quick succession only shows a toast.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    showToast("手速不要太快了哦~");
                    return;
                }

                // userid is read after getSP(); an empty id stops here with a login prompt instead
                // of opening RecommendBookActivity.
                getSP();
                if (TextUtils.isEmpty(userid)) {
                    showToast("请先登录~");
                    return;
                }

                Intent intent = new Intent(activity, RecommendBookActivity.class);
                startActivity(intent);
            }
        });
    }

    private void getDataList() {
        // Asks for up to limit (10) items after lastId; both callbacks run the same
        // animation-ending step, so the header or footer stops on success and on failure.
        BookHttp.getInstance().queryBookDigestRecommendBookList(activity, lastId, limit, TAG, false, new NetManage.OnRequestCallBack() {
            @Override
            public void onError(String code, String message) {

                // type tells whether the refresh header or the load-more footer is running.
                if (type == 0) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }

                // Before any success the error text goes into the empty panel; later failures keep
                // the current list and only toast.
                if (firstLoad) {
                    noResultLl.setVisibility(View.VISIBLE);
                    infoTv.setText(message);
                } else {
                    ToastUtils.showShortToast(activity, message);
                }

            }

            @Override
            public void onSuccess(String response) {

                // Cleared before parsing, so any later error is shown as a toast even if this
                // response has no items.
                firstLoad = false;

                BookDigestBean data = GsonUtil.GsonToBean(response, BookDigestBean.class);

                // Items are appended only when the parsed list is non-null and non-empty; a failed
                // parse, missing data or an empty list shows the "nothing found" panel instead.
                if (null != data && null != data.getData() && null != data.getData().getRecommendBookList() && data.getData().getRecommendBookList().size() > 0) {
                    items.addAll(data.getData().getRecommendBookList());
                    adapter.notifyDataSetChanged();

                    // hasMore of 1 keeps load-more enabled; any other value turns the footer off
                    // until the next refresh response enables it again.
                    if (data.getData().getHasMore() == 1) {
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }

                    if (items.size() > 0) {
                        noResultLl.setVisibility(View.GONE);
                    }
                } else {
                    noResultLl.setVisibility(View.VISIBLE);
                    infoTv.setText("啊哦，什么都没找到~");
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
    protected int setLayoutResourceId() {
        return R.layout.fragment_book_digest;
    }

    @Override
    protected void setUpData() {

        // The adapter wraps the same items instance, so later addAll and clear calls show up after
        // a notify.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new MultiTypeAdapter(items);
        // Binds each BookDigest row; views are looked up again on every bind.
        adapter.register(BookDigest.class, new CommonBinder<BookDigest>(R.layout.item_book_digest) {
            @Override
            public void convert(RecyclerViewHolder viewHolder, BookDigest item) {
                Context itemContext = viewHolder.itemView.getContext();

                TextView titleTv = (TextView) viewHolder.getView(R.id.titleTv);
                ReadMoreTextView readMoreTv = (ReadMoreTextView) viewHolder.getView(R.id.readMoreTv);
                TextView authorTv = (TextView) viewHolder.getView(R.id.authorTv);
                QMUIRadiusImageView bookIv = (QMUIRadiusImageView) viewHolder.getView(R.id.bookIv);
                ImageView userImage = (ImageView) viewHolder.getView(R.id.userImage);
                ImageView shareLogo = (ImageView) viewHolder.getView(R.id.share_logo);
                ImageView zanLogo = (ImageView) viewHolder.getView(R.id.zan_logo);
                TextView userName = (TextView) viewHolder.getView(R.id.userName);
                TextView praiseNumTv = (TextView) viewHolder.getView(R.id.praiseNumTv);
                TextView timeTv = (TextView) viewHolder.getView(R.id.tv_time);

                titleTv.setText(item.bookName);
                authorTv.setText(item.bookAuthor);

                Glide.with(itemContext).load(item.bookImage)
                        .apply(MainApplication.getOptions(R.drawable.img_book_empty))
                        .into(bookIv);

                readMoreTv.setText(item.digestContent);
                // Concatenating with "" turns the int into text, so setText does not take it for a
                // string resource id.
                praiseNumTv.setText("" + item.praiseNum);

                UserInfo userInfo = item.userInfo;
                // When userInfo is null the avatar and name views are left untouched.
                if (null != userInfo) {

                    Glide.with(itemContext).load(userInfo.getAvatar())
                            .apply(MainApplication.getOptionsCircle(R.drawable.ic_mine_head_no_entered))
                            .into(userImage);

                    userName.setText(userInfo.getNickName());

                }

                // Only a value of 1 counts as liked; any other value uses the unliked icon and the
                // low-contrast text colour.
                if (item.isPraised == 1) {//点赞
                    zanLogo.setImageDrawable(activity.getDrawable(R.drawable.icon_reacommend_select_zan));
                    praiseNumTv.setTextColor(ContextCompat.getColor(activity, R.color.color_f3d2c2));
                } else {//未点赞
                    zanLogo.setImageDrawable(activity.getDrawable(R.drawable.icon_reacommend_unselect_zan));
                    praiseNumTv.setTextColor(ContextCompat.getColor(activity, R.color.c_txt_low));
                }

                if (!TextUtils.isEmpty(item.createTime)) {
                    timeTv.setVisibility(View.VISIBLE);
                    // Longer values are cut to their first 16 characters, so a 19-character time
                    // string loses its last 3; values of 16 or fewer are shown whole.
                    if (item.createTime.length() > 16) {
                        timeTv.setText(item.createTime.substring(0, 16));
                    } else {
                        timeTv.setText(item.createTime);
                    }
                } else {
                    timeTv.setVisibility(View.GONE);
                }

                // A new listener is set on each bind, replacing the one from the row's earlier
                // item.
                zanLogo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (NoDoubleClickUtils.isDoubleClick()) {
                            showToast("手速不要太快了哦~");
                            return;
                        }

                        getSP();
                        if (TextUtils.isEmpty(userid)) {
                            showToast("请先登录~");
                            return;
                        }

                        //0是点赞 1是取消点赞
                        int isPraisedInt = item.isPraised == 1 ? 1 : 0;
                        // The id is sent as a string; local state changes only in onSuccess, so a
                        // failed request leaves the icon and count as they were.
                        BookHttp.getInstance().postPraiseTargetBookDigest(activity, isPraisedInt, "" + item.id, TAG, true, new NetManage.OnRequestCallBack() {
                            @Override
                            public void onError(String code, String message) {
                                showToast(message);
                            }

                            @Override
                            public void onSuccess(String response) {
                                // Flips the like flag, then moves the count by one in the new
                                // direction, e.g. unliked with 5 becomes liked with 6, and liked
                                // with 6 becomes unliked with 5.
                                item.isPraised = item.isPraised == 1 ? 0 : 1;
                                item.praiseNum = item.isPraised == 1 ? item.praiseNum + 1 : item.praiseNum - 1;//数字
                                // The position is read when the response arrives, so the row is
                                // redrawn where it sits now.
                                adapter.notifyItemChanged(viewHolder.getAdapterPosition());
                            }
                        });
                    }
                });

                //分享
                shareLogo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the bound excerpt to the share screen.
                        ShareBookZhaiActivity.start(activity, item);
                    }
                });

            }
        });

        recyclerView.setAdapter(adapter);
        // Image loads are paused while the list moves and resumed once it is idle.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Stops before calling Glide.with on a missing or finishing activity.
                if ((activity == null) || activity.isFinishing()) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//获取
                    Glide.with(activity).resumeRequests();
                } else {//停止获取
                    Glide.with(activity).pauseRequests();
                }
            }
        });

        // This fragment serves both as the pull-down refresh listener and as the load-more
        // listener.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(requireActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(requireActivity()));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);

        // Same reset as onRefresh, without a notify, because the adapter was created a moment ago.
        lastId = 0;
        type = 0;
        items.clear();
        getDataList();

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        // The cast is wrapped in try/catch; if it fails, lastId keeps its previous value and the
        // request still goes out.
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
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing and notifying before the request empties the list on screen right away; the
        // response then fills it again from the first page.
        lastId = 0;
        type = 0;
        items.clear();
        adapter.notifyDataSetChanged();
        getDataList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending requests tagged with TAG so their callbacks do not run after the fragment
        // is gone.
        OkGo.getInstance().cancelTag(TAG);
    }

    /**
     * The body is empty, so any String event delivered here has no effect.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String refreshEvent) {
    }

}
