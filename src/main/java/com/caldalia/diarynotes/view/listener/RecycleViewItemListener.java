/*
 * Callback for a clicked list row, giving the row view and its position.
 */
package com.caldalia.diarynotes.view.listener;

import android.view.View;

public interface RecycleViewItemListener {
    void onItemClick(View view, int position);
}
