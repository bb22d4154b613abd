/*
 * Drives the OSSUtils singleton against the test server's OSS and STS endpoints. It downloads an
 * absent sync file, uploads and downloads the same key, and uploads a cover that is fetched back
 * over plain HTTP. OSSUtils answers through listener callbacks on other threads, so each result is
 * captured into an AtomicReference and polled by await.
 */
package com.caldalia.diarynotes.utils.oss;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.TestServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** OSSUtils against the replacement OSS/STS server named by OSSConfig. */
@RunWith(RobolectricTestRunner.class)
public class OSSUtilsServerTest {

    @BeforeClass
    public static void server() throws Exception {
        // The returned URL is discarded; the call is made only for its effect before any test
        // runs.
        TestServer.url();
    }

    /**
     * Polls every 20 ms up to 250 times, about 5 s, and returns null if no callback fired, which
     * then fails the caller's assertEquals.
     */
    private static String await(AtomicReference<String> ref) throws InterruptedException {
        for (int i = 0; i < 250 && ref.get() == null; i++) {
            Thread.sleep(20);
        }
        return ref.get();
    }

    /**
     * Each outcome is encoded as a prefixed string, so one assertEquals checks both which callback
     * fired and its argument; onError keeps only the code.
     */
    private static OSSUtils.IOSSDownloadFileListener downloadInto(final AtomicReference<String> ref) {
        return new OSSUtils.IOSSDownloadFileListener() {
            public void onSuccess(String url) { ref.set("ok:" + url); }
            public void onError(String code, String message) { ref.set("error:" + code); }
            public void onFail() { ref.set("fail"); }
        };
    }

    private static OSSUtils.IOSSListener uploadInto(final AtomicReference<String> ref) {
        return new OSSUtils.IOSSListener() {
            public void onSuccess(String url) { ref.set("ok:" + url); }
            public void onFail() { ref.set("fail"); }
        };
    }

    @Test
    public void missingSyncInfoIsNoSuchKeyThenUploadAndDownload() throws Exception {
        OSSUtils oss = OSSUtils.getInstance();
        oss.init();
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        String key = "readingnote/syncdata/10001/syncDataInfo.json.zip";
        AtomicReference<String> missing = new AtomicReference<>();
        // downLoadSyncDataInfoFile returns null while it cannot start yet, so the call is retried
        // every 50 ms, up to 100 times, until it returns a non-null value.
        for (int i = 0; i < 100 && oss.downLoadSyncDataInfoFile(key, new File(dir, "in.zip").getPath(), downloadInto(missing)) == null; i++) {
            Thread.sleep(50); // the client is made on its own thread
        }
        // Nothing has been uploaded under this key yet, so the download ends in onError with the
        // NoSuchKey code.
        assertEquals("error:NoSuchKey", await(missing));

        File local = new File(dir, "out.zip");
        Files.write(local.toPath(), "sync".getBytes(StandardCharsets.UTF_8));
        AtomicReference<String> uploaded = new AtomicReference<>();
        // The upload reports the object key itself, while the download below reports the local
        // path it wrote to.
        oss.uploadSyncDataInfoFile(key, local.getPath(), uploadInto(uploaded));
        assertEquals("ok:" + key, await(uploaded));
        AtomicReference<String> downloaded = new AtomicReference<>();
        oss.downLoadSyncDataInfoFile(key, new File(dir, "in.zip").getPath(), downloadInto(downloaded));
        assertEquals("ok:" + new File(dir, "in.zip").getPath(), await(downloaded));
        assertEquals("sync", new String(Files.readAllBytes(new File(dir, "in.zip").toPath()), StandardCharsets.UTF_8));

        // an uploaded cover is served at the public URL the listener receives
        AtomicReference<String> cover = new AtomicReference<>();
        oss.uploadPic(local.getPath(), uploadInto(cover));
        // substring(3) drops the "ok:" prefix added by uploadInto.
        String url = await(cover).substring(3);
        // OSSUtils chooses the cover key itself under readingnote/, unlike the sync key given by
        // the caller; a fresh OkHttp client with no OSS signing then reads the bytes back from
        // that URL.
        assertTrue(url.startsWith(OSSConfig.OSS_PRE + "readingnote/"));
        try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertArrayEquals("sync".getBytes(StandardCharsets.UTF_8), response.body().bytes());
        }
    }
}
