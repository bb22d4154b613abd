/*
 * Binds a string to a single row, shown after the label "版本：".
 */
package com.caldalia.diarynotes.ui.provider;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.ui.provider.adapter.RecyclerViewHolder;

public class UsercenterVersionProvider extends CommonBinder<String> {

    public UsercenterVersionProvider() {
        super(R.layout.item_user_center_version);
    }

    @Override
    public void convert(RecyclerViewHolder viewHolder, String s) {
        viewHolder.setText(R.id.name, "版本：" + s);
    }
}
