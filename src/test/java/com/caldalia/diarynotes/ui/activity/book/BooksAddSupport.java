package com.caldalia.diarynotes.ui.activity.book;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.db.DbTestSupport;
import com.caldalia.diarynotes.net.base.NetManage;
import com.caldalia.diarynotes.utils.SPUtils;
import com.caldalia.diarynotes.utils.oss.OSSUtils;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import server.TestServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helper for the add-book screens: server, clean DB, VIP state, waiting, a picked cover. */
public final class BooksAddSupport {

    private BooksAddSupport() {
    }

    /** Replacement server up, DB empty, a non-VIP user unless vip. */
    public static void start(boolean vip) throws Exception {
        TestServer.url();
        DbTestSupport.freshDb(0);
        NetManage.getInstance().initOkGo(RuntimeEnvironment.getApplication());
        SPUtils.put(RuntimeEnvironment.getApplication(), "vipType", vip ? 1 : 0);
        SPUtils.put(RuntimeEnvironment.getApplication(), "vipState", vip ? 1 : 0);
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A tap by a user: the app's and PictureSelector's double-tap guards see a first tap. */
    public static void click(View view) throws Exception {
        quiet(Class.forName("com.caldalia.diarynotes.utils.NoDoubleClickUtils"), 0);
        quiet(com.luck.picture.lib.utils.DoubleUtils.class, -10000);
        view.performClick();
    }

    private static void quiet(Class<?> guard, long last) throws Exception {
        Field field = guard.getDeclaredField("lastClickTime");
        field.setAccessible(true);
        field.setLong(null, last);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Opens the gallery as the cover popup does, hands back one picked image and waits for its OSS upload. */
    public static void pickCover(AddNewBookActivity activity) throws Exception {
        OSSUtils.getInstance().init();
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getPath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        Thread.sleep(300); // the OSS client is made on its own thread
        quiet(com.luck.picture.lib.utils.DoubleUtils.class, -10000);
        activity.showGallery(activity);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        await(() -> activity.coverImg.startsWith("http"));
    }

    /** Fills the form fields the save needs (name, author, paper page count). */
    public static void fill(AddNewBookActivity activity, String name, String author) {
        type(activity, R.id.bookae_et_bookname, name);
        type(activity, R.id.bookae_et_bookauthor, author);
        type(activity, R.id.bookae_et_totalpage, "300");
    }
}
