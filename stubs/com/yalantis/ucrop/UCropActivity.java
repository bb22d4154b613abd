/*
 * Finishes from onCreate with no crop screen: the crop follows the fixed centring rule and is
 * written on the main thread before the activity is ever shown. uCrop's screen instead waits for
 * the user to move, zoom or rotate the picture, then crops on a background task.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Stand-in for uCrop's crop screen, with no crop UI: it takes the largest centred rectangle of
 * the asked aspect ratio (the whole picture when none was asked), scales it down to the maximum
 * size, writes it to the destination in the asked format and quality, and returns at once.
 * Result as uCrop gives it: one picture in the OutputUri/ImageWidth/... extras, several (the
 * data source list) as a JSON array in MediaStore.EXTRA_OUTPUT; failure gives RESULT_ERROR.
 */
public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri source = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri destination = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        ArrayList<String> dataSource = in.getStringArrayListExtra(UCrop.EXTRA_DATA_SOURCE);
        try {
            Intent result = new Intent();
            if (dataSource != null && dataSource.size() > 1) {
                JSONArray array = new JSONArray();
                File destFile = new File(destination.getPath());
                for (int i = 0; i < dataSource.size(); i++) {
                    Uri out = i == 0 ? destination
                            : Uri.fromFile(new File(destFile.getParentFile(), "CROP_" + i + "_" + destFile.getName()));
                    int[] size = crop(toUri(dataSource.get(i)), out, in);
                    JSONObject item = new JSONObject();
                    item.put("outPutPath", out.getPath());
                    item.put("imageWidth", size[0]);
                    item.put("imageHeight", size[1]);
                    item.put("offsetX", size[2]);
                    item.put("offsetY", size[3]);
                    item.put("aspectRatio", (double) size[0] / size[1]);
                    array.put(item);
                }
                result.putExtra(MediaStore.EXTRA_OUTPUT, array.toString());
            } else {
                int[] size = crop(source, destination, in);
                result.putExtra(UCrop.EXTRA_OUTPUT_URI, destination);
                result.putExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, (float) size[0] / size[1]);
                result.putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, size[0]);
                result.putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, size[1]);
                result.putExtra(UCrop.EXTRA_OUTPUT_OFFSET_X, size[2]);
                result.putExtra(UCrop.EXTRA_OUTPUT_OFFSET_Y, size[3]);
            }
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    private static Uri toUri(String path) {
        if (path.startsWith("content://") || path.startsWith("file://")) {
            return Uri.parse(path);
        }
        return Uri.fromFile(new File(path));
    }

    private InputStream open(Uri uri) throws IOException {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        return getContentResolver().openInputStream(uri);
    }

    private OutputStream create(Uri uri) throws IOException {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            return new FileOutputStream(file);
        }
        return getContentResolver().openOutputStream(uri);
    }

    /** Crops source into destination; returns {width, height, offsetX, offsetY} of the result. */
    private int[] crop(Uri source, Uri destination, Intent in) throws IOException {
        Bitmap bitmap;
        try (InputStream is = open(source)) {
            // BitmapFactory ignores the EXIF orientation tag, so a photo stored sideways is
            // cropped and saved sideways. uCrop reads that tag and turns the picture upright
            // before cropping.
            bitmap = BitmapFactory.decodeStream(is);
        }
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float ax = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
        float ay = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        int cropW = w;
        int cropH = h;
        if (ax > 0 && ay > 0) {
            if (w * ay > h * ax) {
                cropW = Math.max(1, Math.round(h * ax / ay));
            } else {
                cropH = Math.max(1, Math.round(w * ay / ax));
            }
        }
        int offsetX = (w - cropW) / 2;
        int offsetY = (h - cropH) / 2;
        Bitmap cropped = Bitmap.createBitmap(bitmap, offsetX, offsetY, cropW, cropH);
        int maxW = in.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
        int maxH = in.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
        if (maxW > 0 && maxH > 0 && (cropW > maxW || cropH > maxH)) {
            float scale = Math.min((float) maxW / cropW, (float) maxH / cropH);
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropW * scale)),
                    Math.max(1, Math.round(cropH * scale)), true);
        }
        String formatName = in.getStringExtra(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME);
        Bitmap.CompressFormat format = formatName == null ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(formatName);
        int quality = in.getIntExtra(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 90);
        try (OutputStream os = create(destination)) {
            cropped.compress(format, quality, os);
        }
        return new int[]{cropped.getWidth(), cropped.getHeight(), offsetX, offsetY};
    }
}
