/*
 * Generic result callback: success with typed data, or an error code and message.
 */
package com.caldalia.diarynotes.net.base;

/**
 * Description: 请求回调
 */
public interface CallBack<T> {
	public void onSuccess(T data);

	public void onError(String code, String msg);

}
