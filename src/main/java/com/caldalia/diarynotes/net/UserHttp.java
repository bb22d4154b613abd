/*
 * Sends user, membership, order, invite-code and profile requests through the shared NetManage
 * instance. Each public method packs its arguments into a string-to-string map and turns it into a
 * JSON string with fastjson, or uses an empty string when there are no arguments. It then posts
 * that body with the caller's token to a fixed Url.IUser endpoint. The reply comes back through an
 * anonymous NetManage.OnRequestCallBack that hands the data, or the result code and message, to
 * the caller's callback unchanged. Callers reach the methods through the single instance from
 * getInstance, which is the only state the class keeps between requests.
 */
package com.caldalia.diarynotes.net;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.caldalia.diarynotes.net.base.NetManage;

import java.util.HashMap;

/**
 * Description:用户相关
 */
public class UserHttp {
	private String TAG = "UserHttp";

	/**
	 * Single shared instance, left null until the first getInstance call creates it.
	 */
	private static UserHttp userHttp;

	/**
	 * Creates the instance on the first call and returns that same object on every later call, so
	 * all callers share it.
	 */
	public static UserHttp getInstance() {
		if (userHttp == null) {
			userHttp = new UserHttp();
		}
		return userHttp;
	}

	/**
	 * 查询订单信息接口
	 * 
	 * @param showLoading
	 * @param callBack
	 */
	public void queryOrderInfo(Activity activity, final String orderId, final String token, final boolean showLoading, final NetManage.OnRequestCallBack callBack) {
		// The map carries the request fields, and every value is a String, so the JSON body holds
		// only string members.
		HashMap<String, String> params = new HashMap<>(1);

		params.put("orderId", orderId);

		// Serializes the map into the request body, for example orderId "A1" gives
		// {"orderId":"A1"}.
		String data = JSONObject.toJSONString(params);

		// The wrapper only passes results through, so the caller sees exactly what NetManage
		// reports, with no parsing or error mapping here.
		NetManage.getInstance().post(activity, Url.IUser.QUERY_ORDER_INFO, token, data, showLoading, new NetManage.OnRequestCallBack() {

			@Override
			public void onSuccess(String data) {
				// callBack is called without a null check, so callers must pass a non-null
				// callback.
				callBack.onSuccess(data);
			}

			@Override
			public void onError(String resultCode, String errorMsg) {
				callBack.onError(resultCode, errorMsg);
			}
		});
	}

	/**
	 * 使用激活码升级会员接口
	 * 
	 * @param showLoading
	 * @param callBack
	 */
	public void exchangeActiveCode(Activity activity, final String activeCode, final String token, final boolean showLoading, final NetManage.OnRequestCallBack callBack) {
		HashMap<String, String> params = new HashMap<>(1);

		// The code is sent as given, with no check here for an empty or null value.
		params.put("activeCode", activeCode);

		String data = JSONObject.toJSONString(params);

		NetManage.getInstance().post(activity, Url.IUser.EXCHANGE_ACTIVE_CODE, token, data, showLoading, new NetManage.OnRequestCallBack() {

			@Override
			public void onSuccess(String data) {
				callBack.onSuccess(data);
			}

			@Override
			public void onError(String resultCode, String errorMsg) {
				callBack.onError(resultCode, errorMsg);
			}
		});
	}

	/**
	 * 根据项目生产相关激活码接口
	 * 
	 * @param showLoading
	 * @param callBack
	 */
	public void generateActiveCode(Activity activity, final int activeCodeType, final String token, final boolean showLoading, final NetManage.OnRequestCallBack callBack) {

		HashMap<String, String> params = new HashMap<>(1);

		// The int is sent as text, so activeCodeType 3 gives {"activeCodeType":"3"}, not a JSON
		// number.
		params.put("activeCodeType", String.valueOf(activeCodeType));

		String data = JSONObject.toJSONString(params);

		NetManage.getInstance().post(activity, Url.IUser.GENERATE_ACTIVE_CODE, token, data, showLoading, new NetManage.OnRequestCallBack() {

			@Override
			public void onSuccess(String data) {
				callBack.onSuccess(data);
			}

			@Override
			public void onError(String resultCode, String errorMsg) {
				callBack.onError(resultCode, errorMsg);
			}
		});
	}

	/**
	 * 查询用户可购买项目列表
	 * 
	 * @param showLoading
	 * @param callBack
	 */
	public void queryMemberItem(Activity activity, final String token, final boolean showLoading, final NetManage.OnRequestCallBack callBack) {

		// With no parameters, the body is the empty string rather than an empty JSON object {}.
		NetManage.getInstance().post(activity, Url.IUser.QUERY_MEMBER_ITEM, token, "", showLoading, new NetManage.OnRequestCallBack() {

			@Override
			public void onSuccess(String data) {
				callBack.onSuccess(data);
			}

			@Override
			public void onError(String resultCode, String errorMsg) {
				callBack.onError(resultCode, errorMsg);
			}
		});
	}

	/**
	 * 查询用户所有可购买项目列表
	 * 
	 * @param showLoading
	 * @param callBack
	 */
	public void queryMemberItemList(Activity activity, final String token, final boolean showLoading, final NetManage.OnRequestCallBack callBack) {

		// Same empty-body request as queryMemberItem, sent to the list endpoint instead.
		NetManage.getInstance().post(activity, Url.IUser.QUERY_MEMBER_ITEM_LIST, token, "", showLoading, new NetManage.OnRequestCallBack() {

			@Override
			public void onSuccess(String data) {
				callBack.onSuccess(data);
			}

			@Override
			public void onError(String resultCode, String errorMsg) {
				callBack.onError(resultCode, errorMsg);
			}
		});
	}

	/**
	 * 创建支付订单
	 * 
	 * @param showLoading
	 * @param callBack
	 */
	public void createPingOrder(Activity activity, final String itemId, final String payChannel, final String token, final boolean showLoading, final NetManage.OnRequestCallBack callBack) {

		// HashMap keeps no key order, so this code does not fix the order of itemId and payChannel
		// in the JSON.
		HashMap<String, String> params = new HashMap<>(2);

		params.put("itemId", itemId);
		params.put("payChannel", payChannel);

		String data = JSONObject.toJSONString(params);

		NetManage.getInstance().post(activity, Url.IUser.CREATE_PING_ORDER, token, data, showLoading, new NetManage.OnRequestCallBack() {

			@Override
			public void onSuccess(String data) {
				callBack.onSuccess(data);
			}

			@Override
			public void onError(String resultCode, String errorMsg) {
				callBack.onError(resultCode, errorMsg);
			}
		});
	}

	/**
	 * 查看用户信息接口
	 * 
	 * @param showLoading
	 * @param callBack
	 */
	public void queryUserInfo(Activity activity, final String userId, final String token, final boolean showLoading, final NetManage.OnRequestCallBack callBack) {

		HashMap<String, String> params = new HashMap<>(1);

		// The user to look up goes in the body, while the token still travels as a separate
		// argument to post.
		params.put("userId", userId);

		String data = JSONObject.toJSONString(params);

		NetManage.getInstance().post(activity, Url.IUser.QUERY_USER_INFO, token, data, showLoading, new NetManage.OnRequestCallBack() {

			@Override
			public void onSuccess(String data) {
				callBack.onSuccess(data);
			}

			@Override
			public void onError(String resultCode, String errorMsg) {
				callBack.onError(resultCode, errorMsg);
			}
		});
	}

	/**
	 * 退出登录用户接口
	 * 
	 * @param showLoading
	 * @param callBack
	 */
	public void logoutUser(Activity activity, final String token, final boolean showLoading, final NetManage.OnRequestCallBack callBack) {

		// Logout sends an empty body, so the token is the only per-user value this request
		// carries.
		NetManage.getInstance().post(activity, Url.IUser.LOGOUT_USER, token, "", showLoading, new NetManage.OnRequestCallBack() {

			@Override
			public void onSuccess(String data) {
				callBack.onSuccess(data);
			}

			@Override
			public void onError(String resultCode, String errorMsg) {
				callBack.onError(resultCode, errorMsg);
			}
		});
	}

	/**
	 * 登录用户更新用户信息接口
	 * 
	 * @param showLoading
	 * @param callBack
	 */
	public void updateUserInfo(Activity activity, final String avatar, final String nickName, final String sex, final String token, final boolean showLoading, final NetManage.OnRequestCallBack callBack) {
		// All three profile fields are sent together in one request, keyed avatar, nickName and
		// sex.
		HashMap<String, String> params = new HashMap<>(3);

		params.put("avatar", avatar);
		params.put("nickName", nickName);
		params.put("sex", sex);

		// By default fastjson leaves out map entries whose value is null, so a null nickName is
		// dropped from the body rather than sent as null.
		String data = JSONObject.toJSONString(params);

		NetManage.getInstance().post(activity, Url.IUser.UPDATE_USER_INFO, token, data, showLoading, new NetManage.OnRequestCallBack() {

			@Override
			public void onSuccess(String data) {
				callBack.onSuccess(data);
			}

			@Override
			public void onError(String resultCode, String errorMsg) {
				callBack.onError(resultCode, errorMsg);
			}
		});
	}

	/**
	 * 后台公版文案列表接口
	 * @param showLoading
	 * @param callBack
	 */
	public void queryBackUpUrlList(Activity activity, final String token, final boolean showLoading, final NetManage.OnRequestCallBack callBack) {

		// Empty-body request, and the returned data string is handed on without being parsed.
		NetManage.getInstance().post(activity, Url.IUser.QUERY_BACK_UP_URL_LIST, token, "", showLoading, new NetManage.OnRequestCallBack() {

			@Override
			public void onSuccess(String data) {
				callBack.onSuccess(data);
			}

			@Override
			public void onError(String resultCode, String errorMsg) {
				callBack.onError(resultCode, errorMsg);
			}
		});
	}

	/**
	 * 查看我的邀约码
	 * @param showLoading
	 * @param callBack
	 */
	public void queryMyInviteCode(Activity activity, final String token, final boolean showLoading, final NetManage.OnRequestCallBack callBack) {
		// Takes no code from the caller, and the reply data is passed on as received.
		NetManage.getInstance().post(activity, Url.IUser.QUERY_MY_INVITE_CODE, token, "", showLoading, new NetManage.OnRequestCallBack() {

			@Override
			public void onSuccess(String data) {
				callBack.onSuccess(data);
			}

			@Override
			public void onError(String resultCode, String errorMsg) {
				callBack.onError(resultCode, errorMsg);
			}
		});
	}

	/**
	 * 邀约次数兑换会员项目
	 * @param showLoading
	 * @param callBack
	 */
	public void exchangeItemByInviteNum(Activity activity, final int itemId, final String token, final boolean showLoading, final NetManage.OnRequestCallBack callBack) {
		HashMap<String, String> params = new HashMap<>(1);

		// ""+itemId turns the int into text, so 7 becomes "7", matching the string-typed map.
		params.put("itemId", ""+itemId);

		String data = JSONObject.toJSONString(params);

		NetManage.getInstance().post(activity, Url.IUser.QUERY_EXCHANGE_ITEM_BY_INVITE_NUM, token, data, showLoading, new NetManage.OnRequestCallBack() {

			@Override
			public void onSuccess(String data) {
				callBack.onSuccess(data);
			}

			@Override
			public void onError(String resultCode, String errorMsg) {
				callBack.onError(resultCode, errorMsg);
			}
		});
	}

	/**
	 * 使用邀约码激活
	 * @param showLoading
	 * @param callBack
	 */
	public void activeInviteCode(Activity activity, final String inviteCode, final String token, final boolean showLoading, final NetManage.OnRequestCallBack callBack) {
		HashMap<String, String> params = new HashMap<>(1);

		params.put("inviteCode", inviteCode);

		String data = JSONObject.toJSONString(params);

		// Sends the invite code under the key inviteCode to the QUERY_ACTIVE_INVITE_CODE endpoint.
		NetManage.getInstance().post(activity, Url.IUser.QUERY_ACTIVE_INVITE_CODE, token, data, showLoading, new NetManage.OnRequestCallBack() {

			@Override
			public void onSuccess(String data) {
				callBack.onSuccess(data);
			}

			@Override
			public void onError(String resultCode, String errorMsg) {
				callBack.onError(resultCode, errorMsg);
			}
		});
	}

}
