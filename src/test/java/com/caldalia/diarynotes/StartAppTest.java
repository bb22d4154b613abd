/*
 * Resolves the launcher activity through the package manager, runs it through its startup
 * lifecycle, then walks the visible view tree of its window and of any showing dialog. The texts
 * found must not be empty, and the same roots are drawn into one bitmap. Native graphics mode
 * makes that drawing produce real pixels.
 */
package com.caldalia.diarynotes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Starts the app as a device does: the launcher activity named by the manifest, through the real classes.
 * Prints the text of the first screen's views and saves a screenshot to target/first-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void launcherShowsFirstScreen() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Reads the launcher from the merged manifest, so renaming the launcher activity needs no
        // change to this test.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("the manifest names a launcher activity", launch);
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, so the views are attached and
        // laid out.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        // Only the most recently created dialog is checked, so an earlier dialog that is still
        // showing is not read.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        List<String> texts = new ArrayList<>();
        for (View root : roots) {
            collectTexts(root, texts);
        }
        System.out.println("First screen of " + launcher.getName() + ":");
        for (String text : texts) {
            System.out.println("  " + text);
        }
        assertTrue("the first screen shows text", !texts.isEmpty());
        saveScreenshot(roots, new File("target/first-screen.png"));
    }

    private static void collectTexts(View view, List<String> texts) {
        // An invisible or gone view cuts off its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text views are skipped, and hints are not read because getText returns only the
        // text.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private static void saveScreenshot(List<View> roots, File file) throws Exception {
        View base = roots.get(0);
        // max(1, …) stops createBitmap from failing when the view has zero size, as before layout.
        int width = Math.max(1, base.getWidth());
        int height = Math.max(1, base.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots) {
            canvas.save();
            // Centers each root on the base; for example, a 1080-wide base and a 900-wide dialog
            // give an x offset of 90.
            canvas.translate((width - root.getWidth()) / 2f, (height - root.getHeight()) / 2f);
            if (root != base) {
                // Dims everything under a dialog with a 40 percent black wash (alpha 0x66) before
                // drawing the dialog.
                canvas.drawColor(0x66000000);
            }
            root.draw(canvas);
            canvas.restore();
        }
        // Creates the folder if it is missing; the path is relative to the working directory.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getPath());
    }
}
