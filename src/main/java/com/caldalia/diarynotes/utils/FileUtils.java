/*
 * File tasks for backup and sync: packing files into a zip, unpacking a zip into a folder,
 * deleting a file or a folder tree, and opening a file in another app. Zip and unzip share the
 * copy helper and its 8 KB buffer. Zip reports errors as IOException, while unzip prints them and
 * returns normally, so its caller cannot tell a failed extraction from a good one. Files are
 * opened through a FileProvider content URI under AUTHORITY.
 */
package com.caldalia.diarynotes.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * File helpers: zip and unzip of the backup and sync files, deletes, and opening an exported file.
 */
public class FileUtils {

    /**
     * Must match a FileProvider authority declared in the app manifest, or getUriForFile throws.
     */
    public static final String AUTHORITY = "com.caldalia.diarynotes.fileprovider";

    /**
     * Zips a file, or the files of a folder, into zipPath.
     */
    public static void zip(String srcPath, String zipPath) throws IOException {
        File src = new File(srcPath);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            // Only the direct files of a folder are packed; subfolders are skipped and each entry
            // is named by the bare file name.
            File[] files = src.isDirectory() ? src.listFiles() : new File[]{src};
            if (files == null) {
                return;
            }
            for (File file : files) {
                if (file.isFile()) {
                    out.putNextEntry(new ZipEntry(file.getName()));
                    try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
                        copy(in, out);
                    }
                    out.closeEntry();
                }
            }
        }
    }

    /**
     * Extracts the entries of zipPath into the folder destDir.
     */
    public static void unzip(String zipPath, String destDir) {
        File dir = new File(destDir);
        dir.mkdirs();
        // Errors stop the extraction partway; files already written stay on disk.
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipPath)))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(dir, entry.getName());
                // Entries whose resolved path falls outside destDir, such as names with "../", are
                // skipped. The separator is appended so a sibling folder like "dest2" does not
                // pass as inside "dest".
                if (!target.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Creates the parent folders, since a zip may list a file before, or without, the
                // entry for its folder.
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    // ZipInputStream returns end of stream at the end of the current entry, so
                    // copy writes only this entry.
                    copy(in, out);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void delete(String path) {
        new File(path).delete();
    }

    /**
     * Deletes the contents depth first, so each folder is empty by the time its own delete runs;
     * the results of the deletes are not checked.
     */
    public static void deleteDirectory(String path) {
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDirectory(file.getPath());
                } else {
                    file.delete();
                }
            }
        }
        dir.delete();
    }

    /**
     * Opens the file in an app that can show its type.
     */
    public static void startActionFile(Context context, File file) {
        // Shares the file through a content URI with read permission granted to the opening app.
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        // NEW_TASK lets a context that is not an activity start the viewer.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KB chunks until read returns -1.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
