/*
 * Lists the zipped backups that MediaStore records under Documents/ReadingNote/backup/ and
 * restores the database from one of them. initEvent builds the adapter over the shared items list
 * and runs queryBackUp, which refills that list from getAllFiles. Tapping a row stores its
 * MediaStore id in fileId, and confirming the dialog runs restoreDbDataFromSdCard. On an IO
 * thread, that method opens the file by id and unpacks its first zip entry into memory. Inside one
 * transaction it then clears the database and replays each configured table through
 * DataJsonImporter, and it reports success or failure on the main thread. The delete button
 * removes every MediaStore entry in the same folder and queries again.
 */
package com.caldalia.diarynotes.ui.activity.mine;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.bean.FileItem;
import com.caldalia.diarynotes.db.util.DaoManager;
import com.caldalia.diarynotes.net.base.dialog.LoadingDialog;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.ui.provider.CommonBinder;
import com.caldalia.diarynotes.ui.provider.adapter.RecyclerViewHolder;
import com.caldalia.diarynotes.utils.BackupUtils;
import com.caldalia.diarynotes.utils.backup.DataJsonImporter;
import com.caldalia.diarynotes.utils.backup.ImportConfig;
import com.caldalia.diarynotes.view.dialog.NewUserWealDialog;
import com.caldalia.diarynotes.view.dialog.ShowInfoDialog;
import com.caldalia.module.login.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class Local2BackUpHistoryActivity extends BaseActivity {

    private final String TAG = "LocalBackUpHistoryActivity";
    RecyclerView recyclerView;
    TextView recoverTitleTv;
    private MultiTypeAdapter upAdapter;
    private Items items = new Items();
    /**
     * MediaStore id of the backup the user last tapped. It stays -1 until a row is clicked, and
     * restoreDbDataFromSdCard reads it on the IO thread.
     */
    private long fileId = -1;

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        recoverTitleTv = findViewById(R.id.recoverTitleTv);
    }

    @Override
    public void initEvent() {
        initStatusBar();
        setActTitle("本地备份记录");
        setBackToFinish();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps the same items list that queryBackUp clears and refills, so
        // notifyDataSetChanged there is enough to redraw the rows.
        upAdapter = new MultiTypeAdapter(items);
        upAdapter.register(FileItem.class, new CommonBinder<FileItem>(R.layout.item_back_up) {
            @Override
            public void convert(RecyclerViewHolder helper, FileItem mData) {
                TextView back_up_item_tv_title = helper.getView(R.id.back_up_item_tv_title);
                TextView back_up_item_tv_no = helper.getView(R.id.back_up_item_tv_no);
                // Only the first 15 characters of the display name are shown as the row title.
                back_up_item_tv_title.setText(mData.displayName.substring(0, 15));
                // Rows are numbered from 1. Because getAllFiles sorts by DATE_ADDED DESC, row 1 is
                // the newest backup.
                back_up_item_tv_no.setText((helper.getAdapterPosition() + 1) + "、");
                // The bound FileItem is kept as the view tag, and the click handler reads it back
                // from the clicked view.
                helper.itemView.setTag(mData);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When either vipType or vipState is 0, the tap only opens the membership
                        // dialog, and fileId keeps its previous value.
                        if (vipType == 0 || vipState == 0) {
                            showNewUserDialog();
                            return;
                        }
                        FileItem tag = (FileItem) v.getTag();
                        // fileId has to be set before the dialog opens, because the restore reads
                        // this field rather than taking the id as a parameter.
                        fileId = tag.id;
                        showRestoreDialog();
                    }
                });
            }
        });
        recyclerView.setAdapter(upAdapter);

        queryBackUp();
        findViewById(R.id.export).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowInfoDialog showInfoDialog = new ShowInfoDialog(activity, "删除所有备份记录", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.OkTv) {
                            // After every entry is deleted, getAllFiles returns an empty list, so
                            // queryBackUp hides the list and shows the no-backup toast.
                            deleteFilesInFolder(activity);
                            queryBackUp();
                        }

                    }
                });
                showInfoDialog.setDes("备份数据记录会占用一些手机存储空间，可以定期进行删除；删除后，建议立即进行一次数据备份。");
                showInfoDialog.setSubmitInfo("删除");
                showInfoDialog.setCancelInfo("取消");
                showInfoDialog.show();
            }
        });
    }

    public void showRestoreDialog() {
        ShowInfoDialog showInfoDialog = new ShowInfoDialog(activity, "从本地分恢复数据", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (v.getId() == R.id.OkTv) {
                    restoreDbDataFromSdCard();
                }
            }
        });
        showInfoDialog.setDes("本地数据恢复将会先清除所有数据，然后恢复到之前的备份数据，所以在恢复之前最好先进行一次本地数据备份");
        showInfoDialog.setSubmitInfo("直接恢复");
        showInfoDialog.setCancelInfo("取消");
        showInfoDialog.show();
    }


    private void restoreDbDataFromSdCard() {
        // The observer below hides this loading dialog in each of its callbacks: onNext, onError
        // and onComplete.
        LoadingDialog.showDialog(activity);
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // The DAOs' own connection, so the clear and the import share one transaction.
                SQLiteDatabase db = (SQLiteDatabase) DaoManager.getInstance().getSession().getDatabase().getRawDatabase();
                // This call sits outside the try block, so an exception here escapes subscribe and
                // reaches the observer's onError, which hides the dialog without a toast.
                ImportConfig importConfig = BackupUtils.getImportConfig(db, null);
                InputStream inputStream = null;
                db.beginTransaction();
                try {
                    // openInputStream throws FileNotFoundException when the id no longer resolves,
                    // and the catch below turns that into a false result. A null return goes to
                    // the else branch instead.
                    inputStream = getFileInputStream(getContentResolver(), fileId);
                    if (inputStream != null) {
                        // Unpacking runs before clearData, so an archive with no entry fails with
                        // an IOException while the existing data is still untouched.
                        InputStream inputStream1 = unzipToStringInputStream(inputStream);
                        // Existing data is cleared before the import, so the restored tables start empty
                        // instead of being merged with current rows; a failed import rolls it back.
                        BackupUtils.clearData(db);
                        // The importer reads the unpacked in-memory stream. restoreTable is called
                        // once for each name in importConfig.tables, in that list's order.
                        DataJsonImporter dataJsonImporter = new DataJsonImporter(importConfig.db, importConfig.getDatabaseName(), inputStream1);
                        for (String table : importConfig.tables) {
                            dataJsonImporter.restoreTable(importConfig.db, table, null);
                        }
                        // The transaction is marked for commit only after every table has been
                        // restored. An exception in any restoreTable skips this line, so
                        // endTransaction in finally rolls back both the clear and the partial
                        // import.
                        db.setTransactionSuccessful();
                        try {
                            inputStream.close();
                            inputStream1.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        emitter.onNext(true);
                    } else {
                        emitter.onNext(false);
                    }
                } catch (Exception e) {
                    Log.e("DataExporter", e.getMessage(), e);
                    emitter.onNext(false);
                } finally {
                    // endTransaction runs on every path. It commits when setTransactionSuccessful
                    // was reached and rolls back otherwise.
                    db.endTransaction();
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Each path that reaches this line has emitted exactly one onNext first, so the
                // observer sees one result followed by completion.
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean b) {
                        if (b) {
                            ToastUtil.showShort(activity, "恢复成功");
                        } else {
                            ToastUtil.showShort(activity, "出错");
                        }
                        LoadingDialog.hintDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.hintDialog();
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog.hintDialog();
                    }
                });
    }


    private void queryBackUp() {
        List<FileItem> allFiles = getAllFiles();
        // getAllFiles never returns null, so only an empty list reaches the else branch. In that
        // case items is left as it was and the list is just hidden.
        if (allFiles != null && allFiles.size() > 0) {
            items.clear();
            items.addAll(allFiles);
            upAdapter.notifyDataSetChanged();
            recoverTitleTv.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recoverTitleTv.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            ToastUtil.showShort(activity, "你还没有备份过");
        }
    }

    public List<FileItem> getAllFiles() {
        // 查询备份目录下所有文件的信息
        String[] projection = new String[]{
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_ADDED
        };

        // relative_path must match exactly, including the trailing slash, so files in subfolders
        // of the backup folder are not listed.
        String selection = "relative_path=?";
        String[] selectionArgs = {"Documents/ReadingNote/backup/"};

        // Newest first, which sets the row numbering shown in convert.
        String sortOrder = MediaStore.Files.FileColumns.DATE_ADDED + " DESC";

        Cursor cursor = getContentResolver().query(
                MediaStore.Files.getContentUri("external"),
                projection, selection, selectionArgs, sortOrder
        );

        List<FileItem> backupFiles = new ArrayList<>();
        // A null cursor yields an empty list rather than null.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
                String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));
                long dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED));

                // Each row becomes one FileItem. Its id is what a later tap stores in fileId and
                // what getFileInputStream turns back into a URI.
                backupFiles.add(new FileItem(id, name, size, dateAdded));
            }
            cursor.close();
        }

        return backupFiles;
    }

    public void deleteFilesInFolder(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = MediaStore.Files.getContentUri("external");

        String selection = MediaStore.Files.FileColumns.RELATIVE_PATH + "=?";
        // Environment.DIRECTORY_DOCUMENTS is "Documents", so this selects the same folder that
        // getAllFiles lists.
        String[] selectionArgs = new String[]{Environment.DIRECTORY_DOCUMENTS + "/ReadingNote/backup/"};

        // A null projection returns every column, though only _ID is read.
        Cursor cursor = contentResolver.query(uri, null, selection, selectionArgs, null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
                Uri fileUri = ContentUris.withAppendedId(uri, id);
                // Each file is deleted through its own id URI, one delete call per row. The
                // returned row count is not checked.
                contentResolver.delete(fileUri, null, null);
            }
            cursor.close();
        }
    }


    public InputStream getFileInputStream(ContentResolver contentResolver, long fileId) throws FileNotFoundException {
        // Appends the id to the external files collection URI, the same collection getAllFiles
        // queried to obtain it.
        Uri fileUri = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), fileId);
        return contentResolver.openInputStream(fileUri);
    }

    public InputStream unzipToStringInputStream(InputStream zipInputStream) throws IOException {
        ZipInputStream zis = new ZipInputStream(zipInputStream);
        // Only the first entry is read, and any further entries in the archive are ignored.
        ZipEntry zipEntry = zis.getNextEntry();

        // 直接检查第一个 zip 条目，而不是使用循环
        if (zipEntry == null) {
            throw new IOException("No entries found in the zip file");
        }

        // 读取第一个 zip 条目的内容到 ByteArrayOutputStream
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        // Copies in 1024-byte chunks until read returns -1 at the end of the current entry, so the
        // whole entry is held in memory.
        while ((len = zis.read(buffer)) != -1) {
            byteArrayOutputStream.write(buffer, 0, len);
        }

        // 关闭 ZipEntry
        zis.closeEntry();

        // 将 ByteArrayOutputStream 转换为 InputStream
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        // The ZipInputStream is not closed here. The caller closes the underlying stream it wraps.
        return new ByteArrayInputStream(byteArray);
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_local_back_up_history;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void showNewUserDialog() {
        NewUserWealDialog mNewUserWealDialog = new NewUserWealDialog((Context) activity);
        mNewUserWealDialog.setActivity(activity);
        mNewUserWealDialog.setContent("会员才能备份数据哟，是否前往开通会员？");
        mNewUserWealDialog.setOnViewClickListener(new NewUserWealDialog.OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (view.getId() == R.id.dialog_draw_tv) {
                    startActivity(new Intent(activity, VIPActivity.class));

                }

            }
        });
        mNewUserWealDialog.show();
    }


}
