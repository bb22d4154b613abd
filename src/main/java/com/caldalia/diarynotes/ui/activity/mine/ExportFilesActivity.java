/*
 * Reads the export folder from ExportFileUtils.getDir, sorts it newest first, and wraps each
 * regular file in an ExportFileBean inside mData, which the MultiTypeAdapter displays. Edit mode
 * is held by ExportFilesBinder. The edit button's first tap enters edit mode; the second deletes
 * the ticked files, leaves edit mode and rescans. Cancel leaves edit mode and clears the ticks,
 * and tapping the empty view rescans the folder.
 */
package com.caldalia.diarynotes.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.bean.ExportFileBean;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.ui.provider.ExportFilesBinder;
import com.caldalia.diarynotes.utils.StatusBarUtil;
import com.caldalia.diarynotes.utils.itextpdf.ExportFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 我的导出文件：lists the files in the export folder, newest first. A row opens the file, its
 * share button sends it; "编辑" switches to checkboxes and then deletes the ticked files.
 */
public class ExportFilesActivity extends BaseActivity {
    RecyclerView recyclerview;
    TextView emptyView;
    TextView titleBarName;
    ImageView titleBarBack;
    TextView edit;
    TextView cancel;

    /**
     * mAdapter, mBinder and mData are created once per screen and linked in initEvent; mData is
     * handed over with setItems, so the adapter shows this same list.
     */
    private MultiTypeAdapter mAdapter = new MultiTypeAdapter();
    private ExportFilesBinder mBinder = new ExportFilesBinder();
    /**
     * Holds only ExportFileBean objects, which the casts in setEditing and onViewClicked rely on.
     */
    private List<Object> mData = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, ExportFilesActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.readnote2_activity_export_files;
    }

    @Override
    public void initView() {
        recyclerview = findViewById(R.id.recyclerview);
        emptyView = findViewById(R.id.emptyView);
        titleBarName = findViewById(R.id.title_bar_name);
        titleBarBack = findViewById(R.id.title_bar_back);
        edit = findViewById(R.id.edit);
        cancel = findViewById(R.id.cancel);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        emptyView.setOnClickListener(listener);
        titleBarBack.setOnClickListener(listener);
        edit.setOnClickListener(listener);
        cancel.setOnClickListener(listener);
    }

    @Override
    public void initEvent() {
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        QMUIStatusBarHelper.setStatusBarLightMode(activity);
        titleBarName.setText("我的导出");
        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter.register(ExportFileBean.class, mBinder);
        mAdapter.setItems(mData);
        recyclerview.setAdapter(mAdapter);
        loadFiles();
    }

    private void loadFiles() {
        mData.clear();
        // listFiles returns null when the folder is missing or cannot be read; that case leaves
        // mData empty and shows the empty view.
        File[] files = ExportFileUtils.getDir().listFiles();
        if (files != null) {
            List<File> list = new ArrayList<>(Arrays.asList(files));
            Collections.sort(list, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    // Arguments are reversed for descending order: for files modified at 1000 and
                    // 2000 ms, compare(first, second) returns 1, so the 2000 ms file is listed
                    // first.
                    return Long.compare(o2.lastModified(), o1.lastModified());
                }
            });
            for (File file : list) {
                // Subfolders are sorted too but dropped here, so only regular files become rows.
                if (file.isFile()) {
                    ExportFileBean bean = new ExportFileBean();
                    bean.file = file;
                    mData.add(bean);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        // With no files the edit button is hidden too, so edit mode cannot be entered on an empty
        // list.
        emptyView.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerview.setVisibility(mData.isEmpty() ? View.GONE : View.VISIBLE);
        edit.setVisibility(mData.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void setEditing(boolean editing) {
        mBinder.setEditing(editing);
        edit.setText(editing ? "删除" : "编辑");
        cancel.setVisibility(editing ? View.VISIBLE : View.GONE);
        // Leaving edit mode clears every tick, so the next edit session starts with nothing
        // selected.
        if (!editing) {
            for (Object o : mData) {
                ((ExportFileBean) o).isSelected = false;
            }
        }
        // Refreshes every row so the binder's new editing state is redrawn.
        mAdapter.notifyDataSetChanged();
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.title_bar_back) {
            finish();
        } else if (id == R.id.edit) {
            if (!mBinder.isEditing()) {
                setEditing(true);
            } else {
                // 删除选中的文件
                for (Object o : mData) {
                    ExportFileBean bean = (ExportFileBean) o;
                    if (bean.isSelected) {
                        // The return value of delete() is not read; a file still on disk
                        // afterwards is listed again by the reload below.
                        bean.file.delete();
                    }
                }
                // Edit mode ends before the rescan, so the rebuilt rows are drawn without
                // checkboxes.
                setEditing(false);
                loadFiles();
            }
        } else if (id == R.id.cancel) {
            setEditing(false);
        } else if (id == R.id.emptyView) {
            // Tapping the empty view rescans the folder, picking up files exported since the last
            // load.
            loadFiles();
        }
    }
}
