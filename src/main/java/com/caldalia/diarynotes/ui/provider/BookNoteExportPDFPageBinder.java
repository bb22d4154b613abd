/*
 * Renders one note of a book-notes PDF export: a position marker, the excerpt in bold followed by
 * the reader's own text, and a line with reading progress and creation time. The book's progress
 * type comes from setReadInfo, which must be called before any note with a positive page is bound.
 */
package com.caldalia.diarynotes.ui.provider;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.db.bean.BookInfoBean;
import com.caldalia.diarynotes.db.bean.RecordNoteBean;
import com.caldalia.diarynotes.ui.provider.adapter.RecyclerViewHolder;
import com.caldalia.diarynotes.utils.StringUtil;

public class BookNoteExportPDFPageBinder extends CommonBinder<RecordNoteBean> {
    public BookNoteExportPDFPageBinder() {
        super(R.layout.readnote2_binder_note_exportpdf_page);
    }

    /**
     * Book the notes belong to; it is read only when a note has a positive page.
     */
    BookInfoBean readInfo;

    @Override
    public void convert(RecyclerViewHolder holder, RecordNoteBean item) {


        TextView textTitle = holder.getView(R.id.textTitle);
        TextView textContent = holder.getView(R.id.textContent);
        TextView textTime = holder.getView(R.id.time);

        // The marker number is the row's adapter position, so any rows placed before the notes in
        // the same list shift it.
        String sign="-  "+holder.getAdapterPosition()+"  -\n";

        textTitle.setText(sign);

        String before = "";
        if (!TextUtils.isEmpty(item.getExcerpt())) {
            before = "        “ " + item.getExcerpt() + " ”\n";
        }


        String experience = "";
        if (!TextUtils.isEmpty(item.getExperience())) {
            experience = "        " + item.getExperience() + "\n\n";
        }

        String content = before + experience;

        // the excerpt part is shown in bold
        SpannableString content1 = new SpannableString(content);
        // When there is no excerpt, before is empty and the span covers zero characters, so
        // nothing is bold.
        content1.setSpan(new StyleSpan(Typeface.BOLD), 0, before.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        textContent.setText(content1);

        String time = "";
        // Progress is shown only for a page that StringUtil does not treat as empty and that
        // parses above 0; a page that is not numeric makes parseDouble throw.
        if (!StringUtil.isEmptyNull(item.getPage()) && Double.parseDouble(item.getPage()) > 0) {

            // progress type 0 means the page field holds a page number, otherwise a percentage
            if (readInfo.getProgressType() == 0) {
                time += "第" + StringUtil.doublePageToInt(Double.parseDouble(item.getPage())) + "页" + " / ";
            } else {
                time += StringUtil.getSmallNum(Double.parseDouble(item.getPage())) + "%" + " / ";
            }
        }

        // createDate must be at least 16 characters long, or substring throws.
        time += item.getCreateDate().substring(0, 16);
        textTime.setText(time + "\n");
    }

    public void setReadInfo(BookInfoBean readInfo) {
        this.readInfo = readInfo;
    }
}
