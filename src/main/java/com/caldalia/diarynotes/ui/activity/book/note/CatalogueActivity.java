/*
 * Shows a book's catalogue list in a pull-to-refresh RecyclerView whose rows can be reordered by
 * long-press dragging. initEvent wires the views, the adapter and an ItemTouchHelper, then either
 * opens an add-catalogue dialog or loads the list, depending on the isAdd intent extra. The
 * adapter reads the shared mData list together with the isEdit and fromnote flags to decide which
 * row controls are visible. A drag goes from ItemMoveHelperCallback through the ItemMoveListener
 * interface into the adapter, which swaps entries in mData. The callback permits long-press drags
 * only while the header button's text is the edit-mode label.
 */
package com.caldalia.diarynotes.ui.activity.book.note;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.bean.book.CatalogueBean;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.utils.StatusBarUtil;
import com.caldalia.diarynotes.view.dialog.common.EditAuthorDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CatalogueActivity extends BaseActivity implements OnRefreshListener {


    SmartRefreshLayout mSmartRefreshLayout;
    RecyclerView mRecyclerView;

    TextView mEditTextTv;
    TextView mTitleNameTv;
    FrameLayout mEditFl;

    /**
     * Set from the fromnote intent extra; when true, the header edit text is hidden and every row
     * hides its note count.
     */
    private boolean fromnote=false;


    /**
     * Read by onBindViewHolder to switch each row between the edit controls (edit, move and select
     * icons) and the note count.
     */
    private boolean isEdit;
    /**
     * Set to true by ItemMoveHelperCallback.onMove as soon as a drag reorders rows.
     */
    private boolean isSort;

    /**
     * Backing list for ListAdapter, reordered in place by drag moves, so its order is always the
     * order shown on screen.
     */
    private List<CatalogueBean.Catalogue> mData = new ArrayList<>();

    @Override
    public int getContentLayout() {
        return R.layout.activity_catalogue;
    }

    @Override
    public void initView() {

        mTitleNameTv = findViewById(R.id.title_name_tv);

        mSmartRefreshLayout = findViewById(R.id.smart_refresh_layout);

        mRecyclerView = findViewById(R.id.recycler_view);
        mEditTextTv = findViewById(R.id.right_text_01_tv);
        mEditFl = findViewById(R.id.right_text_01_fl);


    }

    @Override
    public void initEvent() {
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        QMUIStatusBarHelper.setStatusBarLightMode(activity);

        mTitleNameTv.setText("目录");

        mEditTextTv.setTextColor(ContextCompat.getColor(activity, R.color.color_f3d2c1));

        mEditFl.setVisibility(View.VISIBLE);

        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));

        mSmartRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(null);

        ListAdapter mListAdapter = new ListAdapter();

        mRecyclerView.setAdapter(mListAdapter);


        // The callback wraps the same adapter instance that is attached to the RecyclerView, so
        // drag moves change the list that is actually displayed.
        ItemTouchHelper.Callback callback = new ItemMoveHelperCallback(mListAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(mRecyclerView);


        // isAdd decides which path runs: with it, the add dialog opens straight away; without it,
        // the existing list is loaded.
        boolean isAdd = getIntent().getBooleanExtra("isAdd", false);
        if (isAdd) {

            showAddCatalogueDialog();

        } else {

            getCatalogueList();

        }

        initState();

        // When the screen is opened from a note, the header edit text is hidden, and
        // onBindViewHolder also hides each row's count.
        fromnote=getIntent().getBooleanExtra("fromnote",false);

        if (fromnote){

            mEditTextTv.setVisibility(View.GONE);

        }


    }

    private void showAddCatalogueDialog() {

        EditAuthorDialog dialog = new EditAuthorDialog(this);
        dialog.setTitleName("添加目录");
        dialog.setOnViewClickListener(new EditAuthorDialog.OnViewClickListener() {
            @Override
            public void onViewClick(View v, String name) {
                // Only the confirm button validates input. An empty name shows a toast and returns
                // before dismiss, so the dialog stays open for another try. Any other click just
                // dismisses.
                if (v.getId() == R.id.dialog_sure_tv) {

                    if (TextUtils.isEmpty(name)) {
                        toast("目录名不能为空");
                        return;
                    }

                    addCatalogue(name);

                }
                dialog.dismiss();
            }
        });
        dialog.show();


    }

    private void addCatalogue(String name) {


    }


    private void initState() {


    }

    private void getCatalogueList() {


    }
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }



    public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemMoveListener{

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            return new MHolder(LayoutInflater.from(CatalogueActivity.this).inflate(R.layout.item_rv_catalogue, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {


            // Rows map one to one onto mData positions. A null entry skips binding, so the
            // recycled holder keeps whatever it last showed.
            CatalogueBean.Catalogue bean = mData.get(position);

            if (bean != null) {

                MHolder mHolder = (MHolder) holder;

                // In edit mode the count gives way to the edit, move and select icons. Outside
                // edit mode only the count shows.
                if (isEdit) {

                    mHolder.editIv.setVisibility(View.VISIBLE);
                    mHolder.moveIv.setVisibility(View.VISIBLE);
                    mHolder.countTv.setVisibility(View.GONE);

                    mHolder.selectIv.setVisibility(View.VISIBLE);

                } else {

                    mHolder.editIv.setVisibility(View.GONE);
                    mHolder.moveIv.setVisibility(View.GONE);
                    mHolder.selectIv.setVisibility(View.GONE);
                    mHolder.countTv.setVisibility(View.VISIBLE);
                }
                // The check state sets the select icon's image even while the icon is hidden, so
                // the image is already correct when edit mode reveals it.
                if (bean.isCheck()) {
                    mHolder.selectIv.setImageResource(R.mipmap.icon_author_select_check_bg);
                } else {
                    mHolder.selectIv.setImageResource(R.mipmap.icon_author_select_bg);
                }

                mHolder.nameTv.setText(bean.getName());
                // fromnote overrides the edit-mode choice above and hides the count in both modes.
                // Concatenating the count with "" makes it a String, because setText with an int
                // would be treated as a string resource id.
                if (fromnote){
                    mHolder.countTv.setVisibility(View.GONE);
                }else {
                    mHolder.countTv.setText(bean.getNote_count() + "");
                }

            }


        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        public class MHolder extends RecyclerView.ViewHolder {


            ImageView selectIv;
            ImageView editIv;
            ImageView moveIv;

            TextView nameTv;
            TextView countTv;

            ConstraintLayout bgFl;

            MHolder(View view) {
                super(view);
                selectIv = view.findViewById(R.id.item_select_iv);
                editIv = view.findViewById(R.id.item_edit_iv);
                moveIv = view.findViewById(R.id.item_move_iv);
                nameTv = view.findViewById(R.id.item_name_tv);
                countTv = view.findViewById(R.id.item_count_tv);
                bgFl = view.findViewById(R.id.item_bg_fl);
            }
        }

        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            // ItemTouchHelper reports a move each time the dragged row crosses a neighbour, so
            // swapping two positions (for example 2 and 3) shifts the item one slot per step.
            // mData is changed before notifyItemMoved so the list and the adapter agree.
            Collections.swap(mData, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
            return true;
        }

    }


    /**
     * Keeps the touch callback independent of the adapter: the callback only asks for a move
     * between two adapter positions.
     */
    public interface ItemMoveListener {

        boolean onItemMove(int fromPosition, int toPosition);
    }

    public class ItemMoveHelperCallback extends ItemTouchHelper.Callback {
        private ItemMoveListener moveListener;

        ItemMoveHelperCallback(ItemMoveListener moveListener) {
            this.moveListener = moveListener;
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // Dragging is vertical only, which matches the vertical LinearLayoutManager.
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            int swipeFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            // Rows of different view types are not swapped; returning false leaves the list
            // unchanged.
            if (viewHolder.getItemViewType() != target.getItemViewType()) {
                return false;
            }
            isSort = true;
            // The result of onItemMove goes back to ItemTouchHelper, which treats true as meaning
            // the move took place.
            return moveListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }

        // Dragging is only allowed while the edit button shows "完成", i.e. in edit mode
        @Override
        public boolean isLongPressDragEnabled() {
            return "完成".equals(mEditTextTv.getText().toString());
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

        }
    }
}
