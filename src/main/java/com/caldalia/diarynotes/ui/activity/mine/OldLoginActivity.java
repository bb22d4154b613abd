/*
 * Runs a login screen that accepts a phone number plus a verification code, or hands off to a QQ
 * or WeChat login flow. onViewClicked is the single entry point for every bound click: it
 * validates the phone number and starts a countdown before requesting a code, submits the phone
 * login, or records loginType and checks the phone-state permission before startThirdPartyLogin. A
 * successful phone login posts an OldLoginActivity marker and the UserInfo on EventBus, then
 * finishes. onEventMainThread finishes any subscribed instance that receives such a marker. Two
 * TextWatchers set up in initView update the colour of the get-code button and the enabled state
 * of the login button as the user types.
 */
package com.caldalia.diarynotes.ui.activity.mine;

import android.Manifest;
import android.graphics.Paint;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.core.AccountApi;
import com.caldalia.diarynotes.core.AppSettings;
import com.caldalia.diarynotes.net.base.LoginCallback;
import com.caldalia.diarynotes.net.base.dialog.LoadingDialog;
import com.caldalia.diarynotes.thirdparty.login.qq.QqLoginHelper;
import com.caldalia.diarynotes.ui.activity.web.CommonWebViewActivity;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.utils.CountDownHelper;
import com.caldalia.diarynotes.utils.PermissionUtils;
import com.caldalia.diarynotes.utils.PhoneStateUtils;
import com.caldalia.diarynotes.utils.StatusBarUtils;
import com.caldalia.diarynotes.wxapi.WXEntryActivity;
import com.caldalia.module.login.user.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OldLoginActivity extends BaseActivity {

    /**
     * Passed as the tag argument to loginByPhone, whereas sendVerifyCode passes the same text as a
     * literal.
     */
    private static final String TAG = "LoginActivity";
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.phone_edt)
    EditText mPhoneEdit;
    @BindView(R.id.code_edt)
    EditText mCodeEdit;
    @BindView(R.id.get_code_tv)
    TextView mGetCodeTv;
    @BindView(R.id.login_login_tv)
    TextView mLoginTv;
    @BindView(R.id.login_weixin_ll)
    LinearLayout loginWeixinLl;
    @BindView(R.id.login_qq_ll)
    LinearLayout loginQqLl;
    @BindView(R.id.login_weibo_ll)
    LinearLayout loginWeiboLl;
    @BindView(R.id.user_protocol_tv)
    TextView mUserProtocolTv;
    @BindView(R.id.user_privacy_tv)
    TextView mUserPrivacyTv;

    /**
     * Written by the WeChat, QQ and Weibo click cases just before startThirdPartyLogin reads it.
     * Only "qq" and "weChat" are compared there, so the initial empty value matches neither
     * branch.
     */
    private String loginType = "";//login type
    /**
     * The success callback is empty because the countdown on the button has already started in
     * onViewClicked. A failure only shows the server's message as a toast and leaves the countdown
     * running.
     */
    private void sendVerifyCode(String phone) {
        AccountApi.getInstance().getVerifyCode(this, phone, "1", "LoginActivity", false, new LoginCallback() {
            @Override
            public void onSuccess(Object obj) {

            }

            @Override
            public void onFailure(String code, String msg) {
                showToast(msg);
            }
        });
    }
    /**
     * Each branch catches and prints any exception, so a failing SDK call never propagates back
     * into the click handler.
     */
    private void startThirdPartyLogin() {
        if ("qq".equals(loginType)) {
            try {
                QqLoginHelper qqLoginHelper = new QqLoginHelper(this,"login");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("weChat".equals(loginType)) {
            try {
                WXEntryActivity wxEntryActivity = new WXEntryActivity();
                // loginFlag is static, so it is set on the class before startLogin and stays
                // visible to anything that reads it afterwards.
                WXEntryActivity.loginFlag = "login";
                wxEntryActivity.startLogin(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * The value typed into the code field is sent as the second argument to loginByPhone.
     */
    private void loginWithPhone() {
        String phone = mPhoneEdit.getText().toString();
        String pwd = mCodeEdit.getText().toString();
        // The code field is checked before the phone field, so when both are empty only the
        // code-related toast appears.
        if (TextUtils.isEmpty(pwd)) {
            showToast("密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
            return;
        }
        // The dialog opens before the request is sent, and both callbacks dismiss it, so it closes
        // whatever the outcome.
        LoadingDialog.show(this);
        AccountApi.getInstance().loginByPhone(phone, pwd, TAG, true, new LoginCallback() {
            @Override
            public void onSuccess(Object obj) {
                LoadingDialog.dismiss();
                UserInfo userInfo = (UserInfo) obj;
                // A null result closes the dialog but shows no message and keeps the screen open.
                if (userInfo != null) {
                    // The OldLoginActivity marker is posted first so that any subscribed login
                    // screen finishes, then the UserInfo follows for other subscribers.
                    EventBus.getDefault().post(new OldLoginActivity());
                    EventBus.getDefault().post(userInfo);
                    finish();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                LoadingDialog.dismiss();
                showToast(msg);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * The ids listed here must match the cases in the switch. A bound id with no case falls
     * through to default and does nothing.
     */
    @OnClick({R.id.backRl, R.id.get_code_tv, R.id.login_login_tv, R.id.login_weixin_ll, R.id.login_weibo_ll, R.id.user_protocol_tv, R.id.user_privacy_tv, R.id.login_qq_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.get_code_tv:
                String phone = mPhoneEdit.getText().toString();
                // An empty field stops the request before any countdown starts.
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                }
                // Only the length is checked, not the content. For example, 10 characters are
                // rejected, while 11 characters of any kind pass.
                if (phone.length() != 11) {  //手机号是11位
                    showToast("手机号不正确");
                    return;
                }
                // The countdown lasts 60500 ms with a 1000 ms step. onTick integer-divides by
                // 1000, so 60500 shows "60s" and 999 shows "0s". During the countdown the button
                // is unclickable, and onFinish makes it clickable again and restores the white
                // colour.
                CountDownHelper countDownHelper = new CountDownHelper(mGetCodeTv, 60500, 1000,
                        new CountDownHelper.CountDownListener() {
                            @Override
                            public void onTick(TextView textView, long millisUntilFinished) {
                                textView.setClickable(false);
                                textView.setTextColor(getResources().getColor(R.color.color_white_tra_30));
                                textView.setText((millisUntilFinished / 1000) + "s");
                            }

                            @Override
                            public void onFinish(TextView textView) {
                                textView.setClickable(true);
                                textView.setText("重新获取");
                                textView.setTextColor(getResources().getColor(android.R.color.white));
                            }
                        });
                // The countdown starts before the request is made, so the button stays locked even
                // if getVerifyCode later fails.
                countDownHelper.start();
                sendVerifyCode(phone);
                break;
            case R.id.login_login_tv:
                loginWithPhone();
                break;
            case R.id.login_weixin_ll: //微信
                // loginType is set before the permission check. If the check returns false, the
                // value stays recorded but no login starts.
                loginType = "weChat";
                if (requestPhoneStatePermission()) {
                    startThirdPartyLogin();
                }
                break;
            case R.id.login_qq_ll:    //qq
                loginType = "qq";
                if (requestPhoneStatePermission()) {
                    startThirdPartyLogin();
                }
                break;
            case R.id.login_weibo_ll: //微博
                loginType = "weibo";
                if (requestPhoneStatePermission()) {
                    startThirdPartyLogin();
                }
                break;
            case R.id.user_protocol_tv:  //服务协议
                CommonWebViewActivity.start(this,AppSettings.getInstance().SERVICE_USER_URL,"用户协议");
                break;
            case R.id.user_privacy_tv:   //隐私政策
                CommonWebViewActivity.start(this,AppSettings.getInstance().PRIVACY_URL,"隐私政策");
                break;
            default:
                break;
        }
    }


    @Override
    public void initView() {
        StatusBarUtils.setStatusBar(this, false, false);
        // The underline flag is added to the paint's existing flags.
        mUserPrivacyTv.getPaint().setFlags(mUserPrivacyTv.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mUserProtocolTv.getPaint().setFlags(mUserProtocolTv.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The white colour signals that the number has exactly 11 characters. Any other
                // length, including empty, uses the translucent colour. This only changes the
                // colour, because onViewClicked repeats the check itself.
                if (!TextUtils.isEmpty(s) && 11 == s.length()) {
                    mGetCodeTv.setTextColor(getResources().getColor(android.R.color.white));
                } else {
                    mGetCodeTv.setTextColor(getResources().getColor(R.color.color_white_tra_30));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change to the code field and reads both fields, so the login
                // button is enabled only when neither is empty.
                if (TextUtils.isEmpty(mPhoneEdit.getText().toString()) ||
                        TextUtils.isEmpty(mCodeEdit.getText().toString())) {
                    mLoginTv.setEnabled(false);
                } else {
                    mLoginTv.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Guards the three third-party click cases: those cases call startThirdPartyLogin only when
     * this returns true.
     */
    public boolean requestPhoneStatePermission(){
        // Returns true below API 23, or on API 23+ when checkPermissions reports READ_PHONE_STATE
        // as held. PhoneStateUtils is initialised whenever it returns true.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean PermissionUtilsResult = PermissionUtils.checkPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE}, 16);
            if (!PermissionUtilsResult) {
                return false;
            }else{
                PhoneStateUtils.init(this,true);
                return true;
            }
        }
        PhoneStateUtils.init(this,true);
        return true;
    }

    /**
     * ThreadMode.MAIN delivers the marker on the main thread, so finish() is called there. Any
     * non-null OldLoginActivity event closes this screen, including the marker that loginWithPhone
     * posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OldLoginActivity loginActivity) {
        if (loginActivity != null) {
            finish();
        }
    }
}
