/*
 * Builds a bottom-sheet filter picker for a book list with three tabs: author, paper-or-e-book
 * type, and publisher. showDialog creates a fresh inner dialog each time, wires the tab, item,
 * reset and OK clicks, and on show reopens whichever tab tagType last held. Author and publisher
 * rows come from BookDBUtils, filtered by readStatus unless it is -1, and are kept in fields that
 * outlive each inner dialog; the type tab is built from two fixed entries. Every choice ends in
 * selectedTag, and author, publisher and typeBook remember the pick so the next opening marks it.
 */
package com.caldalia.diarynotes.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.bean.book.AuthorTagBean;
import com.caldalia.diarynotes.db.util.BookDBUtils;
import com.caldalia.diarynotes.event.FilterTagEvent;
import com.caldalia.diarynotes.ui.base.BaseRecycleViewAdapter;
import com.caldalia.diarynotes.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The outer Dialog only holds state; all views live in mShareDialog, and the fields below keep
 * their values between successive showDialog calls.
 */
public class BookSelectedDialog extends Dialog {
    private Context mcontext;
    /**
     * Replaced by every initShareDialog call, so the view fields and the adapter always belong to
     * the latest instance.
     */
    private Dialog mShareDialog;
    private BookSelectedAdapter adapter;
    private ImageView bookPublishIv;
    private ImageView authorIv;
    private ImageView bookTypeIv;
    private TextView OkTv;
    private TextView authorTv;
    private TextView bookTypeTv;
    private TextView bookPublishTv;
    //选择的阅读状态
    private int readStatus = -1;
    //选中的标签类型
    private int tagType = 1;
    /**
     * Holds the publisher rows from the last publisher query, deduplicated in place by repeatList.
     */
    private List<AuthorTagBean.DataBean> anchorList = new ArrayList<>();
    //作者名称
    private String author = "";
    //出版社名称
    private String publisher = "";
    //选中的纸质书还是电子书 0-纸质书 1-电子书 -1-都包括
    private int typeBook = -1;

    private List<AuthorTagBean.DataBean> publishList = new ArrayList<>();
    /**
     * Holds the author rows from the last author query; while it is non-empty, later visits to the
     * author tab reuse it and only refresh the selected flags instead of querying again.
     */
    private List<AuthorTagBean.DataBean> authorList = new ArrayList<>();

    public BookSelectedDialog(Context context) {
        super(context);
        this.mcontext = context;
    }

    /**
     * A status of -1 queries tags from every book; any other value is passed to
     * queryBookDetailByReadStatus.
     */
    public BookSelectedDialog(Context context,int status) {
        super(context);
        this.mcontext = context;
        this.readStatus = status;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    /**
     * Preselects a filter; call it before showDialog so the tab builders can mark the matching
     * row. For typeBook, 0 means paper, 1 means e-book and -1 means neither.
     */
    public void setData(String author, int typeBook, String publisher) {
        this.author = author;
        this.typeBook = typeBook;
        this.publisher = publisher;
    }

    /**
     * Each call builds a new inner dialog, so views and listeners from an earlier show are
     * replaced, while the stored lists and selections carry over.
     */
    public void showDialog() {
        initShareDialog();
        mShareDialog.show();
    }

    public void initShareDialog() {
        mShareDialog = new Dialog(mcontext, R.style.dialog_bottom_full);
        mShareDialog.setCanceledOnTouchOutside(true);
        mShareDialog.setCancelable(true);
        Window window = mShareDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.popwin_anim_style);
        }
        View view = View.inflate(mcontext, R.layout.dialog_book_selected, null);
        authorTv = view.findViewById(R.id.authorTv);
        bookTypeTv = view.findViewById(R.id.bookTypeTv);
        bookPublishTv = view.findViewById(R.id.bookPublishTv);
        bookPublishIv = view.findViewById(R.id.bookPublishIv);
        authorIv = view.findViewById(R.id.authorIv);
        bookTypeIv = view.findViewById(R.id.bookTypeIv);
        OkTv = view.findViewById(R.id.OkTv);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mcontext));
        adapter = new BookSelectedAdapter();
        recyclerView.setAdapter(adapter);
        RelativeLayout rel = view.findViewById(R.id.rel);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rel.getLayoutParams();
        // Sets the content panel to two thirds of the screen height, e.g. 1920 px gives 1920 * 2 /
        // 3 = 1280; the cast means mcontext must be an Activity, or a ClassCastException is
        // thrown.
        layoutParams.height = StringUtil.screenH((Activity) mcontext) * 2 / 3;
        rel.setLayoutParams(layoutParams);
        // Restores the last active tab when the sheet appears; tagType starts at 1, so the first
        // opening shows authors.
        mShareDialog.setOnShowListener(dialog1 -> {
            if (tagType == 1) {
                onAuthorSelect();
            } else if (tagType == 2) {
                onBookTypeSelect();
            } else if (tagType == 3) {
                onPublishSelect();
            }
        });
        // Cancel only closes the sheet; no event is sent and the remembered choices stay.
        view.findViewById(R.id.cancelTv).setOnClickListener(v -> {
            if (mShareDialog != null && mShareDialog.isShowing()) {
                mShareDialog.dismiss();
            }
        });
        // Tab clicks record tagType before loading, so the item click handler and the next show
        // know which filter the rows belong to.
        view.findViewById(R.id.authorLl).setOnClickListener(v -> {
            tagType = 1;
            onAuthorSelect();
        });
        view.findViewById(R.id.bookTypeLl).setOnClickListener(v -> {
            tagType = 2;
            onBookTypeSelect();
        });
        view.findViewById(R.id.bookPublishLl).setOnClickListener(v -> {
            tagType = 3;
            onPublishSelect();
        });
        // Reset closes the sheet, drops the publisher rows and every remembered choice, then emits
        // the current tagType with empty data and name so receivers can clear that filter;
        // authorList is kept, so the author tab reuses it.
        view.findViewById(R.id.reSetTv).setOnClickListener(v -> {
            if (mShareDialog != null) {
                mShareDialog.dismiss();
            }
            publishList.clear();
            anchorList.clear();
            author = "";
            publisher = "";
            typeBook = -1;
            selectedTag(tagType, "", "");
        });
        view.findViewById(R.id.OkTv).setOnClickListener(v -> {
            if (mShareDialog != null) {
                mShareDialog.dismiss();
            }
            // Gathers every row flagged selected in the adapter's current list, e.g. selected rows
            // with ids 3 and 7 give ids [3, 7] plus their names; both lists are joined by
            // StringUtil.listToString with a comma and sent with type 0, unlike item clicks, which
            // send the tab number.
            List<AuthorTagBean.DataBean> datas = adapter.getDatas();
            List<String> ids = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).isSelected()) {
                    ids.add(datas.get(i).getId() + "");
                    names.add(datas.get(i).getName() + "");
                }
            }
            selectedTag(0, StringUtil.listToString(ids, ","),StringUtil.listToString(names,","));
        });
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the sheet spans the full width and takes
        // its content's height.
        if (window != null) {
            window.setContentView(view);
            window.setLayout(-1, -2);
        }
    }

    //选择作者
    private void onAuthorSelect() {
        // Each tab method shows only its own indicator, gives its label c_txt_top while dimming
        // the other two, and hides OK.
        bookPublishIv.setVisibility(View.INVISIBLE);
        bookTypeIv.setVisibility(View.INVISIBLE);
        authorIv.setVisibility(View.VISIBLE);
        bookPublishTv.setTextColor(ContextCompat.getColor(mcontext, R.color.c_txt_mid));
        bookTypeTv.setTextColor(ContextCompat.getColor(mcontext, R.color.c_txt_mid));
        authorTv.setTextColor(ContextCompat.getColor(mcontext, R.color.c_txt_top));
        OkTv.setVisibility(View.GONE);
        // With stored authors only the selected flags are refreshed: the row whose name equals
        // author is marked and all others are cleared; an empty author marks none.
        if (authorList != null && authorList.size() > 0) {
            for (int i = 0; i < authorList.size(); i++) {
                if (!StringUtil.isEmptyNull(author) && author.equals(authorList.get(i).getName())) {
                    authorList.get(i).setSelected(true);
                } else {
                    authorList.get(i).setSelected(false);
                }
            }
            adapter.setDatas(authorList);
            adapter.notifyDataSetChanged();
        } else {
            // Nothing stored yet, so the rows are loaded from the database.
            getAuthorTag(readStatus);
        }
    }

    //选择书籍类型
    private void onBookTypeSelect() {
        authorIv.setVisibility(View.INVISIBLE);
        bookPublishIv.setVisibility(View.INVISIBLE);
        bookTypeIv.setVisibility(View.VISIBLE);
        authorTv.setTextColor(ContextCompat.getColor(mcontext, R.color.c_txt_mid));
        bookPublishTv.setTextColor(ContextCompat.getColor(mcontext, R.color.c_txt_mid));
        bookTypeTv.setTextColor(ContextCompat.getColor(mcontext, R.color.c_txt_top));
        OkTv.setVisibility(View.GONE);
        // The type rows are rebuilt on every visit, so their marks always follow typeBook.
        getBookType();
    }

    //选择出版社
    private void onPublishSelect() {
        authorIv.setVisibility(View.INVISIBLE);
        bookTypeIv.setVisibility(View.INVISIBLE);
        bookPublishIv.setVisibility(View.VISIBLE);
        authorTv.setTextColor(ContextCompat.getColor(mcontext, R.color.c_txt_mid));
        bookTypeTv.setTextColor(ContextCompat.getColor(mcontext, R.color.c_txt_mid));
        bookPublishTv.setTextColor(ContextCompat.getColor(mcontext, R.color.c_txt_top));
        OkTv.setVisibility(View.GONE);
        // Same reuse rule as the author tab: stored rows get their flags refreshed against
        // publisher, otherwise the database is queried.
        if (publishList != null && publishList.size() > 0) {
            for (int i = 0; i < publishList.size(); i++) {
                if (publisher.equals(publishList.get(i).getName())) {
                    publishList.get(i).setSelected(true);
                } else {
                    publishList.get(i).setSelected(false);
                }
            }
            adapter.setDatas(publishList);
            adapter.notifyDataSetChanged();
        } else {
            getPublishTag(readStatus);
        }
    }

    //查询已记录过的作者标签
    private void getAuthorTag(int readStatus) {
        AuthorTagBean anchorBeans;
        // -1 means no read-status filter; "author" selects which book field the tags are taken
        // from.
        if (readStatus == -1) {
            anchorBeans = BookDBUtils.getInstants().queryBookDetailAll("author");
        } else {
            anchorBeans = BookDBUtils.getInstants().queryBookDetailByReadStatus(readStatus, "author");
        }
        // A null result or null data shows an empty list rather than leftover rows. A row is
        // marked only when both author and the row's name are non-empty and equal.
        if (anchorBeans != null && anchorBeans.getData() != null) {
            for (int i = 0; i < anchorBeans.getData().size(); i++) {
                if (!StringUtil.isEmptyNull(author) && author.equals(anchorBeans.getData().get(i).getName()) && !StringUtil.isEmptyNull(anchorBeans.getData().get(i).getName())) {
                    anchorBeans.getData().get(i).setSelected(true);
                } else {
                    anchorBeans.getData().get(i).setSelected(false);
                }
            }
            // The fresh result replaces authorList, and repeatList then removes duplicates from
            // authorList itself, so the stored list and the adapter share one deduplicated list.
            authorList.clear();
            authorList.addAll(anchorBeans.getData());
            adapter.setDatas(repeatList(authorList));
        } else {
            adapter.setDatas(new ArrayList<>());
        }
        adapter.notifyDataSetChanged();
    }

    //去重
    private List<AuthorTagBean.DataBean> repeatList(List<AuthorTagBean.DataBean> dataBeans) {
        // Keeps the first of each group of DataBean.equals matches. j walks from the end down to
        // i+1, so removing index j never shifts an index still to be checked; e.g. [A, B, A, C]:
        // at i=0 index 2 is removed, giving [A, B, C]. The list passed in is changed and returned.
        for (int i = 0; i < dataBeans.size() - 1; i++) {
            for (int j = dataBeans.size() - 1; j > i; j--) {
                if (dataBeans.get(j).equals(dataBeans.get(i))) {
                    Log.d("找到重复", dataBeans.get(j).getName());
                    dataBeans.remove(j);
                }
            }
        }
        return dataBeans;
    }

    //查询已记录过的出版社标签
    private void getPublishTag(int readStatus) {
        AuthorTagBean anchorBeans;
        if (readStatus == -1) {
            // Same flow as the author query, using the "publish" field; the result is stored in
            // anchorList.
            anchorBeans = BookDBUtils.getInstants().queryBookDetailAll("publish");
        } else {
            anchorBeans = BookDBUtils.getInstants().queryBookDetailByReadStatus(readStatus, "publish");
        }
        if (anchorBeans != null && anchorBeans.getData() != null) {
            for (int i = 0; i < anchorBeans.getData().size(); i++) {
                if (!StringUtil.isEmptyNull(publisher) && publisher.equals(anchorBeans.getData().get(i).getName()) && !StringUtil.isEmptyNull(anchorBeans.getData().get(i).getName())) {
                    anchorBeans.getData().get(i).setSelected(true);
                } else {
                    anchorBeans.getData().get(i).setSelected(false);
                }
            }
            // The fresh result replaces anchorList, which repeatList then deduplicates in place
            // before the adapter shows it.
            anchorList.clear();
            anchorList.addAll(anchorBeans.getData());
            adapter.setDatas(repeatList(anchorList));
        } else {
            adapter.setDatas(new ArrayList<>());
        }
        adapter.notifyDataSetChanged();
    }

    //获取纸质书还是电子书类型
    private void getBookType() {
        // Two fixed rows: paper (id 1) is marked when typeBook is 0 and e-book (id 2) when it is
        // 1; with -1 neither is marked. Item clicks map a row back to typeBook by its name, not
        // its id.
        List<AuthorTagBean.DataBean> stringList = new ArrayList<>();
        AuthorTagBean.DataBean bean = new AuthorTagBean.DataBean();
        if (typeBook == 0) {
            bean.setSelected(true);
        } else {
            bean.setSelected(false);
        }
        bean.setId(1L);
        bean.setName("纸质书");
        stringList.add(bean);

        AuthorTagBean.DataBean bean1 = new AuthorTagBean.DataBean();
        if (typeBook == 1) {
            bean1.setSelected(true);
        } else {
            bean1.setSelected(false);
        }
        bean1.setId(2L);
        bean1.setName("电子书");
        stringList.add(bean1);

        adapter.setDatas(stringList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Receives each filter result: tagType 1 with an author name, 2 with "0" or "1" for paper or
     * e-book, 3 with a publisher name, 0 from OK with comma-joined ids and names; reset sends the
     * active tab with empty strings.
     */
    public interface OnSelectedTagListener {
        void selectedTag(int tagType, String data, String name);
    }

    private OnSelectedTagListener onSelectedTagListener;

    public void setOnSelectedTagListener(OnSelectedTagListener onSelectedTagListener) {
        this.onSelectedTagListener = onSelectedTagListener;
    }


    /**
     * Calls the listener when one is set and always posts a FilterTagEvent on the default
     * EventBus, so subscribers get every result even without a listener, and a listener that also
     * subscribes receives it twice.
     */
    public void selectedTag(int type, String data, String name) {
        if (onSelectedTagListener != null) {
            onSelectedTagListener.selectedTag(type, data, name);
        }
        EventBus.getDefault().post(new FilterTagEvent(type, data, name));
    }

    /**
     * Shows whichever tab's list was last passed to setDatas; the click handler reads rows back
     * through adapter.getDatas(), so it always sees that same list.
     */
    public class BookSelectedAdapter extends BaseRecycleViewAdapter {
        BookSelectedAdapter() {}

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BookSelectedHolder(LayoutInflater.from(mcontext).inflate(R.layout.item_book_selected, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BookSelectedHolder myHolder = (BookSelectedHolder) holder;
            AuthorTagBean.DataBean s = (AuthorTagBean.DataBean) datas.get(position);
            if (s != null) {
                // Selected rows show the check icon and color_f3d2c1 text; others hide the icon
                // with INVISIBLE, which keeps its space in the row.
                if (s.isSelected()) {
                    myHolder.selectedIv.setVisibility(View.VISIBLE);
                    myHolder.nameTv.setTextColor(ContextCompat.getColor(mcontext, R.color.color_f3d2c1));
                } else {
                    myHolder.selectedIv.setVisibility(View.INVISIBLE);
                    myHolder.nameTv.setTextColor(ContextCompat.getColor(mcontext, R.color.c_txt_top));
                }
                myHolder.nameTv.setText(s.getName());
                // A click applies one filter kind and clears the others, closes the sheet and
                // emits it: author sets author and resets publisher and typeBook; type clears
                // author and publisher and maps the name 纸质书 to 0 and any other name to 1;
                // publisher sets publisher and resets the rest. position is fixed at bind time and
                // looked up again in the adapter's current list.
                myHolder.itemView.setOnClickListener(v -> {
                    AuthorTagBean.DataBean s1 = (AuthorTagBean.DataBean) adapter.getDatas().get(position);
                    if (tagType == 1) {
                        typeBook = -1;
                        author = s1.getName();
                        publisher = "";
                        if (mShareDialog != null) {
                            mShareDialog.dismiss();
                        }
                        selectedTag(tagType, s1.getName(), "");
                        return;
                    }
                    if (tagType == 2) {
                        author = "";
                        publisher = "";
                        if (mShareDialog != null) {
                            mShareDialog.dismiss();
                        }
                        if ("纸质书".equals(s1.getName())) {
                            typeBook = 0;
                            selectedTag(tagType, typeBook + "", "");
                        } else {
                            typeBook = 1;
                            selectedTag(tagType, typeBook + "", "");
                        }
                        return;
                    }
                    if (tagType == 3) {
                        author = "";
                        publisher = s1.getName();
                        typeBook = -1;
                        if (mShareDialog != null) {
                            mShareDialog.dismiss();
                        }
                        selectedTag(tagType, s1.getName(), "");
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 until setDatas has supplied a list.
            if (datas != null) {
                return datas.size();
            }
            return 0;
        }

        public class BookSelectedHolder extends RecyclerView.ViewHolder {
            public TextView nameTv;
            public ImageView selectedIv;

            public BookSelectedHolder(View itemView) {
                super(itemView);
                selectedIv = itemView.findViewById(R.id.selectedIv);
                nameTv = itemView.findViewById(R.id.nameTv);
            }
        }
    }
}
