package com.caldalia.diarynotes;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.module.login.user.DailyResponse;
import com.caldalia.module.login.user.LoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * A login answer as the login module parses it, saved by DataHelper, is what BaseActivity.getSP reads
 * back with its casts.
 */
@RunWith(RobolectricTestRunner.class)
public class DataHelperTest {

    public static class UserScreen extends BaseActivity {
        @Override
        public void initEvent() {
        }

        @Override
        public void initView() {
        }

        @Override
        public int getContentLayout() {
            return R.layout.activity_splash;
        }
    }

    @Test
    public void savedLoginIsReadByBaseActivity() {
        String body = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"isNeedRegister\":false,\"userInfo\":{"
                + "\"userId\":\"42\",\"token\":\"tk\",\"nickName\":\"Ann\",\"avatar\":\"http://a/b.jpg\","
                + "\"vipType\":1,\"vipState\":1,\"vipExpireTime\":\"\",\"openDate\":\"2024-01-01\","
                + "\"endDate\":\"2025-01-01\",\"joinDate\":\"2023-05-06 10:00:00\",\"openType\":3,"
                + "\"phone\":\"13800000000\",\"sex\":1}}}";
        DailyResponse<LoginBean> rsp = JSON.parseObject(body, new TypeReference<DailyResponse<LoginBean>>(LoginBean.class) {
        });
        assertFalse(rsp.getData().getIsNeedRegister());

        UserScreen screen = Robolectric.buildActivity(UserScreen.class).setup().get();
        DataHelper.saveLoginBean(screen, rsp.getData());
        screen.getSP();

        assertEquals("42", screen.userid);
        assertEquals("tk", screen.userToken);
        assertEquals("Ann", screen.userName);
        assertEquals("http://a/b.jpg", screen.userHead);
        assertEquals(1, screen.vipType);
        assertEquals(1, screen.vipState);
        assertEquals(3, screen.openType);
        assertEquals("2023-05-06 10:00:00", screen.joinDate);
        assertEquals("13800000000", com.caldalia.diarynotes.utils.SPUtils.getString(screen, "phone", ""));
    }
}
