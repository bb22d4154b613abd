/*
 * Starts WXEntryActivity with intents shaped like a WeChat reply and checks how it handles a share
 * response and a login response. fromWeChat writes the response into the intent extras along with
 * the message fields the WeChat SDK reads. Share replies show a toast and finish the activity. A
 * login reply stores its code under "openId" and leaves the activity running.
 */
package com.caldalia.diarynotes.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.caldalia.diarynotes.utils.SPUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** WeChat starts WXEntryActivity with its answer; the served SDK hands it to onResp. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /** The intent the WeChat client sends back to the app's entry activity. */
    private static Intent fromWeChat(BaseResp resp) {
        // toBundle writes the response's fields, including its error code, into the extras the SDK
        // reads back.
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", "weixin://sendresp?appid=" + Constants.APP_ID);
        intent.putExtra("_mmessage_sdkVersion", 0x27000D00);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        // The checksum call takes the same content string, version value and package as the three
        // extras above.
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(
                "weixin://sendresp?appid=" + Constants.APP_ID, 0x27000D00, "com.tencent.mm"));
        // The command type is taken from the response, so one builder serves both share and login
        // replies.
        intent.putExtra("_wxapi_command_type", resp.getType());
        return intent;
    }

    @Test
    public void shareAnswerToastsSuccessAndCancelToastsCancel() {
        SendMessageToWX.Resp share = new SendMessageToWX.Resp();
        share.errCode = BaseResp.ErrCode.ERR_OK;
        // create() alone is enough for the reply to be handled; the toast and finishing state are
        // checked right after it.
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(share)).create().get();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // The same response object is reused with the cancel code and delivered to a new activity
        // instance.
        share.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        activity = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(share)).create().get();
        assertEquals("取消操作", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginAnswerStoresTheCodeAndWaitsOnTheEmptyLoginCall() {
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.errCode = BaseResp.ErrCode.ERR_OK;
        auth.code = "wx-code-1";
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(auth)).create().get();
        assertEquals("wx-code-1", SPUtils.get(activity, "openId", ""));
        // Unlike the share replies, the login reply leaves the activity open after storing the
        // code.
        assertFalse(activity.isFinishing());
    }
}
