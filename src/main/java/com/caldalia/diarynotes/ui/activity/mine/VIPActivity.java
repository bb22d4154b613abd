/*
 * Lets the user buy or activate a membership. On each resume it reloads the list of membership
 * items and shows the stored membership state. Tapping an item opens a two-choice payment popup,
 * and the chosen channel creates a Ping++ charge that is handed to the payment SDK. A successful
 * result from the SDK starts a Handler-driven poll of the order status, which finishes the screen
 * once the order is paid. A separate dialog exchanges a 32-character activation code and then
 * refreshes the saved user info. The shared fields currentIndex, curOrderId and count carry state
 * between the item click, the payment call and the polling.
 */
package com.caldalia.diarynotes.ui.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lzy.okgo.OkGo;
import com.pingplusplus.android.Pingpp;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.caldalia.diarynotes.DataHelper;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.bean.order.ChargeBean;
import com.caldalia.diarynotes.bean.order.ItemInfo;
import com.caldalia.diarynotes.bean.order.ItemInfoBean;
import com.caldalia.diarynotes.bean.order.OrderInfoBean;
import com.caldalia.diarynotes.net.Url;
import com.caldalia.diarynotes.net.UserHttp;
import com.caldalia.diarynotes.net.base.NetManage;
import com.caldalia.diarynotes.net.base.dialog.LoadingDialog;
import com.caldalia.diarynotes.ui.activity.web.CommonWebViewActivity;
import com.caldalia.diarynotes.ui.base.BaseBottomInActivity;
import com.caldalia.diarynotes.ui.provider.CommonBinder;
import com.caldalia.diarynotes.ui.provider.adapter.RecyclerViewHolder;
import com.caldalia.diarynotes.utils.GsonUtil;
import com.caldalia.diarynotes.utils.NoDoubleClickUtils;
import com.caldalia.diarynotes.utils.StatusBarUtil;
import com.caldalia.diarynotes.view.listener.RecycleViewItemListener;
import com.caldalia.diarynotes.view.popup.BottomRecPopupWindow;
import com.caldalia.module.login.LoginActivity;
import com.caldalia.module.login.ToastUtil;
import com.caldalia.module.login.user.UserInfo;
import com.caldalia.module.login.user.UserInfoBean;

import java.util.ArrayList;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class VIPActivity extends BaseBottomInActivity {

    private static final String TAG = "VIPActivity";

    RecyclerView recyclerView;

    TextView desTv;

    private MultiTypeAdapter adapter;
    /**
     * 会员商品
     */
    private ItemInfoBean itemInfoBean;


    TextView tvOpenBuyCode;

    TextView tvFreeVip;

    View llVipBuy;
    private BottomRecPopupWindow bottomRecPopupWindow;

    /**
     * Only used as msg.what, so the handler can tell its order-check messages from anything else
     * and removeMessages can cancel pending ones.
     */
    private static final int CHECK_ORDER_MESSAGE = 10086;

    /**
     * Bound to the looper of the thread that constructs the activity, so order queries are started
     * from there. Each CHECK_ORDER_MESSAGE costs one polling round.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if (msg.what == CHECK_ORDER_MESSAGE) {
                // Trace starting from count 0: the first three messages raise count to 1, 2 and 3
                // and each sends a query. The fourth message finds count == 3 and only hides the
                // loading dialog, so the poll stops after three queries.
                if (count == 3) {
                    LoadingDialog.hintDialog();
                } else {
                    ++count;
                    queryOrderInfo(curOrderId);
                }
            }
        }
    };

    /**
     * Adapter position of the last tapped item, or -1 before any tap. The payment popup uses it to
     * index the item list from itemInfoBean.
     */
    private int currentIndex = -1;
    /**
     * Number of queries the handler has sent. Both the handler and queryOrderInfo compare it with
     * 3.
     */
    private int count = 0;
    /**
     * Stays empty until a charge is parsed in createPingOrder. onActivityResult ignores payment
     * results while it is empty.
     */
    private String curOrderId = "";
    /**
     * 会员商品列表
     */
    private Items items = new Items();

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        desTv = findViewById(R.id.desTv);
        tvOpenBuyCode = findViewById(R.id.tv_open_buy_code);
        tvFreeVip = findViewById(R.id.tv_free_vip);
        llVipBuy = findViewById(R.id.ll_vip_buy);
        // NoDoubleClickUtils drops a second tap that comes quickly after the first, so finish is
        // not run twice.
        findViewById(R.id.closeRl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    //禁止点击
                    return;
                }
                if (v.getId() == R.id.closeRl) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only starts the request here; the list is filled later in the callback. The visibility
        // code below does not wait for it.
        queryMemberInfo();
        getSP();
        // With no token none of these views are changed, so whatever the layout sets by default
        // stays visible.
        if (!TextUtils.isEmpty(userToken)) {
            // A member is both a nonzero type and a nonzero state. An empty expiry time counts as
            // a permanent membership, and then the code entry and the purchase area are both
            // hidden.
            if (vipType != 0 && vipState != 0) {
                desTv.setVisibility(View.VISIBLE);
                StringBuffer buffer = new StringBuffer("当前您是:");
                if (TextUtils.isEmpty(vipExpireTime)) {
                    buffer.append("永久会员");
                    tvOpenBuyCode.setVisibility(View.GONE);
                    llVipBuy.setVisibility(View.GONE);
                } else {
                    tvOpenBuyCode.setVisibility(View.VISIBLE);
                    llVipBuy.setVisibility(View.VISIBLE);
                    buffer.append("订阅会员\n到期时间:");
                    buffer.append(vipExpireTime);
                }
                desTv.setText(buffer);
            } else {
                desTv.setVisibility(View.GONE);
                tvOpenBuyCode.setVisibility(View.VISIBLE);
                llVipBuy.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initEvent() {
        StatusBarUtil.setStatusBar(this.activity, false, false);
        QMUIStatusBarHelper.setStatusBarLightMode(activity);
        //网格布局
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new MultiTypeAdapter(items);
        adapter.register(ItemInfo.class, new CommonBinder<ItemInfo>(R.layout.item_vip_type) {

            @Override
            public void convert(RecyclerViewHolder viewHolder, ItemInfo item) {
                Context context = viewHolder.itemView.getContext();
                ConstraintLayout vipClThreemonth = viewHolder.getView(R.id.vip_cl_threemonth);
                TextView vipTvThreemonthLenght = viewHolder.getView(R.id.vip_tv_threemonth_lenght);
                TextView vipTvThreemonthPrice = viewHolder.getView(R.id.vip_tv_threemonth_price);
                TextView vipTvThreemonthDes = viewHolder.getView(R.id.vip_tv_threemonth_des);
                vipTvThreemonthLenght.setText(item.getItemName());
                // Prices are divided by 100.0 to display. For example, 1800 displays as "¥18.0",
                // and the original price below is shown with a strike-through.
                vipTvThreemonthPrice.setText("¥" + (item.getDiscountPrice() / 100.0));
                vipTvThreemonthDes.setText("¥" + item.getPrice() / 100.0);
                // setFlags replaces every existing paint flag with just strike-through and
                // anti-alias, rather than adding to them.
                vipTvThreemonthDes.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Guests are sent to login. A logged-in tap records the position for
                        // initPopup's listener, then shows the popup anchored to this item with
                        // the item's description on top.
                        if (TextUtils.isEmpty(userToken)) {
                            startActivity(new Intent(context, LoginActivity.class));
                        } else {
                            // The popup is created in initPopup, which runs just after the adapter
                            // is set, so it exists before any item can be tapped.
                            if (bottomRecPopupWindow != null) {
                                currentIndex = viewHolder.getLayoutPosition();
                                bottomRecPopupWindow.setInfoTop(item.getItemDesc());
                                bottomRecPopupWindow.showPopupWindow(context, viewHolder.itemView);
                            }
                        }
                    }
                });
            }
        });
        //设置适配器
        recyclerView.setAdapter(adapter);
        initPopup();

        tvOpenBuyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // inputRange(32, 32) accepts only a code of exactly 32 characters. The empty check
                // inside the callback shows a toast instead of sending a request.
                new MaterialDialog.Builder(VIPActivity.this)
                        .title("激活会员")
                        .inputRange(32, 32)
                        .inputType(InputType.TYPE_CLASS_TEXT)
                        .input("请输入会员激活码", "", new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                if (!TextUtils.isEmpty(input)) {
                                    dialog.dismiss();
                                    UserHttp.getInstance()
                                            .exchangeActiveCode(VIPActivity.this, input.toString(), TAG, true, new NetManage.OnRequestCallBack() {
                                                @Override
                                                public void onError(String errorCode, String message) {
                                                    ToastUtil.showShort(context, "激活失败：" + message);
                                                }

                                                @Override
                                                public void onSuccess(String responseDecode) {
                                                    // The activation itself succeeded here; getUserInfo
                                                    // then refreshes the saved profile and closes the
                                                    // screen.
                                                    getUserInfo();
                                                }
                                            });
                                } else {
                                    ToastUtil.showShort(context, "请输入激活码");
                                }
                            }
                        })
                        .negativeText("取消")
                        .show();
            }
        });


        tvFreeVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the membership service agreement page in the shared web view.
                CommonWebViewActivity.start(activity , Url.getInstance().URL_USER_VIP , "会员服务协议");
            }
        });
    }

    private void getUserInfo() {
        // If this query fails, the error is only logged and the screen stays open, even though the
        // code was already accepted.
        UserHttp.getInstance().queryUserInfo(VIPActivity.this, userid, TAG, true, new NetManage.OnRequestCallBack() {

            @Override
            public void onError(String errorCode, String message) {
                Log.d("queryUserInfo", message);
            }

            @Override
            public void onSuccess(String responseDecode) {
                UserInfoBean userInfoBean = GsonUtil.GsonToBean(responseDecode, UserInfoBean.class);
                if (userInfoBean != null && userInfoBean.getData() != null) {
                    if (userInfoBean.getData().getUserInfo() != null) {
                        // The user info is saved only when the response contains it. The refresh
                        // event, the toast and finish below run whenever the request succeeds.
                        DataHelper.saveUserInfo(activity, userInfoBean.getData().getUserInfo());
                    }
                }
                EventBus.getDefault().post("刷新用户信息");
                ToastUtil.showShort(context, "激活成功");
                finish();
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_vip;
    }

    /**
     * 获取会员商品
     */
    private void queryMemberInfo() {
        // An error, or a response with no items, leaves the current list untouched. Only a
        // non-empty list replaces items, which the adapter holds by reference, so
        // notifyDataSetChanged is enough to redraw.
        UserHttp.getInstance().queryMemberItemList(this, TAG, true, new NetManage.OnRequestCallBack() {
            @Override
            public void onError(String errorCode, String message) {
                ToastUtil.showLong(VIPActivity.this, message);
            }

            @Override
            public void onSuccess(String responseDecode) {
                itemInfoBean = GsonUtil.GsonToBean(responseDecode, ItemInfoBean.class);
                if (itemInfoBean != null && itemInfoBean.getData() != null) {
                    if (itemInfoBean.getData().getItemInfo() != null && !itemInfoBean.getData().getItemInfo().isEmpty()) {
                        items.clear();
                        items.addAll(itemInfoBean.getData().getItemInfo());
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 创建Ping++ 支付订单
     *
     * @param payType channel
     *                alipay 支付宝支付
     *                wx 微信支付
     */
    private void createPingOrder(int itemId, String payType) {
        // The item id is sent as a string. payType is either "alipay" or "wx", as chosen in
        // initPopup.
        UserHttp.getInstance().createPingOrder(this, itemId + "", payType, TAG, true, new NetManage.OnRequestCallBack() {
            @Override
            public void onError(String errorCode, String message) {
                ToastUtil.showLong(VIPActivity.this, message);
            }

            @Override
            public void onSuccess(String responseDecode) {
                // The loading dialog is hidden before the SDK takes over the screen. The payment
                // result comes back through onActivityResult.
                LoadingDialog.hintDialog();
                ChargeBean chargeBean = GsonUtil.GsonToBean(responseDecode, ChargeBean.class);
                if (chargeBean != null && chargeBean.getData() != null && chargeBean.getData().getCharge() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(chargeBean.getData().getCharge());
                        // order_no is read from the charge JSON and kept for polling. If it is
                        // missing, optString returns an empty string, and onActivityResult will
                        // then ignore the payment result.
                        curOrderId = jsonObject.optString("order_no");
                        Pingpp.enableMiddlePage(false, 1.0);
                        Pingpp.createPayment(VIPActivity.this, chargeBean.getData().getCharge());
                    } catch (JSONException e) {
                        // A charge string that is not valid JSON is only logged. No payment is
                        // started and no error is shown to the user.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 调起充值后，查询订单信息，如果订单状态还是“收配中”每隔3秒查询一次，最多重试3次
     */
    private void queryOrderInfo(String orderId) {
        // Runs without a loading dialog of its own. The dialog shown during polling is the one
        // hidden in the handler, here on error, or on status 2 or 3.
        UserHttp.getInstance().queryOrderInfo(this, orderId, TAG, false, new NetManage.OnRequestCallBack() {
            @Override
            public void onError(String errorCode, String message) {
                // An error still schedules the next round, so a failed request uses up one of the
                // three attempts.
                LoadingDialog.hintDialog();
                ToastUtil.showLong(VIPActivity.this, message);
                handler.sendEmptyMessageDelayed(CHECK_ORDER_MESSAGE, 3000);
            }

            @Override
            public void onSuccess(String responseDecode) {
                OrderInfoBean orderInfoBean = GsonUtil.GsonToBean(responseDecode, OrderInfoBean.class);
                if (orderInfoBean != null && orderInfoBean.getData() != null && orderInfoBean.getData().getOrderInfo() != null && orderInfoBean.getData().getOrderInfo().getOrderId() != null) {
                    // Status 1 schedules another round. Status 2 cancels pending rounds, posts a
                    // UserInfo event and closes. Status 3 cancels and reports failure. Any other
                    // status, or a response missing the order, schedules nothing, so polling stops
                    // there.
                    switch (orderInfoBean.getData().getOrderInfo().getStatus()) {
                        case 1://收配中
                            handler.sendEmptyMessageDelayed(CHECK_ORDER_MESSAGE, 3000);
                            // count was already raised to 3 before this third query, so the notice
                            // appears only on the last attempt while the order is still pending.
                            if (count == 3) {
                                ToastUtil.showLong(VIPActivity.this, "24小时内生效");
                            }
                            break;
                        case 2://已收配
                            LoadingDialog.hintDialog();
                            handler.removeMessages(CHECK_ORDER_MESSAGE);
                            EventBus.getDefault().post(new UserInfo());
                            ToastUtil.showLong(VIPActivity.this, "感谢你的支持~");
                            finish();
                            break;
                        case 3://失败
                            LoadingDialog.hintDialog();
                            handler.removeMessages(CHECK_ORDER_MESSAGE);
                            ToastUtil.showLong(VIPActivity.this, "支付失败");
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every request in this activity is sent with TAG, so this cancels any of them still in
        // flight.
        OkGo.getInstance().cancelTag(TAG);
    }


    /**
     * 支付结果回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result, not only payment ones, so any loading dialog is always dismissed
        // when a result returns.
        LoadingDialog.hintDialog();
        // The payment result is handled only when it carries the Ping++ request code, the result
        // is RESULT_OK, and an order number was captured.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT && resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(curOrderId)) {
            String result = data.getExtras().getString("pay_result");
            String error_msg = data.getExtras().getString("error_msg"); // 错误信息
            String extra_msg = data.getExtras().getString("extra_msg"); // 额外信息
            Log.e(result, error_msg + " " + extra_msg);
            // "success" starts polling after 3 seconds, and the server's order status then decides
            // the outcome. Any other result only shows the SDK's extra message.
            if ("success".equals(result)) {
                handler.sendEmptyMessageDelayed(CHECK_ORDER_MESSAGE, 3000);
            } else {
                ToastUtil.showLong(this, "支付失败 " + extra_msg);
            }
        }
    }

    private void initPopup() {
        bottomRecPopupWindow = new BottomRecPopupWindow(this, "");
        ArrayList<String> strings = new ArrayList<>();
        // The list order fixes the channel. Position 0 maps to "alipay" and position 1 to "wx" in
        // the listener below.
        strings.add("支付宝支付");
        strings.add("微信支付");
        bottomRecPopupWindow.setDatas(strings);

        bottomRecPopupWindow.getAdapter().setItemListener(new RecycleViewItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                bottomRecPopupWindow.dismiss();
                // currentIndex is used as the index into the same list that filled the adapter,
                // since items were added from it in order.
                if (itemInfoBean != null && itemInfoBean.getData() != null && itemInfoBean.getData().getItemInfo() != null) {
                    if (position == 0) {
                        createPingOrder(itemInfoBean.getData().getItemInfo().get(currentIndex).getItemId(), "alipay");
                    } else if (position == 1) {
                        createPingOrder(itemInfoBean.getData().getItemInfo().get(currentIndex).getItemId(), "wx");
                    }
                }
            }
        });
    }
}
