/*
 * Collects server endpoint addresses as static constants grouped by area in nested classes, plus
 * local asset pages as instance fields. Each endpoint is the base address followed by a fixed
 * path. The base comes from the notes.server system property, with a default host used when the
 * property is unset. The property is read once, when Url is first initialised, which also happens
 * on first access to any nested class, so it must be set before then; changing it later has no
 * effect.
 */
package com.caldalia.diarynotes.net;

public class Url {

    /**
     * The asset addresses are instance fields, so reading them needs an instance, from getInstance
     * or this constructor.
     */
    public Url() {
    }

    private static Url url;

    public static Url getInstance() {
        // Created lazily on first call; later calls return that same object.
        if (url == null)
            url = new Url();
        return url;
    }

    private static String BASE_WEB_URL = System.getProperty("notes.server", "https://notes-service.example");


    /** --------------------------- 书籍 ------------------------------ */
    public static class IBook {
        /**
         * Built by concatenation at runtime, so these are not compile-time constants; callers read
         * the value that the property gave when the class initialised.
         */
        public static final String QUERY_BOOK_ISBN = BASE_WEB_URL + "/union/app/book/queryIsbn";//根据书号查询书
        public static final String QUERY_BOOK_NAME = BASE_WEB_URL + "/union/app/book/queryName";//根据名称查询书
        public static final String QUERY_BOOK_RECOMMEND_LIST = BASE_WEB_URL + "/union/app/book/recommendBookList";//查询推荐书籍列表
        public static final String QUERY_BOOK_RECOMMEND = BASE_WEB_URL + "/union/app/book/recommendBook";//推荐书籍
        public static final String QUERY_BOOK_USER_RECOMMEND_LIST = BASE_WEB_URL + "/union/app/user/queryMyRecommendBookList";//查询我的推荐列表
        /**
         * Shared by both like methods in BookHttp, which differ only in the targetType they send.
         */
        public static final String QUERY_BOOK_PRAISE_TARGET = BASE_WEB_URL + "/union/app/user/praiseTarget";//点赞
        public static final String SHARE_BOOK_DIGEST = BASE_WEB_URL + "/union/app/book/shareBookDigest";//分享笔记
        public static final String QUERY_SHARE_INFO = BASE_WEB_URL + "/union/app/content/queryShareInfo";//查看分享信息
        public static final String QUERY_BOOK_DIGEST_RECOMMEND_LIST = BASE_WEB_URL + "/union/app/book/queryBookDigestRecommendList";//查看选摘分享列表
    }

    /** --------------------------- 用户相关接口参数 ------------------------------ */
    public static class IUser {
        /**
         * User, order, membership, invite and activation code endpoints, all on the same base
         * address.
         */
        public static final String UPDATE_BACK_UP_URL = BASE_WEB_URL + "/union/app/user/addBackUpUrl";//添加备份地址
        public static final String QUERY_BACK_UP_URL_LIST = BASE_WEB_URL + "/union/app/user/queryBackUpUrlList";//查询备份地址列表
        public static final String UPDATE_USER_INFO = BASE_WEB_URL + "/union/app/user/update";//更新信息
        public static final String LOGOUT_USER = BASE_WEB_URL + "/union/app/user/logoutUser";//注销用户
        /**
         * Distinct from LOGOUT_USER; LoginHttp.outLogin posts here.
         */
        public static final String LOGOUT = BASE_WEB_URL + "/union/app/user/logout";//退出登录
        public static final String QUERY_USER_INFO = BASE_WEB_URL + "/union/app/user/query";//获取用户基本信息
        public static final String CREATE_PING_ORDER = BASE_WEB_URL + "/union/app/charge/createPingppOrder"; //创建订单
        public static final String QUERY_ORDER_INFO = BASE_WEB_URL + "/union/app/charge/queryOrderInfo";//查询订单信息
        public static final String QUERY_MEMBER_ITEM = BASE_WEB_URL + "/union/app/item/queryMemberItem";//查询会员项目表
        public static final String QUERY_MEMBER_ITEM_LIST = BASE_WEB_URL + "/union/app/item/queryMemberItemList";//查询会员项目表列表
        public static final String QUERY_MY_INVITE_CODE = BASE_WEB_URL + "/union/app/user/queryMyInviteCode";//查询用户邀请码相关
        public static final String QUERY_EXCHANGE_ITEM_BY_INVITE_NUM = BASE_WEB_URL + "/union/app/user/exchangeItemByInviteNum";//根据邀请码兑换项目
        public static final String QUERY_ACTIVE_INVITE_CODE = BASE_WEB_URL + "/union/app/user/activeInviteCode";//激活邀请码
        public static final String EXCHANGE_ACTIVE_CODE = BASE_WEB_URL + "/union/app/user/exchangeActiveCode";//兑换激活码
        public static final String GENERATE_ACTIVE_CODE = BASE_WEB_URL + "/union/app/user/generateActiveCode";//生成激活码
    }

    /** --------------------------- 首页相关接口参数 ------------------------------ */
    public static class IHome {
        /**
         * Home screen endpoints, on the same base address.
         */
        public static final String QUERY_NOTICE_TIPS = BASE_WEB_URL + "/union/app/campaign/queryNoticeTips";//首页通知
    }

    /* --------------------------------- 快捷访问静态地址 ---------------------*/
    public final String URL_USER_PRICACY = "file:///android_asset/privacy.html";//隐私政策
    public final String URL_USER_PROTOCOL = "file:///android_asset/service.html";//服务条款

    public final String URL_USER_VIP = "file:///android_asset/xrcvip.html";//协议会员
}
