/*
 * Binds a row that only inflates layout_readinfo_recycle_line; convert sets nothing, so the row
 * shows the layout unchanged.
 */
package com.caldalia.diarynotes.ui.provider.book;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.bean.book.BookInfoLine;
import com.caldalia.diarynotes.ui.provider.CommonBinder;
import com.caldalia.diarynotes.ui.provider.adapter.RecyclerViewHolder;

public class BookLineProvider extends CommonBinder<BookInfoLine> {

    public BookLineProvider() {
        super(R.layout.layout_readinfo_recycle_line);
    }

    @Override
    public void convert(RecyclerViewHolder holder, BookInfoLine lineBean) {

    }
}
