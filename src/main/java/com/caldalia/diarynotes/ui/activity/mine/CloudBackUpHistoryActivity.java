/*
 * Asks the server, through UserHttp with the current userToken, for the user's backup list and
 * parses the JSON reply into BackUpListBean. Each UserBackUp becomes a row showing its creation
 * time and a 1-based number. Tapping a row asks for confirmation, then passes that row's backUpUrl
 * to BackupUtils.resumeBackUpFile. items belongs to the activity, is shared with the adapter, and
 * is cleared and refilled on every successful reply.
 */
package com.caldalia.diarynotes.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.bean.user.BackUpListBean;
import com.caldalia.diarynotes.bean.user.UserBackUp;
import com.caldalia.diarynotes.net.UserHttp;
import com.caldalia.diarynotes.net.base.NetManage;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.ui.provider.CommonBinder;
import com.caldalia.diarynotes.ui.provider.adapter.RecyclerViewHolder;
import com.caldalia.diarynotes.utils.BackupUtils;
import com.caldalia.diarynotes.utils.GsonUtil;
import com.caldalia.diarynotes.view.dialog.ShowInfoDialog;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

//云端备份记录：列出服务器记下的备份文件，点击后从云端恢复
public class CloudBackUpHistoryActivity extends BaseActivity {

    RecyclerView recyclerView;
    TextView recoverTitleTv;
    private MultiTypeAdapter upAdapter;
    /**
     * The adapter reads this list directly, so any change must be followed by
     * notifyDataSetChanged.
     */
    private Items items = new Items();

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        recoverTitleTv = findViewById(R.id.recoverTitleTv);
    }

    @Override
    public void initEvent() {
        initStatusBar();
        setActTitle("云端备份记录");
        setBackToFinish();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        upAdapter = new MultiTypeAdapter(items);
        // The binder is registered before setAdapter, so rows can be bound as soon as data
        // arrives.
        upAdapter.register(UserBackUp.class, new CommonBinder<UserBackUp>(R.layout.item_back_up) {
            @Override
            public void convert(RecyclerViewHolder helper, UserBackUp mData) {
                TextView back_up_item_tv_title = helper.getView(R.id.back_up_item_tv_title);
                TextView back_up_item_tv_no = helper.getView(R.id.back_up_item_tv_no);
                back_up_item_tv_title.setText(mData.createTime);
                // Adapter position plus one, so the first row reads "1、".
                back_up_item_tv_no.setText((helper.getAdapterPosition() + 1) + "、");
                // The click reads the bean back from the tag at tap time, so a recycled view
                // restores the backup it currently shows.
                helper.itemView.setTag(mData);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showRestoreDialog(((UserBackUp) v.getTag()).backUpUrl);
                    }
                });
            }
        });
        recyclerView.setAdapter(upAdapter);
        queryBackUp();
    }

    public void showRestoreDialog(final String backUpUrl) {
        ShowInfoDialog showInfoDialog = new ShowInfoDialog(activity, "从云端恢复数据", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the OK view starts the restore; any other click from the dialog does
                // nothing here.
                if (v.getId() == R.id.OkTv) {
                    BackupUtils.getInstance().resumeBackUpFile(activity, backUpUrl);
                }
            }
        });
        showInfoDialog.setDes("云端数据恢复将会先清除所有数据，然后恢复到之前的备份数据，所以在恢复之前最好先进行一次数据备份");
        showInfoDialog.setSubmitInfo("直接恢复");
        showInfoDialog.setCancelInfo("取消");
        showInfoDialog.show();
    }

    private void queryBackUp() {
        UserHttp.getInstance().queryBackUpUrlList(activity, userToken, true, new NetManage.OnRequestCallBack() {
            @Override
            public void onSuccess(String response) {
                // A null bean, missing data or a null list all leave items empty, which leads to
                // the hidden-list branch below.
                BackUpListBean bean = GsonUtil.GsonToBean(response, BackUpListBean.class);
                items.clear();
                if (bean != null && bean.getData() != null && bean.getData().getUserBackUpList() != null) {
                    items.addAll(bean.getData().getUserBackUpList());
                }
                upAdapter.notifyDataSetChanged();
                // An empty result hides both the header and the list and tells the user there is
                // no cloud backup.
                if (items.size() > 0) {
                    recoverTitleTv.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recoverTitleTv.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    toast("你还没有云端备份过");
                }
            }

            @Override
            public void onError(String code, String error) {
                // On error only a toast appears; the rows and visibility from any earlier reply
                // stay as they were.
                toast(error);
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_cloud_back_up_history;
    }
}
