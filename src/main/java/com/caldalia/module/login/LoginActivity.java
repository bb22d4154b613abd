/*
 * Login screen that takes an account and password or starts a QQ or WeChat sign-in, and blocks
 * every login button until the consent checkbox is ticked. Taps go through onClick, which checks
 * consent and then either builds a User from the text fields or hands off to LoginHelper. The
 * helper reports a third-party result back through loginSuccess, so both routes meet in
 * accountLogin, which posts the user to the login URL. When the server accepts and no registration
 * is needed, the returned LoginBean is posted on the default EventBus and the screen closes. The
 * request user and the current time are also saved for later automatic re-login.
 */
package com.caldalia.module.login;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.caldalia.module.login.event.EventOpenPrivacy;
import com.caldalia.module.login.user.DailyResponse;
import com.caldalia.module.login.user.LoginBean;
import com.caldalia.module.login.user.User;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends AppCompatActivity implements LoginHelper.OnLoginListener, View.OnClickListener {

    private MaterialEditText mUserNameEdt;
    private MaterialEditText mPasswordEdt;
    private TextView mLoginTv;
    private ImageView mWxIv;
    private ImageView mQqIv;
    private RelativeLayout closeIv;
    private LoginHelper mLoginHelper;
    /**
     * Holds the last user passed in by the third-party route; an account login resets it to null.
     */
    private User thirdPartUser;

    private CheckBox cbPrivacy;
    /**
     * Mirrors the consent checkbox and starts false, so the login buttons stay blocked until the
     * user ticks the box.
     */
    private boolean isAgree = false;
    private TextView tvPrivacy, tvUserService;


    /**
     * Can be called from any context. A non-Activity context such as the application has no task
     * to join, so Android requires FLAG_ACTIVITY_NEW_TASK in that case.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucent(this);
        setContentView(R.layout.activity_login);
        mUserNameEdt = findViewById(R.id.login_user_name_et);
        mPasswordEdt = findViewById(R.id.login_password_et);
        mLoginTv = findViewById(R.id.login_login_tv);
        mWxIv = findViewById(R.id.login_wx_iv);
        mQqIv = findViewById(R.id.login_qq_iv);
        closeIv = findViewById(R.id.login_close_iv);
        // The activity is its own listener, so third-party results come back through loginSuccess
        // and loginError below.
        mLoginHelper = new LoginHelper(this);

        mLoginTv.setOnClickListener(this);
        mWxIv.setOnClickListener(this);
        mQqIv.setOnClickListener(this);
        closeIv.setOnClickListener(this);

        cbPrivacy = findViewById(R.id.cb_privacy);
        cbPrivacy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAgree = isChecked;
            }
        });
        tvPrivacy = findViewById(R.id.tv_privacy);
        tvUserService = findViewById(R.id.tv_user_service);
        tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the document is left to whatever subscribes to EventOpenPrivacy; this
                // link sends 0 and the service-terms link below sends 1.
                EventBus.getDefault().post(new EventOpenPrivacy(0));
            }
        });
        tvUserService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventOpenPrivacy(1));
            }
        });

        findViewById(R.id.login_register_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing here means that leaving the next screen does not return to this login
                // form.
                ForgotActivity.start(LoginActivity.this, 0);
                finish();
            }
        });

        findViewById(R.id.tv_forgot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the positive button copies the contact handle, as plain text labelled
                // "text"; the negative button just closes the dialog.
                new MaterialDialog.Builder(LoginActivity.this)
                        .title("忘记密码？")
                        .content("先检查一下账号是否记错，账号可以是邮箱号或手机号；如果确认是密码忘了，可以联系作者协助找回，作者微信：wx_example01。是否要复制微信号？")
                        .negativeText("取消")
                        .positiveText("复制")
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                ToastUtil.showShort(LoginActivity.this, "复制成功");
                                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setPrimaryClip(ClipData.newPlainText("text", "wx_example01"));
                            }
                        }).build().show();
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the three login triggers need consent, so the close button can always dismiss the
        // screen. The keyboard is hidden even when consent is missing.
        if (id == R.id.login_login_tv || id == R.id.login_wx_iv || id == R.id.login_qq_iv) {
            InputMethodUtils.closeInputMethod(this, mUserNameEdt);
            InputMethodUtils.closeInputMethod(this, mPasswordEdt);
            if (!isAgree) {
                ToastUtil.showShort(this, "请先同意《服务协议》和《隐私政策》");
                return;
            }
        }

        if (id == R.id.login_login_tv) {
            accountLogin(null);
        } else if (id == R.id.login_wx_iv) {
            onWeChatLogin();
        } else if (id == R.id.login_qq_iv) {
            onQQLogin();
        } else if (id == R.id.login_close_iv) {
            finish();
        }
    }

    /**
     * Sends one login request. With null, it builds the user from the text fields: the account is
     * used as both account and username, and the password is trimmed and then MD5-hashed. With a
     * user from the third-party flow, it only sets the login type. For example, typing " 123 " as
     * the password sends the MD5 hex of "123".
     */
    private void accountLogin(User user) {
        InputMethodUtils.closeInputMethod(this, mUserNameEdt);
        InputMethodUtils.closeInputMethod(this, mPasswordEdt);
        if (user == null) {
            String account = mUserNameEdt.getText().toString().trim();
            String password = mPasswordEdt.getText().toString().trim();
            // checkInputInvalid returns true when the input is usable, so a false result ends here
            // after its toast.
            if (!checkInputInvalid(account, password)) {
                return;
            }
            user = new User();
            user.setAccount(account);
            user.setUsername(account);
            user.setPassword(MD5Util.getMD5Str(password));
            user.setLoginType(LoginType.account);
            thirdPartUser = null;
        } else {
            user.setLoginType(LoginType.thirdPart);
            thirdPartUser = user;
        }
        // Both onSuccess and onError dismiss this dialog, including when onSuccess gets a null
        // response.
        LoginLoadingDialog.showDialog(this);
        // user is reassigned above, so it is not effectively final and the anonymous callback
        // cannot capture it; this copy is what the callback saves.
        User savedUser = user;
        OkGoBuilder.getInstance().Builder().url(UrlBase.LOGIN).method(OkGoBuilder.POST)
                .content(user).cls(LoginBean.class)
                .callback(new NetCallBack<LoginBean>() {
                    @Override
                    public void onSuccess(DailyResponse<LoginBean> response) {
                        LoginLoadingDialog.hintDialog();
                        if (response != null) {
                            LoginBean bean = response.getData();
                            // Code 0 means the server accepted the login; any other code shows the
                            // server's message. A null response ends quietly once the dialog is
                            // closed.
                            if (response.getCode() == 0) {
                                // 登录成功
                                if (bean != null) {
                                    // A needs-register answer keeps the screen open with a toast.
                                    // Otherwise the bean goes to EventBus subscribers and the
                                    // screen closes.
                                    if (response.getData().getIsNeedRegister()) {
                                        ToastUtil.showLong(LoginActivity.this, "没有该账号，请先注册");
                                    } else {
                                        EventBus.getDefault().post(bean);
                                        finish();
                                    }
                                }
                                //保存登录信息
                                SPUtils.put(LoginActivity.this,
                                        LoginHelper.KEY_LOGINED_USER_REQUEST_INFO, JSON.toJSONString(savedUser));
                                // This timestamp and the request JSON saved just above let
                                // LoginHelper.autoLoginIfNeed resend the same request later. Both
                                // are written for any code 0 response, even a needs-register
                                // answer or a null bean.
                                SPUtils.put(LoginActivity.this,
                                        LoginHelper.KEY_LAST_LOGINED_USER_REQUEST_TIME, Calendar.getInstance().getTimeInMillis());
                            } else {
                                ToastUtil.showLong(LoginActivity.this, response.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoginLoadingDialog.hintDialog();
                        ToastUtil.showLong(LoginActivity.this, e.getMessage());
                    }
                }).build();
    }

    /**
     * Returns true only when both trimmed fields are non-empty. The account is checked first, so
     * when both are empty only the account toast appears.
     */
    private boolean checkInputInvalid(String account, String password) {
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showShort(this, "手机号不能为空");
            return false;
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.showShort(this, "密码不能为空");
            return false;
        }
        return true;
    }

    private void onQQLogin() {
        // QQ login needs the installed client; the WeChat path in this class makes no such check.
        boolean qqClientAvailable = ThirdAppUtils.getInstants().isQQClientAvailable(this);
        if (qqClientAvailable) {
            mLoginHelper.qqLogin(this);
        } else {
            ToastUtil.showShort(this, R.string.please_install_qq_client);
        }
    }

    private void onWeChatLogin() {
        mLoginHelper.weChatLogin(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mLoginHelper != null) {
            mLoginHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void loginSuccess(User user) {
        accountLogin(user);
    }

    @Override
    public void loginError() {

    }

    @Override
    public void onDestroy() {
        mLoginHelper.onDestroy();
        super.onDestroy();
    }
}
