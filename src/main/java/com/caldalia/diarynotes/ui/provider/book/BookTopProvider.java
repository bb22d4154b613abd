/*
 * Binds one BookInfoTop into the header row of a book page: the cover image, the title with a
 * reading-status icon after it, and the author, publisher and publish-date labels. Tapping the
 * title opens BookDetailScanActivity for the item's ISBN. The Activity passed to the constructor
 * is kept for that launch, while image loading and span creation use the row view's own context.
 */
package com.caldalia.diarynotes.ui.provider.book;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.caldalia.diarynotes.MainApplication;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.bean.book.BookInfoTop;
import com.caldalia.diarynotes.ui.activity.book.scan.BookDetailScanActivity;
import com.caldalia.diarynotes.ui.provider.CommonBinder;
import com.caldalia.diarynotes.ui.provider.adapter.RecyclerViewHolder;
import com.caldalia.diarynotes.utils.StringUtil;

/**
 * 书籍基础信息Top
 */
public class BookTopProvider extends CommonBinder<BookInfoTop> {
    /**
     * Used only as the context and starter for the detail-screen Intent.
     */
    private Activity activity;
    public BookTopProvider(Activity activity) {
        super(R.layout.layout_readinfo_recycle_top);
        this.activity=activity;
    }

    @Override
    public void convert(RecyclerViewHolder holder, BookInfoTop item) {
        Context context = holder.itemView.getContext();


        ImageView iv_bookimg=holder.getView(R.id.readinfo_iv_bookimg);
        TextView readinfo_tv_bookname = holder.getView(R.id.readinfo_tv_bookname);
        TextView authorTv =holder.getView(R.id.authorTv);
        TextView publicherTv =holder.getView(R.id.publicherTv);
        TextView timeTv =holder.getView(R.id.timeTv);


        // Glide loads the cover into the image view using request options that MainApplication
        // builds from the empty-book drawable.
        Glide.with(context).load(item.getCoverUrl()).apply(MainApplication.getOptions(R.drawable.img_book_empty)).into(iv_bookimg);

        readinfo_tv_bookname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The extras go out with fixed types: isbn from the item, addType as the string
                // "1" and from as the int 0, so the receiving screen must read them with those
                // types.
                Intent intent=new Intent(activity, BookDetailScanActivity.class);
                intent.putExtra("isbn",item.getIsbn());
                intent.putExtra("addType", "1");
                intent.putExtra("from",0);
                activity.startActivity(intent);

            }
        });




        // Status 0 maps to reading, 1 to want-to-read, 2 to read, 3 to abandoned, and any other
        // value to not-read. Plain text is used only if drawableId stays 0.
        int drawableId=0;
        if(item.getReadStatus()==1){
            drawableId=R.drawable.icon_state_wantread;
        }else if(item.getReadStatus()==0){
            drawableId=R.drawable.icon_state_reading;
        }else if(item.getReadStatus()==2){
            drawableId=R.drawable.icon_state_readed;
        }else if(item.getReadStatus()==3){
            drawableId=R.drawable.icon_state_abandonread;
        }else{
            drawableId=R.drawable.icon_state_notread;
        }
        String textString=item.getBookName()+"   ";
        if(drawableId==0){
            readinfo_tv_bookname.setText(item.getBookName());
        }else{

            // The title gets three trailing spaces and the span covers only the last character, so
            // the icon replaces the final space and two spaces separate it from the name. For
            // "Book" the text has length 7 and the span covers index 6 to 7.
            SpannableString spannableString = new SpannableString(textString);
            ImageSpan imgSpan = new ImageSpan(context, drawableId, ImageSpan.ALIGN_BASELINE);
            spannableString.setSpan(imgSpan, textString.length() - 1, textString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // BufferType.SPANNABLE keeps the ImageSpan attached when the text is stored in the
            // TextView.
            readinfo_tv_bookname.setText(spannableString, TextView.BufferType.SPANNABLE);
        }

        // Each label is always written, with only its prefix when the value is null or empty, so
        // no row keeps text from an earlier bind.
        if(!StringUtil.isEmptyNull(item.getAuthor())){
            authorTv.setText("作者："+item.getAuthor());
        }else{
            authorTv.setText("作者：");
        }
        if(!StringUtil.isEmptyNull(item.getPublisher())){
            publicherTv.setText("出版社："+item.getPublisher());
        }else{
            publicherTv.setText("出版社：");
        }
        if(!StringUtil.isEmptyNull(item.getPublishDate())){
            timeTv.setText("出版时间："+item.getPublishDate());
        }else{
            timeTv.setText("出版时间：");
        }


    }



}
