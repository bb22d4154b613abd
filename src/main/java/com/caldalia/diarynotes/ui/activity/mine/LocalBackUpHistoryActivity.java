/*
 * Lists the backup files ending in "note" in the ReadingNote/backup/ folder under external storage
 * and restores data from one of them. queryBackUp sets savePath and fills the shared items list
 * through getAllFiles. Tapping a row stores that file's path in filePath, and confirming the
 * dialog runs restoreDbDataFromSdCard. That method unzips the file into its own folder on an IO
 * thread, then on the main thread hands the folder to BackupUtils for the actual restore. The
 * delete button removes the whole savePath folder, so queryBackUp must set it first, which
 * initEvent does before the button is wired.
 */
package com.caldalia.diarynotes.ui.activity.mine;

import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.bean.LocalFileBackUp;
import com.caldalia.diarynotes.net.base.dialog.LoadingDialog;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.ui.provider.CommonBinder;
import com.caldalia.diarynotes.ui.provider.adapter.RecyclerViewHolder;
import com.caldalia.diarynotes.utils.BackupUtils;
import com.caldalia.diarynotes.utils.FileUtils;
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

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class LocalBackUpHistoryActivity extends BaseActivity {

    private final String TAG = "LocalBackUpHistoryActivity";
    RecyclerView recyclerView;
    TextView recoverTitleTv;
    private MultiTypeAdapter upAdapter;
    private Items items = new Items();
    /**
     * The folder the backups are listed from. It is empty until queryBackUp sets it, and the
     * delete button removes this directory.
     */
    private String savePath = "";
    /**
     * Absolute path of the backup file last tapped, read by the restore on the IO thread.
     */
    private String filePath = "";
    /**
     * Written on the IO thread as the folder of filePath, then read on the main thread in onNext,
     * which runs after that write.
     */
    private String parentPath = "";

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
        upAdapter = new MultiTypeAdapter(items);
        upAdapter.register(LocalFileBackUp.class, new CommonBinder<LocalFileBackUp>(R.layout.item_back_up) {
            @Override
            public void convert(RecyclerViewHolder helper, LocalFileBackUp mData) {
                TextView back_up_item_tv_title = helper.getView(R.id.back_up_item_tv_title);
                TextView back_up_item_tv_no = helper.getView(R.id.back_up_item_tv_no);
                // fileName already has its suffix and the character before it removed by
                // getAllFiles.
                back_up_item_tv_title.setText(mData.fileName);
                back_up_item_tv_no.setText((helper.getAdapterPosition() + 1) + "、");
                helper.itemView.setTag(mData);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When either vipType or vipState is 0, the tap only opens the membership
                        // dialog, and filePath keeps its previous value.
                        if (vipType == 0 || vipState == 0) {
                            showNewUserDialog();
                            return;
                        }
                        LocalFileBackUp tag = (LocalFileBackUp) v.getTag();
                        // filePath has to be set before the dialog opens, because the restore
                        // reads this field instead of taking a parameter.
                        filePath = tag.filePath;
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
                            // Removes the whole backup folder. queryBackUp then finds no
                            // directory, getAllFiles returns null, and the list is hidden.
                            FileUtils.deleteDirectory(savePath);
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
        ShowInfoDialog showInfoDialog = new ShowInfoDialog(activity, "从本地恢复数据", new View.OnClickListener() {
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


        // The observer hides this dialog in onNext, onError and onComplete.
        LoadingDialog.showDialog(activity);
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                File file = new File(filePath);
                // The archive is unpacked next to itself: for example,
                // .../ReadingNote/backup/a.note is extracted into .../ReadingNote/backup.
                parentPath = file.getParentFile().getPath();
                if (!TextUtils.isEmpty(parentPath)) {
                    // An exception from unzip escapes subscribe and reaches onError, which shows
                    // the error toast.
                    FileUtils.unzip(filePath, parentPath);
                    emitter.onNext(true);
                } else {
                    emitter.onNext(false);
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            // The data restore itself runs here on the main thread, reading from
                            // the folder the archive was unpacked into.
                            BackupUtils.getInstance().restoreDbDataFromSdCard(activity, parentPath);
                        } else {
                            ToastUtil.showShort(activity, "出错");
                        }


                        LoadingDialog.hintDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort(activity, "出错");
                        LoadingDialog.hintDialog();
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog.hintDialog();
                    }
                });
    }


    private void queryBackUp() {
        // savePath is rebuilt from the external storage root on every query, so it is set before
        // either the list or the delete button uses it.
        savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ReadingNote/backup/";
        // The suffix is given without its dot. getAllFiles strips it together with the one
        // character before it.
        List<LocalFileBackUp> allFiles = getAllFiles(savePath, "note");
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

    public List<LocalFileBackUp> getAllFiles(String directoryPath, String suffix) {
        File directory = new File(directoryPath);
        // Returns null for a missing folder or a failed listing, and queryBackUp treats that the
        // same as having no backups.
        if (!directory.exists()) {
            return null;
        }

        File[] files = directory.listFiles();
        if (files == null) {
            return null;
        }

        List<LocalFileBackUp> fileNames = new ArrayList<>();
        for (File file : files) {
            // Only regular files whose names end with the suffix are counted, and subfolders are
            // skipped.
            if (file.isFile() && file.getName().endsWith(suffix)) {
                String fileName = file.getName();
                String filePath = file.getAbsolutePath();
                // For example, "a1.note" has length 7 and the suffix has length 4, so substring(0,
                // 2) gives "a1".
                String result = file.getName().substring(0, fileName.length() - suffix.length() - 1);//去除扩展名
                try {
                    LocalFileBackUp localFileBackUp = new LocalFileBackUp();
                    localFileBackUp.fileName = result;
                    localFileBackUp.filePath = filePath;
                    fileNames.add(localFileBackUp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // 按文件名倒序排序
        Collections.sort(fileNames, new Comparator<LocalFileBackUp>() {
            @Override
            public int compare(LocalFileBackUp o1, LocalFileBackUp o2) {
                // Swapping the arguments gives descending order by string rather than by number,
                // so "b" lists before "a" and "9" before "10".
                return o2.fileName.compareTo(o1.fileName);
            }
        });

        return fileNames;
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
        NewUserWealDialog mNewUserWealDialog = new NewUserWealDialog(activity);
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
