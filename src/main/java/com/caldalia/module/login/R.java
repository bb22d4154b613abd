package com.caldalia.module.login;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int checkbox_tint = 2131099731;
        public static int colorAccent = 2131099732;
        public static int colorPrimary = 2131099733;
        public static int colorPrimaryDark = 2131099734;
        public static int color_f0f0f0 = 2131099739;
        public static int color_ff2093cd = 2131099744;
        public static int text_primary = 2131100019;
        public static int white = 2131100053;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int bg_dialog_loading = 2131230839;
        public static int dialog_custom = 2131230908;
        public static int dialog_progressbar = 2131230909;
        public static int ic_launcher_background = 2131230938;
        public static int ic_launcher_foreground = 2131230939;
        public static int ic_login_close = 2131230940;
        public static int ic_login_qq = 2131230941;
        public static int ic_login_wechat = 2131230942;
        public static int login_ic_signin_del = 2131231080;
        public static int login_ic_signin_eyeclose = 2131231081;
        public static int login_ic_signin_eyeopen = 2131231082;
        public static int pro = 2131231123;
        public static int shape_login_btn_bg = 2131231251;

    }

    public static final class id {
        private id() {
        }

        public static int cb_privacy = 2131296561;
        public static int codeEdt = 2131296591;
        public static int iv_clear_password = 2131296837;
        public static int iv_visible_password = 2131296851;
        public static int line = 2131296871;
        public static int ll_bottom = 2131296887;
        public static int login_close_iv = 2131296898;
        public static int login_login_tv = 2131296899;
        public static int login_password_et = 2131296900;
        public static int login_qq_iv = 2131296901;
        public static int login_register_tv = 2131296903;
        public static int login_user_name_et = 2131296904;
        public static int login_wx_iv = 2131296907;
        public static int statusbarutil_fake_status_bar_view = 2131297417;
        public static int statusbarutil_translucent_view = 2131297418;
        public static int title = 2131297533;
        public static int tv_forgot = 2131297597;
        public static int tv_get_code = 2131297599;
        public static int tv_privacy = 2131297617;
        public static int tv_to_login = 2131297650;
        public static int tv_user_service = 2131297663;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_forgot = 2131492916;
        public static int activity_login = 2131492920;
        public static int dialog_loading = 2131492968;

    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 2131623937;

    }

    public static final class string {
        private string() {
        }

        public static int before_day = 2131820598;
        public static int before_half_hour = 2131820599;
        public static int before_hour = 2131820600;
        public static int before_month = 2131820601;
        public static int before_year = 2131820602;
        public static int just_now = 2131820665;
        public static int please_install_ali_client = 2131820759;
        public static int please_install_qq_client = 2131820760;
        public static int please_install_weixin_client = 2131820761;
        public static int social_cancel = 2131820856;
        public static int social_error_appid_empty = 2131820857;
        public static int social_img_not_found = 2131820858;
        public static int social_qq_uninstall = 2131820859;
        public static int social_qq_unionid_not_set = 2131820860;
        public static int social_share_error = 2131820861;
        public static int social_wb_uninstall = 2131820862;
        public static int social_wx_uninstall = 2131820863;
        public static int social_wx_version_low_error = 2131820864;

    }

    public static final class style {

        private style() {
        }

        public static int AppTheme = 2131886090;
        public static int loading_dialog = 2131886864;

    }
}
