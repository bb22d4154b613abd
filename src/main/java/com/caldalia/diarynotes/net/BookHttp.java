/*
 * Builds request bodies for book search, recommendation lists, recommending, liking, digest
 * sharing and share lookup, and posts them through NetManage. Each method puts its arguments into
 * a string map, serialises it to JSON with fastjson, and sends it with the caller's request token
 * to an endpoint from Url.IBook. A wrapping callback then relays the response or the error code
 * and message unchanged to the caller's callback. Int arguments are sent as decimal strings, and
 * no request state is kept between calls, so calls are independent.
 */
package com.caldalia.diarynotes.net;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.caldalia.diarynotes.net.base.NetManage;

import java.util.HashMap;

public class BookHttp {

    private String TAG = "LoginHttp";

    private static BookHttp bookHttp;

    /**
     * Creates the shared instance on first call; it keeps no request state, so every instance
     * behaves alike.
     */
    public static BookHttp getInstance() {
        if (bookHttp == null) {
            bookHttp = new BookHttp();
        }
        return bookHttp;
    }



    public void getBookISBN(Activity mActivity, String isbn, String requestToken, boolean needProgress, NetManage.OnRequestCallBack callBack) {
        HashMap<String, String> map = new HashMap<>(1);
        map.put("isbn", isbn);
        // The anonymous callback only forwards both outcomes; a null callBack fails only when a
        // result arrives, not when the request is made.
        NetManage.getInstance().post(mActivity, Url.IBook.QUERY_BOOK_ISBN, requestToken, JSONObject.toJSONString(map), needProgress, new NetManage.OnRequestCallBack() {
            @Override
            public void onSuccess(String responce) {
                callBack.onSuccess(responce);
            }

            @Override
            public void onError(String errNo, String errMsg) {
                callBack.onError(errNo, errMsg);
            }

        });
    }

    public void getBookName(Activity mActivity, String bookName, int pageNo, int pageSize, String requestToken, boolean needProgress, NetManage.OnRequestCallBack callBack) {
        HashMap<String, String> map = new HashMap<>(3);
        map.put("bookName", bookName);
        // Concatenation turns ints into strings: pageNo 2 and pageSize 20 give
        // {"pageNo":"2","pageSize":"20"} in the body, not JSON numbers.
        map.put("pageNo", pageNo + "");
        map.put("pageSize", pageSize + "");
        NetManage.getInstance().post(mActivity, Url.IBook.QUERY_BOOK_NAME, requestToken, JSONObject.toJSONString(map), needProgress, new NetManage.OnRequestCallBack() {
            @Override
            public void onSuccess(String responce) {
                callBack.onSuccess(responce);
            }

            @Override
            public void onError(String errNo, String errMsg) {
                callBack.onError(errNo, errMsg);
            }

        });
    }

    public void getMineRecommendBookList(Activity mActivity, int lastId, int limit, String requestToken, boolean needProgress, NetManage.OnRequestCallBack callBack) {
        HashMap<String, String> map = new HashMap<>(3);

        // A lastId of 0 leaves the key out entirely, so lastId 0 with limit 20 sends only
        // {"limit":"20"}; any other value, negatives included, is sent as given.
        if (lastId != 0) {
            map.put("lastId", lastId + "");
        }

        map.put("limit", limit + "");
        NetManage.getInstance().post(mActivity, Url.IBook.QUERY_BOOK_USER_RECOMMEND_LIST, requestToken, JSONObject.toJSONString(map), needProgress, new NetManage.OnRequestCallBack() {
            @Override
            public void onSuccess(String responce) {
                callBack.onSuccess(responce);
            }

            @Override
            public void onError(String errNo, String errMsg) {
                callBack.onError(errNo, errMsg);
            }

        });
    }

    public void getRecommendBookList(Activity mActivity, int lastId, int limit, String requestToken, boolean needProgress, NetManage.OnRequestCallBack callBack) {
        HashMap<String, String> map = new HashMap<>(3);

        // Same rule as above: lastId 0 omits the key, any other value is sent.
        if (lastId != 0) {
            map.put("lastId", lastId + "");
        }
        map.put("limit", limit + "");
        NetManage.getInstance().post(mActivity, Url.IBook.QUERY_BOOK_RECOMMEND_LIST, requestToken, JSONObject.toJSONString(map), needProgress, new NetManage.OnRequestCallBack() {
            @Override
            public void onSuccess(String responce) {
                callBack.onSuccess(responce);
            }

            @Override
            public void onError(String errNo, String errMsg) {
                callBack.onError(errNo, errMsg);
            }

        });
    }


    /**
     * All five strings go in as given; fastjson skips null map values by default, so a null
     * argument drops its key from the body.
     */
    public void postRecommendBook(Activity mActivity, String isbn, String bookName, String bookImage, String bookAuthor, String recommendWord, String requestToken, boolean needProgress, NetManage.OnRequestCallBack callBack) {
        HashMap<String, String> map = new HashMap<>(5);
        map.put("isbn", isbn);
        map.put("bookName", bookName);
        map.put("bookImage", bookImage);
        map.put("bookAuthor", bookAuthor);
        map.put("recommendWord", recommendWord);

        NetManage.getInstance().post(mActivity, Url.IBook.QUERY_BOOK_RECOMMEND, requestToken, JSONObject.toJSONString(map), needProgress, new NetManage.OnRequestCallBack() {
            @Override
            public void onSuccess(String responce) {
                callBack.onSuccess(responce);
            }

            @Override
            public void onError(String errNo, String errMsg) {
                callBack.onError(errNo, errMsg);
            }

        });
    }

    public void postPraiseTargetBook(Activity mActivity, int opType, String targetId, String requestToken, boolean needProgress, NetManage.OnRequestCallBack callBack) {
        HashMap<String, String> map = new HashMap<>(3);
        // opType is sent as a decimal string, e.g. 1 becomes "1".
        map.put("opType", opType + "");
        // targetType is fixed at "0" here and "1" in postPraiseTargetBookDigest; both post to the
        // same endpoint, so this value alone tells the two calls apart at the server.
        map.put("targetType", "0");
        map.put("targetId", targetId);
        NetManage.getInstance().post(mActivity, Url.IBook.QUERY_BOOK_PRAISE_TARGET, requestToken, JSONObject.toJSONString(map), needProgress, new NetManage.OnRequestCallBack() {
            @Override
            public void onSuccess(String responce) {
                callBack.onSuccess(responce);
            }

            @Override
            public void onError(String errNo, String errMsg) {
                callBack.onError(errNo, errMsg);
            }

        });
    }

    public void shareBookDigest(Activity mActivity, String digestContent, String isbn, String bookName, String bookAuthor, String bookImage, String requestToken, NetManage.OnRequestCallBack callBack) {
        // The capacity of 1 is only a hint; HashMap resizes as the five entries go in.
        HashMap<String, String> map = new HashMap<>(1);
        map.put("digestContent", digestContent);
        map.put("isbn", isbn);
        map.put("bookName", bookName);
        map.put("bookAuthor", bookAuthor);
        map.put("bookImage", bookImage);
        // The progress flag is always false here, since this method takes no needProgress
        // argument.
        NetManage.getInstance().post(mActivity, Url.IBook.SHARE_BOOK_DIGEST, requestToken, JSONObject.toJSONString(map), false, new NetManage.OnRequestCallBack() {
            @Override
            public void onSuccess(String responce) {
                callBack.onSuccess(responce);
            }

            @Override
            public void onError(String errNo, String errMsg) {
                callBack.onError(errNo, errMsg);
            }

        });
    }

    public void queryShareInfo(Activity mActivity, int shareType, String shareId, String requestToken, NetManage.OnRequestCallBack callBack) {
        HashMap<String, String> map = new HashMap<>(2);
        // shareType goes out as a decimal string; the progress flag below is fixed at false.
        map.put("shareType", shareType + "");
        map.put("shareId", shareId);
        NetManage.getInstance().post(mActivity, Url.IBook.QUERY_SHARE_INFO, requestToken, JSONObject.toJSONString(map), false, new NetManage.OnRequestCallBack() {
            @Override
            public void onSuccess(String responce) {
                callBack.onSuccess(responce);
            }

            @Override
            public void onError(String errNo, String errMsg) {
                callBack.onError(errNo, errMsg);
            }

        });
    }

    public void queryBookDigestRecommendBookList(Activity mActivity, int lastId, int limit, String requestToken, boolean needProgress, NetManage.OnRequestCallBack callBack) {
        HashMap<String, String> map = new HashMap<>(3);

        // Same lastId rule as the other list queries: 0 omits the key.
        if (lastId != 0) {
            map.put("lastId", lastId + "");
        }

        map.put("limit", limit + "");
        NetManage.getInstance().post(mActivity, Url.IBook.QUERY_BOOK_DIGEST_RECOMMEND_LIST, requestToken, JSONObject.toJSONString(map), needProgress, new NetManage.OnRequestCallBack() {
            @Override
            public void onSuccess(String responce) {
                callBack.onSuccess(responce);
            }

            @Override
            public void onError(String errNo, String errMsg) {
                callBack.onError(errNo, errMsg);
            }

        });
    }

    public void postPraiseTargetBookDigest(Activity mActivity, int opType, String targetId, String requestToken, boolean needProgress, NetManage.OnRequestCallBack callBack) {
        HashMap<String, String> map = new HashMap<>(3);
        map.put("opType", opType + "");
        // Same endpoint and body shape as postPraiseTargetBook, differing only in targetType "1".
        map.put("targetType", "1");
        map.put("targetId", targetId);
        NetManage.getInstance().post(mActivity, Url.IBook.QUERY_BOOK_PRAISE_TARGET, requestToken, JSONObject.toJSONString(map), needProgress, new NetManage.OnRequestCallBack() {
            @Override
            public void onSuccess(String responce) {
                callBack.onSuccess(responce);
            }

            @Override
            public void onError(String errNo, String errMsg) {
                callBack.onError(errNo, errMsg);
            }

        });
    }

}
