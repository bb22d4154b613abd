/*
 * Wraps each OkHttp call and writes log lines to a java.util.logging Logger. The volatile print
 * level decides how much is written and can change while calls are running. The request line and
 * body are logged before the call proceeds, and the response line, timing and body after it.
 * Request bodies are copied into a separate buffer, and response bodies are read through peekBody,
 * so the call's own response is returned untouched.
 */
package com.caldalia.diarynotes.net.base;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs each OkHttp call under the given tag: the request line and status (BASIC), plus headers
 * (HEADERS), plus text bodies (BODY). Bodies are copied, so the caller still reads them in full.
 */
public class HttpLoggingInterceptor implements Interceptor {

    /**
     * Fallback charset for request bodies whose content type names none.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * 1024 × 1024 = 1,048,576 bytes; peekBody copies at most this much, so a larger response
     * appears cut off in the log while the caller still gets the whole body.
     */
    private static final long MAX_BODY = 1024 * 1024;

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    /**
     * Volatile so a level set from one thread is seen by calls running on OkHttp's threads; NONE
     * means nothing is logged until setPrintLevel is called.
     */
    private volatile Level printLevel = Level.NONE;
    /**
     * Every line is logged at this one java.util.logging level; whether it appears depends on how
     * the logger is configured.
     */
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;
    private final Logger logger;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    private void log(String message) {
        logger.log(colorLevel, message);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // With NONE the call proceeds directly, with no timing and no buffering.
        if (printLevel == Level.NONE) {
            return chain.proceed(request);
        }
        boolean logHeaders = printLevel == Level.HEADERS || printLevel == Level.BODY;
        boolean logBody = printLevel == Level.BODY;

        log("--> " + request.method() + ' ' + request.url());
        if (logHeaders) {
            logHeaders(request.headers());
            RequestBody body = request.body();
            // Only bodies with a textual content type are copied; a null or binary type such as
            // image/png skips the body line.
            if (logBody && body != null && isText(body.contentType())) {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                log("\tbody:" + buffer.readString(charset(body.contentType())));
            }
        }

        // Timing covers only chain.proceed, so it includes later interceptors and the network but
        // not the request logging above.
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            // The failure is logged and rethrown, so the caller still sees the same IOException.
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        // response.request().url() is logged rather than the original URL, so the final address
        // appears after a redirect.
        log("<-- " + response.code() + ' ' + response.message() + ' ' + response.request().url() + " (" + tookMs + "ms)");
        if (logHeaders) {
            logHeaders(response.headers());
            ResponseBody body = response.body();
            if (logBody && body != null && isText(body.contentType())) {
                log("\tbody:" + response.peekBody(MAX_BODY).string());
            }
        }
        return response;
    }

    private void logHeaders(Headers headers) {
        for (int i = 0, count = headers.size(); i < count; i++) {
            log("\t" + headers.name(i) + ": " + headers.value(i));
        }
    }

    /**
     * Null means unknown, so it is treated as not text. For "application/json; charset=utf-8" the
     * subtype "json" matches and the result is true; "text/plain" matches on its type alone.
     */
    private static boolean isText(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        String subtype = mediaType.subtype() == null ? "" : mediaType.subtype().toLowerCase();
        return "text".equals(mediaType.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("html") || subtype.contains("x-www-form-urlencoded");
    }

    private static Charset charset(MediaType mediaType) {
        // Uses the charset named in the content type, otherwise UTF-8; "text/plain;
        // charset=ISO-8859-1" decodes as Latin-1.
        Charset charset = mediaType == null ? null : mediaType.charset(UTF8);
        return charset == null ? UTF8 : charset;
    }
}
