package com.lzy.okgo;

import android.os.Looper;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Real HTTP through the OkGo stand-in: every request of the app goes this way. */
@RunWith(RobolectricTestRunner.class)
public class OkGoRoundTripTest {

    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            String reply = exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("token")
                    + " " + exchange.getRequestHeaders().getFirst("Content-Type") + " " + buf.toString("UTF-8");
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.createContext("/fail", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static Response<String> await(AtomicReference<Response<String>> ref) throws InterruptedException {
        for (int i = 0; i < 200 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return ref.get();
    }

    @Test
    public void jsonPostWithHeadersReachesServerAndBodyComesBack() throws Exception {
        final AtomicReference<Response<String>> ok = new AtomicReference<>();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "abc123");
        OkGo.<String>post(base + "/echo").tag("t").upJson("{\"a\":1}").headers(headers)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        assertEquals(Looper.getMainLooper().getThread(), Thread.currentThread());
                        ok.set(response);
                    }
                });
        Response<String> response = await(ok);
        assertNotNull(response);
        assertEquals(200, response.code());
        assertEquals("POST abc123 application/json;charset=utf-8 {\"a\":1}", response.body());
    }

    @Test
    public void serverErrorGoesToOnError() throws Exception {
        final AtomicReference<Response<String>> failed = new AtomicReference<>();
        OkGo.<String>get(base + "/fail").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                throw new AssertionError("500 must not succeed");
            }

            @Override
            public void onError(Response<String> response) {
                failed.set(response);
            }
        });
        Response<String> response = await(failed);
        assertNotNull(response);
        assertEquals(500, response.code());
        assertNull(response.body());
        assertNotNull(response.getException());
    }
}
