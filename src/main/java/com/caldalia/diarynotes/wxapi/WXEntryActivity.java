/*
 * Receives WeChat SDK callbacks for sharing and login and turns each result into a toast, a server
 * login call or simply closing the screen. onCreate and onNewIntent both hand the incoming intent
 * to the IWXAPI handle, which calls back onReq or onResp. onResp branches on the error code, then
 * on the response type, and for a successful authorization on the static from flag. wxLogin starts
 * the flow by sending an authorization request through its own API handle.
 */
package com.caldalia.diarynotes.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.caldalia.diarynotes.net.LoginHttp;
import com.caldalia.diarynotes.net.base.CallBack;
import com.caldalia.diarynotes.utils.SPUtils;
import com.caldalia.diarynotes.utils.ToastUtils;
import com.caldalia.diarynotes.utils.UtilsDialog;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	/**
	 * Static, so every instance shares it; any value other than "login" makes a successful
	 * authorization just close the screen without contacting the server.
	 */
	public static String from = "login";
	private String TAG = "WXEntryActivity";

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {//当这个aty被启动时最先执行
		super.onCreate(savedInstanceState);
		//隐藏状态栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, true);//创建与微信的连接
		api.handleIntent(getIntent(), this);//处理微信传来的意图
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Storing the new intent keeps getIntent() in step with the one being handled when the
		// activity is reused.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
		Log.e(TAG, "BaseReq:" + baseReq);
		baseReq.getType();
	}
	//微信发送
	@Override
	public void onResp(BaseResp resp) {
		Log.e(TAG, "baseResp:" + resp.errStr + "," + resp.openId + "," + resp.transaction + "," + resp.errCode);
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK: //微信官方错误码
				Log.e(TAG, "resp.getType()===================" + resp.getType());
				// Type 2 is handled as a finished share, and type 1 as an authorization result
				// whose code is read after casting to SendAuth.Resp; any other successful type
				// matches neither branch and leaves the activity open.
				if (resp.getType() == 2) {
					Toast.makeText(WXEntryActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
					finish();
				} else {
					if (resp.getType() == 1) {
						String code = ((SendAuth.Resp) resp).code;
						Log.e(TAG, "code===================received");
						UtilsDialog.showDialog(this);
						if (from.equals("login")) {
							// The authorization code is saved under the openId key before the
							// server call, and both callbacks hide the progress dialog and close
							// the activity.
							SPUtils.put(this, "openId", code);
							LoginHttp.getInstance().wechatLogin(this, code, TAG, true, new CallBack<String>() {
								@Override
								public void onSuccess(String userBean) {
									ToastUtils.showLongToast(WXEntryActivity.this, "登录成功");
									UtilsDialog.hintDialog();
									finish();
								}

								@Override
								public void onError(String code, String message) {
									UtilsDialog.hintDialog();
									ToastUtils.showShortToast(WXEntryActivity.this, message);
									finish();
								}
							});
						} else {
							UtilsDialog.hintDialog();
							finish();
						}
					}
				}
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:  //用户取消
				Toast.makeText(WXEntryActivity.this, "取消操作", Toast.LENGTH_SHORT).show();
				finish();
				break;
			case -4:   //认证被否决
				Toast.makeText(WXEntryActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
				finish();
				break;
			// Any other error code closes the screen after logging, with no message shown to the
			// user.
			default:
				Log.e(TAG, "发送返回");
				finish();
				break;
		}
	}

	/**
	 * 微信登录
	 */
	public void wxLogin(Activity context) {
		// Replaces the api field with a handle bound to the given context and registers the app id
		// before the install check; if WeChat is missing, only a toast is shown and no request is
		// sent.
		api = WXAPIFactory.createWXAPI(context, Constants.APP_ID, true);
		api.registerApp(Constants.APP_ID);
		if (!api.isWXAppInstalled()) {
			ToastUtils.showShortToast(context, "您还未安装微信客户端");
			return;
		}
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "book_wx_login";
		api.sendReq(req);
	}
}
