/*
 * Binds a UserInfos to the profile header row. When the user name is empty it shows the prompt
 * "点我登录". The avatar is loaded as a circle with a default head drawable. The VIP badge is shown
 * only when isVip is set. Taps and long presses are forwarded to the OnItemClick given to the
 * constructor, when it is non-null.
 */
package com.caldalia.diarynotes.ui.provider;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.caldalia.diarynotes.MainApplication;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.bean.user.UserInfos;
import com.caldalia.diarynotes.ui.provider.adapter.RecyclerViewHolder;

import java.util.Objects;

public class UserInfoProvider extends CommonBinder<UserInfos> {
    private Context context;
    private OnItemClick onItemClick;

    public UserInfoProvider(Context context, OnItemClick onItemClick) {
        super(R.layout.item_userinfo);
        this.context = context;
        this.onItemClick = onItemClick;
    }

    @Override
    public void convert(RecyclerViewHolder viewHolder, UserInfos item) {
        Context context = viewHolder.getConvertView().getContext();
        viewHolder.setText(R.id.userName, TextUtils.isEmpty(item.userName) ? "点我登录" : item.userName);
        // Memory and disk caching are both turned off, so the avatar is fetched again on each bind
        // and a changed image at the same URL still shows. requireNonNull throws if the view has
        // no context.
        Glide.with(Objects.requireNonNull(context))
                .load(item.userImgUrl)
                .apply(MainApplication.getOptionsCircle(R.drawable.ic_mine_head_no_entered))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into((ImageView) viewHolder.getView(R.id.userImage));
        TextView tvUserName = viewHolder.getView(R.id.userName);
        View vipImageView = viewHolder.getView(R.id.user_vip_im);
        vipImageView.setVisibility(item.isVip ? View.VISIBLE : View.GONE);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onclick();
                }
            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (onItemClick != null) {
                    onItemClick.onLongClick();
                }
                // Returning true consumes the long press, so no ordinary click fires after it.
                return true;
            }
        });
    }

    /**
     * onclick and onLongClick are triggered by row gestures in convert.
     */
    public interface OnItemClick {
        void onclick();

        void onLongClick();

        void onclickInvite();
    }
}
