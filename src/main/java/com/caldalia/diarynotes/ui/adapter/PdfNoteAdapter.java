/*
 * Binds a list of RecordNoteBean reading notes into rows that show the page or percentage, a
 * shortened creation time, the excerpt and an optional experience note. setBookInfo sets
 * progressType, which decides how page values are labelled. setSearchInfo switches the excerpt
 * into a search mode that passes the search terms through StringUtil helpers and renders the
 * result as HTML. Neither setter calls a notify method, so rows already bound keep their old
 * content until they are bound again.
 */
package com.caldalia.diarynotes.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.db.bean.RecordNoteBean;
import com.caldalia.diarynotes.ui.base.BaseRecycleViewAdapter;
import com.caldalia.diarynotes.utils.StringUtil;

import java.util.List;

/**
 * 查看读书笔记的适配器
 */

public class PdfNoteAdapter extends BaseRecycleViewAdapter {

    private List<RecordNoteBean> noteList;

    private String bookAuthor;
    private String bookCover;
    private String bookName;
    private long bookId;
    public Context context;
    /**
     * Once setSearchInfo sets this it stays true, because nothing in this class resets it.
     */
    private boolean isSearch = false;
    /**
     * 0 labels pages as P followed by a whole page number; any other value shows a percentage.
     * Defaults to 1.
     */
    private int progressType = 1;
    private String searchInfo ="";
    public void setSearchInfo(String searchInfo){
        this.searchInfo = searchInfo;
        isSearch = true;
    }

    public PdfNoteAdapter(Context context, List<RecordNoteBean> noteList) {
        this.context = context;
        this.noteList = noteList;
    }
    public void setBookInfo(long bookId, String bookName, String bookCover, String bookAuthor,int progressType,int fileType) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.bookCover = bookCover;
        this.bookAuthor = bookAuthor;
        this.progressType = progressType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NoteViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_pdf_note, parent, false));
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder viewHolder, int position) {
        NoteViewHolder holder =(NoteViewHolder)viewHolder;
        // A missing, empty or non-positive page shows nothing. A non-numeric page throws
        // NumberFormatException from parseDouble.
        if (StringUtil.isEmptyNull(noteList.get(position).getPage())||Double.parseDouble(noteList.get(position).getPage())<=0) {
            holder.pageTv.setText("");
        } else {
         // 0 表示按页码记录进度，否则按百分比
         if(progressType==0){
             // The cast truncates, so a stored 12.7 shows as P12.
             holder.pageTv.setText("P" + ((int) Double.parseDouble(noteList.get(position).getPage())));
         }else{
             holder.pageTv.setText(StringUtil.getSmallNum(Double.parseDouble(noteList.get(position).getPage()))+ "%");
         }
        }
        // Drops the first five characters and keeps the next eleven, so createDate must be at
        // least 16 characters long.
        holder.timeTv.setText(noteList.get(position).getCreateDate().substring(5, 16));
        if(isSearch){
            StringBuffer newString=new StringBuffer();
            List<String>searchInfos = StringUtil.StringToList(searchInfo);
            // If no search terms are parsed, the excerpt is shown as plain trimmed text, the same
            // as outside search mode.
            if(searchInfos!=null&&searchInfos.size()>0){
                if(!StringUtil.isEmptyNull(noteList.get(position).getExcerpt())){
                    // The trimmed excerpt and the terms go through addChild with a fresh buffer
                    // for each row, then through textViewHtml, and the result is rendered with
                    // Html.fromHtml.
                    String text = StringUtil.addChild(noteList.get(position).getExcerpt().trim(), searchInfos, newString).toString();
                    holder.contentTv.setText(Html.fromHtml(StringUtil.textViewHtml(text)));
                }else{
                    holder.contentTv.setText("");
                }

            }else {
                holder.contentTv.setText(TextUtils.isEmpty(noteList.get(position).getExcerpt()) ? "" : noteList.get(position).getExcerpt().trim());
            }
        }else {
            if (!TextUtils.isEmpty(noteList.get(position).getExcerpt())) {
                // Excerpts containing div or img tags are passed through textViewHtml, but the
                // result is set as plain text, not parsed as HTML.
                if (noteList.get(position).getExcerpt().contains("<div>")||noteList.get(position).getExcerpt().contains("</div>")||noteList.get(position).getExcerpt().contains("<img ")) {
                    holder.contentTv.setText(StringUtil.textViewHtml(noteList.get(position).getExcerpt()).trim());
                } else {
                    holder.contentTv.setText(noteList.get(position).getExcerpt().trim());
                }
            } else {
                holder.contentTv.setText("");
            }}

        // The experience view is hidden with GONE when empty, so its space collapses instead of
        // leaving a blank line.
        if (StringUtil.isEmptyNull(noteList.get(position).getExperience())) {
            holder.tipsTv.setVisibility(View.GONE);
        } else {
            holder.tipsTv.setVisibility(View.VISIBLE);
            holder.tipsTv.setText(noteList.get(position).getExperience().trim());
        }

        // INVISIBLE hides the icon but keeps its space, so the row layout does not shift.
        holder.moreIv.setVisibility(View.INVISIBLE);

    }

    @Override
    public int getItemCount() {
        return noteList.size();
    }

    static class NoteViewHolder extends RecyclerView.ViewHolder {
        TextView contentTv;
        TextView pageTv;
        TextView timeTv;
        TextView tipsTv;
        ImageView moreIv;

        NoteViewHolder(View itemView) {
            super(itemView);
            contentTv = (TextView) itemView.findViewById(R.id.noteitem_tv_content);
            pageTv = (TextView) itemView.findViewById(R.id.noteitem_tv_page);
            timeTv = (TextView) itemView.findViewById(R.id.noteitem_tv_time);
            tipsTv = (TextView) itemView.findViewById(R.id.noteitem_tv_tips);
            moreIv = (ImageView)itemView.findViewById(R.id.noteitem_iv_more);
        }
    }

    public void setOnDelMenuClickListener(OnDelMenuClickListener onDelMenuClickListener){
    }

    public interface OnDelMenuClickListener {
        void onDelMenuClick(int index);
    }


}
