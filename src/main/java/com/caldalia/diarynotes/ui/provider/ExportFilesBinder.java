/*
 * Binds one exported-file row: an icon chosen by extension, the name, the modification date and
 * size, a tap that opens the file, a share button and a selection checkbox. One isEditing flag,
 * shared by all rows, switches between share mode and selection mode. Selections live in each
 * ExportFileBean's isSelected field, so they survive view reuse.
 */
package com.caldalia.diarynotes.ui.provider;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.bean.ExportFileBean;
import com.caldalia.diarynotes.ui.activity.time.TimeUtils;
import com.caldalia.diarynotes.ui.provider.adapter.RecyclerViewHolder;
import com.caldalia.diarynotes.utils.CacheUtils;
import com.caldalia.diarynotes.utils.FileUtils;
import com.caldalia.diarynotes.utils.share.AndroidShareTools;

import java.util.Date;

public class ExportFilesBinder extends CommonBinder<ExportFileBean> {
    public ExportFilesBinder() {
        super(R.layout.readnote2_binder_export_files);
    }

    /**
     * Applies to every row; setEditing only changes the flag, so rows switch mode when they are
     * next bound.
     */
    private boolean isEditing = false;

    @Override
    public void convert(RecyclerViewHolder holder, ExportFileBean item) {

        ImageView icon = holder.getView(R.id.icon);
        TextView fileName = holder.getView(R.id.file_name);
        TextView fileDesc = holder.getView(R.id.file_desc);
        ImageView share = holder.getView(R.id.share);
        CheckBox check = holder.getView(R.id.check);
        ConstraintLayout root = holder.getView(R.id.root);


        // The match is case-sensitive: "notes.PDF" gets the generic file icon, while "notes.xlsx"
        // gets the spreadsheet icon.
        if (item.file.getName().endsWith(".pdf"))
            icon.setImageResource(R.drawable.readnote2_ic_pdf);
        else if (item.file.getName().endsWith(".xls") || item.file.getName().endsWith(".xlsx"))
            icon.setImageResource(R.drawable.readnote2_ic_excel);
        else if (item.file.getName().endsWith(".txt")) icon.setImageResource(R.drawable.readnote2_ic_txt);
        else icon.setImageResource(R.drawable.readnote2_ic_file);

        fileName.setText(item.file.getName());
        // The date comes from lastModified through a shared formatter and the size from length
        // through CacheUtils, joined by three spaces.
        fileDesc.setText(TimeUtils.DEFAULT_DATE_FORMAT_7.format(new Date(item.file.lastModified())) + "   " + CacheUtils.getFormatSize(item.file.length()));

        root.setOnClickListener(v -> {
                    // A failure to open the file is printed and reported to the user with a toast.
                    try {
                        FileUtils.startActionFile(fileName.getContext(), item.file);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(fileName.getContext(), "没有可以打开该文件的应用", Toast.LENGTH_SHORT).show();
                    }
                }
        );

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares by path, so the file must still exist at that path when the button is
                // tapped.
                AndroidShareTools.shareFile(icon.getContext(), item.file.getPath());
            }
        });

        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the bean rather than reading the checkbox, which the click has already
                // toggled, so the two stay in step as long as they matched at bind time.
                item.isSelected = !item.isSelected;

            }
        });

        // Exactly one of the checkbox and the share button is visible: editing shows the checkbox,
        // otherwise the share button shows.
        check.setVisibility(isEditing ? View.VISIBLE : View.GONE);
        share.setVisibility(isEditing ? View.GONE : View.VISIBLE);

        // Only a visible checkbox is synced from the bean; a hidden one keeps whatever state it
        // had.
        if (check.getVisibility() == View.VISIBLE) {
            check.setChecked(item.isSelected);

        }
    }

    public void setEditing(boolean editing) {
        isEditing = editing;
    }

    public boolean isEditing() {
        return isEditing;
    }
}
