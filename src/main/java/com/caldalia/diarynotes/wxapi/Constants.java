/*
 * Holds the WeChat app id that WXEntryActivity uses to create and register its SDK handle.
 */
package com.caldalia.diarynotes.wxapi;

public class Constants {
	
	/** 微信APP_ID */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
}
