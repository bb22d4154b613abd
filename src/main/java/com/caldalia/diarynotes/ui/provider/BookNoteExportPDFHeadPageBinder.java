/*
 * Fills the header page of a book-notes PDF export from one BookInfoBean: Glide loads the cover
 * into the image view, and the book's title, author and publisher become text.
 */
package com.caldalia.diarynotes.ui.provider;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.db.bean.BookInfoBean;
import com.caldalia.diarynotes.ui.provider.adapter.RecyclerViewHolder;

public class BookNoteExportPDFHeadPageBinder extends CommonBinder<BookInfoBean> {
    public BookNoteExportPDFHeadPageBinder() {
        super(R.layout.readnote2_binder_note_exportpdf_head_page);
    }

    @Override
    public void convert(RecyclerViewHolder holder, BookInfoBean item) {
        ImageView bookImg = holder.getView(R.id.readinfo_iv_bookimg);
        Glide.with(bookImg.getContext()).load(item.getCoverUrl()).into(bookImg);
        TextView tvBookName = holder.getView(R.id.readinfo_tv_bookname);
        // The book name is wrapped in Chinese title marks and followed by a fixed caption.
        tvBookName.setText("《" + item.getBookName() + "》精选书摘");
        TextView tvTip = holder.getView(R.id.tv_tip);
        String author = item.getAuthor();
        String press = item.getPublisher();
        // Author and publisher go on two separate lines, and string concatenation turns a null
        // value into the text "null".
        tvTip.setText("作者：" + author + "\n" + "出版社：" + press);
    }
}
