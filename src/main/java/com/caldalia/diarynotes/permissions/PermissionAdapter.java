/*
 * Shows a list of PermissionInfo rows in a RecyclerView, each with a title, tip text and icon
 * taken from resource ids. Row taps are reported by position to the single Callback set with
 * setCallback. The list is held by reference, so callers that change it must notify the adapter
 * themselves.
 */
package com.caldalia.diarynotes.permissions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.diarynotes.R;

import java.util.List;

public class PermissionAdapter extends RecyclerView.Adapter<PermissionAdapter.ButtonVH> {

    private List<PermissionInfo> permissionInfoList;

    /**
     * Stores the given list reference as is; getItems returns that same list.
     */
    public PermissionAdapter(Context context, List<PermissionInfo> permissionInfoList) {
        this(permissionInfoList);
    }

    public List<PermissionInfo> getItems() {
        return permissionInfoList;
    }

    private Callback mCallback;

    private PermissionAdapter(List<PermissionInfo> permissionInfoList) {
        this.permissionInfoList = permissionInfoList;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @NonNull
    @Override
    public PermissionAdapter.ButtonVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_permission, parent, false);
        return new ButtonVH(itemView, this);
    }

    @Override
    public void onBindViewHolder(@NonNull PermissionAdapter.ButtonVH holder, int position) {
        // All three values are resource ids, so each must name a valid string or drawable
        // resource, or the setter throws.
        holder.tvTitle.setText(permissionInfoList.get(position).titleResId);
        holder.tvTip.setText(permissionInfoList.get(position).permissionTipRes);
        holder.ivImg.setImageResource(permissionInfoList.get(position).iconResId);
    }

    @Override
    public int getItemCount() {
        return permissionInfoList.size();
    }

    public static class ButtonVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tvTitle;
        private ImageView ivImg;
        private TextView tvTip;
        private PermissionAdapter adapter;

        public ButtonVH(@NonNull View itemView, PermissionAdapter adapter) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvTip = itemView.findViewById(R.id.tv_tip);

            this.adapter = adapter;
            // The whole row is the click target.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // mCallback must be set before any tap. getAdapterPosition can return NO_POSITION (-1)
            // while the layout is updating.
            adapter.mCallback.onItemClicked(getAdapterPosition());
        }
    }

    public interface Callback {
        void onItemClicked(int position);
    }
}
