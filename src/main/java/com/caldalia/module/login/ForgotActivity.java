/*
 * Drives one screen that either registers a new account or resets a password, chosen by the int
 * extra read in onCreate: 0 registers, and any other value resets. Asking for a captcha sends the
 * phone field to the captcha endpoint, and on success a 60-second countdown runs on the get-code
 * button. Submitting closes the keyboard and checks that the account is an email and the password
 * is not empty. It then posts an MD5 hash of the password, with the captcha, to the register or
 * the reset endpoint. Countdown subscriptions go into one CompositeDisposable, which onDestroy
 * disposes.
 */
package com.caldalia.module.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.caldalia.module.login.event.EventOpenPrivacy;
import com.caldalia.module.login.user.DailyResponse;
import com.caldalia.module.login.user.LoginBean;
import com.caldalia.module.login.user.RegisterRequestBean;
import com.caldalia.module.login.user.ResetPasswordRequest;
import com.caldalia.module.login.user.SendCaptchaRequest;
import com.caldalia.module.login.user.User;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class ForgotActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String FROM = "from";
    private MaterialEditText mUserNameEdt;
    private MaterialEditText mPasswordEdt;
    private MaterialEditText mcaptchaEdt;
    private ImageView ivShowPassWord;
    private ImageView closeIv;
    private TextView mLoginTv;
    private TextView btnLogin;
    private CheckBox cbPrivacy;
    private TextView tvPrivacy;
    private TextView tvUserService;
    /**
     * Mirrors the privacy checkbox. Only register mode reads it before submitting, so reset mode
     * never needs the box ticked.
     */
    private boolean isAgree = false;
    private int from = 0;  //0--注册页面 1--忘记密码
    private TextView tvTitle;
    private TextView tvGetCode;

    /**
     * false means the field masks its text. The eye toggle flips this flag and the field's
     * transformation method together.
     */
    private boolean isPasswordVisible = false;
    /**
     * Holds the countdown subscriptions. It is created at the start of onCreate, before any
     * listener can start a countdown, and disposed in onDestroy.
     */
    private CompositeDisposable clockComposityDisposable;

    /**
     * Passes the mode in the "from" extra. A non-Activity context has no task to launch into, so
     * the intent needs FLAG_ACTIVITY_NEW_TASK to start.
     */
    public static void start(Context context, int from) {
        Intent intent = new Intent(context, ForgotActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(FROM, from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clockComposityDisposable = new CompositeDisposable();

        StatusBarUtils.setTranslucent(this);
        setContentView(R.layout.activity_forgot);
        mUserNameEdt = findViewById(R.id.login_user_name_et);
        mPasswordEdt = findViewById(R.id.login_password_et);
        mcaptchaEdt = findViewById(R.id.codeEdt);
        tvGetCode = findViewById(R.id.tv_get_code);
        ivShowPassWord = findViewById(R.id.iv_visible_password);
        tvTitle = findViewById(R.id.title);
        // btnLogin and mLoginTv are looked up by the same id, so both name the submit view:
        // btnLogin gets the mode text and mLoginTv gets the click listener.
        btnLogin = findViewById(R.id.login_login_tv);

        mLoginTv = findViewById(R.id.login_login_tv);
        closeIv = findViewById(R.id.login_close_iv);
        mLoginTv.setOnClickListener(this);
        closeIv.setOnClickListener(this);

        cbPrivacy = findViewById(R.id.cb_privacy);
        // This listener is the only place that changes isAgree, which onClick reads in register
        // mode.
        cbPrivacy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAgree = isChecked;
            }
        });
        tvPrivacy = findViewById(R.id.tv_privacy);
        tvUserService = findViewById(R.id.tv_user_service);

        // The privacy and service links only post EventOpenPrivacy on the default EventBus, with 0
        // for privacy and 1 for service. The activity opens no page itself.
        tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new EventOpenPrivacy(0));
            }
        });
        tvUserService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new EventOpenPrivacy(1));
            }
        });
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getMsgCode();
            }
        });

        // A missing extra defaults to 0, which is register mode. Every non-zero value, not just 1,
        // takes the reset branch and hides ll_bottom.
        from = getIntent().getIntExtra(FROM, 0);
        if (from == 0) {
            tvTitle.setText("注册账号");
            btnLogin.setText("注册");
            findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText("修改密码");
            btnLogin.setText("修改密码");
            findViewById(R.id.ll_bottom).setVisibility(View.GONE);
        }

        findViewById(R.id.tv_to_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing after starting the login screen keeps this screen off the back stack.
                LoginActivity.start(ForgotActivity.this);
                finish();
            }
        });

        mPasswordEdt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is set INVISIBLE in both branches. Only the visibility toggle
                // follows whether the password field has text.
                if (!TextUtils.isEmpty(mPasswordEdt.getText())) {
                    findViewById(R.id.iv_clear_password).setVisibility(View.INVISIBLE);
                    findViewById(R.id.iv_visible_password).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.iv_clear_password).setVisibility(View.INVISIBLE);
                    findViewById(R.id.iv_visible_password).setVisibility(View.INVISIBLE);
                }
            }
        });

        findViewById(R.id.iv_clear_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPasswordEdt.setText("");
            }
        });

        findViewById(R.id.iv_visible_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPasswordVisible) {
                    isPasswordVisible = false;
                    ivShowPassWord.setImageResource(R.drawable.login_ic_signin_eyeclose);
                    mPasswordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isPasswordVisible = true;
                    ivShowPassWord.setImageResource(R.drawable.login_ic_signin_eyeopen);
                    mPasswordEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Swapping the transformation method can move the cursor, so it is put back at the
                // end of the text. getText can return null, hence the check.
                Editable etable = mPasswordEdt.getText();
                if (etable != null)
                    mPasswordEdt.setSelection(etable.length());
            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // In register mode the keyboard is closed and the agreement box must be ticked first.
        // Reset mode skips both here, and checkToNextAction closes the keyboard again in either
        // mode.
        if (viewId == R.id.login_login_tv) {

            if (from == 0) {
                InputMethodUtils.closeInputMethod(this, mUserNameEdt);
                InputMethodUtils.closeInputMethod(this, mPasswordEdt);
                InputMethodUtils.closeInputMethod(this, mcaptchaEdt);

                if (!isAgree) {
                    ToastUtil.showShort(this, "请先同意《服务协议》和《隐私政策》");
                    return;
                }
            }
            checkToNextAction();
        } else if (viewId == R.id.login_close_iv) {
            finish();
        }
    }

    /**
     * Needs only a non-empty phone field. The button is disabled before the request so it cannot
     * be tapped again mid-request. It is re-enabled on a failure code or an error; on success it
     * stays disabled until the countdown's doFinally runs.
     */
    private void getMsgCode() {
        if (TextUtils.isEmpty(mUserNameEdt.getText())) {
            ToastUtil.showShort(this, "请输入手机号");
            return;
        }
        tvGetCode.setEnabled(false);
        LoginLoadingDialog.showDialog(this);
        SendCaptchaRequest request = new SendCaptchaRequest();
        // The phone number is trimmed before sending, so surrounding spaces pass the empty check
        // but never reach the server.
        request.mobile = mUserNameEdt.getText().toString().trim();
        request.sendType = "1";
        OkGoBuilder.getInstance().Builder().url(UrlBase.SEND_MOBILE_CAPTCHA)
                .method(2).content(request)
                .callback(new NetCallBack() {
                    @Override
                    public void onSuccess(DailyResponse response) {
                        LoginLoadingDialog.hintDialog();
                        if (response.isSuccessCode()) {
                            ToastUtil.showLong(ForgotActivity.this, "验证码发送成功");
                            codeCoundDown();
                        } else {
                            ToastUtil.showLong(ForgotActivity.this, response.getMsg());
                            tvGetCode.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LoginLoadingDialog.hintDialog();
                        ToastUtil.showLong(ForgotActivity.this, throwable.getMessage());
                        tvGetCode.setEnabled(true);
                    }
                })
                .build();
    }

    /**
     * Ticks once a second on the main thread, starting after a one-second delay. take(61) lets
     * ticks 0 to 60 through, so the label reads 60s, 59s and so on down to 1s, and tick 60
     * restores the get-code text.
     */
    public void codeCoundDown() {
        Observable.interval(1000, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // stop once the 60s countdown reaches zero
                .take(61)
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        tvGetCode.setEnabled(true);
                    }
                }).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registering the disposable here is what lets onDestroy stop a countdown that is
                // still running.
                clockComposityDisposable.add(d);
            }

            @Override
            public void onNext(Long aLong) {
                // Example: tick 0 gives pass 60 and shows "60s"; tick 59 gives pass 1 and shows
                // "1s"; tick 60 gives pass 0, which resets the text and ends the display.
                long pass = 60 - aLong;
                if (pass == 0) {
                    tvGetCode.setText("获取验证码");
                    return;
                }
                tvGetCode.setText(pass + "s");
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 下一步
     */
    private void checkToNextAction() {
        // The keyboard is closed for all three fields even when onClick has already closed it in
        // register mode.
        InputMethodUtils.closeInputMethod(this, mUserNameEdt);
        InputMethodUtils.closeInputMethod(this, mPasswordEdt);
        InputMethodUtils.closeInputMethod(this, mcaptchaEdt);
        // Any null text aborts silently, without a toast.
        if (mUserNameEdt.getText() == null || mPasswordEdt.getText() == null || mcaptchaEdt.getText() == null) {
            return;
        }
        String account = mUserNameEdt.getText().toString().trim();
        // The password is trimmed, so leading and trailing spaces are dropped before hashing, in
        // both register and reset.
        String password = mPasswordEdt.getText().toString().trim();
        String captcha = mcaptchaEdt.getText().toString().trim();

        // checkInputInvalid returns true when the input passes. The captcha is not checked here,
        // so an empty one is still sent.
        if (checkInputInvalid(account, password)) {
            if (from == 0) {
                doRegister(account, password, captcha);
            } else {
                doForget(account, password, captcha);
            }
        }

    }

    /**
     * Sends the account, the password's MD5 hash and the captcha. On success it opens the login
     * screen and finishes; on a failure code it shows the server message and stays open so the
     * user can try again.
     */
    private void doForget(String account, String password, String captcha) {
        LoginLoadingDialog.showDialog(this);
        ResetPasswordRequest request = new ResetPasswordRequest();
        request.account = account;
        request.password = MD5Util.getMD5Str(password);
        request.captcha = captcha;

        OkGoBuilder.getInstance().Builder().url(UrlBase.RESET_PASSWORD)
                .method(2).content(request)
                .callback(new NetCallBack() {
                    @Override
                    public void onSuccess(DailyResponse response) {
                        LoginLoadingDialog.hintDialog();
                        if (response.isSuccessCode()) {
                            ToastUtil.showLong(ForgotActivity.this, "密码修改成功");
                            LoginActivity.start(ForgotActivity.this);
                            finish();
                        } else {
                            ToastUtil.showLong(ForgotActivity.this, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LoginLoadingDialog.hintDialog();
                        ToastUtil.showLong(ForgotActivity.this, throwable.getMessage());
                    }
                })
                .build();
    }

    /**
     * Builds two objects from the same input: the request sent to the server, and a User with
     * loginType 1 and the hashed password. The User is stored as JSON only after a successful
     * register.
     */
    private void doRegister(final String account, final String password, String captcha) {
        final User currentUser = new User();
        currentUser.setAccount(account);
        currentUser.setUsername(account);
        currentUser.setPassword(MD5Util.getMD5Str(password));
        currentUser.setLoginType(1);

        RegisterRequestBean registerRequestBean = new RegisterRequestBean();
        registerRequestBean.account = account;
        registerRequestBean.password = MD5Util.getMD5Str(password);
        registerRequestBean.captcha = captcha;

        LoginLoadingDialog.showDialog(this);
        OkGoBuilder.getInstance().Builder().url(
                UrlBase.REGISTER).method(2).content(registerRequestBean).cls(LoginBean.class)
                .callback(new NetCallBack<LoginBean>() {
                    @Override
                    public void onSuccess(DailyResponse<LoginBean> response) {
                        LoginLoadingDialog.hintDialog();
                        // Success here means getCode() equals 0, checked directly rather than
                        // through isSuccessCode. The user JSON and a millisecond timestamp are
                        // saved whenever the code is 0. The LoginBean is posted and the screen
                        // finishes only when data is present too.
                        if (response != null) {
                            LoginBean loginBean = response.getData();
                            if (response.getCode() == 0) {
                                if (loginBean != null) {
                                    ToastUtil.showLong(ForgotActivity.this, "登录成功");
                                    EventBus.getDefault().post(loginBean);
                                    finish();
                                }

                                SPUtils.put(ForgotActivity.this, "KEY_LOGINED_USER_REQUEST_INFO", JSON.toJSONString(currentUser));
                                SPUtils.put(ForgotActivity.this, "KEY_LAST_LOGINED_USER_REQUEST_TIME", Calendar.getInstance().getTimeInMillis());
                            } else {
                                ToastUtil.showLong(ForgotActivity.this, response.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LoginLoadingDialog.hintDialog();
                        ToastUtil.showLong(ForgotActivity.this, throwable.getMessage());
                    }
                })
                .build();
    }

    private boolean checkInputInvalid(String account, String password) {
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showShort(this, "邮箱号不能为空");
            return false;
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.showShort(this, "密码不能为空");
            return false;
        } else if (!account.matches("[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}")) {
            ToastUtil.showShort(this, "邮箱号格式不对哦~");
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Disposing stops a running countdown so it no longer updates the views of a destroyed
        // activity. doFinally still runs on dispose.
        if (clockComposityDisposable != null && !clockComposityDisposable.isDisposed()) {
            clockComposityDisposable.dispose();
        }

        super.onDestroy();
    }
}
