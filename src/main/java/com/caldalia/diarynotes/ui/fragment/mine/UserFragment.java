/*
 * Builds the personal-center screen as one grid list: a user header item at index 0, then menu
 * entries read from the user_center.json asset, then the app version string last. setUpData wires
 * a MultiTypeAdapter with one provider per item type, a 12-span grid layout and the click
 * handlers. Menu taps pass a double-click guard and go to processUserAction, while header taps go
 * to clickLogin or the invite screen. The shared UserInfos header is filled by refreshUserInfo, at
 * setup and on the refresh-user-info event, or directly by onUpdateUI.
 */
package com.caldalia.diarynotes.ui.fragment.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.bean.user.UserCenterInfo;
import com.caldalia.diarynotes.bean.user.UserCenterList;
import com.caldalia.diarynotes.bean.user.UserInfos;
import com.caldalia.diarynotes.ui.activity.QAActivity;
import com.caldalia.diarynotes.ui.activity.RecommendActivity;
import com.caldalia.diarynotes.ui.activity.book.book.MineRecommendActivity;
import com.caldalia.diarynotes.ui.activity.book.note.MineNoteActivity;
import com.caldalia.diarynotes.ui.activity.mine.AboutActivity;
import com.caldalia.diarynotes.ui.activity.mine.AboutUsActivity;
import com.caldalia.diarynotes.ui.activity.mine.AccountActivity;
import com.caldalia.diarynotes.ui.activity.mine.InviteActivity;
import com.caldalia.diarynotes.ui.activity.mine.SettingActivity;
import com.caldalia.diarynotes.ui.activity.mine.SyncDataActivity;
import com.caldalia.diarynotes.ui.activity.mine.VIPActivity;
import com.caldalia.diarynotes.ui.base.BaseFragment;
import com.caldalia.diarynotes.ui.provider.UserInfoProvider;
import com.caldalia.diarynotes.ui.provider.UsercenterProvider;
import com.caldalia.diarynotes.ui.provider.UsercenterVersionProvider;
import com.caldalia.diarynotes.ui.provider.decoder.ItemOffsetDecoration;
import com.caldalia.diarynotes.utils.AssetsUtils;
import com.caldalia.diarynotes.utils.DensityUtils;
import com.caldalia.diarynotes.utils.NoDoubleClickUtils;
import com.caldalia.diarynotes.utils.SPUtils;
import com.caldalia.module.login.AppUtils;
import com.caldalia.module.login.GetUri;
import com.caldalia.module.login.LoginActivity;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class UserFragment extends BaseFragment {

    public static final String KEY_LOGIN_TYPE = "LOGIN_TYPE";

    public static int[] userIcons = {

            R.drawable.ic_user_backup,
            R.drawable.ic_user_crown,
            R.drawable.icon_note_null,
            R.drawable.ic_user_comment,
            R.drawable.ic_share,
            R.drawable.ic_user_about,
            R.drawable.ic_user_weixin,

    };

    /**
     * The adapter and the items list share the same Items instance, so every change to items needs
     * a notify call before the grid shows it.
     */
    private MultiTypeAdapter multiTypeAdapter;
    private Items items;

    /**
     * Twelve spans per row: menu entries take 4 each, giving 3 per row (12 / 4). The header and
     * the version string take all 12 and sit alone on their rows.
     */
    private int mSpanSize = 4 * 3;

    private FragmentActivity mActivity;
    /**
     * Single header object kept at index 0 of items. refreshUserInfo and onUpdateUI change it in
     * place and then notify position 0, so it must stay first in the list.
     */
    private UserInfos userInfoBean;
    private UserCenterList userCenterList;

    @Override
    protected void initView() {
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_user;
    }

    @Override
    protected void setUpData() {
        this.mActivity = getFragmentActivity();
        items = new Items();

        // Starts with a login prompt and an empty avatar; refreshUserInfo overwrites these fields
        // right after the list is filled.
        userInfoBean = new UserInfos("点我登录", "");
        items.add(userInfoBean);

        multiTypeAdapter = new MultiTypeAdapter(items);
        // The version name added last to items is a String, so this provider binds it.
        multiTypeAdapter.register(String.class, new UsercenterVersionProvider());
        // 业务处理
        multiTypeAdapter.register(UserCenterInfo.class,
                new UsercenterProvider(new UsercenterProvider.OnItemClick() {
                    @Override
                    public void onclick(int position) {
                        // A tap inside the double-click window only shows a toast; otherwise the
                        // position goes to processUserAction.
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            // 快速点击一次以上的操作
                            showToast("手速不要太快了哦~");
                        } else {
                            processUserAction(position);
                        }
                    }
                }));
        multiTypeAdapter.register(UserInfos.class,
                new UserInfoProvider(mActivity, new UserInfoProvider.OnItemClick() {
                    @Override
                    public void onclickInvite() {
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            // 快速点击一次以上的操作
                            showToast("手速不要太快了哦~");
                        } else {
                            // Invite needs a login: an empty user id shows a toast and returns
                            // before InviteActivity is opened.
                            if (("").equals(userid)) {
                                showToast("请先登录~");
                                return;
                            }
                            startActivity(new Intent(activity, InviteActivity.class));
                        }
                    }

                    @Override
                    public void onclick() {

                        // Tapping the header opens the account screen when logged in, or the login
                        // screen otherwise.
                        clickLogin();
                    }

                    @Override
                    public void onLongClick() {
                    }
                }));
        final RecyclerView recyclerView = (RecyclerView) mContentView.findViewById(R.id.recyclerView);
        // An 8 dp offset, converted to pixels for this device, goes around each grid cell.
        recyclerView.addItemDecoration(new ItemOffsetDecoration(DensityUtils.dp2px(mActivity, 8)));
        GridLayoutManager manager = new GridLayoutManager(mActivity, mSpanSize);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // The span lookup reads items directly, so items must stay the adapter's own list.
                // Any item that is not a menu entry takes the full row width.
                if (items.get(position) instanceof UserCenterInfo) {
                    return 4;
                }
                return mSpanSize;
            }
        });
        recyclerView.setLayoutManager(manager);
        LayoutAnimationController layoutAnimationController = AnimationUtils
                .loadLayoutAnimation(mActivity, R.anim.layout_animation_from_bottom);
        recyclerView.setLayoutAnimation(layoutAnimationController);
        recyclerView.setAdapter(multiTypeAdapter);

        // Menu entries are read from a bundled JSON asset and appended after the header. The app's
        // version name is added after them, so the version row is always last.
        String json = AssetsUtils.readAssets(mActivity, "user_center.json");
        userCenterList = JSON.parseObject(json, UserCenterList.class);
        items.addAll(userCenterList.getList());
        items.add(AppUtils.getVersionName(mActivity));
        // One full notify follows the bulk add, then refreshUserInfo updates the header in place.
        multiTypeAdapter.notifyDataSetChanged();
        refreshUserInfo();
        mContentView.findViewById(R.id.settingIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored userId from preferences at click time; an empty value opens the
                // login screen instead of settings.
                if (TextUtils.isEmpty((String) SPUtils.get(requireActivity(), "userId", ""))) {
                    LoginActivity.start(activity);
                } else {
                    startActivity(new Intent(activity, SettingActivity.class));
                }
            }
        });
        mContentView.findViewById(R.id.tv_title_hide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the hidden title does nothing without a stored phone, and opens
                // AboutUsActivity only when the stored phone equals one fixed number.
                String loginphone = SPUtils.getString(activity, "phone", "");
                if (TextUtils.isEmpty(loginphone))
                    return;
                if ("13800000000".equals(loginphone)) {
                    AboutUsActivity.start(activity);
                }

            }
        });

    }

    /**
     * Uses TextUtils.isEmpty, so both a null and an empty user id lead to LoginActivity.
     */
    private void clickLogin() {
        if (!TextUtils.isEmpty(userid)) {
            startActivity(new Intent(activity, AccountActivity.class));
            return;
        }



        LoginActivity.start(mActivity);

    }

    /**
     * Dispatches a menu tap by position, 0 to 8, and does nothing for any other value. Positions
     * 0, 3 and 4 need a login; 1, 2 and 5 to 8 do not. For example, position 4 with an empty user
     * id shows the login toast and returns; otherwise MineRecommendActivity opens.
     */
    private void processUserAction(int position) {
        if (position == 0) {
            // Only this branch calls getSP before checking the user id. An empty id opens the
            // login screen instead of showing a toast.
            getSP();
            if (("").equals(userid)) {
                LoginActivity.start(mActivity);
                return;
            }
            Intent intent = new Intent(mActivity, SyncDataActivity.class);
            startActivity(intent);
        } else if (position == 1) {
            // Records an analytics event with a label before opening the VIP screen.
            MobclickAgent.onEvent(activity, "my_vip", "我的-会员");
            startActivity(new Intent(activity, VIPActivity.class));
        } else if (position == 2) {
            RecommendActivity.start(mContext);
        } else if (position == 3) {
            if (("").equals(userid)) {
                showToast("请先登录~");
                return;
            }
            Intent intent = new Intent(activity, MineNoteActivity.class);

            startActivity(intent);
        } else if (position == 4) {
            if (("").equals(userid)) {
                showToast("请先登录~");
                return;
            }
            Intent intent = new Intent(activity, MineRecommendActivity.class);

            startActivity(intent);
        } else if (position == 5) {
            giveFavor();
        } else if (position == 6) {
            // A plain-text share through the system chooser; the message and its download link are
            // fixed in code.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, "我发现了一个可以帮助我养成阅读习惯的应用-【读书笔记】，大家一起来试一下吧！" +
                    " \n下载链接：https://app.mi.com/details?id=com.caldalia.diarynotes");

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(Intent.createChooser(intent, "分享读书笔记给"));
        }else if (position==7){
            startActivity(new Intent(mActivity, AboutActivity.class));
        }
        else if (position == 8) {
            QAActivity.start(mActivity);
        }
    }

    private void giveFavor() {
        // The isGiveFive flag is stored before the check, so it is set even when no screen is
        // started.
        com.caldalia.module.login.SPUtils.put(activity, "isGiveFive", true);
        Intent intent = GetUri.getIntent(mActivity, mActivity.getPackageName());
        boolean judge = GetUri.judge(mActivity, intent);
        // The intent is started only when GetUri.judge returns false.
        if (!judge) {
            startActivity(intent);
        }
    }

    /**
     * Sets the avatar and name from the caller and passes the header object as the change payload
     * for position 0. isVip is left untouched.
     */
    public void onUpdateUI(String head, String name) {
        userInfoBean.userImgUrl = head;
        userInfoBean.userName = name;
        multiTypeAdapter.notifyItemChanged(0, userInfoBean);
    }

    /**
     * Calls getSP, then copies the login fields into the header. With a user id, the avatar, name
     * and VIP flag come from userHead, userName, vipType and vipState. Without one, all three are
     * cleared.
     */
    private void refreshUserInfo() {
        getSP();
        if (!TextUtils.isEmpty(userid)) {
            userInfoBean.userImgUrl = userHead;
            userInfoBean.userName = userName;
            // VIP only when both values are non-zero: vipType 2 with vipState 0 gives false.
            if (vipType == 0 || vipState == 0) {
                userInfoBean.isVip = false;
            } else {
                userInfoBean.isVip = true;
            }
        } else {
            userInfoBean.userImgUrl = "";
            userInfoBean.userName = "";
            userInfoBean.isVip = false;
        }
        multiTypeAdapter.notifyItemChanged(0);
    }

    /**
     * super runs first. Only the refresh-user-info event string rebuilds the header; other events
     * are ignored here.
     */
    @Override
    public void onEventMainThread(String event) {
        super.onEventMainThread(event);
        if ("刷新用户信息".equals(event)) {
            refreshUserInfo();
        }
    }


}
