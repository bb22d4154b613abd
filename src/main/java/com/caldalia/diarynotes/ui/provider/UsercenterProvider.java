/*
 * Binds a UserCenterInfo to a user-center menu row. It shows the row's name and an icon picked
 * from UserFragment.userIcons by the row's adapter position. A tap passes the item's type, not its
 * position, to OnItemClick. Type 1 is drawn in the VIP colour and every other type in black.
 */
package com.caldalia.diarynotes.ui.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.bean.user.UserCenterInfo;
import com.caldalia.diarynotes.ui.fragment.mine.UserFragment;
import com.caldalia.diarynotes.ui.provider.adapter.RecyclerViewHolder;

public class UsercenterProvider extends CommonBinder<UserCenterInfo> {

    private OnItemClick onItemClick;

    public UsercenterProvider(OnItemClick onItemClick) {
        super(R.layout.item_user_center);
        this.onItemClick = onItemClick;
    }

    @Override
    public void convert(RecyclerViewHolder viewHolder, final UserCenterInfo item) {
        TextView tv = viewHolder.getView(R.id.name);
        tv.setText(item.getName());

        ImageView imageV = viewHolder.getView(R.id.icon);
        // The index is offset by one from the adapter position: the row at position 1 uses
        // userIcons[0], position 2 uses userIcons[1], and so on.
        int index = viewHolder.getAdapterPosition() - 1;
        imageV.setBackgroundResource(UserFragment.userIcons[index]);


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onclick(item.getType());
                }

            }
        });
        // Both branches set a colour, so a recycled row never keeps the VIP colour.
        if (item.getType() == 1) {
            tv.setTextColor(
                    tv.getContext().getResources().getColor(R.color.vip_color));
        } else {
            tv.setTextColor(

                    tv.getContext().getResources().getColor(R.color.color_black));
        }

    }

    public interface OnItemClick {
        void onclick(int pos);
    }
}
