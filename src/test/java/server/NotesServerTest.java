/*
 * Tests the notes server through real HTTP, starting a new instance before each test on the port
 * that start(0) returns. post sends JSON to a path under /union/app/, optionally with a token
 * header, asserts HTTP 200 and returns the parsed body. Outcomes are therefore read from the
 * body's code field: "0" for success, "1" for a refused request and "401" for a missing or bad
 * token. The tests cover accounts and tokens, book lookup, paged recommendations with praise,
 * activation codes, and object storage through the OSS SDK.
 */
package server;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The replacement server's rules, through real HTTP on 127.0.0.1; a fresh server for each test. */
@RunWith(RobolectricTestRunner.class)
public class NotesServerTest {

    private final OkHttpClient client = new OkHttpClient();
    private String base;

    @Before
    public void startServer() throws Exception {
        // start(0) returns the port in use, which becomes the base URL for this test only.
        base = "http://localhost:" + NotesServer.start(0);
    }

    private JsonObject post(String path, String token, String json) throws Exception {
        Request.Builder request = new Request.Builder().url(base + "/union/app/" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        // A null token leaves the header off, as for calls made without signing in.
        if (token != null) {
            request.header("token", token);
        }
        try (okhttp3.Response response = client.newCall(request.build()).execute()) {
            // Refusals also come back as HTTP 200 with a code in the body, so callers must check
            // that code.
            assertEquals(200, response.code());
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    private String register(String account) throws Exception {
        // Every account is registered with the same fixed hashed password; the token from the
        // registration answer is returned for signed calls.
        JsonObject r = post("user/register", null, "{\"account\":\"" + account + "\",\"password\":\"e14fcd72fc01736928c70c08a0328de5\"}");
        assertEquals("0", r.get("code").getAsString());
        return r.getAsJsonObject("data").getAsJsonObject("userInfo").get("token").getAsString();
    }

    @Test
    public void accountsAndTokens() throws Exception {
        String login = "{\"account\":\"reader@example.com\",\"username\":\"reader@example.com\",\"password\":\"e14fcd72fc01736928c70c08a0328de5\",\"loginType\":1}";
        // An unknown account gets isNeedRegister true on login, not an error code.
        assertTrue(post("user/login", null, login).getAsJsonObject("data").get("isNeedRegister").getAsBoolean());
        register("reader@example.com");
        assertEquals("1", post("user/register", null, "{\"account\":\"reader@example.com\",\"password\":\"x\"}").get("code").getAsString());
        // Replacing the start of the hash gives a different password, which the server refuses
        // with code 1.
        assertEquals("1", post("user/login", null, login.replace("e10adc", "aaaaaa")).get("code").getAsString());

        JsonObject data = post("user/login", null, login).getAsJsonObject("data");
        assertFalse(data.get("isNeedRegister").getAsBoolean());
        String token = data.getAsJsonObject("userInfo").get("token").getAsString();
        // user/query reads the token from the header; the nickname is the account before the @,
        // and a new account starts at vipType 0.
        JsonObject user = post("user/query", token, "{\"userId\":\"" + data.getAsJsonObject("userInfo").get("userId").getAsString() + "\"}")
                .getAsJsonObject("data").getAsJsonObject("userInfo");
        assertEquals("reader", user.get("nickName").getAsString());
        assertEquals(0, user.get("vipType").getAsInt());

        // A wrong token and a missing token both yield 401, even with an empty body; after logout
        // the old token is refused too.
        assertEquals("401", post("user/query", "bad-token", "{}").get("code").getAsString());
        assertEquals("401", post("user/query", null, "").get("code").getAsString());
        post("user/logout", token, "{\"token\":\"" + token + "\"}");
        assertEquals("401", post("user/query", token, "{}").get("code").getAsString());
    }

    @Test
    public void booksByIsbnAndByName() throws Exception {
        // An ISBN lookup answers with the book's title; an unknown ISBN is still code 0 but the
        // answer has no data field.
        JsonObject found = post("book/queryIsbn", null, "{\"isbn\":\"9787506365437\"}");
        assertEquals("活着", found.getAsJsonObject("data").getAsJsonObject("bookInfo").get("title").getAsString());
        JsonObject missing = post("book/queryIsbn", null, "{\"isbn\":\"9780000000000\"}");
        assertEquals("0", missing.get("code").getAsString());
        assertFalse(missing.has("data"));

        // pageNo is a row offset: rows 2.. of the three matches
        JsonObject page = post("book/queryName", null, "{\"bookName\":\"三体\",\"pageNo\":\"2\",\"pageSize\":\"20\"}").getAsJsonObject("data");
        assertEquals(3, page.get("total").getAsInt());
        // With three matches and offset 2, one row remains although pageSize is 20, while total
        // still counts all three.
        assertEquals(1, page.getAsJsonArray("bookSimpleList").size());
        assertEquals("9787229030933", page.getAsJsonArray("bookSimpleList").get(0).getAsJsonObject().get("isbn").getAsString());
    }

    @Test
    public void recommendationsPageByLastIdAndPraise() throws Exception {
        String alice = register("alice@example.com");
        String bob = register("bob@example.com");
        // Alice posts three recommendations and Bob posts one afterwards, so Bob's is the newest;
        // an unsigned post is refused with 401.
        for (int i = 1; i <= 3; i++) {
            post("book/recommendBook", alice, "{\"isbn\":\"1\",\"bookName\":\"Book " + i + "\",\"recommendWord\":\"good\"}");
        }
        post("book/recommendBook", bob, "{\"bookName\":\"Bob's\"}");
        assertEquals("401", post("book/recommendBook", null, "{\"bookName\":\"x\"}").get("code").getAsString());

        // The list runs newest first: with limit 3 the first page starts with Bob's, and hasMore
        // is 1 because one older entry remains.
        JsonObject first = post("book/recommendBookList", bob, "{\"limit\":\"3\"}").getAsJsonObject("data");
        assertEquals(1, first.get("hasMore").getAsInt());
        assertEquals("Bob's", first.getAsJsonArray("recommendBookList").get(0).getAsJsonObject().get("bookName").getAsString());
        // The id of the page's third row becomes lastId, so the next page continues after it.
        int lastId = first.getAsJsonArray("recommendBookList").get(2).getAsJsonObject().get("id").getAsInt();
        JsonObject second = post("book/recommendBookList", bob, "{\"lastId\":\"" + lastId + "\",\"limit\":\"3\"}").getAsJsonObject("data");
        assertEquals(0, second.get("hasMore").getAsInt());
        JsonObject oldest = second.getAsJsonArray("recommendBookList").get(0).getAsJsonObject();
        assertEquals("Book 1", oldest.get("bookName").getAsString());
        assertEquals("alice", oldest.getAsJsonObject("userInfo").get("nickName").getAsString());

        // opType 0 praises target type 0, here a recommendation; sending it twice still counts
        // once, as praiseNum below is 1.
        String praise = "{\"opType\":\"0\",\"targetType\":\"0\",\"targetId\":\"" + oldest.get("id").getAsInt() + "\"}";
        post("user/praiseTarget", bob, praise);
        post("user/praiseTarget", bob, praise);
        JsonObject mine = post("user/queryMyRecommendBookList", alice, "{\"limit\":\"10\"}").getAsJsonObject("data");
        assertEquals(3, mine.getAsJsonArray("recommendBookList").size());
        // Alice's own list is also newest first, so index 2 is Book 1; isPraised is 0 because the
        // asking user, Alice, did not praise it.
        JsonObject liked = mine.getAsJsonArray("recommendBookList").get(2).getAsJsonObject();
        assertEquals(1, liked.get("praiseNum").getAsInt());
        assertEquals(0, liked.get("isPraised").getAsInt());
        // opType 1 withdraws the praise; the page after lastId 2 begins with Book 1, whose count
        // is back to 0.
        post("user/praiseTarget", bob, praise.replace("\"opType\":\"0\"", "\"opType\":\"1\""));
        assertEquals(0, post("user/queryMyRecommendBookList", alice, "{\"lastId\":\"2\",\"limit\":\"10\"}").getAsJsonObject("data")
                .getAsJsonArray("recommendBookList").get(0).getAsJsonObject().get("praiseNum").getAsInt());
    }

    @Test
    public void activationCodeUpgradesVipOnce() throws Exception {
        String token = register("vip@example.com");
        // A type 3 code is 32 characters long, and exchanging it sets vipType 3, vipState 1 and a
        // non-empty expiry.
        String code = post("user/generateActiveCode", token, "{\"activeCodeType\":\"3\"}").getAsJsonObject("data").get("activeCode").getAsString();
        assertEquals(32, code.length());
        assertEquals("0", post("user/exchangeActiveCode", token, "{\"activeCode\":\"" + code + "\"}").get("code").getAsString());
        // Exchanging the same code a second time is refused with code 1.
        assertEquals("1", post("user/exchangeActiveCode", token, "{\"activeCode\":\"" + code + "\"}").get("code").getAsString());

        JsonObject user = post("user/query", token, "{}").getAsJsonObject("data").getAsJsonObject("userInfo");
        assertEquals(3, user.get("vipType").getAsInt());
        assertEquals(1, user.get("vipState").getAsInt());
        assertFalse(user.get("vipExpireTime").getAsString().isEmpty());

        // Exchanging a type 7 code leaves vipExpireTime as an empty string.
        String lifetime = post("user/generateActiveCode", token, "{\"activeCodeType\":\"7\"}").getAsJsonObject("data").get("activeCode").getAsString();
        post("user/exchangeActiveCode", token, "{\"activeCode\":\"" + lifetime + "\"}");
        assertEquals("", post("user/query", token, "{}").getAsJsonObject("data").getAsJsonObject("userInfo").get("vipExpireTime").getAsString());
    }

    @Test
    public void ossRoundTripThroughTheSdk() throws Exception {
        // The SDK uses the server both as its endpoint and, under /oss/, as the credentials
        // provider it fetches tokens from.
        OSSClient oss = new OSSClient(RuntimeEnvironment.getApplication(), base, new OSSAuthCredentialsProvider(base + "/oss/"));
        String key = "readingnote/syncdata/10001/syncDataInfo.json.zip";
        byte[] data = "{\"version\":1}".getBytes(StandardCharsets.UTF_8);
        oss.putObject(new PutObjectRequest("readingnote", key, data));

        GetObjectResult result = oss.getObject(new GetObjectRequest("readingnote", key));
        // The content length reported by the get must equal the number of bytes uploaded.
        assertEquals(data.length, result.getContentLength());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = result.getObjectContent()) {
            byte[] buf = new byte[1024];
            // Reads until read returns 0 or -1, collecting the whole body.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        assertEquals("{\"version\":1}", out.toString("UTF-8"));
        // the public URL (OSSConfig.OSS_PRE + key) serves the same object
        try (okhttp3.Response response = client.newCall(new Request.Builder().url(base + "/" + key).build()).execute()) {
            assertEquals("{\"version\":1}", response.body().string());
        }

        // A key never uploaded makes the SDK throw ServiceException with HTTP 404 and the
        // NoSuchKey code, the same code OSSUtils passes to its download listener.
        try {
            oss.getObject(new GetObjectRequest("readingnote", "readingnote/syncdata/10002/syncDataInfo.json.zip"));
            fail("missing object");
        } catch (ServiceException e) {
            assertEquals(404, e.getStatusCode());
            assertEquals("NoSuchKey", e.getErrorCode());
        }
    }
}
